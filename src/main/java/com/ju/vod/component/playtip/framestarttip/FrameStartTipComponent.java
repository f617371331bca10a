/*
 * Shows on-screen tips when playback starts: a vendor zone toast, resume-from-history tips, VIP
 * tips, and a delayed guide toward a better stream. onFirstFrameStart runs configurationPlayTip,
 * which shows either the history tip or a VIP tip. Each path ends in sendResolutionTipsMsg, which
 * queues MSG_UI_TOAST_RESOLUTION on mHandler. When that message runs, showResolutionTips uses
 * getGuideResolution to pick the best available stream and getGuideTip to pick its text. Flags set
 * in onVideoPreparing, onHeaderViewReady and the first-frame callback decide whether these tips
 * run. Key events can clear the tips, and a confirm key released while the history tip is up seeks
 * playback through handleHistoryToast.
 */
package com.ju.vod.component.playtip.framestarttip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VodStream;
import com.ju.middleware.ui.player.bean.PlayHistoryTipInfo;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.GlobalConstant;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.component.playtip.preview.IPlayerPreviewService;
import com.ju.vod.component.resolution.DolbyResolutionTipsManager;
import com.ju.vod.component.resolution.IDolbyResolutionService;
import com.ju.vod.component.resolution.ResolutionTipCountManager;
import com.ju.vod.component.resolution.ResolutionTipsManager;
import com.ju.vod.component.seekbar.ISeekBarService;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.extension.detail.plugin.view.PlayHistoryToastHelper;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.main.utils.VideoUtil;
import com.ju.vod.main.utils.VodLoginUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.view.IViewManager;

import java.util.HashMap;

/**
 * Detail-page component that owns the start-of-playback tips and exposes them through
 * IFrameStartTipService. onCreateView must run first, because it builds the resolution manager and
 * the history helper, loads the guidance texts and registers the service. The view manager is only
 * obtained in onStart, so showing or hiding the tip view does nothing before that.
 */
public class FrameStartTipComponent extends VideoDetailBaseComponent implements IFrameStartTipService {
    public static final String TAG = "FrameStartTipComponent";

    public static final long DOLBY_TIPS_DELAY_TIME = 3000;

    /**
     * Key used in place of "121" when the "121" stream's brand value is 2. The guide comparison
     * and the configured-text lookup then treat that stream as its own level.
     */
    public static final String STREAM_FRAME_BEAUTY_MAX = "131";

    private IViewManager mViewManager;
    private PlayHistoryToastHelper mPlayHistoryToastHelper;

    /**
     * Milliseconds a VIP tip stays up. It is also the base for the resolution-tip delays: 3500 by
     * default, 6000 after a VIP tip, and 3000 after the history tip resets.
     */
    public static final int TOAST_SHOW_TIME = 3000;

    /**
     * Recomputed on every onVideoPreparing call. While it is true, configurationPlayTip shows no
     * tip, so switching streams does not repeat the start tips.
     */
    private boolean isSwitchStreamPlay = false;

    private IVideoDetailContext mVideoDetailContext;
    /**
     * Last screen status seen by onSwitchScreenStatus, taken from the detail context in
     * onCreateView. It lets a repeated notification for the same status skip rebuilding the tip
     * view.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    private ResolutionTipsManager mResolutionTipsManager;
    /**
     * Holds the result of the delayed zone toast. When it is true, onFirstFrameStart skips the
     * play-tip chain. It is still false if the first frame arrives before the 500 ms post has run.
     */
    private boolean mHasShownZoneToast = false;
    /**
     * True until the first onFirstFrameStart that gets past the pay-success branch.
     * configurationPlayTip needs it to be true, so later first-frame callbacks on this component
     * show no start tips.
     */
    private boolean isFirstFrameCallback = true;

    /**
     * Filled by getDefinitionGuidance and searched by key in getDolbyGuideTip and
     * getResolutionGuideTip. These arrays stay null if the service or its params are missing, and
     * the lookups then fall back to the built-in string resources.
     */
    private StaticSceneResp.PageParams.GuidanceDolby[] mDolbyGuidanceTip;
    private StaticSceneResp.PageParams.GuidanceQuality[] mDefinitionGuidanceTip;

    public static final int MSG_UI_HIDE_JUMP_AD = 0x1;
    public static final int MSG_UI_TOAST_RESOLUTION = 0x2;

