/*
 * Shows a timed badge over the player for the current stream and registers itself as
 * IResolutionImageTipService. showResolutionIcon calls showIMaxIcon for resolution "101", or
 * showDolbyIcon when the current Stream reports isDolbyVision. Each show method fills the lazily
 * fetched IResolutionImageTipView and asks the view manager to show it. When that succeeds, it
 * replaces any pending hide message with its own timer on a main-looper Handler. The hides run
 * from those timers, when the screen leaves full screen and on activity pause; both dismiss the
 * one shared view, so they act only while it is shown.
 */
package com.ju.vod.component.resolution;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.video.play.model.Stream;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.service.DetailServiceManager;
import com.ju.vod.view.IViewManager;

public class ResolutionImageTipComponent extends VideoDetailBaseComponent implements IResolutionImageTipService {

    /**
     * Type codes passed to showDolbyIcon, which the view maps to image combinations;
     * showResolutionIcon only ever passes DOLBY_VISION.
     */
    public static final int DOLBY_VISION = 1;//杜比视界
    public static final int DOLBY_VISION_ATOMS = 2;//杜比视界 + 杜比全景声
    public static final int DOLBY_VISION_AUDIO = 3;//杜比视界 + 杜比音效
    public static final int DOLBY_ATOMS = 4;//杜比全景声
    public static final int DOLBY_AUDIO = 5;//杜比音效
    /**
     * Delays in milliseconds: 10000 for the showIMaxIcon badge and 3000 for the showDolbyIcon
     * badge.
     */
    private static final int IMAX_DELAY_HIDE_TIME = 10 * 1000;//10s后隐藏
    private static final int DOLBY_DELAY_HIDE_TIME = 3 * 1000;//3s后隐藏

    private IResolutionImageTipView mResolutionImageView;
    private IViewManager mViewManager;
    /**
     * Separate message codes for each hide timer; showing either icon cancels both pending timers.
     */
    private final int MSG_UI_HIDE_IMAX = 1;
    private final int MSG_UI_HIDE_DOLBY = 2;

    /**
     * Bound to the main looper, so the delayed hides always run on the UI thread whatever thread
     * posted them.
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
    public void onCreateView(ComponentManager manager) {
        super.onCreateView(manager);
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
        }

        DetailServiceManager dsManager = getServiceManager();
        if (dsManager != null) {
            dsManager.registerService(IResolutionImageTipService.class, this);
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);

        // Every status other than FULL_SCREEN removes the badge at once instead of waiting for its
        // timer.
        if (screenStatus != StatusManager.ScreenStatus.FULL_SCREEN) {
            hideResolutionIcon();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        hideResolutionIcon();
    }

    @Override
    public void onDestroy() {
        DetailServiceManager dsManager = getServiceManager();
        if (dsManager != null) {
            dsManager.unregisterService(IResolutionImageTipService.class);
        }
        super.onDestroy();
    }

    @Override
    public void showResolutionIcon() {
        BasePlayInfo videoInfo = getPlayerVideoInfo();
        if (videoInfo == null) {
            return;
        }
        String resolution = videoInfo.getResolution();

        if ("101".equals(resolution)) {
            showIMaxIcon();
            return;
        }

        Stream stream = videoInfo.getCurrentStream(resolution);
        if (stream == null) {
            return;
        }
        // -1 means no Dolby type was found, and then no badge is shown.
        int dolbyType = -1;
        if (stream.isDolbyVision()) {
            dolbyType = DOLBY_VISION;
        }

        if (dolbyType != -1) {
            showDolbyIcon(dolbyType);
        }
    }

    @Override
    public void hideResolutionIcon() {
        // The Dolby hide dismisses the shared view, so the IMAX image is cleared beforehand.
        if (mResolutionImageView != null) {
            mResolutionImageView.hideIMaxIcon();
        }
        hideDolbyIcon();
        hideIMaxIcon();
    }

    public void showIMaxIcon() {
        LogUtil.i(TAG, "showIMaxIcon");
        IResolutionImageTipView imgTipView = getResolutionImageTipView();
        if (imgTipView != null) {
            // Showing cancels the Dolby timer, so the Dolby images are cleared here.
            imgTipView.hideDolbyIcon();
            imgTipView.showIMaxIcon();
            // Timers are reset only when showView returns true; if showing fails, no hide is
            // scheduled.
            if (mViewManager.showView(this, IResolutionImageTipView.class, imgTipView)) {
                mHandler.removeMessages(MSG_UI_HIDE_IMAX);
                mHandler.removeMessages(MSG_UI_HIDE_DOLBY);
                mHandler.sendEmptyMessageDelayed(MSG_UI_HIDE_IMAX, IMAX_DELAY_HIDE_TIME);
            }
        }
    }

    public void hideIMaxIcon() {
        LogUtil.i(TAG, "hideIMaxIcon");
        // Does nothing once the shared view is dismissed, so the second call in hideResolutionIcon
        // has no effect.
        if (!isViewShow()) {
            return;
        }

        IResolutionImageTipView imgTipView = getResolutionImageTipView();
        if (imgTipView != null) {
            imgTipView.hideIMaxIcon();
        }

        if (mViewManager != null) {
            mViewManager.dismissView(this, IResolutionImageTipView.class);
        }
    }

    public void showDolbyIcon(int showDolbyType) {
        LogUtil.i(TAG, "showDolbyIcon type=", showDolbyType);
        IResolutionImageTipView dolbyTipView = getResolutionImageTipView();
        if (dolbyTipView != null) {
            // Showing cancels the IMAX timer, so the IMAX image is cleared here.
            dolbyTipView.hideIMaxIcon();
            dolbyTipView.showDolbyIcon(showDolbyType);

            if (mViewManager.showView(this, IResolutionImageTipView.class, dolbyTipView)) {
                mHandler.removeMessages(MSG_UI_HIDE_IMAX);
                mHandler.removeMessages(MSG_UI_HIDE_DOLBY);
                mHandler.sendEmptyMessageDelayed(MSG_UI_HIDE_DOLBY, DOLBY_DELAY_HIDE_TIME);
            }
        }
    }

    public void hideDolbyIcon() {
        LogUtil.i(TAG, "hideDolbyIcon");
        if (!isViewShow()) {
            return;
        }

        IResolutionImageTipView dolbyImageView = getResolutionImageTipView();
        if (dolbyImageView != null) {
            dolbyImageView.hideDolbyIcon();
        }

        if (mViewManager != null) {
            mViewManager.dismissView(this, IResolutionImageTipView.class);
        }
    }

    private IResolutionImageTipView getResolutionImageTipView() {
        // Cached after the first non-null fetch; while mViewManager is missing it stays null and
        // the fetch is retried on the next call.
        if (mResolutionImageView == null) {
            mResolutionImageView = mViewManager != null ? mViewManager.getView(this, IResolutionImageTipView.class) : null;
        }
        return mResolutionImageView;
    }

    public boolean isViewShow() {
        return mViewManager != null && mViewManager.isViewShown(this, IResolutionImageTipView.class);
    }

}
