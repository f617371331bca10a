/*
 * Shows a centered pause overlay when playback pauses in full screen, and removes it when playback
 * starts or the screen leaves full screen. onCreateView takes the view manager and player
 * container from the component manager, and every later step checks them for null, so before that
 * call showing and hiding do nothing. The view is fetched from the view manager by its interface
 * type and given this component as its click callback. A click, or the release of a center, Enter
 * or play-pause key, toggles playback through the container.
 */
package com.ju.vod.component.pauseview;

import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;
import com.ju.vod.component.ComponentManager;
import com.ju.vod.component.VideoDetailBaseComponent;
import com.ju.vod.player.VodDetailVideoFrameContainer;
import com.ju.vod.view.IViewManager;

public class PlayerPauseComponent extends VideoDetailBaseComponent implements IPlayerPauseService {
    public static final String TAG = "PlayerPauseComponent";
    private IViewManager mViewManager;
    private VodDetailVideoFrameContainer mPlayerContainer;
    /**
     * Set on the first down event of one of the select keys and cleared on its release. A release
     * therefore toggles playback only when this component saw the matching down, and the
     * auto-repeat downs of a held key do not set it again.
     */
    private boolean isKeyDown = false;//中心键


    private IPlayerPauseView getPauseView() {
        return mViewManager != null ? mViewManager.getView(this, IPlayerPauseView.class) : null;
    }

    @Override
    public void onCreateView(ComponentManager componentManage) {
        super.onCreateView(componentManage);
        if (mManager != null) {
            mViewManager = mManager.getViewManager();
            if (mViewManager != null) {
                mPlayerContainer = mViewManager.getPlayerView();
            }
        }
    }

    @Override
    public void onPlayStart() {
        super.onPlayStart();
        hideView();
    }

    @Override
    public void onPlayPause() {
        super.onPlayPause();
        if (!isFinishing()) {
            showView();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE: {
                // Down events only arm the flag and still fall through to the parent handler.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        isKeyDown = true;
                    }
                }
                if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                    isKeyDown = false;
                    LogUtil.i(TAG, "onDispatchKeyEvent center pauseOrPlayVideo");
                    // The release is consumed here; with no container it returns false without
                    // reaching the parent handler.
                    return mPlayerContainer != null && mPlayerContainer.pauseOrPlayVideo();
                }
            }
            break;
        }
        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus status) {
        // The view is shown only in full screen, so leaving full screen hides it.
        if (status != StatusManager.ScreenStatus.FULL_SCREEN
                && status != StatusManager.ScreenStatus.SHORT_FULL_SCREEN) {
            hideView();
        }
    }

    /**
     * Returns false without touching the view when not in full screen; the icon and callback are
     * set before the view manager shows it.
     */
    private boolean showView() {
        boolean isFullScreen = mPlayerContainer != null && mPlayerContainer.isFullScreen();
        if (!isFullScreen) {
            return false;
        }
        IPlayerPauseView pauseView = getPauseView();
        boolean showSuccess = false;
        if (mViewManager != null && pauseView != null) {
            pauseView.showPauseIcon();
            pauseView.setViewClickCallBack(PlayerPauseComponent.this);
            showSuccess = mViewManager.showView(PlayerPauseComponent.this, IPlayerPauseView.class, pauseView);
            LogUtil.d(TAG, "showView showSuccess:", showSuccess);
        } else {
            LogUtil.e(TAG, "showView mViewManager is null");
        }
        return showSuccess;
    }

    private void hideView() {
        // Checking first means dismissView is only asked for a view that is currently shown.
        if (!isViewShown()) {
            return;
        }
        if (mViewManager != null) {
            mViewManager.dismissView(PlayerPauseComponent.this, IPlayerPauseView.class);
        } else {
            LogUtil.e(TAG, "hideView mViewManager is null");
        }
    }

    private boolean isViewShown() {
        return mViewManager != null ? mViewManager.isViewShown(PlayerPauseComponent.this, IPlayerPauseView.class) : false;
    }

    @Override
    public void onViewClick() {
        if (mPlayerContainer != null) {
            mPlayerContainer.pauseOrPlayVideo();
        }
    }
}