    /**
     * Bound to the main looper so the delayed tip show and hide steps run on the UI thread. Both
     * message types, and the zone-toast runnable, are cleared in onDestroy.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UI_TOAST_RESOLUTION:
                    showResolutionTips();
                    break;
                case MSG_UI_HIDE_JUMP_AD:
                    dismissTipView();
                    break;
                default:
                    LogUtil.e(TAG, "Unknown case:", msg.what);
                    break;

            }
        }
    };

    /**
     * Creates the helper only once. Its listener field is set by a field initializer, which runs
     * before onCreateView, so it is non-null here.
     */
    private void initPlayHistoryToastHelper() {
        if (mPlayHistoryToastHelper != null) {
            return;
        }
        mPlayHistoryToastHelper = new PlayHistoryToastHelper();
        mPlayHistoryToastHelper.setSynchronizedOperator(mPlayHistoryTipsListener);
    }

    /**
     * Returns whether the toast was shown. After showing it, stores a count of 1 for the vendor id
     * in GlobalConstant, so needShownZoneToast refuses it from then on.
     */
    private boolean showEnterZoneToast() {
        boolean isShow = false;
        SmallZoneToast smallZoneToast = getSmallZoneToast();
        if (needShownZoneToast(smallZoneToast)) {
            showToast(smallZoneToast.toastContent, 3500);
            isShow = true;
            GlobalConstant.putZoneToast(smallZoneToast.venderId, 1);
        }
        return isShow;
    }

    /**
     * The toast is only allowed when an entry exists, the detail is not bought, the layout is not
     * single-detail, and both the vendor id and the text are non-empty. The stored show count must
     * also be exactly 0.
     */
    private boolean needShownZoneToast(SmallZoneToast smallZoneToast) {
        if (smallZoneToast == null || isDetailBuyed() || isSingleDetail()) {
            return false;
        }
        String venderId = smallZoneToast.venderId;
        String toastContent = smallZoneToast.toastContent;
        int zoneShowCount = GlobalConstant.getZoneToast(smallZoneToast.venderId);
        LogUtil.d(TAG, "needShownZoneToast venderId=", venderId, ",toastContent=",
                toastContent, ",zoneShowCount=", zoneShowCount);
        if (TextUtils.isEmpty(venderId)
                || TextUtils.isEmpty(toastContent)
                || zoneShowCount != 0) {
            return false;
        }
        return true;
    }

    /**
     * Reads the scene params and returns the first entry whose non-empty vendor id equals the
     * current one. Returns null if the service is missing, the params are missing, or no entry
     * matches.
     */
    private SmallZoneToast getSmallZoneToast() {
        SmallZoneToast toast = null;
        IStaticSceneParamService service = VodApiImp.getPlatService(IStaticSceneParamService.class);
        if (service != null) {
            StaticSceneResp.PageParams params = service.getParamByScene("STATIC_SMALL_ZONE_DETAIL_TOAST");
            if (params != null && params.params != null) {
                for (PageParamsBean.ParamsBean bean : params.params) {
                    if (bean != null && !TextUtils.isEmpty(bean.venderId) &&
                            TextUtils.equals(bean.venderId, getVenderId())) {
                        toast = new SmallZoneToast(bean.venderId, bean.toastContent);
                        break;
                    }
                }
            }
        }
        return toast;
    }

    /**
     * Runs from MSG_UI_TOAST_RESOLUTION, after the history or VIP tip has had its time. It exits
     * early in fitness mode, in single-detail layout, outside full screen, or when there is no
     * play info.
     */
    private void showResolutionTips() {
        // show guide tips, only show on fullscreen.
        boolean isSingleDetailLayout = isSingleDetail();
        boolean isFullScreen = isFullScreen();
        if (isFitnessModel()
                || isSingleDetailLayout
                || !isFullScreen) {
            // single detail need not show. ignore.
            return;
        }
        BasePlayInfo info = getPlayerVideoInfo();
        if (info == null) {
            return;
        }

        VideoDetailDataManager vdData = getDataManager();
        if (vdData != null) {
            // login user need to show resolution guide if meet the following conditions.
            if (!StatInfoGeneratorUtil.canShowLoginOrFeeResolution(info.getVendorId(), info, vdData.isDetailBuyed(), "121")) {
                LogUtil.d(TAG, " showResolutionTips  return  STREAM_FRAME_ZQYH ");
                return;
            } else if (!StatInfoGeneratorUtil.canShowLoginOrFeeResolution(info.getVendorId(), info, vdData.isDetailBuyed(), "111")) {
                LogUtil.d(TAG, " showResolutionTips  return  STREAM_FRAME_COLOR ");
                return;
            } else if (!StatInfoGeneratorUtil.canShowLoginOrFeeResolution(info.getVendorId(), info, vdData.isDetailBuyed(), "71")) {
                LogUtil.d(TAG, " showResolutionTips  return  STREAM_DOLBY ");
                return;
            }
        }

        // A null guide means fewer than two streams or no matching stream, and then nothing is
        // shown.
        String guideResolution = getGuideResolution(info);
        if (!TextUtils.isEmpty(guideResolution)) {
            String resolution;
            // The current stream is mapped the same way as the guide. For example, playing "121"
            // with brand 2 gives "131". If the guide is also "131", the user is already on it and
            // no tip is shown.
            if (isStreamBeautyMax(info)) {
                resolution = STREAM_FRAME_BEAUTY_MAX;
            } else {
                resolution = info.getResolution();
            }
            if (TextUtils.equals(resolution, guideResolution)) {
                // current resolution is the max.
                return;
            }

            if (mResolutionTipsManager != null) {
                String text = getGuideTip(guideResolution);
                mResolutionTipsManager.showResolutionTips(text);
            }
        }
    }

