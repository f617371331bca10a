/*
 * Hover control tied to one view that redirects Back and Menu presses to the LBVideoView that
 * LBStateManager finds for that view's context. It falls back to the base JuPointHoverControl
 * behaviour when there is no view or no video view.
 */
package com.ju.lb.view;

import android.view.KeyEvent;
import android.view.View;

import com.ju.focus.JuPointHoverControl;
import com.ju.lb.manager.LBStateManager;

public class CommonHoverController extends JuPointHoverControl {
    protected final View mView;

    public CommonHoverController(View view) {
        mView = view;
    }

    @Override
    public boolean onBackPressed(View tempView) {
        boolean ret = false;
        if (mView != null) {
            LBVideoView lbVideoView = LBStateManager.getLBVideoView(mView.getContext());
            if (lbVideoView != null) {
                // Back is sent as a full DOWN then UP pair so the video view sees a complete
                // press; once sent, it counts as handled whatever dispatchKeyEvent returns.
                lbVideoView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                lbVideoView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                ret = true;
            }
        }
        return ret ? ret : super.onBackPressed(tempView);
    }

    @Override
    public boolean onMenuPress(View tempView, int keyCode, KeyEvent event) {
        if (mView != null) {
            LBVideoView lbVideoView = LBStateManager.getLBVideoView(mView.getContext());
            if (lbVideoView != null) {
                // The video view's own result is returned here, so an unhandled menu key does not
                // fall back to super.
                return lbVideoView.dispatchKeyEvent(event);
            }
        }

        return super.onMenuPress(tempView, keyCode, event);
    }
}
