/*
 * Shows a dialog-style screen that offers a music membership to claim. It fills the screen's texts
 * from the launching bundle and, on confirmation, requests the grant through MusicVipRecBean.
 * onCustomCreate records the show timestamp, builds the views and data, tags both buttons for
 * exposure logging, and reports the page show. A successful grant sends a broadcast and opens
 * PackagePaySuccessActivity with request code 2005; when that returns, this screen sets RESULT_OK
 * and closes. Network callbacks hand all UI work to mHandler, and the click and exposure reports
 * share the page type, product code and show timestamp.
 */
package com.ju.component.rights.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.exposure.RightsExposureContainerRelativeLayout;
import com.ju.component.rights.ui.exposure.RightsExposureFocusButton;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.tools.PaymentTools;
import com.ju.component.rights.ui.utils.PackageTools;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.sysbos.bean.MusicVipRecBean;
import com.ju.sysbos.entity.scene.MusicVipRecParam;
import com.ju.sysbos.entity.scene.MusicVipRecResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.video.sdk.SDKManager;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.util.Map;

public class MusicVipReceiveActivity extends RightsBaseActivity {

    private RightsExposureContainerRelativeLayout mMusicVipContainer;

    private TextView mPageTitle;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mDays;

    private RightsExposureFocusButton mCancelBtn;
    private RightsExposureFocusButton mRecBtn;

    /**
     * Built with the activity but only usable after onCustomCreate passes it the context;
     * receiveVip relies on that having happened first.
     */
    private MusicVipRecBean mVipRecBean = new MusicVipRecBean();

    /**
     * The next four fields are filled once: the first, second and fourth by initData from mBundle
     * (defaulting to ""), and mShowTs at the start of onCustomCreate.
     */
    private String mVipTitle;
    private String mProductCode;
    private String mShowTs;
    private String mResourceId;

    private static final String TAG = "MusicVipReceiveActivity";
    private static final String CURPAGE_TYPE = "989723_001";
    private static final String REC_CURPAGE_TYPE = "989723_002";

