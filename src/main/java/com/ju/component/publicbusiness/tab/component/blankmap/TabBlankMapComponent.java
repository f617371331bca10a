/*
 * Fills the side bands beside a vertical, square or fake-vertical video with either a poster image
 * or a vertical ad, through the shared view manager. Playback callbacks (video size change, first
 * frame, play start, ad start, display-size menu) all lead into setBlankMapWidth. It works out the
 * band width from the video and screen sizes and picks the ad view or the poster view. The ad is
 * requested when the video is prepared, and its result comes back through a main-looper handler.
 * mVideoHeight must be positive and the first frame must have started before anything is shown,
 * and mAdContentInfo is cleared whenever a new video is about to play.
 */
package com.ju.component.publicbusiness.tab.component.blankmap;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.data.AIPlayerVideoView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.model.DetailChannelData;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.utils.ResourceUtils;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.component.publicbusiness.imp.R;
import com.ju.lib.adhelper.adbean.AdMediaInfo;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.manager.ADSeekADManger;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.Config;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.MediaInfo;

/**
 * 视频竖屏全屏，无广告，海报图展示
 * 视频竖屏全屏，有广告，广告全屏回退竖屏，视频窗口海报图展示
 */
public class TabBlankMapComponent extends DetailBaseComponent implements ITabBlankViewService {
    /**
     * Also the listener key given to ADSeekADManger, so getADContent and unregisterListener must
     * use this same string.
     */
    public static final String TAG = "VideoBlankMapComponent";

    /**
     * Message codes handled by mHandler; the hide code is one above the init code so the two never
     * clash.
     */
    private static final int MSG_INIT_AD_VIEW = 1000;
    private static final int MSG_HIDE_AD_VIEW = MSG_INIT_AD_VIEW + 1;

    /**
     * Compared with the current channel's mediumAspectType; vertical and square take the
     * band-width path, while fake vertical only ever shows the ad, never the poster.
     */
    private static final int ASPECT_TYPE_VERTICAL = 1;//竖屏视频
    private static final int ASPECT_TYPE_SQUARE = 2;//方形视频
    private static final int ASPECT_TYPE_FAKE_VERTICAL = 3;//假竖屏视频

    /**
     * Program of the last reset; the poster is reset only when this changes, and onRelease nulls
     * it so the next play always counts as new.
     */
    private String mProgramId;

    private IViewManager mViewManager;

    // 广告逻辑
    private StatusManager.ScreenStatus mScreenStatus;// 当前分屏状态
    /**
     * Set only by onVideoSizeChanged; while the height is 0, setBlankMapWidth shows nothing and
     * getViewWidth returns 0 instead of dividing by zero.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    /**
     * Filled from dimension resources in onStart; a positive width is what lets onVideoSizeChanged
     * relay out the views.
     */
    private int mScreenWidth = 0;   // 屏幕的宽度
    private int mScreenHeight = 0;

    /**
     * True while the poster or ad is shown; image ads on the video view stay disabled for that
     * time.
     */
    private boolean isViewShow = false;
    /**
     * Band width the ad was last laid out at, compared in onVideoSizeChanged to drop the ad when
     * the band changes.
     */
    private int mAdWidth = 0;
    /**
     * Last successful vertical ad; null means the poster is used instead, and it is cleared on
     * failure and before each new video.
     */
    private AdContentInfo mAdContentInfo; // 垂直广告内容

    @Override
    public void onStart() {
        super.onStart();

        mScreenHeight = ResourceUtils.getDimen(R.dimen.dimen_1080);
        mScreenWidth = ResourceUtils.getDimen(R.dimen.dimen_1920);

        mViewManager = mManager.getViewManager();
        registerComponentService(ITabBlankViewService.class, this);
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo info, boolean fromVideoList, boolean replay, long playDelay) {
        super.beforeVideoPlay(info, fromVideoList, replay, playDelay);
        LogUtil.i(TAG, "beforeVideoPlay, fromVideoList:", fromVideoList, " replay:", replay, " playDelay:", playDelay);
        // A replay of the same program keeps whatever is shown; a null info or a missing view
        // manager skips the reset.
        if (info != null && !TextUtils.equals(mProgramId, info.getProgramId()) && mViewManager != null) {
            mProgramId = info.getProgramId();
            showBlankViewDefault();
        }
        // 切换视频
        mAdContentInfo = null;
    }

