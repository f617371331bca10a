/*
 * A full-screen, non-cancelable dialog that offers two ways to unlock the current episode: opening
 * VIP or watching a rewarded ad. show() posts a main-thread timeout; if requestResult does not
 * arrive in time, the listener is sent to payment with an empty entry string and a skip with
 * reason "1" is reported. When requestResult arrives with an ad, it fills both buttons, tags them
 * with exposure logs, reports the page show and starts a 20-second countdown that jumps to payment
 * on its own. The VIP click, the back key and the countdown end each send click and jump reports,
 * call onStartPay with built pay entry params and report a skip with their own reason code. The
 * setters should run before requestResult, since the reports and logs read those fields at that
 * time.
 */
package com.ju.vod.adBusiness.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.adhelper.adReward.RewardAdManager;
import com.ju.lib.adhelper.adReward.adInterface.IRewardAdRequestBack;
import com.ju.lib.adhelper.util.AdCountTimer;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.AbstractVoiceDialog;
import com.ju.loginfo.juui_unifiedapp.DetailPageClickLogInfo;
import com.ju.loginfo.juui_unifiedapp.PageShowLogInfo;
import com.ju.loginfo.juui_unifiedapp.SpecialPageJumpLogInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.middleware.ui.widget.JuExposureButton;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.view.exposure.ExposureManager;
import com.ju.vod.VodResManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.vod.exposeLayput.BtnExposureReporter;
import com.ju.vod.main.detail.vod.view.VodExposureRelativeLayout;
import com.ju.vod.main.utils.ContentDetailExtensionUtils;
import com.ju.vod.main.utils.PayEntryParamInfo;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;

import org.json.JSONObject;

/**
 * 广告询问弹窗：开通VIP或看激励广告解锁本集
 */
public class RewardedAdTipDialog extends AbstractVoiceDialog implements View.OnClickListener, IRewardAdRequestBack {

    private static final String TAG = "RewardedAdTipDialog";

    /**
     * Page type codes used in the reports; CUR_PAGE_TYPE goes into every click, show and exposure
     * log, while the jump report and pay entry params use "98128" as their current page type
     * instead.
     */
    private static final String PARENT_TYPE = "1001";
    private static final String CUR_PAGE_TYPE = "98148";

    /**
     * 自动跳转收银台倒计时（秒）
     */
    private static final int TIP_COUNT_TIME = 20;

    /**
     * mContent is the inflated layout: its background is set dark when an ad is available and made
     * transparent again on dismiss. mRoot is the view passed to click reports that have no button
     * behind them (back key, auto jump).
     */
    private View mContent, mRoot;
    private VodExposureRelativeLayout mRewardAdTipLay;
    private JuExposureButton mButtonVip;
    private JuExposureButton mButtonRewardAd;
    /**
     * Replaced on each startCountTimer call and cancelled on dismiss.
     */
    private AdCountTimer mCountDownTimer;
    /**
     * Reset to 20 on each show; only used for the first VIP button text in requestResult, since
     * later ticks compute their own count.
     */
    private int mCount = TIP_COUNT_TIME;
    private String mMediaId;

    /**
     * When this is 1, the half-screen strategy fields are added to the common params.
     */
    private int mCashierForm;
    private String mStrategyId;
    private String mStrategyUserStatus;
    private String mVipId;
    private String mVideoId;
    private VipPayDataInfo mVipPayDataInfo;

    private RewardedAdTipListener mTipListener;
    /**
     * Set only in requestResult, so click reports made before it carry whatever value the previous
     * result left, or null.
     */
    private String mAdPolicyId;
    /**
     * Created lazily on the main looper in waitTimerOut; holds only the timeout runnable, which
     * requestResult and dismiss remove.
     */
    private Handler mUIHandler;
    /**
     * Read once in init from RewardAdManager and used as the postDelayed delay in milliseconds.
     */
    private int mTimeout;

    /**
     * Stamp taken when the ad tip is shown; both card exposure logs embed it as a string.
     */
    private long mShowTs;
    private View mAdTipLay;
    /**
     * JSON passed in through setPayEntryParams; only its previous_recinfo field is read.
     */
    private String mPayEntryParams;

