/*
 * Shows a full-screen tip that invites the user to log in for the resolution coded "41", and hides
 * it again after about ten seconds. Player events (screen switch, first frame, ad end, stream
 * switch, the tip view becoming showable) lead into chargeIsNeedShow1080TipsDelay. That method
 * checks eligibility and posts chargeIsNeedShow1080Tips to a main-looper handler, which shows the
 * view through the view manager, starts exposure tracing and runs a one-second countdown. Play
 * errors and ad starts hide the tip, while the login button or a confirm key reports a click log
 * and asks the resolution service to switch. The isShowed flag allows one showing until the next
 * reset.
 */
package com.ju.vod.component.playtip.bd;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.SecondPageClickLogInfo;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.logreport.CardExposureLog;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.Stream;
import com.ju.view.exposure.ExposureManager;
import com.ju.view.exposure.IExposureExternalContainer;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.resolution.IPlayerResolutionService;
import com.ju.vod.main.utils.SharedBDUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.utils.VodCardExposureLogBuilder;
import com.ju.vod.utils.VodExposureUtil;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

import java.util.HashMap;

/**
 * 开通同步蓝光提示组件
 */
public class BDTipComponent extends VideoDetailBaseComponent  {

    public static final String TAG = "BDTipComponent";

    /**
     * Message code of the countdown tick; chargeIsNeedShow1080Tips and onDestroy remove pending
     * ticks by this code.
     */
    private static final int UPDATE_BD = 1;
    /**
     * Countdown length in handler ticks of one second each.
     */
    private static final int SHOW_DURATION = 10;

    /**
     * Ticks left before the tip hides; hideView sets it back to SHOW_DURATION, as do the handler
     * on expiry and a re-show that replaces pending ticks.
     */
    private int mShowTime = SHOW_DURATION;

    /**
     * Taken from the component manager in onStart; while it is null, showView fails, hideView does
     * nothing and isViewShown is false.
     */
    private IViewManager mViewManager;

    /**
     * 是否是首次渲染,避免重复渲染
     */
    private boolean isShowed = false;

    @Override
    public void onStart() {
        super.onStart();
        // The view manager must be fetched here, before any show attempt, because getTipsView,
        // showView and isViewShown all read mViewManager.
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
        } else {
            LogUtil.e(TAG, "onStart ComponentManager is null");
        }
        if (mViewManager != null) {
            mPlayerContainer = mViewManager.getPlayerView();
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        super.onSwitchScreenStatus(status);
        
        // A screen switch allows a fresh showing; leaving full screen hides the tip instead.
        isShowed = false;
        if (isFullScreen() && !isViewShown()) {
            chargeIsNeedShow1080TipsDelay();
        } else {
            hideView();
        }
    }

    @Override
    public void onViewCanBeShown(Class clazz) {
        super.onViewCanBeShown(clazz);
        // Re-runs the eligibility check only when the tip's own view type is allowed to show.
        if (clazz.equals(IBDTipsView.class)) {
            if (isFullScreen() && !isViewShown()) {
                chargeIsNeedShow1080TipsDelay();
            }
        }
    }

