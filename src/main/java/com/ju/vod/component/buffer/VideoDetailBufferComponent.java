/*
 * Shows and hides the detail player's buffering overlay and fills it with text: either the network
 * download speed, refreshed every five seconds, or the progress of a playback plugin download or
 * install. Player callbacks such as buffer start and end, preparing, seek, ad start and first
 * frame call showBuffer and hideBuffer. After the view manager displays the view, updateVipMessage
 * chooses the cover image, the VIP picture, the black bottom cover and the text. Two flags,
 * mIsBuffering and mIsPluginDownloading, decide whether onViewCanBeShown shows the view again and
 * whether mUpdateRunnable is posted on the main handler. onCreateView must run first, because it
 * fetches the view manager, the detail context and the buffer view, and registers the component as
 * the IVideoDetailBufferService.
 */
package com.ju.vod.component.buffer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.util.Device;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.vod.VodApiImp;
import com.ju.vod.component.BasePlayerComponent;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.data_manager.PlayerManager;
import com.ju.vod.data_manager.VideoDetailDataManager;
import com.ju.vod.detail.VideoSeriesManager;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.service.IVideoDetailBufferService;
import com.ju.vod.view.IPlayerComponentView;
import com.ju.vod.view.IViewManager;

/** 大屏缓存/下载插件组件 */
public class VideoDetailBufferComponent extends BasePlayerComponent
        implements IVideoDetailBufferService {

    public static final String TAG = "VideoDetailBufferComponent";

    /** 超过1M显示下载速度时按MB/s来显示 */
    private static final int SIZE_MB = 1000;
    /** detail的播放器界面 */
    private IVideoDetailBufferView mScreenBuffer;
    /**
     * Picks the loading view size in updateBufferMode. onCreateView replaces the default with the
     * detail context's status, and onSwitchScreenStatus and showBuffer(mode) overwrite it later.
     */
    private StatusManager.ScreenStatus mScreenStatus = StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN;

    // netspeed
    private long mLastTotalRxBytes;
    /**
     * Elapsed-realtime milliseconds of the previous speed sample, paired with mLastTotalRxBytes.
     * While it is still 0 there is no previous sample, so getDownloadSpeed reports 0.
     */
    private long mLastTimeStamp;
    /**
     * Set by showPluginProgress and cleared by stopShowPluginProgress, reset and onDestroy. While
     * set, the view shows plugin progress text instead of speed and the five-second refresh is not
     * posted.
     */
    private boolean mIsPluginDownloading;

    /**
     * True between onBufferStart and onBufferEnd. It stops onSeekComplete from hiding the view and
     * lets onViewCanBeShown show it again.
     */
    private boolean mIsBuffering;
    private IVideoDetailContext mVideoDetailContext;
    private IViewManager mViewManager;
    /**
     * Last progress report from showPluginProgress, read by getDownloadProgress.
     */
    private IPluginProgressCallback.ProgressInfo mProgressInfo;
    /**
     * The loaded images are kept in these fields so that each one is requested from Glide only
     * while its field is still null.
     */
    private Drawable mMediaDrawable;
    private Drawable mLogoDrawable;
    private Drawable mRightDrawable;

    /**
     * A single shared instance, so removeCallbacks can cancel an earlier post before a new one is
     * queued and at most one refresh stays pending.
     */
    private final Runnable mUpdateRunnable = this::updateBuffer;

    /** 初始化loading界面 */
    private void initBufferView() {
        // Without a view manager mScreenBuffer stays null, and every setter below and showBuffer
        // then do nothing.
        if (mViewManager == null) {
            LogUtil.e(TAG, "initPlayerTipView error, mViewManager is null");
            return;
        }
        LogUtil.i(TAG, "initPlayerTipView");
        if (mScreenBuffer == null) {
            mScreenBuffer = mViewManager.getView(this, IVideoDetailBufferView.class);
        }
    }

    /**
     * Like the other setters, this drops the value when the buffer view has not been obtained yet.
     */
    private void setVipData(VipStaticDataResp.Data data) {
        IVideoDetailBufferView bufferView = mScreenBuffer;
        if (bufferView != null) {
            bufferView.setVipData(data);
        }
    }

    /** 设置大图 */
    private void setMediaDrawable(Drawable drawable) {
        IVideoDetailBufferView bufferView = mScreenBuffer;
        if (bufferView != null) {
            bufferView.setMediaDrawable(drawable);
        }
    }

    /** 设置logo */
    private void setLogoDrawable(Drawable drawable) {
        IVideoDetailBufferView bufferView = mScreenBuffer;
        if (bufferView != null) {
            bufferView.setLogoDrawable(drawable);
        }
    }

    private void setVipDrawable(Drawable drawable) {
        IVideoDetailBufferView bufferView = mScreenBuffer;
        if (bufferView != null) {
            bufferView.setVipDrawable(drawable);
        }
    }

    /**
     * Returns null when no player manager can be reached; onSwitchScreenStatus treats null as no
     * account restriction error.
     */
    public DetailPlayStatusInfo getPlayStatusInfo() {
        PlayerManager playerManager = getPlayerManager();
        if (playerManager != null) {
            return playerManager.getPlayStatusInfo();
        }
        return null;
    }

    /**
     * Follows mManager, then the detail context, then the player manager, and returns null at the
     * first missing link.
     */
    public PlayerManager getPlayerManager() {
        if (mManager != null) {
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                return videoDetailContext.getPlayerManager();
            }
        }
        return null;
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo) {
        super.beforeVideoPlay(playInfo);
        // The flags are cleared before every play except the series' first one, so buffering or
        // plugin state left from the previous play does not make onViewCanBeShown show the view
        // again.
        IVideoDetailContext videoDetailContext = mVideoDetailContext;
        boolean isFirstPlay = false;
        if (videoDetailContext != null) {
            VideoSeriesManager seriesManager = videoDetailContext.getVideoSeriesManager();
            if (seriesManager != null) {
                isFirstPlay = seriesManager.isFirstPlay();
            }
        }
        if (!isFirstPlay) {
            reset();
        }
    }

    @Override
    public void onRightChange() {
        super.onRightChange();
        // On a rights change, images are fetched only when the content is both bought and paid, as
        // isBuyed checks.
        if (isBuyed()) {
            cacheVipLoadingDrawable();
        }
    }

    @Override
    public void onLoadDetailDataResult(boolean result) {
        // Runs whatever the result of the detail data load is.
        cacheVipLoadingDrawable();
    }

    @Override
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        mViewManager = manager.getViewManager();
        mVideoDetailContext = manager.getVideoDetailContext();
        // Needs the manager to supply a detail context, because it is used here without a null
        // check.
        mScreenStatus = mVideoDetailContext.getScreenStatus();
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            // Registering lets other components reach this one through IVideoDetailBufferService;
            // onDestroy unregisters it.
            serviceManager.registerService(IVideoDetailBufferService.class, this);
        }
        // Must come after mViewManager is set, because initBufferView gets the view from it.
        initBufferView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending speed refresh so that it cannot run after destruction.
        mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
        DetailServiceManager serviceManager = getServiceManager();
        if (serviceManager != null) {
            serviceManager.unregisterService(IVideoDetailBufferService.class);
        }
        mIsPluginDownloading = false;
        mIsBuffering = false;
    }

    private void cacheVipLoadingDrawable() {
        // Nothing is loaded unless the VIP static data has an entry matching the bought VIP id.
        VipStaticDataResp.Data vipData = getVipLoadingContent();
        if (vipData == null) {
            return;
        }
        setVipData(vipData);
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            final String bigIpLoadingImage = resp.bigipLoadingImage;
            LogUtil.d(TAG, "cacheVipLoadingDrawable bigIpLoadingImage:", bigIpLoadingImage);
            // The big loading image is requested only once. The loaded drawable is cached and then
            // pushed into the view.
            if (mMediaDrawable == null && !TextUtils.isEmpty(bigIpLoadingImage)) {
                GlideUtils.loadImageWithTarget(
                        mManager.getContext(),
                        bigIpLoadingImage,
                        0,
                        new ICustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(
                                    Drawable resource, GlideAnimation glideAnimation) {
                                mMediaDrawable = resource;
                                setMediaDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {}
                        });
            }
        }
        boolean hasVipLogo = !TextUtils.isEmpty(vipData.logo);
        LogUtil.d(TAG, "cacheVipLoadingDrawable hasVipLogo:", hasVipLogo);
        // The logo is requested only when not cached yet and the VIP entry has a logo URL.
        if (mLogoDrawable == null && hasVipLogo) {
            GlideUtils.loadImageWithTarget(
                    mManager.getContext(),
                    vipData.logo,
                    0,
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(
                                Drawable resource, GlideAnimation glideAnimation) {
                            mLogoDrawable = resource;
                            setLogoDrawable(mLogoDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
        boolean hasVipRight = !TextUtils.isEmpty(vipData.playRightsBg);
        LogUtil.d(TAG, "cacheVipLoadingDrawable hasVipBg:", hasVipRight);
        // Same once-only loading for the play-rights background, which the view receives as its
        // VIP drawable.
        if (mRightDrawable == null && hasVipRight) {
            GlideUtils.loadImageWithTarget(
                    mManager.getContext(),
                    vipData.playRightsBg,
                    0,
                    new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(
                                Drawable resource, GlideAnimation glideAnimation) {
                            mRightDrawable = resource;
                            setVipDrawable(mRightDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
        }
    }

    private DetailServiceManager getServiceManager() {
        if (mManager != null) {
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                return videoDetailContext.getServiceManager();
            }
        }
        return null;
    }

    @Override
    public void onAdStart() {
        super.onAdStart();
        LogUtil.d(TAG, "onAdStart");
        // Any overlay is removed when an ad starts.
        hideBuffer();
    }

    @Override
    public void onBufferStart() {
        LogUtil.i(TAG, "onBufferStart");
        mIsBuffering = true;
        showBuffer();
        // Removing before posting keeps a single refresh pending. When showBuffer succeeded,
        // updateVipMessage has already taken a speed sample, so the refresh five seconds later
        // measures the speed over that interval.
        mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
        mManager.getMainHandler().postDelayed(mUpdateRunnable, 5000);
    }

    @Override
    public void onBufferEnd() {
        LogUtil.i(TAG, "onBufferEnd");
        mIsBuffering = false;
        hideBuffer();
    }

    @Override
    public void onSeekComplete() {
        // During buffering the view is left for onBufferEnd to hide.
        if (!mIsBuffering) {
            hideBuffer();
        }
    }

    @Override
    public void onCancelBufferWhenFirstFrameStart() {
        super.onCancelBufferWhenFirstFrameStart();
        LogUtil.i(TAG, "onCancelBufferWhenFirstFrameStart");
        hideBuffer();
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {
        // The flag is set first so that the text written by either branch is the progress text. A
        // view already shown only gets new text; otherwise showBuffer shows it.
        mIsPluginDownloading = true;
        mProgressInfo = info;
        if (isBufferShown()) {
            updateBuffer();
        } else {
            showBuffer();
        }
    }

    @Override
    public void stopShowPluginProgress() {
        // This does not hide the view. If the view is shown, updateBuffer switches it back to
        // speed text and restarts the five-second refresh.
        mIsPluginDownloading = false;
        updateBuffer();
    }

    @Override
    public void onViewCanBeShown(Class viewCls) {
        // Shows the overlay again if buffering or a plugin download is still active. The speed
        // refresh is restarted only for buffering, because plugin text is updated by each
        // showPluginProgress call.
        if (mIsBuffering || mIsPluginDownloading) {
            if (showBuffer()) {
                mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
                if (!mIsPluginDownloading) {
                    mManager.getMainHandler().postDelayed(mUpdateRunnable, 5000);
                }
            }
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        DetailPlayStatusInfo playStatusInfo = getPlayStatusInfo();
        // While an account restriction error is set, the status change is ignored and the loading
        // view keeps its size.
        boolean accountRestrictError =
                playStatusInfo != null && playStatusInfo.isAccountRestrictError;
        // 账号受限出错时不切换缓冲界面
        if (accountRestrictError) {
            LogUtil.d(TAG, "onSwitchScreenStatus isAccountRestrictError");
        } else {
            // The new size is applied at once. A visible view also gets its VIP picture, text and
            // layout refreshed.
            mScreenStatus = screenStatus;
            LogUtil.d(TAG, "onSwitchScreenStatus mScreenStatus = ", screenStatus);
            updateBufferMode();
            if (isBufferShown()) {
                IVideoDetailBufferView bufferView = getBufferView();
                updateVipMessage(bufferView);
                bufferView.updateLoadingLayout();
            }
        }
    }

    /**
     * FULL_SCREEN maps to fullscreen, DETAIL_SMALL_SCREEN to medium and MINI_SCREEN to mini. Any
     * other status gives fullscreen when the data manager says no detail is needed, and medium
     * otherwise, including when there is no data manager. This size is applied only from
     * onSwitchScreenStatus.
     */
    private void updateBufferMode() {
        if (mScreenBuffer != null) {
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN) {
                mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
            } else if (mScreenStatus == StatusManager.ScreenStatus.MINI_SCREEN) {
                mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_MINI_SCREEN);
            } else {
                VideoDetailDataManager dataManager = getDataManager();
                if (dataManager != null && !dataManager.needShowDetail()) {
                    mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
                } else {
                    mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
                }
            }
        }
    }

    /**
     * True only when all of these hold: a data manager exists, no plugin download is running,
     * there is no big loading image, the first frame has not started, the buy type is neither
     * single pay nor mini pay, the playing item is not multi-pay, and the content is bought and
     * paid. For example, a bought paid series with an empty bigipLoadingImage gives true before
     * the first frame; the same series with an image URL gives false.
     */
    private boolean needShowVipInfo(boolean hasMedia) {
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager == null) {
            return false;
        }
        if (mIsPluginDownloading || hasMedia) {
            return false;
        }
        if (isFirstFrameStarted()) {
            return false;
        }
        VodContentDetailResp resp = dataManager.getDetailResp();
        // Without a response the buy type counts as 0.
        int buyType = resp != null ? resp.buyType : 0;
        if (ContentDetailUtils.isSinglePayMedia(buyType)
                || ContentDetailUtils.isMiniMediaPay(buyType)) {
            return false;
        }
        if (ContentDetailUtils.isMultiPayVideo(getPlayingWatchItem())) {
            return false;
        }
        return isBuyed();
    }

    /**
     * Returns null when the detail context or the series manager is missing.
     */
    private VodContentDetailResp.VideoSourceItem getPlayingWatchItem() {
        IVideoDetailContext videoDetailContext = mVideoDetailContext;
        VideoSeriesManager seriesManager = null;
        if (videoDetailContext != null) {
            seriesManager = videoDetailContext.getVideoSeriesManager();
        }
        return seriesManager != null ? seriesManager.getPlayingWatchItem() : null;
    }

    /**
     * Clears only the flags; it neither hides the view nor cancels a pending refresh.
     */
    private void reset() {
        mIsBuffering = false;
        mIsPluginDownloading = false;
    }

    @Override
    public void onVideoPreparing(BasePlayInfo playInfo) {
        super.onVideoPreparing(playInfo);
        // The overlay is shown as soon as a video starts preparing.
        showBuffer();
    }

    @Override
    public void onVideoPrepared() {
        super.onVideoPrepared();
        LogUtil.d(TAG, "onVideoPrepared isAdPlaying", isAdPlaying());
        // The same device list appears in updateVipMessage. On these devices the black bottom
        // cover is removed once the video is prepared, not at the first frame.
        if (Device.isHIS551()
                || Device.isMSD828()
                || Device.isMSD348()
                || Device.isHi3751v351()
                || Device.isT950S()) {
            hidePlayerBottomCover();
            LogUtil.d(TAG, "onVideoPrepared showBufferBottomCover");
        }
    }

    private IVideoDetailBufferView getBufferView() {
        return mScreenBuffer;
    }

    @Override
    public boolean showBuffer() {
        LogUtil.d(TAG, "showBuffer");
        IVideoDetailBufferView bufferView = getBufferView();
        if (bufferView != null) {
            // mViewManager is not null here, since a non-null buffer view can only have come from
            // it in initBufferView.
            boolean result =
                    mViewManager.showView(this, IVideoDetailBufferView.class, bufferView);
            LogUtil.d(TAG, "showBuffer, result ", result);
            if (result) {
                updateVipMessage(bufferView);
            }
            return result;
        }
        return false;
    }

    /**
     * Refreshes the cover image, the bottom cover, the VIP picture and the text, in that order, on
     * each successful show and on a screen status change.
     */
    private void updateVipMessage(IVideoDetailBufferView bufferView) {
        if (bufferView != null) {
            String mediaUrl = getMediaUrl();
            boolean hasMedia = !TextUtils.isEmpty(mediaUrl);
            // A non-empty big loading image is shown and also rules out the VIP picture through
            // needShowVipInfo.
            if (hasMedia) {
                bufferView.shoMediaPic(mediaUrl);
            }
            boolean needVip = needShowVipInfo(hasMedia);
            LogUtil.d(TAG, "isAdPlaying", isAdPlaying());
            // Before the first frame and outside ads, a black bottom cover goes under the overlay.
            // On the listed devices, a video that is already prepared gets the cover removed
            // instead.
            if (!isFirstFrameStarted()) {
                if (!isAdPlaying()) {
                    if ((Device.isHIS551()
                                    || Device.isMSD828()
                                    || Device.isMSD348()
                                    || Device.isHi3751v351()
                                    || Device.isT950S())
                            && getVideoView().isPrepared()) {
                        hidePlayerBottomCover();
                    } else {
                        showPlayerBottomCover();
                    }
                    LogUtil.d(TAG, "showBufferBottomCover");
                }
            }
            if (needVip) {
                bufferView.showVipPic();
            } else {
                bufferView.hideVipPic();
            }
            // Writes progress text while a plugin downloads, and speed text otherwise. The speed
            // call also moves the sample point used by the next refresh.
            bufferView.update(mIsPluginDownloading ? getDownloadProgress() : getDownloadSpeed());
        }
    }

    @Override
    public boolean showBuffer(StatusManager.ScreenStatus mode) {
        // Only stores the status; the loading view size is not changed here.
        mScreenStatus = mode;
        return showBuffer();
    }

    @Override
    public void hideBuffer() {
        LogUtil.d(TAG, "hideBuffer");
        // Must run before dismissing, because hideVipInfo acts only while the view is still shown.
        hideVipInfo();
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                viewManager.dismissView(this, IVideoDetailBufferView.class);
                hidePlayerBottomCover();
            }
            // The pending refresh is cancelled even when no view manager is available.
            mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
        }
    }

    /**
     * Runs from mUpdateRunnable and from the plugin callbacks. When the view is not shown it does
     * nothing and posts nothing, which ends the five-second chain. Plugin progress cancels the
     * chain; speed text posts it again.
     */
    private void updateBuffer() {
        if (isBufferShown()) {
            IVideoDetailBufferView bufferView = getBufferView();
            if (bufferView != null) {
                if (mIsPluginDownloading) {
                    bufferView.update(getDownloadProgress());
                    mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
                } else {
                    bufferView.update(getDownloadSpeed());
                    mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
                    mManager.getMainHandler().postDelayed(mUpdateRunnable, 5000);
                }
            }
        }
    }

    private boolean isBufferShown() {
        // False when there is no view manager.
        return mViewManager != null && mViewManager.isViewShown(this, IVideoDetailBufferView.class);
    }

    /**
     * 取得下载速度
     *
     * @return strNewWork 下载速度字符串
     */
    private String getDownloadSpeed() {
        // Speed is the growth of the network counter since the last sample, scaled to per second:
        // (new − last) × 1000 / gap in milliseconds. For example, 1500 over 5000 ms gives 300,
        // shown as "300KB/s".
        long newTimeStamp = SystemClock.elapsedRealtime();
        Context context = mManager.getContext();
        long newToatlRxBytes = UnifiedAndroidUtil.getTotalNetworkKB(context);
        long timeGap = newTimeStamp - mLastTimeStamp;
        long speed = 0;
        // The first sample, or a zero time gap, reports 0.
        if (mLastTimeStamp > 0 && timeGap > 0) {
            speed = ((newToatlRxBytes - mLastTotalRxBytes) * 1000 / timeGap);
        }
        LogUtil.d(
                TAG,
                "mNowTotalRxBytes = ",
                newToatlRxBytes,
                "  mLastTotalRxBytes = ",
                mLastTotalRxBytes,
                "  mNowTimeStamp = ",
                newTimeStamp,
                "  mLastTimeStamp = ",
                mLastTimeStamp);
        // Saved on every call, so the next call measures from this moment; a show between
        // refreshes therefore shortens the next interval.
        mLastTimeStamp = newTimeStamp;
        mLastTotalRxBytes = newToatlRxBytes;
        String strNewWork;
        // From 1000 upward the value is divided by 1000 and rounded to two decimals. For example,
        // 2456 gives 245.6, which rounds to 246 and then gives 2.46, shown as "2.46MB/s".
        if (speed >= SIZE_MB) {
            float downloadSpeed = speed / 1000.0f;
            downloadSpeed = (float) (Math.round(downloadSpeed * 100)) / 100;
            LogUtil.d(TAG, " now download speed is " + downloadSpeed + "MB/s");
            strNewWork =
                    context.getResources().getString(R.string.vod_imp_download_speed)
                            + " "
                            + downloadSpeed
                            + "MB/s";
        } else {
            LogUtil.d(TAG, " now download speed is " + speed + "KB/s");
            strNewWork =
                    context.getResources().getString(R.string.vod_imp_download_speed)
                            + " "
                            + speed
                            + "KB/s";
        }
        return strNewWork;
    }

    /**
     * 取得下载进度
     *
     * @return 下载进度字符串
     */
    private String getDownloadProgress() {
        // Returns an empty string when no progress info has arrived. PREPARE, SPACE_CHECK and
        // DOWNLOAD use the downloading label; INSTALL and any other state use the installing
        // label, and the other states are also logged as errors. For example, DOWNLOAD at 42 gives
        // the downloading label followed by "42%".
        StringBuilder pluginProgressDes = new StringBuilder();
        if (mProgressInfo != null) {
            switch (mProgressInfo.state) {
                case PREPARE:
                case SPACE_CHECK:
                case DOWNLOAD:
                    pluginProgressDes.append("播放插件下载中：");
                    break;
                case INSTALL:
                    pluginProgressDes.append("播放插件安装中：");
                    break;
                default:
                    LogUtil.e(TAG, "showPluginProgress, invalid state :" + mProgressInfo.state);
                    pluginProgressDes.append("播放插件安装中：");
                    break;
            }
            pluginProgressDes.append(mProgressInfo.percent);
            pluginProgressDes.append("%");
        }
        return pluginProgressDes.toString();
    }

    /**
     * Both the bought flag and the fee flag must be true; a missing data manager gives false.
     */
    private boolean isBuyed() {
        VideoDetailDataManager dataManager = getDataManager();
        return dataManager != null
                && dataManager.isDetailBuyed()
                && dataManager.isDetailFee();
    }

    /**
     * Returns false when there is no data manager.
     */
    private boolean isSingleDetail() {
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            return dataManager.isSingleDetail();
        }
        return false;
    }

    public VodContentDetailResp getResp() {
        VideoDetailDataManager dataManager = getDataManager();
        if (dataManager != null) {
            return dataManager.getDetailResp();
        }
        return null;
    }

    private VideoDetailDataManager getDataManager() {
        if (mManager != null) {
            IVideoDetailContext videoDetailContext = mManager.getVideoDetailContext();
            if (videoDetailContext != null) {
                return videoDetailContext.getVideoDetailDataManager();
            }
        }
        return null;
    }

    /**
     * Asks the platform's VIP static data service for its list and returns the first entry whose
     * numeric vipId, turned into text, equals the bought VIP id. For example, bought id "12"
     * matches vipId 12. Returns null when the service, the list, the data manager or a match is
     * missing.
     */
    private VipStaticDataResp.Data getVipLoadingContent() {
        IVipStaticDataService service =
                VodApiImp.getPlatService(IVipStaticDataService.class);
        if (service == null) {
            return null;
        }
        VipStaticDataResp allVipData = service.getVipStaticDataList();
        VideoDetailDataManager dataManager = getDataManager();
        if (allVipData != null // 非空判断
                && allVipData.vipList != null
                && allVipData.vipList.size() != 0
                && dataManager != null) {
            String vipId = dataManager.getBoughtVipId();
            for (VipStaticDataResp.Data data : allVipData.vipList) {
                if (data != null && TextUtils.equals(vipId, String.valueOf(data.vipId))) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Does nothing unless the buffer view is currently shown.
     */
    private void hideVipInfo() {
        if (isBufferShown()) {
            IVideoDetailBufferView bufferView = getBufferView();
            if (bufferView != null) {
                bufferView.hideVipPic();
            }
        }
    }

    /**
     * False when no video view exists.
     */
    private boolean isFirstFrameStarted() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isFirstFrameStarted();
    }

    @Override
    public void onFirstFrameStart() {
        super.onFirstFrameStart();
        // At the first frame the VIP picture and the black cover are removed, while the overlay
        // itself may stay up for buffering.
        hideVipInfo();
        hidePlayerBottomCover();
    }

    private boolean isAdPlaying() {
        PlayerVideoView videoView = getVideoView();
        return videoView != null && videoView.isAdPlaying();
    }

    private String getMediaUrl() {
        VodContentDetailResp resp = getResp();
        if (resp != null) {
            return resp.bigipLoadingImage;
        }
        return null;
    }

    @Override
    public void onViewDismissed(
            Class viewClass, IPlayerComponentView view, boolean needCheckOverlay) {
        super.onViewDismissed(viewClass, view, needCheckOverlay);
        // However the buffer view is dismissed, the bottom cover is cleared with it so that it
        // does not outlast the overlay.
        if (viewClass.equals(IVideoDetailBufferView.class)) {
            if (mManager != null) {
                IViewManager viewManager = mManager.getViewManager();
                if (viewManager != null) {
                    ImageView playerBottomCover = viewManager.getPlayerBottomCover();
                    if (playerBottomCover != null) {
                        playerBottomCover.setVisibility(View.GONE);
                        playerBottomCover.setImageResource(0);
                    }
                }
            }
        }
    }

    /**
     * Puts a solid black image under the overlay; hiding sets resource 0 to clear it again.
     */
    private void showPlayerBottomCover() {
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            ImageView playerBottomCover = viewManager.getPlayerBottomCover();
            if (playerBottomCover != null) {
                playerBottomCover.setVisibility(View.VISIBLE);
                playerBottomCover.setImageResource(R.color.vod_imp_color_ff000000);
            }
        }
    }

    private void hidePlayerBottomCover() {
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager != null) {
            ImageView playerBottomCover = viewManager.getPlayerBottomCover();
            if (playerBottomCover != null) {
                playerBottomCover.setVisibility(View.GONE);
                playerBottomCover.setImageResource(0);
            }
        }
    }
}
