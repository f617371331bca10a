/*
 * Shows a timed tip while the video container has focus in the small detail screen, and removes it
 * otherwise. Gaining focus in that screen posts a delayed show on the main handler. A successful
 * show then posts an auto-hide after DISPLAY_DURATION. Losing focus, leaving the small screen, or
 * being destroyed cancels the pending callbacks and dismisses the tip. The view manager stores and
 * shows the view under the IFullScreenTipsView key.
 */
package com.ju.vod.component.playtip.fullscreen;

import android.os.Handler;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.component.IVideoDetailContext;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.view.IViewManager;

public class VideoDetailFullScreenTipsComponent extends VideoDetailBaseComponent {

    /**
     * Auto-hide delay in milliseconds, so the tip stays for six seconds.
     */
    public static final int DISPLAY_DURATION = 6000;

    /**
     * Each runnable is created once and kept, so that removeCallbacks gets the same instance that
     * was posted and can cancel it.
     */
    private Runnable mHideRunnable = this::hideTipsView;
    private Runnable mShowTipRunnable = this::showTipsView;

    @Override
    public void onVideoContainerFocusChange(boolean gainFocus) {
        super.onVideoContainerFocusChange(gainFocus);
        if (mManager != null) {
            IVideoDetailContext context = mManager.getVideoDetailContext();
            if (context != null && context.getScreenStatus() == StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                Handler handler = mManager.getMainHandler();
                if (gainFocus) {
                    if (handler != null) {
                        // The show runs 120 ms after focus arrives. A focus loss within that
                        // window removes it before it runs.
                        handler.postDelayed(mShowTipRunnable, 120);
                    }
                } else {
                    if (handler != null) {
                        handler.removeCallbacks(mShowTipRunnable);
                    }
                    // Hiding also clears any pending auto-hide, so a tip dismissed early does not
                    // leave a stale timer behind.
                    hideTipsView();
                }
            }
        }
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus) {
        super.onSwitchScreenStatus(screenStatus);
        if (mManager != null) {
            IVideoDetailContext context = mManager.getVideoDetailContext();
            // The screen status is read back from the context after the switch, not taken from the
            // parameter. Any status other than the small detail screen cancels the tip.
            if (context != null && context.getScreenStatus() != StatusManager.ScreenStatus.DETAIL_SMALL_SCREEN) {
                Handler handler = mManager.getMainHandler();
                if (handler != null) {
                    handler.removeCallbacks(mShowTipRunnable);
                }
                hideTipsView();
            }
        }
    }

    private void showTipsView() {
        if (mManager != null) {
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                IFullScreenTipsView viewWrapper = viewManager.getView(this, IFullScreenTipsView.class);
                if (viewWrapper != null) {
                    boolean result = viewManager.showView(this, IFullScreenTipsView.class, viewWrapper);
                    // The auto-hide is scheduled only when the view manager reports that it
                    // actually showed the view.
                    if (result) {
                        Handler mainHandler = mManager.getMainHandler();
                        if (mainHandler != null) {
                            mainHandler.postDelayed(mHideRunnable, DISPLAY_DURATION);
                        }
                    }
                }
            }
        }
    }

    private void hideTipsView() {
        if (mManager != null) {
            Handler mainHandler = mManager.getMainHandler();
            if (mainHandler != null) {
                // The timer is removed before dismissing, so a later show gets a fresh full
                // duration.
                mainHandler.removeCallbacks(mHideRunnable);
            }
            IViewManager viewManager = mManager.getViewManager();
            if (viewManager != null) {
                viewManager.dismissView(this, IFullScreenTipsView.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mManager != null) {
            Handler mainHandler = mManager.getMainHandler();
            if (mainHandler != null) {
                mainHandler.removeCallbacks(mHideRunnable);
                // Both callbacks are removed, so neither runs after the component is destroyed.
                mainHandler.removeCallbacks(mShowTipRunnable);
            }
        }
    }

}
