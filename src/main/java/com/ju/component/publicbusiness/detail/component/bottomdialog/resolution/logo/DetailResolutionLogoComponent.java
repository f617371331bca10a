/*
 * Shows a resolution badge over the player and hides it again on a timer. After each stream
 * switch, showResolutionIcon reads the current play info. It picks the IMAX badge when the
 * resolution string is "101", or the Dolby badge when the current stream reports Dolby Vision, and
 * otherwise shows nothing. Each show clears the other badge's images, displays the shared view
 * through the view manager and schedules a single main-thread hide message. Starting a new play or
 * pausing the activity hides both badges, and release drops the service registration and any
 * pending hide.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.resolution.logo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.component.publicbusiness.detail.component.IComponentManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.video.play.model.Stream;

/**
 * Registered as IDetailResolutionLogoService between onInit and onRelease, so other components can
 * show or hide the badge.
 */
public class DetailResolutionLogoComponent extends DetailBaseComponent implements IDetailResolutionLogoService {

    public static final String TAG = "DetailResolutionLogoComponent";
    
    /**
     * Message codes for mHandler. Showing either badge removes both codes before it sends its own,
     * so at most one hide is pending.
     */
    private final int MSG_UI_HIDE_IMAX = 1;
    private final int MSG_UI_HIDE_DOLBY = 2;

    /**
     * Delays in milliseconds before the pending hide message fires: 10 s for IMAX and 3 s for
     * Dolby.
     */
    private static final int IMAX_DELAY_HIDE_TIME = 10000;
    private static final int DOLBY_DELAY_HIDE_TIME = 3000;
    /**
     * Filled on the first successful lookup by getResolutionImageTipView and reused after that.
     */
    private IDetailResolutionLogoView mResolutionImageView;

    /**
     * Bound to the main looper, so delayed hides run on the UI thread whichever thread scheduled
     * them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UI_HIDE_IMAX:
                    hideIMaxIcon();
                    break;
                case MSG_UI_HIDE_DOLBY:
                    hideDolbyIcon();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onInit(IComponentManager manager) {
        super.onInit(manager);
        registerComponentService(IDetailResolutionLogoService.class, this);
    }

    @Override
    public void onRelease() {
        unregisterComponentService(IDetailResolutionLogoService.class);
        // Passing null drops every pending hide message, so no delayed hide reaches the view after
        // release.
        mHandler.removeCallbacksAndMessages(null);
        super.onRelease();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Hides both badges and dismisses the view; pending hide messages are not removed here, so
        // one may still fire later and dismiss again.
        hideResolutionIcon();
    }

    @Override
    public void beforeVideoPlay(BasePlayInfo playInfo, boolean streamChange, boolean isConfigChange, long videoReScalePosition) {
        super.beforeVideoPlay(playInfo, streamChange, isConfigChange, videoReScalePosition);
        // 先别展示，等收到成功切换码率消息后再展示
        hideResolutionIcon();
    }

    @Override
    public void onStreamSwitched(final Stream stream, boolean isLastStreamVip, boolean clickPlay, boolean isSwitchSuccess, boolean hasControlBarHide) {
        super.onStreamSwitched(stream, isLastStreamVip, clickPlay, isSwitchSuccess, hasControlBarHide);
        // The badge check runs on every switch notification whatever isSwitchSuccess is;
        // showResolutionIcon decides whether anything appears.
        showResolutionIcon();
    }

    @Override
    public void showResolutionIcon() {
        // Skipped entirely when the player is not in its normal play state, which leaves any
        // current badge as it is.
        if (!isPlayNormalStatus()) {
            return;
        }
        // type stays -1 unless the stream is Dolby Vision. For example, a Dolby stream yields 1
        // and calls showDolbyIcon(1), while a plain stream leaves -1 and shows nothing.
        int type = -1;
        BasePlayInfo basePlayInfo = getPlayerVideoInfo();
        if (null != basePlayInfo) {
            final String curResolution = basePlayInfo.getResolution();
            // Compared as a string; "101" takes the IMAX path and skips the Dolby check entirely.
            boolean isIMaxResolution = "101".equals(curResolution);
            if (isIMaxResolution) {
                // 当前播放码率是IMAX则展示IMAX图标
                showIMaxIcon();
                return;
            }
            // 当前播放码率在非IMAX码率，判断是否是杜比码率
            Stream curStream = basePlayInfo.getCurrentStream(curResolution);
            // With no stream for the current resolution, no Dolby badge is shown.
            if (null == curStream) {
                return;
            }
            boolean isDolbyResolution = curStream.isDolbyVision();
            type = isDolbyResolution ? 1 : type;
            // 如果既不是IMAX，又非杜比码率则不展示
            if (type != -1) {
                showDolbyIcon(type);
            }
        }
    }

    @Override
    public void hideResolutionIcon() {
        // Each hide also dismisses the shared view, so the view is dismissed twice here; both
        // calls are needed to clear both sets of images.
        hideDolbyIcon();
        hideIMaxIcon();
    }

    public void showIMaxIcon() {
        LogUtil.i(TAG, "showIMaxIcon");
        IDetailResolutionLogoView resolutionImageTipView = getResolutionImageTipView();
        if (null != resolutionImageTipView) {
            // Showing cancels the Dolby timer, so the Dolby images are cleared here.
            resolutionImageTipView.hideDolbyIcon();
            resolutionImageTipView.showIMaxIcon();
            // The hide timer is scheduled only when the manager actually shows the view; if
            // showView returns false, the images are set but no hide is queued.
            if (mViewManager.showView(this, IDetailResolutionLogoView.class, resolutionImageTipView)) {
                // 显示后10s后隐藏
                // Showing the badge again restarts the full countdown (10000 ms here, 3000 ms
                // for Dolby) instead of keeping the earlier deadline.
                mHandler.removeMessages(MSG_UI_HIDE_IMAX);
                mHandler.removeMessages(MSG_UI_HIDE_DOLBY);
                mHandler.sendEmptyMessageDelayed(MSG_UI_HIDE_IMAX, IMAX_DELAY_HIDE_TIME);
            }
        }
    }

    /**
     * Called by the IMAX timer and by hideResolutionIcon; it dismisses the whole view, not just
     * the IMAX image.
     */
    public void hideIMaxIcon() {
        LogUtil.i(TAG, "hideIMaxIcon");
        IDetailResolutionLogoView resolutionImageTipView = getResolutionImageTipView();
        if (null != resolutionImageTipView) {
            resolutionImageTipView.hideIMaxIcon();
        }
        if (null != mViewManager) {
            mViewManager.dismissView(this, IDetailResolutionLogoView.class);
        }
    }

