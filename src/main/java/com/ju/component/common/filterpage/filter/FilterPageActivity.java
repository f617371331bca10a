/*
 * Hosts a filter page: it builds an action bar chosen from the tile's product and type codes,
 * wires the FilterPageFragment declared in the layout to this activity as its event listener, and
 * styles the dialog and loading views. The tile from getTileShowBean drives the action-bar choice
 * and the fragment's parameters, and the intent supplies the resource package name and the
 * noShowVipTab flag. Focus moves between the action bar and the fragment through the callbacks
 * below. Key, voice and activity-result events are passed on to the fragment, and the page-show
 * log is sent once the fragment reports its content shown.
 */
package com.ju.component.common.filterpage.filter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.component.common.JuApplication;
import com.ju.component.common.baseImp.reporter.ReporterV2Utils;
import com.ju.component.common.baseImp.resource.CommonStyleHelper;
import com.ju.component.common.baseImp.util.AutoTestUtil;
import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.filterpage.actionbar.ActionBarFragment;
import com.ju.component.common.filterpage.actionbar.BaseActionBarFragment;
import com.ju.component.common.filterpage.actionbar.IActionBarFragmentEvent;
import com.ju.component.common.filterpage.actionbar.kidvip.KidVipActionBarFragment;
import com.ju.component.common.filterpage.actionbar.music.HiListenActionBarFragment;
import com.ju.component.common.filterpage.actionbar.music.MusicActionBarFragment;
import com.ju.component.common.filterpage.search.unified.ui.logic.SearchAdManager;
import com.ju.component.common.imp.R;
import com.ju.component.common.membership.base.LauncherBaseActivity;
import com.ju.component.common.membership.base.oldLog.HiSDKLogReport;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;
import com.ju.lib.voiceinteraction.logic.VoiceUtils;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.middleware.data.online.entity.LogData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.IPageShow;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.view.loading.UnifiedLoadingView;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.HashMap;
import java.util.Map;

public class FilterPageActivity extends LauncherBaseActivity implements IActionBarFragmentEvent, FilterPageFragment.IFilterPageFragment, IPageShow<PageShowLogInfo> {

    /**
     * Looked up in initContentView and only ever hidden, when the side bar selection changes.
     */
    private ImageView mPosterShelter;
    private FilterPageFragment mFilterPageFragment;
    private UnifiedLoadingView mProgressBar;
    /**
     * Stays null when the type code is "15000", or when product code 21 has no usable vip id, so
     * every use is null-checked.
     */
    private BaseActionBarFragment mActionBarFragment;
    private ImageView mAlphaBg;
    private ViewGroup mRootView;
    /**
     * Read from the intent in managerLogParams; it must be set before setParams passes it to the
     * fragment.
     */
    private String mResourcePackageName;
    private final String TAG = "FilterPageActivity";

    /**
     * Source codes for the business log, filled only in managerLogParams; both stay empty unless
     * the product-2 tile or the special package name applies.
     */
    private String mScrEventCode = "";
    private String mScrProductCode = "";
    /**
     * Fixed event code sent alongside the source event code in reportLog.
     */
    private String mEventCode = "209003";
    /**
     * Stays 1 when the tile is absent or its product code is not an integer, and 1 selects the
     * default ActionBarFragment.
     */
    private int mProductCode = 1;

    /**
     * Only stored and returned through setNeedShelter and getNeedShelter.
     */
    private boolean mNeedShelter = false;

