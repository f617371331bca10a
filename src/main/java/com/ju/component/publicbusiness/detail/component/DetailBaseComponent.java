/*
 * Implements the player component callbacks for a video detail page and is meant to be extended.
 * onInit stores the component manager and caches the playing context, view manager, player
 * container and screen status taken from it. Most helpers read through those references and return
 * null, false, empty or fixed fallback values when a link is missing. The lifecycle, ad, playback
 * and key callbacks do nothing or return false, so a subclass overrides only the hooks it needs.
 * The remaining getters work out identifiers for the current program (program, vendor, buy type,
 * category, VIP ids) by trying one source (tile, detail response or pay service) and falling back
 * to the next, and service lookup and registration go through the service manager keyed by the
 * context's service type.
 */
package com.ju.component.publicbusiness.detail.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.component.bottomdialog.DetailPlayStatusInfo;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailFavoriteStateManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.DetailVideoSeriesManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.data.VideoDetailDataManager;
import com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.iqiyi.IDetailFrameBeautyService;
import com.ju.component.publicbusiness.detail.component.pay.IDetailPayService;
import com.ju.component.publicbusiness.detail.component.rights.IDetailRightsService;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.data.PlayStatusManager;
import com.ju.component.publicbusiness.detail.data.RecFunctionManager;
import com.ju.component.publicbusiness.detail.player.AIVideoFrameLayoutContainer;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.DetailServiceManager;
import com.ju.component.publicbusiness.detail.utils.VideoDetailUtils;
import com.ju.component.publicbusiness.detail.view.IPlayerComponentView;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.tab.bean.ActivityStatusEnum;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.config.DeviceCompatibilityHelper;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.playbottomview.bean.VipPayDataInfo;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.LanguageInfo;
import com.ju.video.play.model.SpecialStreamInfo;
import com.ju.video.play.model.StarInfoPosition;
import com.ju.video.play.model.Stream;
import com.ju.video.play.model.bean.SeekPreviewInfo;

import java.util.List;

/**
 * Subclasses read the references cached in onInit directly through the protected fields;
 * mPlayingContext is public, so other code can reach it as well.
 */
public class DetailBaseComponent implements IPlayerComponent {

    /**
     * Returns null until onInit has stored a non-null manager; getActivity, and through it
     * unregisterComponentService, depend on this value.
     */
    public Context getContext() {
        if (mManager != null) {
            return mManager.getContext();
        }
        return null;
    }

    /**
     * Yields the context only when it really is an Activity; any other context, or none, gives
     * null instead of a failed cast.
     */
    public Activity getActivity() {
        Context context = getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        return activity;
    }

    /**
     * Null when there is no playing context; getFavoriteManager, getVideoSeriesManager,
     * getFavoriteStatus and getDetailResp all chain through this, so a null here carries through
     * to them.
     */
    public VideoDetailDataManager getDetailDataManger() {
        VideoDetailDataManager videoDetailDataManager = null;
        if (mPlayingContext != null) {
            videoDetailDataManager = mPlayingContext.getVideoDetailDataManager();
        }
        return videoDetailDataManager;
    }

    public DetailFavoriteStateManager getFavoriteManager() {
        DetailFavoriteStateManager favoriteManager = null;
        VideoDetailDataManager detailDataManager = getDetailDataManger();
        if (detailDataManager != null) {
            favoriteManager = detailDataManager.getFavoriteManager();
        }
        return favoriteManager;
    }

    /**
     * Falls back to 0 when there is no playing context; registration and unregistration pass this
     * value as the key for the service.
     */
    public long getServiceType() {
        long serviceType = 0;
        if (mPlayingContext != null) {
            serviceType = mPlayingContext.getServiceType();
        }
        return serviceType;
    }

    public DetailServiceManager getServiceManager() {
        if (mPlayingContext != null) {
            return mPlayingContext.getServiceManager();
        }
        return null;
    }

    /**
     * Typed lookup handed to the playing context; without a context the result is null, so
     * getVipPayDataInfo, isBuyedResource and isVideoPreview treat a missing context like a service
     * that was never registered.
     */
    public <T> T getComponentService(Class<T> clazz) {
        if (mPlayingContext != null) {
            return mPlayingContext.getComponentService(clazz);
        } else {
            return null;
        }
    }