    /**
     * 激励广告请求标识，用于跳过上报
     */
    long mRequestTAG;

    /**
     * Button exposure reporter, bound to mRewardAdTipLay in init.
     */
    private final BtnExposureReporter mBtnExposureReporter = new BtnExposureReporter(208004);

    public RewardedAdTipDialog(Context context) {
        super(context, R.style.vod_imp_default_fullscreen_dialog);
        init(context);
    }

    /**
     * Runs once from the constructor: inflates the layout, wires both buttons to onClick, reads
     * the timeout and attaches the exposure reporter to the tip container.
     */
    private void init(Context context) {
        LogUtil.i(TAG, "init()");
        // Touches outside the dialog do nothing; the back key is handled by onBackPressed instead.
        setCancelable(false);//不允许点击其他区域关闭
        mContent = VodResManager.inflate(context, R.layout.vod_imp_dialog_reward_ad_tip, null);
        mRoot = mContent.findViewById(R.id.dialog_root);
        mAdTipLay = mContent.findViewById(R.id.ad_tip_lay);

        mRewardAdTipLay = mContent.findViewById(R.id.reward_ad_tip_lay);
        mButtonVip =  mContent.findViewById(R.id.button_vip);
        mButtonRewardAd =  mContent.findViewById(R.id.button_reward_ad);
        mRewardAdTipLay.setVisibility(View.VISIBLE);

        mButtonVip.setOnClickListener(this);
        mButtonRewardAd.setOnClickListener(this);
        mTimeout = RewardAdManager.getInstance().getTimeout();
        // Goes to super directly with the inflated view so the dialog shows this layout full
        // screen under the fullscreen style.
        super.setContentView(mContent);

        // The container must be set on the reporter before the reporter is handed to the layout
        // that drives it.
        mBtnExposureReporter.setContainerView(mRewardAdTipLay);
        mRewardAdTipLay.setReporter(mBtnExposureReporter);
    }

    public void setRewardedAdTipListener(RewardedAdTipListener listener){
        mTipListener = listener;
    }

    /**
     * Each show resets the countdown start and posts a fresh timeout; a timeout from an earlier
     * show is only cleared by dismiss or requestResult.
     */
    @Override
    public void show() {
        super.show();

        mCount = TIP_COUNT_TIME;
        waitTimerOut();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key does not close the dialog here; it only reports and
        // hands control to the listener's payment path.
        proBackPress();
    }

    /**
     * Request tag passed to every reportRaSkip call.
     */
    public void setRequestTag(long requestTag){
        mRequestTAG = requestTag;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against the two button ids; clicks on any other view are ignored.
        if(v == null)
            return;

        if(v.getId() == R.id.button_vip)
            proVipClick(v);
        else if(v.getId() == R.id.button_reward_ad)
            proRewardAdClick(v);
    }

    /**
     * Hides the tip layout and clears the background so the next show starts without the ad
     * content until a new requestResult. Cancelling the timer and the handler keeps neither the
     * countdown end nor the timeout from calling the listener after close.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mAdTipLay.setVisibility(View.GONE);
        if(mCountDownTimer != null)
            mCountDownTimer.cancel();

        mContent.setBackgroundColor(Color.TRANSPARENT);
        if(mUIHandler != null)
            mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * VIP button: reports the click and the jump, asks the listener to start payment, then reports
     * a skip with reason "3".
     */
    private void proVipClick(View view){
        report203000(view, "广告询问弹窗_开通影视VIP");
        report290000("广告询问弹窗_开通影视VIP");

        if(mTipListener != null)
            mTipListener.onStartPay(getPayEntryParams("广告询问弹窗_开通影视VIP"));

        RewardAdManager.getInstance().reportRaSkip(mRequestTAG,null,"3");
    }

