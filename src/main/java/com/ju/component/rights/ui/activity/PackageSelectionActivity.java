/*
 * Hosts the package-selection page: onCustomCreate copies entry-page values into the incoming
 * bundle and calls buildFragment, which resolves a resource id and product code and either
 * switches to an offline background or shows a PackageSelectionFragment. While offline mode is off
 * and a fragment exists, key events, voice keywords, activity results and page-show log info are
 * forwarded to that fragment. The fragment calls back into setShakeEnable, showLoadingDialog and
 * loadOfflineBg, and loadOfflineBg reports a page-show event built from the log-info JSON that
 * getResourceId prepared. onNewIntent swaps in the new extras and runs buildFragment again.
 */
package com.ju.component.rights.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.component.rights.packageui.R;
import com.ju.component.rights.ui.fragment.PackageSelectionFragment;
import com.ju.component.rights.ui.tools.TestManager;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.component.rights.utils.RightsUtils;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.LogReportUtils;
import com.ju.middleware.logreport.Product;
import com.ju.syscommon.entity.LogInfo;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageSelectionActivity extends RightsBaseActivity implements PackageSelectionFragment.IViewStatusListener, TestManager.ITest {
    private static final String TAG = "PackageSelectionActivity";
    private PackageSelectionFragment mPackageSelectionFragment;
    private TestManager mTestManager;
    private String mResourceId;
    private String mProductCode;
    /**
     * JSON text used as the base object for the common report params; it is set to an empty string
     * when no log info was supplied.
     */
    private String mLogInfoString;
    private FrameLayout mContainer;
    /**
     * Set by loadOfflineBg and cleared only in buildFragment just before a new fragment is added;
     * while it is true, key events skip the fragment.
     */
    private boolean isOfflineMode;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        setContentView(R.layout.rights_activity_package_selection);
        // The container must be found before buildFragment, because both the offline background
        // and the fragment transaction use it.
        mContainer = findViewById(R.id.fl_package_selection);
        TestManager.startTest10060(mContainer);
        // These values are copied in before buildFragment so the fragment gets them through
        // setArguments(mBundle).
        if (null != mBundle) {
            mBundle.putString("entry_page_info", mEntryPageInfo);
            mBundle.putString("prel1page", mPreL1String);
            mBundle.putString("core_page_info", mCorePageInfo);
        }
        buildFragment();
    }

    /**
     * Wraps the given text as {"payEntryParams": logInfo, "stopSalePage": "1"}; for example "abc"
     * gives {"payEntryParams":"abc","stopSalePage":"1"}. Empty or null input resets the field to
     * "", and each call overwrites the previous result.
     */
    private void initLogInfo(String logInfo) {
        if (!TextUtils.isEmpty(logInfo)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("payEntryParams", logInfo);
                jsonObject.put("stopSalePage", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mLogInfoString = jsonObject.toString();
        } else {
            mLogInfoString = "";
        }
    }

    /**
     * Precedence for the id: the bundle's "vipId" first, then the tile's vip id if still empty,
     * then the tile id if the result is empty or "0". For example, no "vipId" and a tile vip id of
     * 0 gives "0", so the tile id is used. It also sets mProductCode, defaulting to "1".
     */
    private String getResourceId() {
        if (null != mBundle) {
            mResourceId = mBundle.getString("vipId");
            String payEntryParams = mBundle.getString("payEntryParams", "");
            mProductCode = mBundle.getString("productCode", "");
            if(TextUtils.isEmpty(mProductCode)){
                mProductCode = "1";
            }
            // Bundle payEntryParams become the log info first; tile log info with a non-empty
            // eventcode overwrites them below.
            initLogInfo(payEntryParams);
        }
        TileShowBean bean = JumpUtil.getInstance().parseDataTile(mBundle);
        if (null != bean) {
            try {
                if (null != bean.getVipInfo() && TextUtils.isEmpty(mResourceId)) {
                    mResourceId = String.valueOf(bean.getVipInfo().getVipId());
                }
                if (TextUtils.isEmpty(mResourceId) || "0".equals(mResourceId)) {
                    mResourceId = String.valueOf(bean.getId());
                }
                LogInfo logInfo = bean.getLogInfo();
                if (null != logInfo && !TextUtils.isEmpty(logInfo.eventcode)) {
                    String logInfoStr = JsonUtil.serialize(logInfo);
                    if (!TextUtils.isEmpty(logInfoStr)) {
                        initLogInfo(logInfoStr);
                    }
                }
            } catch (Exception e) {
                // A tile exception is only logged, and mResourceId keeps whatever value it had
                // reached.
                LogUtil.d(TAG, e, "exception is ");
            }
        }
        return mResourceId;
    }

    private void buildFragment() {
        String resourceId = getResourceId();
        // The offline map is keyed by resource id, and its value is used as the background image
        // URL.
        ConcurrentHashMap<String, String> offlineMap = RightsAssistantUtil.getInstance().getPackageOfflineMap();
        if (!TextUtils.isEmpty(resourceId) && null != offlineMap && offlineMap.containsKey(resourceId)) {
            loadOfflineBg(offlineMap.get(resourceId), "", "");
            // No fragment is created here; a fragment already in the container stays, but
            // isOfflineMode now keeps key events away from it.
            return;
        }
        // A fragment restored with the recreated activity is kept and attached to this host again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_package_selection) instanceof PackageSelectionFragment
                && mPackageSelectionFragment == null) {
            mPackageSelectionFragment = (PackageSelectionFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fl_package_selection);
            mPackageSelectionFragment.setViewStatusListener(this);
            return;
        }
        mPackageSelectionFragment = new PackageSelectionFragment();
        mPackageSelectionFragment.setViewStatusListener(this);
        mPackageSelectionFragment.setArguments(mBundle);
        // The new fragment replaces whatever the container shows (for example after onNewIntent),
        // so the shown fragment is always the one held here.
        isOfflineMode = false;
        // Removes any offline background set by an earlier loadOfflineBg call.
        mContainer.setBackground(null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_package_selection, mPackageSelectionFragment).commit();
    }

    private Product getPackageProduct() {
        // The code is mapped through LogReportManager, except that "42" is forced to
        // Product.LIVETV.
        Product product = LogReportManager.transformProductCode(mProductCode);
        if ("42".equals(mProductCode)) {
            product = Product.LIVETV;
        }
        return product;
    }


    @Override
    protected boolean supportsPendingTransition() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getResourceId reads the new extras; the entry-page keys that onCustomCreate added are
        // not put into this bundle.
        mBundle = intent.getExtras();
        buildFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, "onActivityResult requestCode is ", requestCode, " resultCode is ", resultCode);
        // Request 1008 is handled here and never forwarded: RESULT_OK broadcasts the
        // package-success intent and closes the page, and any other result is ignored.
        if (1008 == requestCode) {
            if (resultCode == RESULT_OK) {
                sendBroadcast(PackageTools.getPackageSuccessIntent());
                finish();
            }
        } else {
            // Other request codes go to the fragment; the base class handles them only when no
            // fragment exists.
            if (mPackageSelectionFragment != null) {
                mPackageSelectionFragment.onActivityResult(requestCode, resultCode, data);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        // Calls getRightsNow with an empty argument each time the page is destroyed.
        RightsAssistantUtil.getInstance().getRightsNow("");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        // The fragment is told whether the key is a voice key; when it returns false, or in
        // offline mode, the base class handles the event.
        if (!isOfflineMode && mPackageSelectionFragment != null) {
            boolean isVoiceKey = isVoiceKey(event.getKeyCode());
            if (mPackageSelectionFragment.dispatchKeyEvent(event, isVoiceKey)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setShakeEnable(View view, boolean enable) {
        enableViewShake(view, enable);
    }

    @Override
    public void showLoadingDialog(boolean show) {
        super.showLoadingDialog(show);
    }

    /**
     * Sets offline mode, which is cleared only when a new fragment is added. The background falls back to the
     * bundled drawable when the URL is empty, the load fails, or the image is null.
     */
    @Override
    public void loadOfflineBg(String backgroundUrl, String viewStatus, String floatStatus) {
        isOfflineMode = true;
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // The image is requested at the pixel sizes of the 1920 and 1080 dimension resources.
            int width = getResources().getDimensionPixelOffset(R.dimen.dimen_1920);
            int height = getResources().getDimensionPixelOffset(R.dimen.dimen_1080);
            GlideUtils.loadImageWithTarget(mContext, backgroundUrl, 0, width, height, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    // A null drawable falls back to the bundled offline background, the same as a
                    // failed load.
                    if (null != resource) {
                        mContainer.setBackground(resource);
                    } else {
                        mContainer.setBackgroundResource(R.drawable.rights_package_offline_bg);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    mContainer.setBackgroundResource(R.drawable.rights_package_offline_bg);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        } else {
            mContainer.setBackgroundResource(R.drawable.rights_package_offline_bg);
        }
        // Measured from mCreateTime, so it covers the time from page creation to the offline
        // switch.
        long showDuration = SystemClock.elapsedRealtime() - mCreateTime;
        String commonParams = getCommonParams(viewStatus, floatStatus);
        Map<String, String> customReports = new HashMap<>();
        // loadOfflineBg can run before getResourceId has set a code, so the default "1" is applied
        // here as well.
        if(TextUtils.isEmpty(mProductCode)){
            mProductCode = "1";
        }
        customReports.put("productcode", mProductCode);
        Product product = getPackageProduct();
        // Page-show report with page type "1010" and result "1"; the fields this page does not
        // fill are sent as "-1".
        LogReporter.getInstance().report(new PageShowLogInfo.Builder().curpagetype("1010").eventresult("1").curpageid(mResourceId).showduration(showDuration)
                .qrcodeid(RightsUtils.getPaymentUUID()).common_params(commonParams).productcode(LogReportUtils.product2ProductCode(product))
                .userpkg("-1").parentid("-1").timeticks("-1").vsessionid("-1").extra("-1").component("-1").parenttype("-1").status("-1")
                .pageActivity(this, customReports).build());
        // The same show event is also reported through report_200002 with the same product, page
        // id, duration, payment UUID and common params.
        LogReportManager.getInstance().report_200002(product, "1010", mResourceId, showDuration,
                "1", "-1", "-1", -1L, "-1", "-1", RightsUtils.getPaymentUUID(), commonParams, "-1");
    }

    /**
     * Starts from mLogInfoString and adds both status keys, using "-1" for empty values. For
     * example, {"payEntryParams":"abc","stopSalePage":"1"} with viewStatus "2" and floatStatus ""
     * gains packageUserstatus "2" and autoPayFloatUserstatus "-1". It returns "" if JSON parsing
     * fails.
     */
    private String getCommonParams(String viewStatus, String floatStatus) {
        String commonParams = "";
        try {
            JSONObject jsonObject;
            if (!TextUtils.isEmpty(mLogInfoString)) {
                jsonObject = new JSONObject(mLogInfoString);
            } else {
                jsonObject = new JSONObject();
            }
            if (!TextUtils.isEmpty(viewStatus)) {
                jsonObject.put("packageUserstatus", viewStatus);
            } else {
                jsonObject.put("packageUserstatus", "-1");
            }
            if (!TextUtils.isEmpty(floatStatus)) {
                jsonObject.put("autoPayFloatUserstatus", floatStatus);
            } else {
                jsonObject.put("autoPayFloatUserstatus", "-1");
            }
            commonParams = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return commonParams;
    }

    @Override
    public boolean respondScreenKeyword(VoiceMessage voiceMessage, Handler handler) {
        // Returns false when no fragment exists, for example in offline mode before any fragment
        // was built.
        return null != mPackageSelectionFragment && mPackageSelectionFragment.respondScreenKeyword(voiceMessage, handler);
    }

    @Override
    public TestManager getTestManager() {
        // Created lazily and then reused for the lifetime of the activity.
        if (null == mTestManager) {
            mTestManager = new TestManager();
        }
        return mTestManager;
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        if (null != mPackageSelectionFragment) {
            return mPackageSelectionFragment.getPageShowLogInfo();
        }
        // Null when no fragment exists, so the caller gets no page-show info in that case.
        return null;
    }

    /**
     * whether it can collectPageLog
     */
    @Override
    public boolean collectPageLog() {
        return true;
    }

    @Override
    public boolean keepLiveOnLowMemoryDevice() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
