/*
 * Shows a buffering indicator on the detail player and fills it with either the current network
 * download speed or the progress of a player plugin download or install. onBufferStart posts
 * showView to the main handler. showView fetches and caches the buffer view from the view manager,
 * asks the manager to show it, and then sets its text. The two flags mIsBuffering and
 * mIsPluginDownloading decide what is shown: mIsBuffering lets a later onViewCanBeShown show the
 * view again, and mIsPluginDownloading picks progress text over speed text. Speed comes from the
 * change in total network KB between calls. The view is dismissed and pending callbacks are
 * cancelled by onBufferEnd, beforeVideoPlay, stopShowPluginProgress and onRelease.
 */
package com.ju.component.publicbusiness.detail.component.buffer;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.service.IDetailBufferService;
import com.ju.component.publicbusiness.detail.view.IViewManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.unifiedtool.UnifiedAndroidUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.view.loading.UnifiedLoadingView;

public class DetailBufferComponent extends DetailBaseComponent implements IDetailBufferService {
    public static final String TAG = "DetailBufferComponent";
    /**
     * Total network KB and elapsed-realtime ms from the previous getBufferInfo call. A zero
     * timestamp means there is no baseline yet.
     */
    private long mLastTotalRxBytes;
    private long mLastTimeStamp;
    //1MB=1000KB
    private static final int SIZE_MB = 1000;

    /**
     * Speed refresh loop. updateBuffer posts it again 5000 ms later for as long as the view stays
     * shown. hideView and onRelease cancel it.
     */
    private final Runnable mUpdateRunnable = this::updateBuffer;
    private IPluginProgressCallback.ProgressInfo mProgressInfo;
    /**
     * Stays true from buffer start until buffer end or release, so onViewCanBeShown can still show
     * the view if the first attempt was refused.
     */
    private boolean mIsBuffering;
    /**
     * Showing is posted to the main handler rather than run directly. onBufferEnd removes a
     * pending post so a late show cannot follow the end of buffering.
     */
    private final Runnable mShowViewRunnable = this::showView;
    /**
     * While true, the view shows plugin progress text instead of speed and the speed loop is not
     * scheduled.
     */
    private boolean mIsPluginDownloading;
    /**
     * Fetched once from the view manager and reused for every later update.
     */
    private IDetailPlayerBufferView mScreenBuffer;


    @Override
    public void onBufferStart() {
        LogUtil.i(TAG, "onBufferStart");
        super.onBufferStart();
        mIsBuffering = true;
        mManager.getMainHandler().post(mShowViewRunnable);
    }