    /**
     * Reward ad button: reports a click whose common params hold only the ad policy id and
     * notifies the listener; no skip is reported on this path.
     */
    private void proRewardAdClick(View view){
        LogUtil.i(TAG, "proRewardAdClick() report203000 ---->>", view);
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(mMediaId)
                .parenttype(PARENT_TYPE)
                .parentid(mMediaId)
                .objectid("看广告解锁本集")
                .objecttype("9900")
                .common_params(getCommonParams(mAdPolicyId))
                .elementtype("SECOND_PAGE")
                .elementView(view, "jlgg_wx_kgg_ele", null)
                .videoid(mVideoId)
                .component("vod")
                .curpageproductcode("1")
                .algid("-1")
                .backgroundurl("-1")
                .columnid("-1")
                .content_params("-1")
                .original("-1")
                .previous_recinfo("-1")
                .recinfo("-1")
                .userpkg("-1")
                .rowindex(-1)
                .posindex(-1)
                .build());


        if(mTipListener != null)
            mTipListener.onRewardAdClick();
    }

    /**
     * Back key: same sequence as the VIP click but with its own extra label and skip reason "4".
     */
    private void proBackPress(){
        report203000(mRoot, "广告询问弹窗_返回键跳转收银台");
        report290000("广告询问弹窗_返回键跳转收银台");

        if(mTipListener != null)
            mTipListener.onStartPay(getPayEntryParams("广告询问弹窗_返回键跳转收银台"));

        RewardAdManager.getInstance().reportRaSkip(mRequestTAG,null,"4");
    }

    /**
     * Countdown end: same sequence with the auto-jump label and skip reason "2"; called only from
     * the timer's onFinish while the dialog is showing.
     */
    private void proTimeEnd(){
        report203000(mRoot, "广告询问弹窗_自动跳转");
        report290000("广告询问弹窗_自动跳转");

        if(mTipListener != null)
            mTipListener.onStartPay(getPayEntryParams("广告询问弹窗_自动跳转"));

        RewardAdManager.getInstance().reportRaSkip(mRequestTAG,null,"2");
    }


    /**
     * A result that arrives after the dialog closed is dropped. Otherwise the pending timeout is
     * removed first, so the timeout and this result cannot both call onStartPay.
     */
    @Override
    public void requestResult(boolean hasAd, String adPolicyId, String rewardedAdTitle, String rewardedAdContent) {
        if(!isShowing()) {
            LogUtil.e(TAG, "requestResult no show!");
            return ;
        }
        mAdPolicyId = adPolicyId;

        // mUIHandler is not null here, since isShowing implies show ran, and show creates it in
        // waitTimerOut.
        mUIHandler.removeCallbacksAndMessages(null);
        LogUtil.i(TAG, "requestResult() hasAd = ", hasAd);
        if(hasAd){
            mContent.setBackgroundColor(VodResManager.getResources(getContext())
                    .getColor(R.color.vod_imp_color_cc000000));

            // First text uses mCount, which is 20 after show, before the timer's first tick
            // updates it.
            mButtonVip.setText(VodResManager.getResources(getContext())
                    .getString(R.string.vod_reward_ad_vip, mCount));
            // Focus starts on the VIP button so the remote's confirm key picks VIP by default.
            mButtonVip.requestFocus();
            mButtonRewardAd.setText(rewardedAdTitle);
            mButtonRewardAd.setSubTitle(3, rewardedAdContent,
                    VodResManager.getResources(getContext())
                            .getDimensionPixelSize(R.dimen.dimen_24 ));
            mAdTipLay.setVisibility(View.VISIBLE);

            // Exposure tracing starts only once the tip layout has been laid out; the listener
            // removes itself so it fires once per result.
            mAdTipLay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LogUtil.i(TAG, "mAdTipLay onGlobalLayout");
                    mAdTipLay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    exposureTrace(true);
                }
            });

            // The page show is reported and mShowTs taken before the exposure logs are built,
            // because both logs read mShowTs.
            report200002(getCommonParams(adPolicyId));
            mShowTs = SystemTimeBean.Helper.currentTimeMillis();

            CardExposureLog logVip = buildVipExposureLog(getCommonParams(adPolicyId, mCashierForm, mStrategyUserStatus, mStrategyId, mVipPayDataInfo),
                    "广告询问弹窗_开通影视VIP");
            // The logs are stored on each button under the shared view data tag; the VIP log uses
            // the full common params, the reward log only the ad policy id.
            mButtonVip.setTag(IdHelp.getViewDataTag(), logVip);

            CardExposureLog logReward = buildRewardExposureLog(getCommonParams(adPolicyId));
            mButtonRewardAd.setTag(IdHelp.getViewDataTag(), logReward);
            LogUtil.i(TAG, "requestResult() set tag complete");

            startCountTimer();

        }else{
            // No ad: go straight to payment with an empty entry string; no skip is reported on
            // this path.
            if(mTipListener != null)
                mTipListener.onStartPay("");
        }

    }

    /**
     * Cancels any running timer so only one countdown drives the VIP text, then starts 20000 ms
     * with 1000 ms ticks.
     */
    private void startCountTimer(){
        if(mCountDownTimer != null)
            mCountDownTimer.cancel();

        mCountDownTimer = new AdCountTimer(TIP_COUNT_TIME * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isShowing()) {
                    LogUtil.e(TAG, "startCountTimer no show!");
                    return ;
                }
                // Rounds to the nearest second: 19400 ms gives 19, 19600 ms gives 20. A count of 0
                // or less is skipped, so the text never shows 0.
                int count = Math.round(millisUntilFinished * 1.0F / 1000);
                if(count <= 0) {
                    LogUtil.e(TAG, "startCountTimer mCount error!");
                    return ;
                }

                mButtonVip.setText(VodResManager.getResources(getContext())
                        .getString(R.string.vod_reward_ad_vip, count));
            }

            @Override
            public void onFinish() {
                if(!isShowing()) {
                    LogUtil.e(TAG, "requestResult no show!");
                    return;
                }
                // Skipped if the dialog has closed, so a late finish does not start payment.
                proTimeEnd();
            }
        }.start();
    }

    /**
     * Posts the timeout that stands in for a missing requestResult; fires after mTimeout ms.
     */
    private void waitTimerOut(){
        if(mUIHandler == null)
            mUIHandler = new Handler(Looper.getMainLooper());

        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only acts while showing and with a listener; skip reason "1" marks the timeout
                // case.
                if(isShowing() && mTipListener != null){
                    mTipListener.onStartPay("");
                    RewardAdManager.getInstance().reportRaSkip(mRequestTAG,null,"1");
                }
            }
        }, mTimeout);
    }

    public void setMediaId(String mediaId){
        mMediaId = mediaId;
    }

    public void setCashierForm(int cashierForm){
        mCashierForm = cashierForm;
    }

    public void setVipId(String vipId){
        mVipId = vipId;
    }

    public void setVideoId(String videoId){
        mVideoId = videoId;
    }

    public void setStrategyId(String strategyId){
        mStrategyId = strategyId;
    }

    public void setStrategyUserStatus(String strategyUserStatus){
        mStrategyUserStatus = strategyUserStatus;
    }

    public void setVipPayDataInfo(VipPayDataInfo vipPayDataInfo){
        mVipPayDataInfo = vipPayDataInfo;

        LogUtil.i(TAG, "setVipPayDataInfo() ----->>", vipPayDataInfo);
    }

    /**
     * JSON holding only adPolicyId, e.g. "p1" gives {"adPolicyId":"p1"}. Under Android's org.json,
     * a null id leaves the key out, giving {}.
     */
    private String getCommonParams(String adPolicyId){
        JSONObject params = new JSONObject();
        try{
            params.put("adPolicyId", adPolicyId);
        }catch (Exception e){
            LogUtil.e(TAG, e, "getCommonParams() Exception 1");
        }

        return params.toString();
    }

    /**
     * adPolicyId is added only when non-empty, and cashierForm always, as a string. The
     * half-screen pair is added when cashierForm is 1, and the rotation fields when the pay data
     * has a non-empty strategyId. Example: id "p1", form 2, no pay data gives
     * {"adPolicyId":"p1","cashierForm":"2"}.
     */
    private String getCommonParams(String adPolicyId, int cashierForm, String strategyUserStatus, String strategyId, VipPayDataInfo vipPayDataInfo){
        JSONObject params = new JSONObject();
        try{
            if(!TextUtils.isEmpty(adPolicyId))
                params.put("adPolicyId", adPolicyId);
            params.put("cashierForm", String.valueOf(cashierForm));
            if(cashierForm == 1) {
                params.put("halfScreenUserPackage", strategyUserStatus);
                params.put("halfScreenStrategyId", strategyId);
            }

            if(vipPayDataInfo != null && !TextUtils.isEmpty(vipPayDataInfo.strategyId)){
                params.put("ifRotate", "1");
                params.put("rotateStrategySetUserstatus", vipPayDataInfo.strategySetUserstatus);
                params.put("rotateStrategySetId", vipPayDataInfo.strategySetId);
                params.put("rotateStrategyId", vipPayDataInfo.strategyId);
                params.put("rotateStrategyUserstatus", vipPayDataInfo.strategyUserstatus);
            }
        }catch (Exception e){
            // A failed put is only logged; whatever keys were added before it are still returned.
            LogUtil.e(TAG, e, "getCommonParams() Exception 2");
        }

        return params.toString();
    }

    private void report200002(String commonParams) {
        LogUtil.i(TAG, "report200002()");

        // The decor view is used as the page view when the window exists; otherwise mRoot is used.
        View view = mRoot;
        if(getWindow() != null)
            view = getWindow().getDecorView();
        VodLogReporterV2.report200002(new PageShowLogInfo.Builder()
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(mMediaId)
                .parenttype(PARENT_TYPE)
                .parentid(mMediaId)
                .isreturnshow(0)
                .common_params(commonParams)
                .productcode("1")
                .showduration(0L)
                .eventresult("1")
                .qrcodeid("-1")
                .timeticks("-1")
                .userpkg("-1")
                .vsessionid("-1")
                .extra("-1")
                .status("-1")
                .component("vod")
                .pageView(view, "RewardedAdTipDialog", null)
                .build());
    }

    /**
     * Positional constructor fills page, parent and object fields (object type "1010", object id
     * mVipId); element fields, params, extra label and video id are set afterwards.
     */
    private CardExposureLog buildVipExposureLog(String commonParams, String extra){
        CardExposureLog cardLog = new CardExposureLog("", "",
            "", CUR_PAGE_TYPE, mMediaId,
            String.valueOf(mShowTs),
            PARENT_TYPE, mMediaId, "", "",
            "", "", "1", "1010",
                mVipId, "", "", "",
            "", "", "");
        cardLog.elementid = "jlgg_wx_vip_ele";
        cardLog.elementtype = "VIP";
        cardLog.common_params = commonParams;
        cardLog.extra = extra;
        cardLog.videoid = mVideoId;
        return cardLog;
    }

    /**
     * Same shape as the VIP log, with object type "9900", a fixed object id, extra "-1" and no
     * video id.
     */
    private CardExposureLog buildRewardExposureLog(String commonParams){
        CardExposureLog cardLog = new CardExposureLog("", "",
            "", CUR_PAGE_TYPE, mMediaId,
            String.valueOf(mShowTs),
            PARENT_TYPE, mMediaId, "", "",
            "", "", "1", "9900",
                "看广告解锁本集", "", "", "",
            "", "", "");
        cardLog.elementid = "jlgg_wx_kgg_ele";
        cardLog.elementtype = "SECOND_PAGE";
        cardLog.common_params = commonParams;
        cardLog.extra = "-1";
        return cardLog;
    }

    /**
     * Only works when the dialog's context is a ContextThemeWrapper over an Activity; otherwise it
     * logs and does nothing. Tracing starts after layout in requestResult and stops in
     * safeDismiss.
     */
    private void exposureTrace(boolean isStart){
        Context context = getContext();
        if (context instanceof ContextThemeWrapper) {
            final ContextThemeWrapper ctxWrapper = (ContextThemeWrapper) context;
            if (ctxWrapper.getBaseContext() instanceof Activity) {
                LogUtil.i(TAG, "exposureTrace() start = ", isStart);
                if(isStart)
                    ExposureManager.startTrace((Activity) ctxWrapper.getBaseContext(), mRewardAdTipLay);
                else
                    ExposureManager.stopTrace((Activity) ctxWrapper.getBaseContext(), mRewardAdTipLay);
            } else {
                LogUtil.d(TAG, "safeShow, getBaseContext is null.");
            }
        } else {
            LogUtil.d(TAG, "safeShow, context is null.");
        }
    }

    /**
     * onStartPay gets the built pay entry params, or an empty string when no ad came back or the
     * timeout fired; onRewardAdClick is called when the user picks the ad.
     */
    public interface RewardedAdTipListener{
        void onStartPay(String payEntryInfo);
        void onRewardAdClick();
    }

    /**
     * Click report for the VIP-type actions; extra tells the VIP button, back key and auto jump
     * apart, and view is the element view recorded for the click.
     */
    private void report203000(View view, String extra){
        LogUtil.i(TAG, "report203000() ---->>", view);
        VodLogReporterV2.report203000(new DetailPageClickLogInfo.Builder()
                .productcode("1")
                .curpagetype(CUR_PAGE_TYPE)
                .curpageid(mMediaId)
                .parenttype(PARENT_TYPE)
                .parentid(mMediaId)
                .objectid(mVipId)
                .objecttype("1010")
                .videoid(mVideoId)
                .extra(extra)
                .common_params(getCommonParams(mAdPolicyId, mCashierForm, mStrategyUserStatus, mStrategyId, mVipPayDataInfo))
                .component("vod")
                .curpageproductcode("1")
                .algid("-1")
                .backgroundurl("-1")
                .columnid("-1")
                .content_params("-1")
                .original("-1")
                .previous_recinfo("-1")
                .recinfo("-1")
                .userpkg("-1")
                .rowindex(-1)
                .posindex(-1)
                .elementtype("VIP")
                .elementView(view, "jlgg_wx_vip_ele", null)
                .build());
    }

    /**
     * Jump report for the same three actions; it adds the user status from the pay data, or "-1"
     * when there is none.
     */
    private void report290000(String extra){
        LogUtil.i(TAG, "report290000() ---->>", extra);

        VodLogReporterV2.report290000(new SpecialPageJumpLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .curpagetype("98128")
                .curpageid(mMediaId)
                .parenttype(PARENT_TYPE)
                .parentid(mMediaId)
                .objecttype("1010")
                .objectid(mVipId)
                .videoid(mVideoId)
                .extra(extra)
                .userpkg(getUserStatus())
                .common_params(getCommonParams(mAdPolicyId, mCashierForm, mStrategyUserStatus, mStrategyId, mVipPayDataInfo))
                .curpageproductcode("1")
                .posindex(-1)
                .rowindex(-1)
                .original("-1")
                .algid("-1")
                .recinfo("-1")
                .component("vod")
                .build());
    }

    /**
     * previous_recinfo comes from mPayEntryParams and falls back to "-1" when that is empty, fails
     * to parse or parses to null. The common params are built with an empty ad policy id, so
     * adPolicyId is left out.
     */
    private String getPayEntryParams(String extra){
        String previousRecInfo = "-1";
        if(!TextUtils.isEmpty(mPayEntryParams)){
            try{
                PayEntryParamInfo entryParamInfo = JsonUtil.parse(mPayEntryParams, PayEntryParamInfo.class);
                if(entryParamInfo != null) {
                    previousRecInfo = entryParamInfo.previous_recinfo;
                    LogUtil.i(TAG, "getPayEntryParams() previousRecInfo = ", previousRecInfo);
                }
            }catch (Exception e){
                LogUtil.e(TAG, e, "getPayEntryParams() Exception");
            }
        }

        return ContentDetailExtensionUtils.getPayEntryParams(290000,
                "1010", mVipId, "98128",
                mMediaId, PARENT_TYPE, mMediaId, getUserStatus(), extra,
                getCommonParams("", mCashierForm, mStrategyUserStatus, mStrategyId, mVipPayDataInfo),
                previousRecInfo, "-1", mVideoId);
    }

    /**
     * "-1" when no pay data was set; otherwise the pay data's user status as it stands.
     */
    private String getUserStatus(){
        if(mVipPayDataInfo != null)
            return mVipPayDataInfo.mUserStatus;

        return "-1";
    }

    public void setPayEntryParams(String jsonExtra){
        mPayEntryParams = jsonExtra;
    }

    @Override
    public void safeDismiss(){
        LogUtil.w(TAG, "safeDismiss()");
        exposureTrace(false);

        super.safeDismiss();
    }
}