    /**
     * Does nothing when there is no service manager; otherwise the service is stored under the
     * current service type.
     */
    public void registerComponentService(Class serviceClass, Object service) {
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.registerService(getServiceType(), serviceClass, service);
        }
    }

    /**
     * Removes the service only while the host activity is finishing or already destroyed; on a
     * live activity or a non-Activity context the call is ignored and the registration stays.
     */
    public void unregisterComponentService(Class serviceClass) {
        Activity activity = getActivity();
        if (activity != null && (activity.isDestroyed() || activity.isFinishing())) {
            DetailServiceManager serviceManager = getServiceManager();
            if (serviceManager != null) {
                serviceManager.unregisterService(getServiceType(), serviceClass);
            }
        }
    }

    public DetailVideoSeriesManager getVideoSeriesManager() {
        DetailVideoSeriesManager videoSeriesManager = null;
        VideoDetailDataManager detailDataManager = getDetailDataManger();
        if (detailDataManager != null) {
            videoSeriesManager = detailDataManager.getVideoSeriesManger();
        }
        return videoSeriesManager;
    }

    private static final String TAG = "DetailBaseComponent";
    /**
     * Sentinel for an unknown id: getRecInfo returns it as its default, format puts it in place of
     * empty input, and getVipId and getPackageVipId treat it as "not found" and move on to their
     * next source.
     */
    private static final String EXCEPTION_ID = "-1";

    /**
     * Computed once in the constructor from the device performance class; being final, it does not
     * follow later changes.
     */
    protected final boolean isHighPerformance;

    protected IComponentManager mManager;
    protected IViewManager mViewManager;
    protected AIVideoFrameLayoutContainer mPlayerContainer;
    /**
     * Set from the playing context in onInit and then overwritten by each onSwitchScreenStatus
     * call.
     */
    protected StatusManager.ScreenStatus mScreenStatus;
    /**
     * Page type from setModel; stays 0 until that is called.
     */
    protected int mPage;
    //页面详情管理器
    public IDetailPlayingContext mPlayingContext;
    //是否隐藏试看提示，随窗口尺寸变化更新
    protected boolean mHidePreviewTip;

    public DetailBaseComponent() {
        // The performance check runs once per component instance; only a device rated high sets
        // the flag.
        isHighPerformance = DeviceCompatibilityHelper.getsInstance().getDevicePerformance() == DeviceCompatibilityHelper.DevicePerformance.high;
    }

    @Override
    public void onInit(IComponentManager manager) {
        // The manager is stored before the null check, so a null manager clears mManager but
        // leaves the other cached fields as they were.
        this.mManager = manager;
        if (manager == null) {
            return;
        }
        mPlayingContext = manager.getDetailPlayingContext();
        mViewManager = manager.getViewManager();
        if (mViewManager != null) {
            // The player container is cached only here and never refreshed, while getVideoView and
            // getPlayerVideoView query the view manager again on every call.
            mPlayerContainer = mViewManager.getPlayerView();
        }
        if (mPlayingContext != null) {
            mScreenStatus = mPlayingContext.getScreenStatus();
        }
    }

    @Override
    public void onRelease() {
        LogUtil.d(TAG, "onRelease ... ");
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean isSwitching) {
        // The isSwitching flag is ignored; the new status is recorded at once, even while a switch
        // is in progress.
        this.mScreenStatus = screenStatus;
    }

    /**
     * False when either the data manager or its favorite manager is missing; otherwise the
     * favorite manager's own status.
     */
    @Override
    public boolean getFavoriteStatus() {
        VideoDetailDataManager videoDetailDataManager = getDetailDataManger();
        if (videoDetailDataManager == null) {
            return false;
        }
        DetailFavoriteStateManager favoriteStateManager = videoDetailDataManager.getFavoriteManager();
        return favoriteStateManager != null && favoriteStateManager.getFavoriteStatus();
    }

    @Override
    public void setModel(int pageType) {
        mPage = pageType;
    }

    /**
     * The callbacks from here to stopShowPluginProgress are empty hooks; the ones returning
     * boolean give false, so a base component claims no key event, click or page capability.
     */
    @Override
    public void onAdEnd(boolean hasMidAd, boolean jumpAd) {

    }

    @Override
    public void onAdStart() {

    }

    @Override
    public void onAdPaused() {

    }

    @Override
    public void onStreamSwitched(Stream stream, boolean isSwitchedByUser, boolean isAutoChosen, boolean isReplay, boolean isFreeStream) {

    }

    @Override
    public void onVideoSizeChanged(IPlayerController playerVideoView, int width, int height) {

    }

    @Override
    public void onBufferStart() {

    }

    @Override
    public void onBufferEnd() {

    }

    @Override
    public void onPlayError(ErrorInfo errorInfo) {

    }

    @Override
    public void beforeChangeResolution(String webResolution) {
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleSingleClick() {
        return false;
    }

    @Override
    public boolean isDetailMovieType() {
        return false;
    }

    @Override
    public boolean isSupportDetailMovieType() {
        return false;
    }

    @Override
    public boolean isFavoriteHandler() {
        return false;
    }

    @Override
    public boolean isSeries() {
        return false;
    }

    @Override
    public boolean isSupportSeries() {
        return false;
    }

    @Override
    public void onPriceBack(int price) {

    }

    @Override
    public void onShowBottomView() {

    }

    @Override
    public void onStreamInfoUpdated(List<Stream> videos) {

    }

    @Override
    public void onViewCanBeShown(Class viewClass) {

    }

    @Override
    public void onViewDismissed(Class viewClass, IPlayerComponentView view) {

    }

    @Override
    public void onPlayNextVideo() {

    }

    @Override
    public void onPlayPreVideo() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onFirstFrameStart() {

    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onTouchSeerBar(float progress) {

    }

    @Override
    public void onCloseSpeed() {

    }

    @Override
    public void updateSpeed(int speed) {

    }

    @Override
    public void onVideoCompletion(BasePlayInfo videoInfo, boolean isCompleted) {

    }

    @Override
    public void onVideoPreparing(BasePlayInfo videoInfo) {

    }

    @Override
    public void onVideoPrepared() {

    }

    /**
     * Kept as a deprecated hook that always returns false.
     */
    @Deprecated
    @Override
    public boolean onStartOrResume() {
        return false;
    }

    @Override
    public boolean onActivityStart() {
        return false;
    }

    @Override
    public boolean onActivityResume() {
        return false;
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onMidADAdvanceDownCount(int downCount) {

    }

    @Override
    public void onAdDownCountChanged(int downCount) {

    }

    @Override
    public void onAdCanSkipDownCountChanged(int canSkipDownCount, int adDownCount) {

    }

    @Override
    public void onLanguageSwitched(LanguageInfo languageInfo) {

    }

    @Override
    public void onHistoryVideoInfoSuccess(VodContentDetailResp.VideoSourceItem video) {

    }

    @Override
    public void onHistoryVideoInfoFailed() {

    }

    @Override
    public void beforePlayHistory() {

    }

    @Override
    public void beforeVideoPlay(BasePlayInfo info, boolean isAutoResetPosition, boolean firstVideo, long startTime) {

    }

    @Override
    public void onDolbyPicInfoCallback(SpecialStreamInfo specialStreamInfo) {

    }

    @Override
    public void onDolbyAudioInfoCallback(SpecialStreamInfo specialStreamInfo) {

    }

    @Override
    public void onStarInfoSwitched(StarInfoPosition starInfoPosition) {

    }

    @Override
    public void onSwitchVideo(boolean isAuto) {

    }

    @Override
    public void onSeekPreviewInfoReady(SeekPreviewInfo seekPreviewInfo) {

    }

    @Override
    public void onPreviewComplete() {

    }

    @Override
    public void onPreviewStateChanged() {

    }

    @Override
    public void onShowNetworkError() {

    }

    @Override
    public void onRemoveNetworkError() {

    }

    @Override
    public void onMoveSeekBar(boolean isStart) {

    }

    @Override
    public void updateSupportSpeed(boolean isSupportHKMC, int[] specificFrameRate) {

    }

    @Override
    public void onPositionChange(int currentPositionS, int totalDurationMs) {

    }

    @Override
    public void onReduceClarity(Stream stream) {

    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo progressInfo) {

    }

    @Override
    public void stopShowPluginProgress() {

    }

    /**
     * Walks manager, view manager, player view and video view on every call, returning null at the
     * first missing link, so the result follows the current player view.
     */
    protected BasePlayInfo getPlayerVideoInfo() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                AIVideoFrameLayoutContainer playerView = viewManager.getPlayerView();
                if (playerView != null) {
                    AIPlayerVideoView videoView = playerView.getAIVideoView();
                    if (videoView != null) {
                        return videoView.getVideoInfo();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same chain as getPlayerVideoView but stops at the video view itself; isPlayNormalStatus and
     * fixPlayerStates rely on this fresh lookup.
     */
    protected AIPlayerVideoView getVideoView() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                AIVideoFrameLayoutContainer playerView = viewManager.getPlayerView();
                if (playerView != null) {
                    return playerView.getAIVideoView();
                }
            }
        }
        return null;
    }

    public boolean isFullScreenStatus() {
        // Reads full screen from the manager's current playing context rather than from the cached
        // mScreenStatus.
        IDetailPlayingContext detailPlayingContext = mManager.getDetailPlayingContext();
        if (detailPlayingContext != null) {
            return detailPlayingContext.isFullScreen();
        }
        return false;
    }

    /**
     * Without a playing context a fixed page type code is returned instead.
     */
    public String getPageTypeCode() {
        if (mPlayingContext != null) {
            return mPlayingContext.getPageTypeCode();
        }
        return "1028";
    }

    /**
     * Uses the tile's type code when there is a tile, and a fixed default code otherwise.
     */
    public String getMediaTypeCode() {
        TileShowBean tileShowBean = getTile();
        if (tileShowBean != null) {
            return tileShowBean.getTypeCode();
        }
        return "1001";
    }


    /**
     * Empty string when there is no playing context or it cannot provide a detail data manager.
     */
    public String getPageId() {
        if (mPlayingContext == null) {
            return "";
        }
        DetailDataManager detailDataManager = mPlayingContext.obtainDetailDataManager();
        if (detailDataManager != null) {
            return detailDataManager.getId();
        }
        return "";
    }

    /**
     * Precedence: when a tile exists only its vod info is read, and the detail response is used
     * only when there is no tile. For example, a tile with null vod info and a detail response
     * with buyType 1 still returns the default 2.
     */
    public int getBuyType() {
        TileShowBean tile = getTile();
        int buyType = 2;
        if (tile != null) {
            DataVodInfo dataVodInfo = tile.getVodInfo();
            if (dataVodInfo != null) {
                buyType = dataVodInfo.buyType;
            }
        } else {
            VodContentDetailResp mDetailResp = getDetailResp();
            if (mDetailResp != null) {
                buyType = mDetailResp.buyType;
            }
        }
        return buyType;
    }

    /**
     * Same tile-first rule as getBuyType: a numeric vendor id of 5 becomes "5"; with a tile but no
     * vod info, or with no source at all, the result is empty.
     */
    public String getVenderId() {
        TileShowBean tile = getTile();
        String venderId = "";
        if (tile != null) {
            DataVodInfo dataVodInfo = tile.getVodInfo();
            if (dataVodInfo != null) {
                venderId = String.valueOf(dataVodInfo.getVenderId());
            }
        } else {
            VodContentDetailResp mDetailResp = getDetailResp();
            if (mDetailResp != null) {
                venderId = String.valueOf(mDetailResp.vender_id);
            }
        }
        return venderId;
    }

    /**
     * Null when the data manager is missing, which makes the tile the only source left for the id
     * getters below.
     */
    public VodContentDetailResp getDetailResp() {
        VideoDetailDataManager videoDetailDataManager = getDetailDataManger();
        return videoDetailDataManager != null ? videoDetailDataManager.getDetailResp() : null;
    }

    public PlayStatusManager getPlayStatusManager() {
        if (mPlayingContext != null) {
            return mPlayingContext.getPlayStatusManager();
        }
        return null;
    }

    public RecFunctionManager getRecFunctionManager() {
        if (mPlayingContext != null) {
            return mPlayingContext.getRecFunctionManager();
        }
        return null;
    }

    /**
     * The record is dropped silently when there is no playing context or function manager.
     */
    public void recordUseFunction(int usedFunction) {
        RecFunctionManager recFunctionManager = getRecFunctionManager();
        if (recFunctionManager != null) {
            recFunctionManager.recordUseFunction(usedFunction);
        }
    }

    /**
     * False unless a play status manager exists and reports a paying dialog.
     */
    public boolean isDialogPaying() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        return playStatusManager != null && playStatusManager.isDialogPaying();
    }

    public DetailPlayStatusInfo getPlayStatusInfo() {
        PlayStatusManager playStatusManager = getPlayStatusManager();
        return playStatusManager != null ? playStatusManager.getPlayStatusInfo() : null;
    }

    public int getPageType() {
        return mPage;
    }

    public TileShowBean getTile() {
        return mPlayingContext != null ? mPlayingContext.getTileInfo() : null;
    }

    /**
     * Tile first: the tile's id is turned into a string; the detail response id is used only when
     * there is no tile, and the result is empty when neither exists.
     */
    public String getProgramId() {
        String programId = "";
        TileShowBean tile = getTile();
        if (tile != null) {
            programId = String.valueOf(tile.getId());
        } else {
            VodContentDetailResp mDetailResp = getDetailResp();
            if (mDetailResp != null) {
                programId = mDetailResp.id;
            }
        }
        return programId;
    }

    /**
     * Unlike getProgramId, the detail response wins here and the tile's vod info is read only when
     * there is no response; a response carrying category 0 returns 0 without checking the tile.
     */
    public int getCategoryId() {
        int categoryId = 0;
        VodContentDetailResp mDetailResp = getDetailResp();
        if (mDetailResp != null) {
            categoryId = mDetailResp.category_id;
        } else {
            TileShowBean tile = getTile();
            if (tile != null && tile.getVodInfo() != null) {
                categoryId = tile.getVodInfo().getCategory_id();
            }
        }
        return categoryId;
    }

    /**
     * Focus video id from the series manager, or an empty string when it is missing.
     */
    public String getPlayingVideoId() {
        DetailVideoSeriesManager videoSeriesManger = getVideoSeriesManager();
        return videoSeriesManger != null ? videoSeriesManger.getFocusVideoId() : "";
    }

    /**
     * Null when the tile or its log info is missing; getOriginal behaves the same, while
     * getRecInfo returns the "-1" sentinel instead.
     */
    public String getAlgid() {
        TileShowBean tileShowBean = getTile();
        LogInfo logInfo = tileShowBean != null ? tileShowBean.getLogInfo() : null;
        String algid = logInfo != null ? logInfo.getAlgid() : null;
        return algid;
    }

    public String getOriginal() {
        TileShowBean tileShowBean = getTile();
        LogInfo logInfo = tileShowBean != null ? tileShowBean.getLogInfo() : null;
        String original = logInfo != null ? logInfo.getOriginal() : null;
        return original;
    }

    /**
     * Fixed default product code when there is no tile; getVipId passes this value to the
     * product-code VIP lookup.
     */
    public String getProductCode() {
        TileShowBean tileShowBean = getTile();
        return tileShowBean != null ? tileShowBean.getProductCode() : "114";
    }

    public String getRecInfo() {
        TileShowBean tileShowBean = getTile();
        LogInfo logInfo = tileShowBean != null ? tileShowBean.getLogInfo() : null;
        // The sentinel applies only when the log info is missing; if log info exists, its rec info
        // is returned even when that is null.
        String recInfo = logInfo != null ? logInfo.getRecInfo() : EXCEPTION_ID;
        return recInfo;
    }

    /**
     * Null, empty and the string "0" all count as invalid.
     */
    private boolean isInvalid(String ext) {
        return TextUtils.isEmpty(ext) || TextUtils.equals("0", ext);
    }

    /**
     * 是否处于正常播放状态：首帧已开始、非广告、非切换清晰度，且状态既非未知也非空闲
     */
    public boolean isPlayNormalStatus() {
        // False whenever the view chain gives no video view; the status is read twice, once for
        // each excluded state.
        AIPlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isFirstFrameStarted() && !videoView.isAdPlaying() && !videoView.isSwitchDefinition()
                && videoView.getStatus() != StatusManager.Status.UNKOWN && videoView.getStatus() != StatusManager.Status.IDLE;
    }

    public VipPayDataInfo getVipPayDataInfo() {
        IDetailPayService detailPayService = getComponentService(IDetailPayService.class);
        return detailPayService != null ? detailPayService.getPayDataInfo() : null;
    }

    public String getUserPkg() {
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        return vipPayDataInfo != null ? vipPayDataInfo.mUserStatus : "";
    }

    public boolean isBuyedResource() {
        IDetailRightsService detailRightsService = getComponentService(IDetailRightsService.class);
        return detailRightsService != null && detailRightsService.isBuyedResource();
    }

    /**
     * 播放器状态异常时尝试重新播放以恢复
     */
    public void fixPlayerStates() {
        // The cached container is what performs the replay, and the freshly looked-up video view
        // is what gets checked, so both must be present.
        if (mPlayerContainer == null) {
            return;
        }

        AIPlayerVideoView aiPlayerVideoView = getVideoView();
        if (aiPlayerVideoView == null) {
            return;
        }
        //广告播放中不处理
        if(aiPlayerVideoView.isAdPlaying()){
            return;
        }
        //非正常播放状态时重新播放，避免播放器空白
        if (!isPlayNormalStatus()) {
            // isPlayNormalStatus looks up the video view again; with ads already ruled out, a
            // replay happens when the first frame has not started, a definition switch is running,
            // or the status is UNKOWN or IDLE.
            mPlayerContainer.replayVideo();
        }
    }

    /**
     * Fallback chain: the pay service resource id, then the product-code VIP id from the detail
     * response, then the vipzone id, then the tile's VIP id. Each step runs only while the current
     * value is empty or "-1", so a resource id of -1 turns into "-1" and moves the lookup on; the
     * last value is returned even if it is still unresolved.
     */
    public String getVipId() {
        String vipid = "";
        VipPayDataInfo vipPayDataInfo = getVipPayDataInfo();
        if (vipPayDataInfo != null) {
            vipid = String.valueOf(vipPayDataInfo.mResourceId);
        }
        if (TextUtils.isEmpty(vipid) || EXCEPTION_ID.equals(vipid)) {
            vipid = VideoDetailUtils.getCurProductCodeVipId(getDetailResp(), getProductCode());
        }
        if (TextUtils.isEmpty(vipid) || EXCEPTION_ID.equals(vipid)) {
            vipid = VideoDetailUtils.getVipzoneID(getDetailResp());
        }
        if (TextUtils.isEmpty(vipid) || EXCEPTION_ID.equals(vipid)) {
            vipid = VideoDetailUtils.getVipID(getTile());
        }
        // Logs the chosen id together with which sources were present, to help trace why a
        // fallback was used.
        LogUtil.d(TAG, "getVipId vipid , ", vipid, ",mDetailResp!=null is ", getDetailResp() != null, ", vipPayDataInfo!=null is ", vipPayDataInfo != null);
        return vipid;
    }

    /**
     * Tile first; the detail response is consulted when there is no tile or the tile gave an empty
     * or "-1" id, and its value is returned directly even if it is also unresolved. With no detail
     * response, the tile's value (possibly "-1") is returned.
     */
    public String getPackageVipId() {
        String vipid = "";
        TileShowBean tile = getTile();
        if (tile != null) {
            vipid = VideoDetailUtils.getPackageVipId(tile);
        }
        if (TextUtils.isEmpty(vipid) || EXCEPTION_ID.equals(vipid)) {
            VodContentDetailResp mDetailResp = getDetailResp();
            if (mDetailResp != null) {
                return VideoDetailUtils.getPackageVipId(mDetailResp);
            }
        }
        return vipid;
    }

    /**
     * Null or empty input becomes "-1", and anything else is returned unchanged: "" gives "-1",
     * "abc" gives "abc".
     */
    public String format(String pageEvnetWeb) {
        String pageEvnetWeb2 = pageEvnetWeb;
        if (TextUtils.isEmpty(pageEvnetWeb)) {
            pageEvnetWeb2 = EXCEPTION_ID;
        }
        return pageEvnetWeb2;
    }

    /**
     * Either source is enough: the container reports a preview, or a registered frame-beauty
     * service is previewing.
     */
    public boolean isVideoPreview() {
        boolean isBeautyPreview = false;
        IDetailFrameBeautyService frameBeautyService = getComponentService(IDetailFrameBeautyService.class);

        if(frameBeautyService != null && frameBeautyService.isPreviewFrameBeauty()) {
            isBeautyPreview = true;
        }

        return (mPlayerContainer != null && mPlayerContainer.isPreview()) || isBeautyPreview;
    }

    /**
     * The position is set to 0 on the caller's own info object before playback, so anyone else
     * holding that object later sees position 0; a null container or info does nothing.
     */
    protected void replay(BasePlayInfo playInfo) {
        if (mPlayerContainer != null && playInfo != null) {
            playInfo.setPosition(0);
            mPlayerContainer.playVideo(playInfo, false, true, 0);
        }
    }

    /**
     * Active means the current status value is at least that of ACTIVITY_STATUS_START, so this
     * relies on the enum values being ordered; any status whose value is lower than START's gives
     * false.
     */
    public boolean isActiveActivity() {
        if (mPlayingContext == null) {
            return false;
        }
        ActivityStatusEnum activityStatusEnum = mPlayingContext.currentActivityStatus();
        LogUtil.d(TAG, "isActiveActivity activityStatusEnum = ", activityStatusEnum);
        return activityStatusEnum.value() >= ActivityStatusEnum.ACTIVITY_STATUS_START.value();
    }

    @Override
    public void onWindowSizeChange(boolean isShortScreenType) {
        // A short-screen window hides the preview tip, and each size change overwrites the
        // previous choice.
        mHidePreviewTip = isShortScreenType;
        LogUtil.i(TAG, "getVipId mHidePreviewTip= , ", mHidePreviewTip);
    }

}