    /**
     * Picks the highest-priority stream to suggest, in the order "61", "121" (or "131"), "111",
     * "91", "81", "71", "51". This needs at least two streams. For example, streams {"51","71"}
     * with both URLs give "71".
     */
    private String getGuideResolution(BasePlayInfo info) {
        if (info == null) {
            return null;
        }
        HashMap<String, VodStream> streams = info.getStreams();
        if (streams == null || streams.size() < 2) {
            return null;
        }
        DolbyResolutionTipsManager dolbyManager = getDolbyResolutionManager();
        if (info.hasStreamUrl("61")) {
            return "61";
        }
        if (info.hasStreamUrl("121")) {
            VodStream stream = streams.get("121");
            if (isStreamBeautyMax(stream)) {
                return STREAM_FRAME_BEAUTY_MAX;
            }
            return "121";
        }
        if (info.hasStreamUrl("111")) {
            return "111";
        }
        if (info.hasStreamUrl("91")) {
            return "91";
        }
        if (info.hasStreamUrl("81")) {
            return "81";
        }
        // "71" is also chosen with no "71" URL at all, whenever the Dolby manager reports a guide
        // type of 0 or more. This happens only if no higher stream matched first.
        if (info.hasStreamUrl("71")
                || (dolbyManager != null && dolbyManager.getGuideTipType() >= 0)) {
            return "71";
        }
        if (info.hasStreamUrl("51")) {
            return "51";
        }
        return null;
    }

    /**
     * True only when the current resolution is "121" and the "121" stream in the map is the
     * brand-2 kind.
     */
    private boolean isStreamBeautyMax(BasePlayInfo info) {
        if (info == null) {
            return false;
        }
        if (!TextUtils.equals(info.getResolution(), "121")) {
            return false;
        }
        HashMap<String, VodStream> streams = info.getStreams();
        if (streams == null) {
            return false;
        }
        VodStream stream = streams.get("121");
        if (isStreamBeautyMax(stream)) {
            return true;
        }
        return false;
    }

    private boolean isStreamBeautyMax(VodStream stream) {
        if (stream == null || stream.getStream() == null) {
            return false;
        }

        if (stream.getStream().streamBrand == 2) {
            return true;
        }
        return false;
    }