    private boolean isViewShown() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                return viewManager.isViewShown(this, IDetailPlayerBufferView.class);
            }
        }
        return false;
    }

    private void showView() {
        if (mManager == null) {
            return;
        }
        IViewManager viewManager = mManager.getViewManager();
        if (viewManager == null) {
            return;
        }
        IDetailPlayerBufferView detailPlayerBufferView = getBufferView();
        if (detailPlayerBufferView == null) {
            return;
        }
        // If the manager refuses, no text is set and no refresh is scheduled. onViewCanBeShown
        // retries later while still buffering.
        boolean isShown = viewManager.showView(this, IDetailPlayerBufferView.class, detailPlayerBufferView);
        LogUtil.i(TAG, "showView ", isShown);
        if (isShown) {
            Handler mainHandler = mManager.getMainHandler();
            if (!mIsPluginDownloading) {
                detailPlayerBufferView.updateBuffer(getBufferInfo());
                //状态更新时要不断刷新网速
                mainHandler.removeCallbacks(mUpdateRunnable);
                mainHandler.postDelayed(mUpdateRunnable, 5000L);
            } else {
                detailPlayerBufferView.updateBuffer(getDownloadProgress());
                // Cancelling the speed loop here stops it from overwriting the progress text.
                mainHandler.removeCallbacks(mUpdateRunnable);
            }
        }
    }


    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean isScreenStatusChange) {
        super.onSwitchScreenStatus(screenStatus, isScreenStatusChange);
        // Applies the size mode for the new screen status to the cached view before its layout is
        // refreshed.
        updateBufferMode();
        if (isBufferShown()) {
            IDetailPlayerBufferView detailPlayerBufferView = getBufferView();
            if (detailPlayerBufferView != null) {
                detailPlayerBufferView.updateLoadingLayout();
            }
        }
    }


    private IDetailPlayerBufferView getBufferView() {
        if (mViewManager == null) {
            LogUtil.e(TAG, "initPlayerTipView error, mViewManager is null");
            return null;
        }
        LogUtil.i(TAG, "initPlayerTipView");
        if (mScreenBuffer == null) {
            mScreenBuffer = mViewManager.getView(this, IDetailPlayerBufferView.class);
        }
        // The size mode is recomputed on every fetch, so the view follows the current
        // mScreenStatus.
        updateBufferMode();
        if (mScreenBuffer != null) {
            mScreenBuffer.needShowVipOrMediaPic(false);
        }
        return mScreenBuffer;
    }

    private void updateBufferMode() {
        if (mScreenBuffer != null) {
            // FULL_SCREEN and FULL_SMALL_SCREEN map to the fullscreen size and DETAIL_SMALL_SCREEN
            // maps to the medium size. Any other status leaves the current mode unchanged.
            if (mScreenStatus == StatusManager.ScreenStatus.FULL_SCREEN
                    || mScreenStatus == StatusManager.ScreenStatus.FULL_SMALL_SCREEN) {
                mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_FULLSCREEN);
            } else if (mScreenStatus == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                mScreenBuffer.setMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
            }
        }

    }

    private void updateBuffer() {
        // The loop reschedules only while the view is shown, so it ends by itself once the view is
        // dismissed.
        if (mManager.getViewManager().isViewShown(this, IDetailPlayerBufferView.class)) {
            IDetailPlayerBufferView detailPlayerBufferView = getBufferView();
            if (detailPlayerBufferView == null) {
                return;
            }
            detailPlayerBufferView.updateBuffer(getBufferInfo());
            mManager.getMainHandler().postDelayed(mUpdateRunnable, 5000L);
        }
    }

    private boolean isBufferShown() {
        return mViewManager != null && mViewManager.isViewShown(this, IDetailPlayerBufferView.class);
    }

    private void updateProgress() {
        String downloadProgress = getDownloadProgress();
        // Empty when there is no progress info, in which case the view keeps its current text.
        if (TextUtils.isEmpty(downloadProgress)) {
            return;
        }
        IDetailPlayerBufferView detailPlayerBufferView = getBufferView();
        if (detailPlayerBufferView != null) {
            detailPlayerBufferView.updateBuffer(downloadProgress);
        }
    }

    private String getBufferInfo() {
        long now = SystemClock.elapsedRealtime();
        long totalRxBytes = UnifiedAndroidUtil.getTotalNetworkKB(mManager.getContext());
        // Zero elapsed time is clamped to 1 ms so two calls in the same millisecond do not divide
        // by zero.
        final long timeDifference = (now - mLastTimeStamp) == 0 ? 1 : now - mLastTimeStamp;
        // The result is KB per second: the KB delta times 1000, divided by elapsed ms. For
        // example, 2500 KB over 5000 ms gives 500 KB/s. The first call has no baseline yet and
        // gives 0.
        long downloadSpeed = mLastTimeStamp > 0 ? ((totalRxBytes - mLastTotalRxBytes) * 1000) / timeDifference : 0;
        // The baseline is updated after the speed is computed, so the next call measures from this
        // reading.
        mLastTimeStamp = now;
        mLastTotalRxBytes = totalRxBytes;
        // Worked example: 1234 KB/s becomes 1.234, which rounds to 123 hundredths and shows as
        // 1.23 MB/s.
        if (downloadSpeed >= SIZE_MB) {
            //需要转换成MB/s
            float i = downloadSpeed / (float) SIZE_MB;
            //保留两位小数
            float speed = Math.round(i * 100) / 100.0f;
            LogUtil.d(TAG, " now download speed is " + speed + "MB/s");
            return "下载速度 : " + speed + "MB/s";
        }

        // Below 1000 KB/s the integer value is shown in KB/s.
        LogUtil.d(TAG, " now download speed is " + downloadSpeed + "KB/s");
        return "下载速度 : " + downloadSpeed + "KB/s";
    }

    private String getDownloadProgress() {
        if (mProgressInfo == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // PREPARE, SPACE_CHECK and DOWNLOAD get the downloading prefix. INSTALL and any other
        // state get the installing prefix, and other states are also logged. For example, DOWNLOAD
        // at 45 gives the downloading prefix followed by 45%.
        switch (mProgressInfo.state) {
            case PREPARE:
            case SPACE_CHECK:
            case DOWNLOAD:
                stringBuilder.append("播放插件下载中：");
                break;
            case INSTALL:
                stringBuilder.append("播放插件安装中：");
                break;
            default:
                LogUtil.e(TAG, "showPluginProgress, invalid state :" + mProgressInfo.state);
                stringBuilder.append("播放插件安装中：");
                break;
        }
        stringBuilder.append(mProgressInfo.percent).append("%");
        return stringBuilder.toString();
    }


    @Override
    public void onViewCanBeShown(Class mainViewClass) {
        LogUtil.i(TAG, "onViewCanBeShown ", mIsBuffering);
        super.onViewCanBeShown(mainViewClass);
        // Retries only if buffering started earlier and has not ended.
        if (mIsBuffering) {
            showView();
        }
    }

    @Override
    public void onBufferEnd() {
        LogUtil.i(TAG, "onBufferEnd");
        super.onBufferEnd();
        mIsBuffering = false;
        mManager.getMainHandler().removeCallbacks(mShowViewRunnable);
        hideView();
    }

    @Override
    public void showPluginProgress(IPluginProgressCallback.ProgressInfo info) {
        super.showPluginProgress(info);
        mProgressInfo = info;
        // Set before showing so showView chooses progress text instead of speed.
        mIsPluginDownloading = true;
        // An already-shown view only gets new text. Otherwise showView shows the view and fills it
        // with progress text.
        if (isViewShown()) {
            updateProgress();
        } else {
            showView();
        }
    }

    @Override
    public void stopShowPluginProgress() {
        super.stopShowPluginProgress();
        mProgressInfo = null;
        // Hides only if plugin progress had been shown. Clearing the flag afterwards makes a later
        // showView fall back to speed text.
        if (mIsPluginDownloading) {
            hideView();
        }
        mIsPluginDownloading = false;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        mIsBuffering = false;
        mIsPluginDownloading = false;
        mProgressInfo = null;
        // Stops the speed refresh and a pending show so they cannot run after release.
        mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
        mManager.getMainHandler().removeCallbacks(mShowViewRunnable);
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo videoDetailResp, boolean isCache, boolean isPlayAgain, long seekPosition) {
        super.beforeVideoPlay(videoDetailResp, isCache, isPlayAgain, seekPosition);
        LogUtil.d(TAG, "beforeVideoPlay");
        // Clears any leftover indicator before the new playback begins.
        hideView();
    }

    private void hideView() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                viewManager.dismissView(this, IDetailPlayerBufferView.class);
            }
            // The speed loop is cancelled even when there is no view manager.
            mManager.getMainHandler().removeCallbacks(mUpdateRunnable);
        }
    }

    @Override
    public void showBuffer() {
        // If the view is shown, the progress text is refreshed, which does nothing without
        // progress info. Otherwise showView picks the content from mIsPluginDownloading.
        if (isViewShown()) {
            updateProgress();
        } else {
            showView();
        }
    }

}