    /**
     * Null until the fragment reports its content shown; getPageShowLogInfo hands it out.
     */
    private PageShowLogInfo mPageShowLogInfo;

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        initContentView();
        initFilterPageFragment();
        initView();
    }

    /**
     * Product code "83" gives MusicActionBarFragment. "21" gives KidVipActionBarFragment only when
     * getPackageVipId yields a usable id, and otherwise hides the container. "48" gives
     * HiListenActionBarFragment, and any other code, including the default 1, gives
     * ActionBarFragment. Type code "15000" skips all of this and leaves the container invisible
     * but still taking space.
     */
    private void initContentView() {
        String typeCode = "";
        TileShowBean tileShowBean = getTileShowBean();
        if (tileShowBean != null) {
            typeCode = tileShowBean.getTypeCode();
            try {
                mProductCode = Integer.parseInt(tileShowBean.getProductCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(R.layout.common_imp_filterpage_activity);
        if ("15000".equals(typeCode)) {
            findViewById(R.id.fragment_filter_page_actionbar).setVisibility(View.INVISIBLE);
        } else {
            if ("83".equals(String.valueOf(mProductCode))) {
                mActionBarFragment = new MusicActionBarFragment();
            } else if ("21".equals(String.valueOf(mProductCode))) {
                if (isKidVipType()) {
                    mActionBarFragment = new KidVipActionBarFragment();
                } else {
                    findViewById(R.id.fragment_filter_page_actionbar).setVisibility(View.GONE);
                }
            } else if ("48".equals(String.valueOf(mProductCode))) {
                mActionBarFragment = new HiListenActionBarFragment();
            } else {
                mActionBarFragment = new ActionBarFragment();
            }
            if (mActionBarFragment != null) {
                // The commit is asynchronous, so init runs before the transaction executes; it
                // receives the tile and this activity as its event listener.
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_filter_page_actionbar, mActionBarFragment).commit();
                mActionBarFragment.init(tileShowBean, this);
            }
        }
        // Looked up in every branch, including the ones that hide the action bar.
        mPosterShelter = ((ImageView) findViewById(R.id.poster_shelter));
    }

    private void initFilterPageFragment() {
        // The content fragment is declared in the layout inflated by initContentView rather than
        // added here.
        mFilterPageFragment = (FilterPageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_fiterpage_content);
        mFilterPageFragment.setEvent(this);
        // When content is shown, the page-show event is logged twice: once through LogReporter,
        // with a PageShowLogInfo that is kept for getPageShowLogInfo, and once through
        // report_200002. In both, success maps to "1" and failure to "0".
        mFilterPageFragment.setContentShownListener(new FilterPageFragment.IContentShownListener() {
            @Override
            public void contentShown(boolean success) {
                Product product = LogReportManager.transformProductCode(String.valueOf(mProductCode));
                Map<String, String> addition = new HashMap<String, String>();
                addition.put("productcode", String.valueOf(mProductCode));
                addition.put("typecode", String.valueOf(tileShowBean.getTypeCode()));
                // Time since the activity's creation stamp; for example, created at 10,000 ms and
                // shown at 11,250 ms gives 1,250.
                final long show_duration = SystemClock.elapsedRealtime() - mCreateTime;
                mPageShowLogInfo = new PageShowLogInfo.Builder()
                        .addition(ReporterV2Utils.addition())
                        .component("-1")
                        .extra("-1")
                        .curpageid(ReporterV2Utils.format(mCurpageid))
                        .curpagetype(ReporterV2Utils.format(mCurpagetype))
                        .eventresult(ReporterV2Utils.format(success ? "1" : "0"))
                        .parentid("-1")
                        .parenttype("-1")
                        .productcode(LogStringUtils.intToStr(mProductCode))
                        .showduration(ReporterV2Utils.format(Long.valueOf(show_duration)))
                        .status("-1")
                        .userpkg("-1")
                        .timeticks("-1")
                        .vsessionid("-1")
                        .isreturnshow(0)
                        .pageActivity(FilterPageActivity.this,addition)
                        .build();
                LogReporter.getInstance().report(mPageShowLogInfo);

                LogReportManager.getInstance(FilterPageActivity.this).report_200002(product, mCurpagetype, mCurpageid, show_duration, !success ? "0" : "1");
            }
        });
        // Must run before setParams, because it fills mResourcePackageName from the intent.
        managerLogParams();
        if (tileShowBean != null) {
            // Defaults to 0 when the intent lacks the extra.
            final int noShowVipTab = getIntent().getIntExtra("noShowVipTab", 0);
            mFilterPageFragment.setParams(tileShowBean, mResourcePackageName, noShowVipTab);
        }
    }

    private void initView() {
        // Assigning mRootView here is what lets setBackgroundImage and releaseBackgroundImage act;
        // before initView runs, both do nothing.
        AutoTestUtil.start(10032, mRootView = (ViewGroup) findViewById(R.id.filter_page_activity));
        mAlphaBg = (ImageView) findViewById(R.id.alpha_bg);
        TextView vip_yes_btn = (TextView) findViewById(R.id.vip_dialog_left_btn);
        vip_yes_btn.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());
        TextView vip_no_btn = (TextView) findViewById(R.id.vip_dialog_right_btn);
        vip_no_btn.setBackground(CommonStyleHelper.getInstance().getButtonBackgroundSelector2());

        LinearLayout dialog_layout = (LinearLayout) findViewById(R.id.vip_dialog_container);
        mProgressBar = (UnifiedLoadingView) findViewById(R.id.progress_pb);
        // Only the dialog container is null-checked before styling.
        if (dialog_layout != null) {
            dialog_layout.setBackgroundDrawable(CommonStyleHelper.getInstance().getBgDrawable(this));
        }
    }

    /**
     * A tile with product code "2" contributes its log data's source event code. A resource
     * package name equal to the one checked below then overrides the event code with "233000",
     * supplies "2" as the product code if none was set, and sends the log at once.
     */
    private void managerLogParams() {
        Intent intent = getIntent();
        if (intent != null) {
            TileShowBean tileShowBean = getTileShowBean();
            mResourcePackageName = intent.getStringExtra("resourcePackageName");
            if (tileShowBean != null) {
                if ("2".equals(tileShowBean.getProductCode())) {
                    final LogData logData = tileShowBean.getLogData();
                    if (logData != null) {
                        mScrEventCode = logData.getSrcEventCode();
                        mScrProductCode = tileShowBean.getProductCode();
                    }
                }
            }
            if (!TextUtils.isEmpty(mResourcePackageName)) {
                Log.d(TAG, "resourcePackageName:" + mResourcePackageName);
                if (mResourcePackageName.equals("com.keylab.speech.core.vidaa")) {
                    mScrEventCode = "233000";
                    if (TextUtils.isEmpty(mScrProductCode)) {
                        mScrProductCode = "2";
                    }
                    Log.d(TAG, "mScrEventCode: " + mScrEventCode);
                    reportLog();
                }
            }
        }
    }

    /**
     * A menu key press reaches the fragment only while the window has focus, and the event always
     * continues to super, so this method never consumes it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AOPInterceptor.dKey(this, event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (mFilterPageFragment == null)
                    return super.dispatchKeyEvent(event);
                if (hasWindowFocus()) {
                    LogUtil.i(TAG, "---------------------------hasWindowFocus");
                    mFilterPageFragment.onMenuKeyDown();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sends mScrEventCode and mEventCode with the source product code; the package name is added
     * only when the event code is "233000".
     */
    private void reportLog() {
        Map<String, String> params = new HashMap<>();
        params.put("srcproductcode", mScrProductCode);
        if (("233000").equals(mScrEventCode)) {
            params.put("srcpackagename", "com.keylab.speech.core.vidaa");
        }
        HiSDKLogReport.getInstance(JuApplication.sContext).businessLogReport(mScrEventCode, mEventCode, params);
    }

    /**
     * Hands focus back to the content fragment when the action bar loses it.
     */
    @Override
    public void onHeaderFragmentMissFocus() {
        mFilterPageFragment.onFocus();
    }

    @Override
    public void onHeaderBackKeyEvent() {
    }

    /**
     * Lets the fragment drop label focus when the action bar takes it.
     */
    @Override
    public void onHeaderFragmentOnFocus() {
        if (mFilterPageFragment != null) {
            mFilterPageFragment.onLabelFragmentLoseFocus();
        }
    }

    /**
     * Returns false when no action bar exists, as in the "15000" type or the hidden product-21
     * case.
     */
    @Override
    public boolean onLostFocusByUpKey() {
        if (mActionBarFragment != null) {
            mActionBarFragment.obtainFocus();
            return true;
        }
        return false;
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, removes the dim background with GONE.
     */
    @Override
    public void setBackGroundAlphaBackVisible(int visibility) {
        if (visibility == View.VISIBLE) {
            mAlphaBg.setVisibility(View.VISIBLE);
            mAlphaBg.setBackgroundResource(R.drawable.common_imp_filter_page_apha_bg);
        } else {
            mAlphaBg.setVisibility(View.GONE);
        }
    }

    public void reportSeachViewClick() {

    }

    /**
     * Once the side bar selection changes, the poster shelter is hidden; nothing in this class
     * shows it again.
     */
    @Override
    public void onSideBarItemSelectChanged() {
        if (mPosterShelter != null) {
            mPosterShelter.setVisibility(View.GONE);
        }
    }

    /**
     * A null image leaves the current background in place; releaseBackgroundImage is what clears
     * it.
     */
    public void setBackgroundImage(Drawable image) {
        if (image != null && mRootView != null) {
            mRootView.setBackgroundDrawable(image);
        }
    }

    public void releaseBackgroundImage() {
        if (mRootView != null) {
            mRootView.setBackgroundDrawable(null);
        }
    }

    /**
     * Results go to the fragment instead of the base class whenever the fragment exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mFilterPageFragment != null) {
            mFilterPageFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The base class gets the first chance; messages without the extra parameter are then refused,
     * and the rest are handled by VoiceUtils against the content view.
     */
    @Override
    public boolean respondPLayAction(VoiceMessage message, Handler requestVoiceAction) {
        boolean isConsumed;
        if (super.respondPLayAction(message, requestVoiceAction)) {
            LogUtil.d(TAG, "parent have handle, so return true,  message = ", message);
            return true;
        }
        LogUtil.d(TAG, "respondPLayAction() message = ", message);
        if (CommonUtil.notContainExtraParam(message)) {
            return false;
        }
        isConsumed = VoiceUtils.respondPLayAction(message, mContentView);
        return isConsumed;
    }

    /**
     * Tells the base class not to report on first resume; the content-shown callback sends the
     * first page-show log with isreturnshow set to 0.
     */
    @Override
    public boolean isFirstResumeReport() {
        return false;
    }

    /**
     * Tells the base class to report when the user returns to this page.
     */
    @Override
    public boolean isBackResumeReport() {
        return true;
    }

    /**
     * Does nothing before initView has found the loading view.
     */
    public void inValidProcessBar() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    public void showActionBar() {
        if (mActionBarFragment != null)
            mActionBarFragment.show();
    }

    /**
     * True only when getPackageVipId finds a usable id.
     */
    private boolean isKidVipType() {
        return isIdVisAble(getPackageVipId());
    }

    /**
     * Prefers the package vip id and falls back to the numeric vip id. For example, package id
     * "-1" with vip id 7 gives "7", and package id "" with vip id 0 gives "".
     */
    public String getPackageVipId() {
        String packageId = "";
        TileShowBean tileShowBean = getTileShowBean();
        if (tileShowBean != null && tileShowBean.getVipInfo() != null) {
            packageId = tileShowBean.getVipInfo().getPackageVipId();
            if (!isIdVisAble(packageId))
                packageId = String.valueOf(tileShowBean.getVipInfo().getVipId());
        }
        return isIdVisAble(packageId) ? packageId : "";
    }

    /**
     * An id is usable unless it is null, empty, "0" or "-1".
     */
    private boolean isIdVisAble(String id) {
        return !TextUtils.isEmpty(id) && !"0".equals(id) && !"-1".equals(id);
    }

    /**
     * Returns "" before the fragment has been found.
     */
    public String getH5Url() {
        if (mFilterPageFragment == null)
            return "";
        return mFilterPageFragment.getH5Url();
    }

    /**
     * Back first asks the fragment to move focus to the nav bar; only if it declines does the
     * default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case android.view.KeyEvent.KEYCODE_BACK:
                    if (mFilterPageFragment != null && mFilterPageFragment.focusBack2NavBar()) {
                        //for dealing with the key event.
                        return true;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The fragment's popup is dismissed before the base teardown, and the SearchAdManager instance
     * for this context is destroyed after it.
     */
    @Override
    protected void onCustomDestroy() {
        if (mFilterPageFragment != null)
            mFilterPageFragment.dismissPopupWindow();
        super.onCustomDestroy();
        SearchAdManager.getInstance(this).destroy();
    }

    public void setNeedShelter(boolean needShelter) {
        mNeedShelter = needShelter;
    }

    public boolean getNeedShelter() {
        return mNeedShelter;
    }

    @Override
    public PageShowLogInfo getPageShowLogInfo() {
        return mPageShowLogInfo;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Also passes every focus change to the tracing proxy.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