    /**
     * type is passed straight to the view; showResolutionIcon only ever passes 1.
     */
    public void showDolbyIcon(int type) {
        LogUtil.i(TAG, "showDolbyIcon type=", type);
        IDetailResolutionLogoView resolutionImageTipView = getResolutionImageTipView();
        if (null != resolutionImageTipView) {
            // Showing cancels the IMAX timer, so the IMAX image is cleared here.
            resolutionImageTipView.hideIMaxIcon();
            resolutionImageTipView.showDolbyIcon(type);

            if (mViewManager.showView(this, IDetailResolutionLogoView.class, resolutionImageTipView)) {
                // 显示后三秒后隐藏
                mHandler.removeMessages(MSG_UI_HIDE_IMAX);
                mHandler.removeMessages(MSG_UI_HIDE_DOLBY);
                mHandler.sendEmptyMessageDelayed(MSG_UI_HIDE_DOLBY, DOLBY_DELAY_HIDE_TIME);
            }
        }
    }

    public void hideDolbyIcon() {
        LogUtil.i(TAG, "hideDolbyIcon");
        IDetailResolutionLogoView resolutionImageTipView = getResolutionImageTipView();
        if (null != resolutionImageTipView) {
            resolutionImageTipView.hideDolbyIcon();
        }
        if (null != mViewManager) {
            mViewManager.dismissView(this, IDetailResolutionLogoView.class);
        }
    }

    /**
     * Looks the view up lazily; while the view manager is null it returns null and retries on the
     * next call.
     */
    private IDetailResolutionLogoView getResolutionImageTipView() {
        if (null == mResolutionImageView) {
            mResolutionImageView = mViewManager != null ? mViewManager.getView(DetailResolutionLogoComponent.this, IDetailResolutionLogoView.class) : null;
        }
        return mResolutionImageView;
    }

    /**
     * False when there is no view manager.
     */
    public boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IDetailResolutionLogoView.class);
    }
}
