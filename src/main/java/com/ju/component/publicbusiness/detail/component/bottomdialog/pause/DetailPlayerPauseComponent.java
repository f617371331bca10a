/*
 * Turns the play/pause, enter and D-pad center keys into one pause-or-play toggle per press on the
 * detail player. A press is armed on its first key-down and fires on the matching key-up. A
 * screen-status switch disarms it.
 */
package com.ju.component.publicbusiness.detail.component.bottomdialog.pause;

import android.view.KeyEvent;

import com.ju.component.publicbusiness.detail.component.DetailBaseComponent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * 暂停功能组件
 */
public class DetailPlayerPauseComponent extends DetailBaseComponent {
    public static final String TAG = "DetailPlayerPauseComponent";
    private boolean isKeyDown;

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        LogUtil.d(TAG, "onDispatchKeyEvent center pauseOrPlayVideo", isKeyDown, "--event--", event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // 避免重复事件，长按导致暂停状态跳动
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    isKeyDown = true;
                }

                // Only an UP after an armed DOWN toggles. A long press sending DOWN with repeat
                // counts 0, 1, 2 and then UP toggles once, and a stray UP with nothing armed falls
                // through to super.
                if (event.getAction() == KeyEvent.ACTION_UP && isKeyDown) {
                    isKeyDown = false;
                    LogUtil.i(TAG, "onDispatchKeyEvent center pauseOrPlayVideo");
                    // A consumed key-up returns the toggle result and skips super; with no player
                    // container it returns false.
                    return mPlayerContainer != null && mPlayerContainer.pauseOrPlayVideo();
                }
                break;

            default:
                break;
        }

        return super.onDispatchKeyEvent(event);
    }

    @Override
    public void onSwitchScreenStatus(StatusManager.ScreenStatus screenStatus, boolean switchFromBackground) {
        super.onSwitchScreenStatus(screenStatus, switchFromBackground);
        isKeyDown = false;
    }
}