    @Override
    public void showBlankViewDefault() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "mViewManager is null");
            return;
        }
        // Existing poster data is reset first so the previous program's image does not linger
        // while the new one loads.
        if (mViewManager.isViewShown(this, ITabBlankMapView.class)) {
            ITabBlankMapView videoBlankMapView = mViewManager.getView(this, ITabBlankMapView.class);
            if (videoBlankMapView != null) {
                videoBlankMapView.resetData();
            }
        }
        // Default width used before the real video size is known; showBlankView still needs
        // vertical poster status and a non-empty poster URL.
        showBlankView(ResourceUtils.getDimen(R.dimen.dimen_656));
    }

    @Override
    public void onRelease() {
        // Unregistering and removing queued messages first stops a late ad result from showing
        // views again after release.
        ADSeekADManger.getInstance().unregisterListener(TAG);
        mHandler.removeCallbacksAndMessages(null);
        hideBlankView();
        mProgramId = null;
        unregisterComponentService(ITabBlankViewService.class);
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();

        LogUtil.i(TAG, "onVideoPrepared ");
        // Only vertical and fake-vertical videos make a request; for others mAdContentInfo stays
        // null.
        requestVerticalAd();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();

        // Both the first frame and play start relayout, because isFirstFrameNormal needs the first
        // frame started and no ad playing, and either may become true later.
        setBlankMapWidth();
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        setBlankMapWidth();
    }

    /**
     * Vertical or square: a FULL_SCREEN display size or a non-positive band hides both views;
     * otherwise the ad is shown when content exists and the band is at least dimen_640 wide, else
     * the poster. Fake vertical shows the ad only when content exists and otherwise leaves the
     * views as they are.
     */
    private void setBlankMapWidth() {
        if (mVideoHeight > 0 && isFirstFrameNormal()) {
            if (isVerticalVideo()) {
                int width = getViewWidth();
                LogUtil.i(TAG, "setBlankMapWidth mBlankMapWidth--", width);
                if (notFullDisplaySize() || width <= 0) {
                    hideBlankView();
                    return;
                }

                if (mAdContentInfo != null && width >= ResourceUtils.getDimen(R.dimen.dimen_640)) {
                    showAdView(width);
                } else {
                    showBlankView(width);
                }
            } else if (isFakeVerticalVideo() && mAdContentInfo != null) {
                showAdView(mScreenStatus);
            }
        }
    }

    /**
     * 计算出 一边黑带的宽度 = (屏幕宽度 - 按视频比例显示的视频宽度)/2
     */
    private int getViewWidth() {
        if (mVideoHeight <= 0) {
            return 0;
        }
        // Integer math, for example screen 1920 by 1080 and video 1080 by 1920: 1080*1080/1920 =
        // 607, then (1920-607)/2 = 656; a square video gives (1920-1080)/2 = 420; a video wider
        // than the screen ratio gives a negative result, which callers treat as hide.
        int width = (mScreenWidth - (mScreenHeight * mVideoWidth) / mVideoHeight) / 2;
        LogUtil.i(TAG, "getViewWidth = ", width);
        return width;
    }


    /**
     * 请求垂直广告的方法
     */
    private void requestVerticalAd() {
        if (isVerticalVideo() || isFakeVerticalVideo()) {
            LogUtil.i(TAG, "requestVerticalAd() ==== ");
            ADSeekADManger.getInstance().getADContent(
                getAdMediaInfo(),
                "ad_vod_portraitview",
                TAG,
                new IAdHelper.OnLoadingListener() {
                    @Override
                    public void onResourceReady(AdContentInfo adContentInfo) {
                        LogUtil.i(TAG, "requestVerticalAd() onResourceReady ===");
                        // The listener is used once, so it is unregistered on either result.
                        ADSeekADManger.getInstance().unregisterListener(TAG);
                        mAdContentInfo = adContentInfo;
                        // The result is passed to the main-looper handler, so the view work runs
                        // on the main thread whatever thread delivers it.
                        mHandler.sendEmptyMessage(MSG_INIT_AD_VIEW);
                    }

                    @Override
                    public void onLoadFailed() {
                        LogUtil.w(TAG, "requestVerticalAd() onLoadFailed === ");
                        ADSeekADManger.getInstance().unregisterListener(TAG);
                        mAdContentInfo = null;
                        mHandler.sendEmptyMessage(MSG_HIDE_AD_VIEW);
                    }
                }, getContext());
        }
    }

    /**
     * Copies the video view's MediaInfo fields into an AdMediaInfo; without a video view it
     * returns null and the request is made with null.
     */
    private AdMediaInfo getAdMediaInfo() {
        AdMediaInfo mediaInfo = null;
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            MediaInfo mediaInfo1 = videoView.getMediaInfo();
            mediaInfo = new AdMediaInfo(mediaInfo1.appkey,
                mediaInfo1.packageName,
                mediaInfo1.productCode,
                mediaInfo1.isVip,
                mediaInfo1.isBuy,
                mediaInfo1.isSingle,
                mediaInfo1.disableAD,
                mediaInfo1.license,
                mediaInfo1.title,
                mediaInfo1.channelId,
                mediaInfo1.programId,
                mediaInfo1.episodeId,
                mediaInfo1.type,
                mediaInfo1.subType,
                mediaInfo1.duration,
                mediaInfo1.position,
                mediaInfo1.headerTime,
                mediaInfo1.tailTime,
                mediaInfo1.definition,
                mediaInfo1.buyedVipId,
                mediaInfo1.buyedFirstVendorId,
                mediaInfo1.buyedSecondVendorId,
                mediaInfo1.vipId,
                mediaInfo1.firstVendorId,
                mediaInfo1.secondVendorId);
        }
        return mediaInfo;
    }

    /**
     * An ad arriving only triggers a relayout; setBlankMapWidth still decides whether the current
     * state allows the ad.
     */
    private void initAdView() {
        if (mAdContentInfo == null) {
            LogUtil.w(TAG, "---initAdView mAdContentInfo is null--");
            return;
        }
        setBlankMapWidth();
    }

    /**
     * 显示 小窗模式下视频全屏状态广告
     */
    private void showAdView(int width) {
        // The poster view is dismissed first so only one view holds the band, and the width is
        // kept in mAdWidth for later size checks.
        if (mViewManager == null) {
            return;
        }
        ITabVerticalAdView verticalAdView = mViewManager.getView(this, ITabVerticalAdView.class);
        if (verticalAdView == null || width <= 0) {
            LogUtil.w(TAG, "---showAdView mVerticalAdView is null!--");
            return;
        }
        mAdWidth = width;
        mViewManager.dismissView(this, ITabBlankMapView.class);
        verticalAdView.setAdInfo(mAdContentInfo);
        // The full-screen flag comes from the playing context here, and onSwitchScreenStatus later
        // updates it while the ad stays shown.
        verticalAdView.setFullScreenStatus(mPlayingContext.isFullScreen());
        verticalAdView.showBlankMapWidth(width);
        verticalAdView.showView();
        mViewManager.showView(this, ITabVerticalAdView.class, verticalAdView);

        setViewVisiblyStatus();
        LogUtil.w(TAG, "---showAdView mVerticalAdView.showView()--");
    }

    /**
     * 全屏状态回退竖屏广告
     */
    private void showAdView(StatusManager.ScreenStatus status) {
        // Used for fake-vertical videos, where the ad is laid out from the screen status instead
        // of a width; mScreenStatus stays null until the first onSwitchScreenStatus.
        if (mViewManager == null) {
            return;
        }
        ITabVerticalAdView verticalAdView = mViewManager.getView(this, ITabVerticalAdView.class);
        if (verticalAdView == null) {
            LogUtil.w(TAG, "---showAdView mVerticalAdView is null!--");
            return;
        }
        mViewManager.dismissView(this, ITabBlankMapView.class);
        verticalAdView.setAdInfo(mAdContentInfo);
        verticalAdView.setScreenStatus(status);
        verticalAdView.showView();
        mViewManager.showView(this, ITabVerticalAdView.class, verticalAdView);

        setViewVisiblyStatus();
        LogUtil.w(TAG, "---showAdView mVerticalAdView.showView()--");
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        // An ad playing also makes isFirstFrameNormal false, so no relayout can show the views
        // until the ad ends.
        hideBlankView();
    }

    @Override
    public void onPreviewComplete() {
        super.onPreviewComplete();
        hideBlankView();
    }

    /**
     * 视频首播逻辑判断
     */
    public boolean isFirstFrameNormal() {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            LogUtil.d(TAG, "isFirstFrameNormal isFirstFrameStarted = ", videoView.isFirstFrameStarted(), "--isadplaying = ", videoView.isAdPlaying());
            // True only when the first frame has started and no ad is playing; without a video
            // view it is false.
            return videoView.isFirstFrameStarted() && !videoView.isAdPlaying();
        }
        return false;
    }

    private void showBlankView(int width) {
        if (mViewManager == null) {
            return;
        }
        ITabBlankMapView videoBlankMapView = mViewManager.getView(this, ITabBlankMapView.class);
        // The poster is shown only while the playing context's poster status is VERTICAL.
        if (videoBlankMapView == null || width <= 0 || !isShowVerticalPoster()) {
            return;
        }

        mViewManager.dismissView(this, ITabVerticalAdView.class);
        videoBlankMapView.showBlankMapWidth(width);
        String posterUrl = getUrl();
        videoBlankMapView.setImageResource(posterUrl, getActivity());
        // The image is set before this check, but with an empty URL both views are hidden instead
        // of shown.
        if (!TextUtils.isEmpty(posterUrl)) {
            videoBlankMapView.showView();
            mViewManager.showView(this, ITabBlankMapView.class, videoBlankMapView);
            setViewVisiblyStatus();
        } else {
            hideBlankView();
        }
    }

    private void setViewVisiblyStatus() {
        // Paired with hideBlankView, which sets the flag back and enables image ads again.
        isViewShow = true;

        setImageAdEnable(false);
    }

    private void setImageAdEnable(boolean isEnable) {
        AIPlayerVideoView videoView = getVideoView();
        if (videoView != null) {
            videoView.setImageAdEnable(isEnable);
            LogUtil.i(TAG, "setImageAdEnable status = ", isEnable);
        }
    }


    /**
     * Runs on the main looper so ad results from the loader are handled on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INIT_AD_VIEW:
                    // Removing queued duplicates keeps a burst of sends to a single relayout.
                    mHandler.removeMessages(MSG_INIT_AD_VIEW);
                    initAdView();
                    break;

                case MSG_HIDE_AD_VIEW:
                    mHandler.removeMessages(MSG_HIDE_AD_VIEW);
                    // Content is cleared here as well because onVideoSizeChanged sends this
                    // message while an ad is still held.
                    mAdContentInfo = null;
                    hideAdView();
                    break;
            }
        }
    };

    private void hideAdView() {
        if (mViewManager != null) {
            mViewManager.dismissView(this, ITabVerticalAdView.class);
            // With the ad content now null, this relayout falls back to the poster when the band
            // allows it.
            setBlankMapWidth();
        }
    }

    private void hideBlankView() {
        isViewShow = false;

        setImageAdEnable(true);
        if (mViewManager != null) {
            mViewManager.dismissView(this, ITabBlankMapView.class);
            mViewManager.dismissView(this, ITabVerticalAdView.class);
        }
    }

    private boolean notFullDisplaySize() {
        BasePlayInfo playInfo = getPlayerVideoInfo();
        // Returns true exactly when the display size is FULL_SCREEN; null play info gives false,
        // so the band is then kept.
        return playInfo != null && playInfo.getDisplaySize() == Config.DisplaySize.FULL_SCREEN;
    }

    /**
     * 视频海报地址
     */
    private String getUrl() {
        // Stays empty when the tile info or show info is missing, and an empty URL makes
        // showBlankView hide both views.
        String posterUrl = "";
        if (mPlayingContext != null && mPlayingContext.getTileInfo() != null) {
            TileShowBean tileInfo = mPlayingContext.getTileInfo();//没这个就没有海报，直接给空，则不进行加载
            if (tileInfo == null) {
                LogUtil.e(TAG, "TileShowBean is null");
            } else {
                DataShowInfo dataShowInfo = tileInfo.getShowInfo();
                if (dataShowInfo != null) {
                    posterUrl = dataShowInfo.getPostPic();
                }
            }
        }
        return posterUrl;
    }

    /**
     * 当前频道视频的宽高类型，-1: 未知
     */
    private int getVideoAspectType() {
        // Reads mediumAspectType of the channel at the data manager's current index; -1 when the
        // context, data manager or channel is missing.
        if (mPlayingContext == null) {
            return -1;
        }
        int aspectType = -1;
        DetailDataManager dataManager = mPlayingContext.obtainDetailDataManager();
        if (dataManager != null) {
            DetailChannelData channelData = dataManager.getChannelDataByPosition(dataManager.getCurrentChannelIndex());
            if (channelData != null) {
                aspectType = channelData.mediumAspectType;
            }
        }
        LogUtil.i(TAG, "getVideoAspectType type = ", aspectType);
        return aspectType;
    }

    private boolean isVerticalVideo() {
        int aspectType = getVideoAspectType();
        return aspectType == ASPECT_TYPE_VERTICAL || aspectType == ASPECT_TYPE_SQUARE;
    }

    private boolean isFakeVerticalVideo() {
        return getVideoAspectType() == ASPECT_TYPE_FAKE_VERTICAL;
    }

    // 监听宽高变化
    @Override
    public void onVideoSizeChanged(IPlayerController player, int width, int height) {
        super.onVideoSizeChanged(player, width, height);
        mVideoWidth = width;
        mVideoHeight = height;
        LogUtil.i(TAG, "onVideoSizeChanged mVideoWidth--", mVideoWidth, "--mVideoHeight--", mVideoHeight);

        // A positive screen width means onStart has run; before that the new size is only stored.
        if (mScreenWidth > 0) {
            LogUtil.i(TAG, "onVideoSizeChanged width--", width);
            if (mViewManager != null) {
                ITabVerticalAdView verticalAdView = mViewManager.getView(this, ITabVerticalAdView.class);
                boolean viewShow = mViewManager.isViewShown(this, ITabVerticalAdView.class);

                if (verticalAdView != null && viewShow) {
                    int newWidth = getViewWidth();
                    // Example: ad laid out at 656, then the video turns square so the band becomes
                    // 420; the ad is dropped and the hide message relays out with the poster.
                    // Equal widths or 0 fall through to a normal relayout.
                    if (newWidth != 0 && newWidth != mAdWidth) {
                        mHandler.sendEmptyMessage(MSG_HIDE_AD_VIEW);
                        LogUtil.w(TAG, "onVideoSizeChanged newWidth = ", newWidth, ", oldWidth = ", mAdWidth, "---AdView should not show!--");
                        return;
                    }
                }
                setBlankMapWidth();
            }
        }
    }

    /**
     * 横竖屏切换处理
     */
    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status, boolean isFullScreen) {
        super.onSwitchScreenStatus(status, isFullScreen);
        mScreenStatus = status;
        if (mViewManager != null) {
            ITabVerticalAdView verticalAdView = mViewManager.getView(this, ITabVerticalAdView.class);
            boolean viewShow = mViewManager.isViewShown(this, ITabVerticalAdView.class);
            if (verticalAdView != null && viewShow) {
                // Only a shown ad gets the new full-screen flag; the status is stored either way
                // for the fake-vertical overload of showAdView.
                verticalAdView.setFullScreenStatus(status == StatusManager.ScreenStatus.FULL_SCREEN);
            } else {
                LogUtil.w(TAG, "---verticalAdView is not shown!--");
            }
        }
    }

    @Override
    public void menuItemDisplaySizeClick(Config.DisplaySize displaySize) {
        LogUtil.d(TAG, "menuItemDisplaySizeClick size--", displaySize);
        // FULL_SCREEN does what hideBlankView does; any other size relays out with the current
        // video size.
        if (displaySize == Config.DisplaySize.FULL_SCREEN) {
            isViewShow = false;
            setImageAdEnable(true);
            if (mViewManager != null) {
                mViewManager.dismissView(this, ITabBlankMapView.class);
                mViewManager.dismissView(this, ITabVerticalAdView.class);
            }
        } else {
            setBlankMapWidth();
        }
    }

    @Override
    public boolean isViewShow() {
        LogUtil.i(TAG, "isViewShow = ", isViewShow);
        return isViewShow;
    }

    private boolean isShowVerticalPoster() {
        return mPlayingContext != null && mPlayingContext.getPosterStatus() == IDetailPlayingContext.POSTER_STATUS.VERTICAL;
    }
}