    /**
     * Configured guidance text wins over the built-in resource string for the same key. The
     * guide-type branch comes before "71" and "51", so a non-negative guide type takes over those
     * two cases. For example, resolution "51" with guide type 1 looks up Dolby entry "1" and falls
     * back to vod_imp_tv_dolby_atoms_tip.
     */
    private String getGuideTip(String resolution) {
        DolbyResolutionTipsManager dolbyManager = getDolbyResolutionManager();
        int guideType = dolbyManager != null ? dolbyManager.getGuideTipType() : -1;
        LogUtil.d(TAG,"getGuideTip resolution=",resolution,",guideTipType=", guideType);
        // An empty resolution still goes on when a guide type exists. getResolutionGuideTip then
        // returns null, and the guide-type branch supplies the text.
        if (TextUtils.isEmpty(resolution) && guideType < 0) {
            return null;
        }
        String text = getResolutionGuideTip(resolution);
        if (TextUtils.equals(resolution, "61")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_8K_stream_tip));
        } else if (TextUtils.equals(resolution, STREAM_FRAME_BEAUTY_MAX)) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_zq_max_stream_tip));
        } else if (TextUtils.equals(resolution, "121")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_zq_stream_tip));
        } else if (TextUtils.equals(resolution, "111")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_zest_tip));
        } else if (TextUtils.equals(resolution, "91")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_himax_stream_tip));
        } else if (TextUtils.equals(resolution, "81")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_zreal_stream_tip));
        } else if (guideType >= 0) {
            String tip = getDolbyGuideTip(String.valueOf(guideType));
            return getTipString(tip, getDolbyTipString(guideType));
        } else if (TextUtils.equals(resolution, "71")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_dolby_stream_tip));
        } else if (TextUtils.equals(resolution, "51")) {
            return getTipString(text, ResourceUtils.getString(R.string.vod_imp_tv_4K_stream_tip));
        }
        return null;
    }

    /**
     * Returns the configured text when it is non-empty, otherwise the fallback. Both can be null.
     */
    private String getTipString(String text, String guideTip) {
        if (!TextUtils.isEmpty(text)) {
            return text;
        }

        return guideTip;
    }

    /**
     * Only guide types 0, 1 and 2 have a built-in string. Any other value yields null, so the tip
     * text is whatever getDolbyGuideTip found.
     */
    private String getDolbyTipString(int guideType) {
        switch (guideType) {
            case 0:
                return ResourceUtils.getString(R.string.vod_imp_tv_dolby_stream_tip);
            case 1:
                return ResourceUtils.getString(R.string.vod_imp_tv_dolby_atoms_tip);
            case 2:
                return ResourceUtils.getString(R.string.vod_imp_tv_dolby_vision_atoms_tip);
            default:
                return null;
        }
    }

    /**
     * Resolved through the service manager each time it is called. Returns null if either the
     * manager or the Dolby service is absent.
     */
    private DolbyResolutionTipsManager getDolbyResolutionManager() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            IDolbyResolutionService service = serviceManager.getService(IDolbyResolutionService.class);
            if (service != null) {
                return service.getResolutionManager();
            }
        }
        return null;
    }

    /**
     * Acts only on key-down events. isIgnored is true for up, down and menu, and only those keys
     * clear the resolution tips. Other keys leave the tips up.
     */
    private void cancelResolutionTip(KeyEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        final boolean isIgnored;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MENU:
                isIgnored = true;
                break;
            default:
                isIgnored = false;
                break;
        }

        if (mResolutionTipsManager != null && isIgnored) {
            mResolutionTipsManager.clearTips();
        }
    }

    private String getVenderId() {
        String venderId = null;
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            venderId = dataManager.getVenderId();
        }
        return venderId;
    }

    /**
     * The resolution manager is created with the fitness flag before any tip can be queued. The
     * guidance texts are loaded once here, so later changes to them are not picked up.
     */
    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        mResolutionTipsManager = new ResolutionTipsManager(isFitnessModel());
        mVideoDetailContext = manager.getVideoDetailContext();
        if (mVideoDetailContext != null) {
            mScreenStatus = mVideoDetailContext.getScreenStatus();
        }
        initPlayHistoryToastHelper();
        getDefinitionGuidance();
        registerComponentService(IFrameStartTipService.class, this);
    }

    /**
     * The view manager becomes available here. Until then, getFrameStartView returns null and
     * showView only logs an error.
     */
    @Override
    public void onStart() {
        super.onStart();
        if(mManager != null){
            mViewManager = mManager.getViewManager();
        }
    }

    @Override
    public void onHeaderViewReady() {
        // The toast waits 500 ms after the header view is ready. Its result decides whether
        // onFirstFrameStart skips the rest of the tip chain.
        mHandler.postDelayed(() -> mHasShownZoneToast = showEnterZoneToast(), 500);
    }
    /**
     * 切换清晰度时不显示提示
     * @param curPlayInfo
     */
    @Override
    public void onVideoPreparing(BasePlayInfo curPlayInfo) {
        super.onVideoPreparing(curPlayInfo);
        // A non-empty ready-to resolution means this prepare is a stream switch.
        // getReadyToResolution returns an empty string when there is no context, which counts as a
        // normal start.
        isSwitchStreamPlay = !TextUtils.isEmpty(getReadyToResolution());
    }
    /**
     * playtip提示条展示
     */
    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // After a successful pay dialog, the VIP tip is shown at once and the flag is cleared, so
        // this happens once. The method returns before isFirstFrameCallback is cleared, so a later
        // first frame can still run configurationPlayTip.
        DetailPlayStatusInfo detailStatusInfo = getPlayStatusInfo();
        if (detailStatusInfo != null && detailStatusInfo.isDialogPaySuccess) {
            showVipEnjoyTip();
            detailStatusInfo.isDialogPaySuccess = false;
            return;
        }
        // 显示提示
        if (!mHasShownZoneToast) {
            configurationPlayTip();
        }
        // Cleared after configurationPlayTip has used it, so the check there sees true on this
        // first call.
        if (isFirstFrameCallback) {
            isFirstFrameCallback = false;
        }
    }
    /**
     * 判断是否结束详情
     */
    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // The per-detail show count is reset only when the activity is really finishing. An
        // ordinary pause keeps the count.
        if (isFinishing()) {
            ResolutionTipCountManager.getInstance().resetDetailShowNum();
        }
    }
    /**
     * 广告、历史判断
     */
    private void configurationPlayTip() {
        // A tip is only shown when no ad is playing, the first frame has started, this is not a
        // stream switch, and this is the first callback. A pending skip-header or seek-to-history
        // goes to the history tip; otherwise the VIP tip is shown.
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return;
        }
        boolean isAdPlaying = playerVideoView.isAdPlaying();
        boolean isFirstFrameStarted = playerVideoView.isFirstFrameStarted();
        final boolean canShowTip = !isAdPlaying && isFirstFrameStarted && !isSwitchStreamPlay && isFirstFrameCallback;
        LogUtil.i(TAG, "configurationPlayTip isAdPlaying:", isAdPlaying,
                "isFirstFrameStarted:", isFirstFrameStarted,
                "isSwitchStreamPlay:", isSwitchStreamPlay);
        if (canShowTip) {
            PlayHistoryTipInfo playHistoryTipInfo = playerVideoView.getPlayHistoryTipInfo();
            boolean needShowPlayHistoryTips = playHistoryTipInfo != null && (playHistoryTipInfo.skipHeader || playHistoryTipInfo.seekToHistory);
            LogUtil.i(TAG, "configurationPlayTip needShowPlayHistoryTips:", needShowPlayHistoryTips);
            if (needShowPlayHistoryTips) {
                showPlayHistoryTips(playHistoryTipInfo);
            } else {
                showVipEnjoyTip();
            }
        }
    }

    private String getReadyToResolution() {
        IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
        return videoDetailContext != null ? videoDetailContext.getReadyToResolution() : "";
    }
    /**
     * 继续播放，从开始播放，countdown，从预览结束位置播放
     * @param playHistoryTipInfo
     */
    private void showPlayHistoryTips(PlayHistoryTipInfo playHistoryTipInfo) {
        // Chooses the toast type. Skip-header gives no toast (-1). A resume position of 0 or less
        // gives type 3. A positive position gives type 1 in full screen and type 2 otherwise. For
        // example, position 120000 in full screen gives type 1.
        if (playHistoryTipInfo == null) {
            return;
        }
        int resumeHistoryTime = 0;
        int toastType = -1;
        if (!playHistoryTipInfo.skipHeader) {
            resumeHistoryTime = playHistoryTipInfo.seekToHistoryPosition;
            boolean isFullScreen = isFullScreen();
            LogUtil.i(TAG, "historyPosition:", resumeHistoryTime, "isFullScreen:", isFullScreen);
            if (resumeHistoryTime <= 0) {
                toastType = 3;
            } else {
                toastType = isFullScreen?1:2;
            }
        }
        // Both flags are cleared before showing, so a later call does not replay the same history
        // tip.
        playHistoryTipInfo.seekToHistory = false;
        playHistoryTipInfo.skipHeader = false;
        if (toastType != -1) {
            if (canShowPlayHistoryTip(resumeHistoryTime)) {
                showPlayHistoryTip(toastType,resumeHistoryTime);
            } else {
                // When the history tip is not shown, the resolution tip is queued with the default
                // 3500 ms delay.
                sendResolutionTipsMsg(0);
            }
        } else {
            sendResolutionTipsMsg(0);
        }
    }

    /**
     * Allows the tip if the resume point is at least 10000 before the preview end, if there is no
     * preview time, if the video is not a fee video, or if it is bought. For example, preview
     * 360000 and time 355000 on an unbought fee video gives 365000 > 360000, so it returns false.
     */
    private boolean canShowPlayHistoryTip(int time) {
        IPlayerPreviewService previewService = getComponentService(IPlayerPreviewService.class);
        int previewTime = 0;
        if (previewService != null) {
            previewTime = previewService.getPreviewTime();
        }
        BasePlayInfo info = getPlayerVideoInfo();
        boolean isFeeVideo = info != null && TextUtils.equals(info.getSeriesFee(),"1");
        boolean isBuyed = info != null && info.getIsBuyed();
        return time + 10000 <= previewTime || previewTime <= 0 || !isFeeVideo || isBuyed;
    }

    /**
     * Does nothing during a seek preview or while the activity is finishing. Type 1 sets
     * pushOkToStart, which lets a released confirm key run handleHistoryToast.
     */
    private void showPlayHistoryTip(int toastType,int time) {
        if (isSeekPreviewing()) {
            LogUtil.i(TAG, "MSG_UI_TOAST_HISTORY isSeekPreviewing: true,do nothing.");
            return;
        }

        if (getActivity() != null && getActivity().isFinishing()) {
            LogUtil.i(TAG, "MSG_UI_TOAST_HISTORY isUiQuiting,do nothing.");
            return;
        }

        if (toastType == 1) {
            PlayHistoryTipInfo playHistoryTipInfo = getPlayHistoryTipInfo();
            if (playHistoryTipInfo != null) {
                playHistoryTipInfo.pushOkToStart = true;
            }
        }
        if (mPlayHistoryToastHelper != null) {
            mPlayHistoryToastHelper.showToast(toastType,time);
        }
    }
    /**
     * 分辨率提示
     * @param delayTime
     */
    private void sendResolutionTipsMsg(long delayTime) {
        LogUtil.i(TAG, "sendResolutionTipsMsg delayTime:", delayTime);
        if (delayTime == 0) {
            delayTime = TOAST_SHOW_TIME + 500;
        }
        if (mHandler.hasMessages(MSG_UI_TOAST_RESOLUTION)) {
            mHandler.removeMessages(MSG_UI_TOAST_RESOLUTION);
        }
        mHandler.sendEmptyMessageDelayed(MSG_UI_TOAST_RESOLUTION, delayTime);
    }

    /**
     * Fee videos get the enjoy-VIP tip; all other videos get the skip-ad tip. Both methods end by
     * queueing the resolution tip.
     */
    private void showVipEnjoyTip() {
        PlayerVideoView playerVideoView = getVideoView();
        if (PlayerExtensionUtils.isFeeVideo(playerVideoView)) {
            showEnjoyVipToast();
        } else {
            showJumpAdToast();
        }
    }

    /**
     * When the skip-ad tip is shown, the resolution tip waits 6000 ms, twice the tip time;
     * otherwise it uses the default delay. The static flag stops later details from showing the
     * tip again unless a pay dialog has just succeeded.
     */
    private void showJumpAdToast() {
        LogUtil.i(TAG, "showJumpAdToast");
        int delayTime = 0;
        PlayerVideoView playerVideoView = getVideoView();
        if (needShowJumpAdTip(playerVideoView)) {
            KidsParamsResponse.PageParams adTipsInfo = VideoUtil.getPageParam("adTipsInfo");
            if (adTipsInfo != null) {
                showVipTipDialog(adTipsInfo.vipUserSkipTips, true, TOAST_SHOW_TIME);
                GlobalConstant.sShowJumpVipTip = true;
                delayTime = TOAST_SHOW_TIME * 2;
            }
        }
        sendResolutionTipsMsg(delayTime);
    }

    /**
     * Same flow as showJumpAdToast, but it uses the enjoy-video text and its own static flag.
     */
    private void showEnjoyVipToast() {
        LogUtil.i(TAG, "showEnjoyVipToast");
        int delayTime = 0;
        PlayerVideoView playerVideoView = getVideoView();
        if (needShowEnjoyVipTip(playerVideoView)) {
            KidsParamsResponse.PageParams adTipsInfo = VideoUtil.getPageParam("adTipsInfo");
            if (adTipsInfo != null) {
                showVipTipDialog(adTipsInfo.enjoyVideoTips, true, TOAST_SHOW_TIME);
                GlobalConstant.sShowEnjoyVipTip = true;
                delayTime = TOAST_SHOW_TIME * 2;
            }
        }
        sendResolutionTipsMsg(delayTime);
    }

    /**
     * Requires a non-preview player, a logged-in user, content that is not a mini short video, a
     * playing item that is not multi-pay, and a bought resource. It then shows once per process
     * through the static flag, or again after a pay-dialog success.
     */
    public boolean needShowEnjoyVipTip(PlayerVideoView playerVideoView) {
        if (playerVideoView == null || playerVideoView.isPreview()) {
            return false;
        }

        if (!VodLoginUtils.isHiLoginStatus()) {
            return false;
        }

        if (mDataManager != null && mDataManager.isMiniShortVideo()) {
            return false;
        }

        if (ContentDetailUtils.isMultiPayVideo(mVideoSeriesManager != null ? mVideoSeriesManager.getPlayingWatchItem() : null)) {
            return false;
        }

        if (!isBuyedResource()) {
            return false;
        }

        return !GlobalConstant.sShowEnjoyVipTip || isDialogPaySuccess();
    }

    /**
     * Same checks as needShowEnjoyVipTip, except that preview playback is not excluded. It uses
     * the skip-ad flag.
     */
    public boolean needShowJumpAdTip(PlayerVideoView playerVideoView) {
        if (playerVideoView == null) {
            return false;
        }

        if (!VodLoginUtils.isHiLoginStatus()) {
            return false;
        }

        if (mDataManager != null && mDataManager.isMiniShortVideo()) {
            return false;
        }

        if (ContentDetailUtils.isMultiPayVideo(mVideoSeriesManager != null ? mVideoSeriesManager.getPlayingWatchItem() : null)) {
            return false;
        }

        if (!isBuyedResource()) {
            return false;
        }

        return !GlobalConstant.sShowJumpVipTip || isDialogPaySuccess();
    }

    private boolean isDialogPaySuccess() {
        DetailPlayStatusInfo info = getPlayStatusInfo();
        return info != null && info.isDialogPaySuccess;
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        IFrameStartView frameStartView = getFrameStartView();
        // mScreenStatus holds the last status seen here. The tip is re-added for the new layout
        // only while it is shown and the status differs from that value.
        if (frameStartView != null && isViewShown() && mScreenStatus != screenStatus) {
            frameStartView.hideToastView(getActivity());
            frameStartView.addVipTipView(getActivity(), frameStartView.getTip(), isMediumScreen());
        }
        mScreenStatus = screenStatus;
    }

    /**
     * The tip is added and shown only for non-empty text. The hide message is always rescheduled,
     * replacing any pending one. A showTime of 0 falls back to 3000 ms.
     */
    private void showVipTipDialog(String text, boolean isShow, int showTime) {
        if (isShow && !TextUtils.isEmpty(text)) {
            IFrameStartView frameStartView = getFrameStartView();
            if (frameStartView != null) {
                frameStartView.addVipTipView(getActivity(),text, isMediumScreen());
                showView(frameStartView);
            }
        }
        if (mHandler.hasMessages(MSG_UI_HIDE_JUMP_AD)) {
            mHandler.removeMessages(MSG_UI_HIDE_JUMP_AD);
        }
        int time = showTime == 0 ? TOAST_SHOW_TIME : showTime;
        mHandler.sendEmptyMessageDelayed(MSG_UI_HIDE_JUMP_AD, time);
    }

    /**
     * Returns early when the view is already shown. A second tip then only replaces the text set
     * through addVipTipView.
     */
    public void showView(IFrameStartView frameStartView) {
        if (mViewManager == null) {
            LogUtil.e(TAG,"showView fail mViewManager is null");
            return;
        }

        if (isViewShown()) {
            return;
        }
        if (frameStartView != null) {
            boolean showSuccess = mViewManager.showView(this, IFrameStartView.class, frameStartView);

            LogUtil.i(TAG,"showView showSuccess", showSuccess);
        } else {
            LogUtil.e(TAG,"showView fail tipsView is null");
        }
    }

    private IFrameStartView getFrameStartView() {
        return mViewManager != null ? mViewManager.getView(this, IFrameStartView.class) : null;
    }

    /**
     * Hides the toast content whenever the view exists. The view is removed through the manager
     * only when it is registered as shown.
     */
    public void dismissTipView() {
        IFrameStartView frameStartView = getFrameStartView();
        if (frameStartView != null) {
            frameStartView.hideToastView(getActivity());
            if (mViewManager != null && isViewShown()) {
                LogUtil.i(TAG,"dismissTipView dismissView");
                mViewManager.dismissView(this, IFrameStartView.class);
            }
        }
    }

    private boolean isViewShown() {
        return mViewManager != null && mViewManager.isViewShown(this,IFrameStartView.class);
    }

    private boolean isSeekPreviewing() {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            ISeekBarService service = serviceManager.getService(ISeekBarService.class);
            if (service != null) {
                return service.isShowSeekPreviewing();
            }
        }
        return false;
    }

    /**
     * A method reference to resetPlayHistoryTipData, which the helper calls back when its history
     * tip ends.
     */
    private final PlayHistoryToastHelper.ISynchronizedOperator mPlayHistoryTipsListener = this::resetPlayHistoryTipData;

    /**
     * Resets the shared tip info and queues the resolution tip 3000 ms later. Both the helper
     * callback and handleHistoryToast use this, so the resolution tip follows the history tip
     * either way.
     */
    private void resetPlayHistoryTipData() {
        PlayHistoryTipInfo playHistoryTipInfo = getPlayHistoryTipInfo();
        if (playHistoryTipInfo != null) {
            playHistoryTipInfo.reset();
            LogUtil.i(TAG,"resetPlayHistoryTipData");
            sendResolutionTipsMsg(TOAST_SHOW_TIME);
        }
    }

    /**
     * Any key-down other than enter, play/pause or center clears the history tip. Those three keys
     * are kept because their release is what runs handleHistoryToast.
     */
    private void cancelPlayHistoryTip(KeyEvent event) {
        if (event == null) {
            return;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return;
        }

        final boolean isIgnored;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER: // ignore this operation
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                isIgnored = true;
                break;
            default:
                isIgnored = false;
                break;
        }

        if (!isIgnored && mPlayHistoryToastHelper != null) {
            mPlayHistoryToastHelper.clearTips();
        }
    }

    /**
     * Loads the Dolby and quality guidance arrays once. A null service leaves both arrays
     * unchanged.
     */
    private void getDefinitionGuidance() {
        IVipStaticDataService service = VodApiImp.getPlatService(IVipStaticDataService.class);
        if (service == null) {
            return;
        }
        StaticSceneResp.PageParams params = service.getDefinitionGuidance();
        if(params != null){
            mDolbyGuidanceTip = params.dolby;
            mDefinitionGuidanceTip = params.quality;
        }
    }

    /**
     * Linear search for the first entry whose quality key matches. Returns null for an empty key,
     * an empty array or no match, so callers use the built-in string.
     */
    private String getDolbyGuideTip(String key) {
        if (!TextUtils.isEmpty(key)) {
            StaticSceneResp.PageParams.GuidanceDolby[] ivGuidanceDolby = mDolbyGuidanceTip;
            if (ivGuidanceDolby != null && ivGuidanceDolby.length != 0) {
                StaticSceneResp.PageParams.GuidanceDolby[] tips = ivGuidanceDolby;
                for (StaticSceneResp.PageParams.GuidanceDolby e : tips) {
                    if (e != null && TextUtils.equals(e.souAndPicQuality, key)) {
                        return e.toastText;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getDolbyGuideTip, matched on the definition field of the quality array.
     */
    private String getResolutionGuideTip(String key) {
        if (!TextUtils.isEmpty(key)) {
            StaticSceneResp.PageParams.GuidanceQuality[] ivGuidanceQuality = mDefinitionGuidanceTip;
            if (ivGuidanceQuality != null && ivGuidanceQuality.length != 0) {
                StaticSceneResp.PageParams.GuidanceQuality[] tips = ivGuidanceQuality;
                for (StaticSceneResp.PageParams.GuidanceQuality e : tips) {
                    if (e != null && TextUtils.equals(e.definition, key)) {
                        return e.toastText;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Both cancel steps run for every event before any other handling.
        cancelPlayHistoryTip(event);
        cancelResolutionTip(event);
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Only the release of a confirm key is consumed, and the return value comes from
                // handleHistoryToast. The press falls through to the default handling.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    return handleHistoryToast();
                }
                // fall through
            default:
                LogUtil.d(TAG,"onDispatchKeyEvent default");
                return super.onDispatchKeyEvent(event);
        }
    }

    /**
     * Runs only in normal play status with pushOkToStart set. It seeks to 0, or to the header time
     * when the crop mode is SKIP, and clears the tip. It then resets the info (which queues the
     * resolution tip) and resets and hides the seek bar. Returns whether it acted.
     */
    @Override
    public boolean handleHistoryToast() {
        if (isPlayNormalStatus()) {
            boolean hasHistoryToShow = isHasHistoryToShow();
            LogUtil.i(TAG,"handleHistoryToast hasHistoryToShow:", hasHistoryToShow);
            if (hasHistoryToShow) {
                PlayerVideoView playerVideoView = getVideoView();
                if (playerVideoView != null) {
                    int seekTo = 0;
                    // For example, with crop mode SKIP and a header time of 90000, playback seeks
                    // to 90000 instead of 0.
                    if (playerVideoView.getPlayInfo() != null && playerVideoView.getPlayCrop() == Config.PlayCrop.SKIP) {
                        seekTo = playerVideoView.getPlayInfo().getHeaderTime();
                    }
                    playerVideoView.seekTo(seekTo);
                }
                if (mPlayHistoryToastHelper != null) {
                    mPlayHistoryToastHelper.clearTips();
                }
                resetPlayHistoryTipData();
                final ISeekBarService component = getComponentService(ISeekBarService.class);
                if (component != null) {
                    component.resetSeekBar();
                    component.hideView();
                }
                if (mHandler.hasMessages(23)) {
                    mHandler.removeMessages(23);
                }
            }
            return hasHistoryToShow;
        }
        return false;
    }

    private PlayHistoryTipInfo getPlayHistoryTipInfo() {
        PlayerVideoView playerVideoView = getVideoView();
        if (playerVideoView == null) {
            return null;
        }
        return playerVideoView.getPlayHistoryTipInfo();
    }

    /**
     * True only after showPlayHistoryTip has shown a type-1 toast and the info has not yet been
     * reset.
     */
    private boolean isHasHistoryToShow() {
        PlayHistoryTipInfo playHistoryTipInfo = getPlayHistoryTipInfo();
        return playHistoryTipInfo != null && playHistoryTipInfo.pushOkToStart;
    }

    @Override
    public void onDestroy() {
        // The helper and the manager are cleared and set to null. Removing every callback and
        // message with a null token also drops the pending zone-toast runnable, so nothing runs
        // after destroy.
        if (mPlayHistoryToastHelper != null) {
            mPlayHistoryToastHelper.reset();
            mPlayHistoryToastHelper = null;
        }
        if (mResolutionTipsManager != null) {
            mResolutionTipsManager.clearTips();
            mResolutionTipsManager = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        unregisterComponentService(IFrameStartTipService.class);
        super.onDestroy();
    }
}