    /**
     * Bound to the looper of the thread that constructs the activity, so runnables posted from
     * request callbacks run there rather than on the callback's thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper());

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // Taken before any view is built so both button tags and the exposure trace carry the same
        // show time.
        mShowTs = String.valueOf(SystemTimeBean.Helper.currentTimeMillis());
        getTheme().applyStyle(R.style.Rights_Pay_AppTheme, true);
        setContentView(R.layout.rights_activity_vip_receive);

        // A failure here is only printed; the screen still opens, and a later claim goes through
        // the same bean.
        try {
            mVipRecBean.onCreate(mContext);
        } catch (JuSysException e) {
            e.printStackTrace();
        }

        // The SDK is prepared only when the named player is not yet initialized, so reopening this
        // screen does not prepare it twice.
        if (!SDKManager.isPlayerInited("KUGOU")) {
            SDKManager.prepareSDK("KUGOU", null);
        }

        // Order matters: initView must run before initData, which writes into the TextViews, and
        // initData must run before the logging below, because it is what sets mProductCode.
        initView();
        getWindow().setBackgroundDrawableResource(R.color.color_cc000000);
        initData();
        //日志上报
        mMusicVipContainer.setProductCode(mProductCode);
        mMusicVipContainer.setExtendMap(getCurrentPageIdMap());
        LogInfo logInfo1 = getBtnLogInfo("get_now_ele", "SECOND_PAGE", "立即领取");
        LogInfo logInfo2 = getBtnLogInfo("get_hold_ele", "BUTTON", "暂不领取");

        RightsExposureHelper.setViewLogTag(mRecBtn, logInfo1, mProductCode, mShowTs);
        RightsExposureHelper.setViewLogTag(mCancelBtn, logInfo2, mProductCode, mShowTs);

        // The listener removes itself on the first layout pass, so the exposure trace runs once,
        // after the buttons have been measured and placed.
        mRecBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtil.i(TAG, "mRecBtn onGlobalLayout");
                mRecBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RightsExposureHelper.exposureTrace(MusicVipReceiveActivity.this, mMusicVipContainer, true);
            }
        });


        // Every field without real data is sent as "-1" and the duration as 0, because the page
        // has only just been shown.
        mPageShowLogInfo = new PageShowLogInfo.Builder()
                .curpagetype(CURPAGE_TYPE)
                .curpageid("-1")
                .extra("-1")
                .parentid("-1")
                .parenttype("-1")
                .status("-1")
                .vsessionid("-1")
                .eventresult("1")
                .productcode(mProductCode)
                .showduration(0)
                .timeticks("-1")
                .pageActivity(this, null)
                .component("-1")
                .userpkg("-1").build();
        LogReporter.getInstance().report(mPageShowLogInfo);

        // The same page show also goes to the second reporting channel, keyed by the product
        // mapped from mProductCode.
        Product product = LogReportManager.transformProductCode(mProductCode);
        LogReportManager.getInstance().report_200002(product, CURPAGE_TYPE, "-1", 0, "1", "-1", "-1", -1, "-1");
    }

    private Map<String, String> getCurrentPageIdMap() {
        return RightsExposureHelper.getExposureExMap(TAG, null);
    }

    private void initView() {
        mMusicVipContainer = (RightsExposureContainerRelativeLayout) findViewById(R.id.music_vip_container);
        mPageTitle = findViewById(R.id.music_vip_dialog_title);
        mTitle = findViewById(R.id.music_vip_title);
        mSubTitle = findViewById(R.id.music_vip_subtitle);
        mDays = findViewById(R.id.music_vip_day);

        mCancelBtn = findViewById(R.id.music_vip_cancel);
        mRecBtn = findViewById(R.id.music_vip_rec);
        JuHoverHelper.bindHoverEventOnView(mContext, mCancelBtn);
        JuHoverHelper.bindHoverEventOnView(mContext, mRecBtn);

        // The cancel button records its click before finish, while the activity and its views are
        // still alive.
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //日志上报
                report202000("暂不领取", mCancelBtn, "get_hold_ele", "BUTTON");
                finish();
            }
        });
        
        // The loading dialog is shown before the account check. The branch without an account
        // hides it again at once and shows the failure toast, and the click is reported in both
        // branches.
        mRecBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog(true);
                if (PaymentTools.hasKgHiddenAccount()) {
                    //日志上报
                    report202000("立即领取", mRecBtn, "get_now_ele", "SECOND_PAGE");
                    receiveVip();
                } else {
                    showLoadingDialog(false);
                    //日志上报
                    report202000("立即领取", mRecBtn, "get_now_ele", "SECOND_PAGE");
                    JuToast.showToast(mContext, "领取失败，请重试", 2000);
                }
            }
        });
        // Gives the claim button the initial focus, so key navigation starts on it.
        mRecBtn.requestFocus();
    }

    /**
     * The result arrives through a callback, so every UI step below goes through mHandler.
     */
    private void receiveVip() {
        MusicVipRecParam musicVipRecParam = new MusicVipRecParam();
        musicVipRecParam.type = 1;
        mVipRecBean.request2(musicVipRecParam, new AbsRequestBean.ICallback<MusicVipRecResp>() {
            @Override
            public void onSuccess(final MusicVipRecResp data) {
                // Navigation happens only when resultCode is 0 and data is non-null. A 0 result
                // with null data shows no toast and no new screen; it only hides the loading
                // dialog below.
                if (data != null && data.resultCode == 0) {
                    if (data.data != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The success broadcast goes out before the result screen starts,
                                // and that screen receives the title, product code and resource id
                                // this activity read in initData.
                                sendBroadcast(PackageTools.getPackageSuccessIntent());
                                long vipEndTime = data.data.endTime;
                                String url = data.data.buyAfterBackImageUrl;
                                Intent intent = new Intent(MusicVipReceiveActivity.this, PackagePaySuccessActivity.class);
                                intent.putExtra("vipEndTime", vipEndTime);
                                intent.putExtra("backImageUrl", url);
                                intent.putExtra("resourceName", mVipTitle);
                                intent.putExtra("noGift", true);
                                intent.putExtra("productCode", mProductCode);
                                intent.putExtra("resourceId", mResourceId);
                                // The 2005 code is the value onActivityResult matches to close
                                // this screen.
                                startActivityForResult(intent, 2005);
                            }
                        });
                    }
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            JuToast.showToast(mContext, "领取失败，请重试", 2000);
                        }
                    });
                }

                // Posted after the success or error runnable, so the handler's queue hides the
                // dialog only after the navigation or toast work has run.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                    }
                });
            }

            @Override
            public void onFailure(HiRequest request, HiResponse.Trace trace, Exception e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialog(false);
                        JuToast.showToast(mContext, "领取失败，请稍后重试", 3500);
                    }
                });
            }
        });
    }

    /**
     * Missing extras fall back to "" or 0. For example, musicVipDays = 30 shows "30天", and an
     * absent value shows "0天".
     */
    private void initData() {
        mVipTitle = mBundle.getString("musicVipTitle", "");
        String subTitle = mBundle.getString("musicVipSubTitle", "");
        int days =  mBundle.getInt("musicVipDays", 0);
        mProductCode = mBundle.getString("productCode", "");
        mResourceId = mBundle.getString("resourceId", "");

        StaticSceneResp.PageParams.PackageConfig packageConfig = PaymentTools.getSceneParams();

        // The page title is replaced only when the scene config exists and its prompt is
        // non-empty; otherwise the layout's own text stays.
        if (packageConfig != null && !TextUtils.isEmpty(packageConfig.musicBindKugoPrompt)) {
            mPageTitle.setText(packageConfig.musicBindKugoPrompt);
        }
        mTitle.setText(mVipTitle);
        mSubTitle.setText(subTitle);
        mDays.setText(days + "天");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(TAG, "requestCode=", requestCode, "--resultCode=", resultCode);
        switch (requestCode) {
            case 2005: {
                setResult(Activity.RESULT_OK);
                finish();
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Each key event passes through the trace interceptor before normal dispatch, and its
        // result is not used.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean hasSpecialBgResource() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each window focus change is forwarded to the tracing proxy after the normal handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }

    /**
     * Builds two records for one click, a LogInfo for LogReportManager and a
     * SecondPageClickLogInfo for LogReporter. Both use the page type, object type "9900", the
     * object id and the element id, and the element type is set on both only when it is non-empty.
     */
    private void report202000(String objectid, View view, String elementid, String elementType) {
        LogInfo loginfo = new LogInfo();
        loginfo.setCurpagetype(CURPAGE_TYPE);
        loginfo.setObjecttype("9900");
        loginfo.setObjectid(objectid);
        loginfo.elementid = elementid;
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        if (!TextUtils.isEmpty(elementType)) {
            loginfo.elementType = elementType;
            builder.elementtype(elementType);
        }
        Product product = LogReportManager.transformProductCode(mProductCode);
        SecondPageClickLogInfo logInfo = builder.curpagetype(CURPAGE_TYPE)
                .objecttype("9900")
                .objectid(objectid)
                .productcode(mProductCode)
                .algid("-1")
                .columnid("-1")
                .component("-1")
                .curpageid("-1")
                .extra("-1")
                .extracode("-1")
                .original("-1")
                .parentid("-1")
                .parenttype("-1")
                .posindex(-1)
                .rowindex(-1)
                .userpkg("-1")
                .elementView(view, elementid, null)
                .build();

        LogReporter.getInstance().report(logInfo);

        LogReportManager.getInstance().report_202000(product, loginfo, "-1");
    }


    /**
     * Used as the exposure tag for a button. It carries the same page type, object type and
     * element id as report202000 for that button, so the exposure record and the click record for
     * it share these fields.
     */
    private LogInfo getBtnLogInfo(String elementid, String elementType, String objectId) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpagetype(CURPAGE_TYPE);
        logInfo.setObjecttype("9900");
        logInfo.setCurpageid("-1");
        logInfo.setObjectid(objectId);
        logInfo.elementid = elementid;
        logInfo.elementType = elementType;
        return logInfo;
    }

}