    @Override
    public void onViewDismissed(Class clazz, IPlayerComponentView view, boolean animated) {
        // Stops the exposure tracing that showView started on the same container, whichever way
        // the tip was dismissed.
        if (view instanceof IBDTipsView) {
            View bdTipsView = ((IBDTipsView) view).getContainerView();
            if (bdTipsView instanceof IExposureExternalContainer) {
                ExposureManager.stopTrace(getActivity(), (IExposureExternalContainer) bdTipsView);
            }
        }
    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {
        super.onPlayError(errorInfo);
        // A play error hides any visible tip.
        hideView();
    }

    @Override
    public void onStreamSwitched(Stream selectedStream, boolean bySystem, boolean fromUser, boolean autoSwitch, boolean useDefault) {
        super.onStreamSwitched(selectedStream, bySystem, fromUser, autoSwitch, useDefault);
        // A stream switch can change the current resolution read in isNeedShow1080Tips, so
        // eligibility is checked again.
        if (isFullScreen() && !isViewShown()) {
            chargeIsNeedShow1080TipsDelay();
        }
    }

    @Override
    public void onAdEnd(boolean playedManually, boolean completeState) {
        super.onAdEnd(playedManually, completeState);
        if (isFullScreen() && !isViewShown()) {
            chargeIsNeedShow1080TipsDelay();
        }
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // The first frame of each playback clears the once-only flag before checking.
        isShowed = false;
        if (isFullScreen() && !isViewShown()) {
            chargeIsNeedShow1080TipsDelay();
        }
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        // Ads hide the tip; onAdEnd checks again whether to show it.
        hideView();
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent keyEvent) {
        // Keys pass through untouched unless the tip is on screen.
        if (!isViewShown()) {
            return false;
        }
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes the tip on key down and is consumed; its key up falls through to
                // return false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    hideView();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Confirm keys act on key up, as the button click does: report, request the login
                // resolution, then hide. Their key down returns false.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    loginToEnjoyBD();
                    hideView();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the main-looper handler does not act on a destroyed
        // component.
        mHandler.removeMessages(UPDATE_BD);
    }

    /**
     * One listener for all showings; showView sets it on the tip's login button each time the view
     * is accepted.
     */
    private final View.OnClickListener mLoginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            loginToEnjoyBD();
            hideView();
        }
    };

    /**
     * 登陆享受蓝光
     */
    private void loginToEnjoyBD() {
        LogUtil.i(TAG, "loginToEnjoyBD");
        // The click log uses the tip view when one exists; the resolution request is sent even
        // without it.
        IBDTipsView bdTipsView = getTipsView();
        if (bdTipsView != null) {
            View view = bdTipsView.getView();
            reportClickLog(view);
        }
        IPlayerResolutionService resolutionService = getComponentService(IPlayerResolutionService.class);
        if (resolutionService != null) {
            // Passes "41", the same code checked in isNeedShow1080Tips and isNeedLoginOfBD, to the
            // resolution service.
            resolutionService.changeLoginResolution("41");
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private void reportClickLog(View viewTag) {
        SecondPageClickLogInfo.Builder builder = new SecondPageClickLogInfo.Builder();
        // Program id and previous rec info fall back to "-1" when there is no data manager.
        String sProgramId = "-1";
        if (mDataManager != null) {
            sProgramId = VodLogReportUtils.formatString(mDataManager.getProgramId());
        }
        String sRecInfo = "-1";
        if (mDataManager != null) {
            sRecInfo = VodLogReportUtils.formatString(mDataManager.getPreviousRecInfo());
        }
        // The page, object and element fields match those in getExposureLogInfo, so click and
        // exposure records share the same identifiers.
        builder.component("vod")
                .productcode("1")
                .parenttype("1001")
                .parentid(sProgramId)

                .curpagetype("98112")
                .curpageid(sProgramId)
                .objecttype("989720_6")
                .objectid("立即登录")
                .columnid("-1")
                .posindex(-1)
                .rowindex(-1)
                .original("-1")
                .recinfo("-1")
                .previous_recinfo(sRecInfo)
                .elementtype("BUTTON")
                .elementView(viewTag, "resolution_login_btn_ele", null);

        VodLogReporterV2.report202000(builder.build());

        ReportInfo info = new ReportInfo(String.valueOf(202000));
        info.parenttype = "1001";
        info.parentid = sProgramId;
        info.curpagetype = "98112";
        info.curpageid = sProgramId;
        info.objecttype = "989720_6";
        info.objectid = "立即登录";
        info.columnid = "-1";
        info.posindex = "-1";
        info.rowindex = "-1";
        info.original = "-1";
        info.recinfo = "-1";
        HashMap<String, String> addition = new HashMap<>();
        addition.put("previous_recinfo", sRecInfo);
        info.appendReportPostParam(addition);
        // Sends the addition map, which holds previous_recinfo, as a business log under the vod
        // product.
        LogReportManager.getInstance().getReporter().businessLogReport("vod", Product.VOD, addition);
    }

    /**
     * Built on each successful showView and stored as the tip's exposure tag; showts is the page
     * creation time, or "-1" without a data manager.
     */
    private CardExposureLog getExposureLogInfo() {
        VodCardExposureLogBuilder builder = new VodCardExposureLogBuilder();
        String sProgramId = "-1";
        if (mDataManager != null) {
            sProgramId = VodLogReportUtils.formatString(mDataManager.getProgramId());
        }
        String sShowTs = "-1";
        if (mDataManager != null) {
            sShowTs = String.valueOf(mDataManager.getPageCreateTime());
        }
        builder.productCode = "1";
        builder.parenttype = "1001";
        builder.parentid = sProgramId;

        builder.curpagetype = "98112";
        builder.curpageid = sProgramId;
        builder.objecttype = "989720_6";
        builder.objectid = "立即登录";
        builder.columnid = "-1";
        builder.posindex = "-1";
        builder.rowindex = "-1";
        builder.showts = sShowTs;
        builder.original = "-1";
        builder.algid = "-1";
        builder.recInfo = "-1";
        builder.elementid = "resolution_login_btn_ele";
        builder.elementtype = "BUTTON";
        return builder.build();
    }

    /**
     * 开通同步蓝光提示
     */
    private boolean isNeedShow1080Tips() {
        LogUtil.i(TAG, "isNeedShow1080Tips");

        // Each failed check in this method hides the tip and returns false; here that means no
        // video view, a tip already visible, or kid-only content.
        if (getVideoView() == null || isViewShown() || PlayerExtensionUtils.isKidAllVideo(getProductCode())) {
            hideView();
            return false;
        }

        BasePlayInfo basePlayInfo = getVideoView().getPlayInfo();
        boolean playNormalState = isPlayNormalStatus();
        String vendorId = getVendorId();
        if (basePlayInfo == null || !playNormalState) {
            hideView();
            return false;
        }
        boolean isBuied = StatInfoGeneratorUtil.isBuied(basePlayInfo);
        // Cross-license vendors must also pass the per-vendor check for code "41", given whether
        // the content is bought.
        if (StatInfoGeneratorUtil.isCrossLicense(vendorId)) {
            //跨cp时校验是否满足cp限制
            if (!StatInfoGeneratorUtil.canShowLoginOrFeeResolution(vendorId, basePlayInfo, isBuied, "41")) {
                LogUtil.i(TAG, "isNeedShow1080Tips-isCrossLicense-not CanShowCrossResolution");
                hideView();
                return false;
            }
        }

        String currentResolution = basePlayInfo.getResolution();
        // Only digit-only resolutions below 41 qualify, and an empty or non-numeric value is
        // rejected before parsing. For example, "21" passes this part and "41" does not. The login
        // requirement and the daily allowance must also hold.
        if (!TextUtils.isEmpty(currentResolution) && TextUtils.isDigitsOnly(currentResolution) && Integer.parseInt(currentResolution) < Integer.parseInt("41") && isNeedLoginOfBD(basePlayInfo) && canShow1080Tips()) {
            return true;
        }
        hideView();
        return false;
    }

    private boolean isNeedLoginOfBD(BasePlayInfo basePlayInfo) {
        // True only if stream "41" exists and needs login, neither VodLoginUtils login check
        // passes, and the series fee flag is not "1"; a null play info gives false.
        return basePlayInfo != null && basePlayInfo.isStreamNeedLogin("41")
                && !VodLoginUtils.isSinglePackageLoginStatus(basePlayInfo.getVendorId())
                && basePlayInfo.hasStream("41")
                && !VodLoginUtils.isHiLoginStatus()
                && !"1".equals(basePlayInfo.getSeriesFee());
    }

    /**
     * Read twice per check, once inside isNeedShow1080Tips and again in
     * chargeIsNeedShow1080TipsDelay; addRecordShow1080 counts each successful showing against it.
     */
    public boolean canShow1080Tips() {
        // 检查当天是否还能显示1080
        return SharedBDUtils.getInstance().canShowBDTips();
    }

    /**
     * 首次播放延迟显示提示
     */
    private void chargeIsNeedShow1080TipsDelay() {
        // The showing is posted to the main-looper handler rather than run inline, so it runs on
        // the main thread in a later message.
        boolean needShow = isNeedShow1080Tips();
        boolean canShow1080 = canShow1080Tips();
        LogUtil.d(TAG, "chargeIsNeedShow1080TipsDelay", !needShow, canShow1080);
        if (needShow && canShow1080) {
            mHandler.post(this::chargeIsNeedShow1080Tips);
        }
    }

    /**
     * 展示点亮蓝光
     * 只有首次满足条件才能展示。
     */
    public void chargeIsNeedShow1080Tips() {
        IBDTipsView bdTipsView = getTipsView();
        // Goes on only when showView succeeds, which also fails if the tip was already shown since
        // the last reset.
        if (bdTipsView != null && showView(bdTipsView)) {
            // Pending ticks from an earlier countdown are removed and the counter refilled, so
            // only one countdown chain runs.
            if (mHandler.hasMessages(UPDATE_BD)) {
                mShowTime = SHOW_DURATION;
                mHandler.removeMessages(UPDATE_BD);
            }

            // The first tick runs at once and the handler then re-posts every second. Starting
            // from 10, the ticks bring the counter to 0 at about nine seconds, and the tick at
            // about ten seconds hides the tip.
            mHandler.sendEmptyMessage(UPDATE_BD);

            // Counts this showing toward the limit read by canShow1080Tips.
            SharedBDUtils.getInstance().addRecordShow1080();
        }
    }

    private IBDTipsView getTipsView() {
        if (mViewManager != null) {
            // Asks the view manager for this component's tip view; null without a view manager.
            return mViewManager.getView(this, IBDTipsView.class);
        } else {
            return null;
        }
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        // Preparing a new video allows a fresh showing.
        isShowed = false;
    }

    public boolean showView(IBDTipsView tipsView) {
        if (mViewManager == null) {
            LogUtil.e(TAG, "showView fail mViewManager is null");
            return false;
        }
        // Requires full screen and no showing since the last reset; the error log below also
        // covers these cases, not only a null view.
        if (tipsView != null && isFullScreen() && !isShowed) {
            boolean showSuccess = mViewManager.showView(this, IBDTipsView.class, tipsView);
            LogUtil.i(TAG, "showView showSuccess", showSuccess);
            if (showSuccess) {
                // The listener, exposure tag and tracing are set only after the manager accepts
                // the view.
                tipsView.setClickListener(mLoginClickListener);
                tipsView.setExposureTag(getExposureLogInfo());
                View view = tipsView.getContainerView();
                if (view instanceof IExposureExternalContainer) {
                    // Tracing starts on the root container, and onViewDismissed stops it.
                    VodExposureUtil.startTrace(getActivity(), (IExposureExternalContainer) view);
                    VodExposureUtil.changeContinuousStateImmediately(getActivity(), (IExposureExternalContainer) view);
                }
                isShowed = true;
            }
            return showSuccess;
        } else {
            LogUtil.e(TAG, "showView fail tipsView is null");
            return false;
        }
    }

    public void hideView() {
        LogUtil.d(TAG, "hideView");
        // Refilling the counter here gives the next showing a full countdown.
        mShowTime = SHOW_DURATION;
        if (mViewManager != null) {
            mViewManager.dismissView(this, IBDTipsView.class);
        }
    }

    protected boolean isViewShown() {
        // False whenever the view manager is missing.
        return mViewManager != null && mViewManager.isViewShown(this, IBDTipsView.class);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            IBDTipsView tipsView = getTipsView();
            // Expiry or a missing view ends the chain: the counter is refilled, the tip hidden and
            // no further tick posted.
            if (mShowTime <= 0 || tipsView == null) {
                mShowTime = SHOW_DURATION;
                hideView();
                return;
            }

            mShowTime--;
            // Otherwise count down by one and tick again in a second.
            mHandler.sendEmptyMessageDelayed(UPDATE_BD, 1000);
        }
    };
}
