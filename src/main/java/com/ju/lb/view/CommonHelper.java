/*
 * Static helpers that attach hover and remote-key handling to views and forward keys to the
 * full-screen video view. bindHoverEventOnView2 installs a hover listener whose key handler sends
 * arrow keys to handDirection and every other key to videoViewOnKey. bindHoverEventToVideoView
 * installs a plain listener first and then binds a temporary key listener through that listener's
 * proxy, so binding must come before dispatchKeyEventToVideoView. A key reaches the LBVideoView
 * that LBStateManager returns for the view's context only while that context is in full screen;
 * otherwise it is reported as unhandled.
 */
package com.ju.lb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.manager.LBStateManager;

public class CommonHelper {
    /**
     * 切换低清晰度按钮出现时，要获取焦点
     */
    public static void onLowerClarityDialogShow(Dialog dialog, View focusView){
        // When JuHoverHelper.sTouchMode is set the method returns early and leaves focus as it is;
        // the dialog is only checked for null and is not otherwise used.
        if (JuHoverHelper.sTouchMode)
            return;
        if (dialog != null && focusView != null){
            focusView.requestFocus();
        }
    }

    public static void bindHoverEventOnView(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        JuHoverHelper.bindHoverEventOnView(context, view);
    }

    /**
     * 绑定了PointControlHoverListener的，需要调用此方法
     */
    public static void bindHoverEventOnView2(Context context, final View hoverView) {
        if (context == null || hoverView == null) {
            return;
        }
        // The false flag and the custom listener go in together; the listener's control splits
        // keys into arrow keys for focus handling and everything else for the full-screen video
        // view.
        JuHoverHelper.bindHoverEventOnView(context, hoverView, false,
                new JuPointControlHoverListener(new JuPointHoverControl() {
                    @Override
                    public boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                            case KeyEvent.KEYCODE_DPAD_UP:
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                return handDirection(hoverView, keyCode, event);
                            default:
                                return videoViewOnKey(hoverView, event);
                        }
                    }
                }));
    }

    /**
     * Consumes the DOWN half of an arrow key without acting, and on UP moves focus to the sender
     * with requestFocusFromTouch, returning its result. Any other action, or a null sender, is
     * unhandled. keyCode is not read, so all four directions behave the same.
     */
    public static boolean handDirection(View sender, int keyCode, KeyEvent event) {
        if (sender == null)
            return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            return sender.requestFocusFromTouch();
        }
        return false;
    }

    /**
     * 把view的hover事件传递到videoview上
     */
    public static void bindHoverEventToVideoView(Context context, View hoverView){
        if (context == null || hoverView == null) {
            return;
        }
        // The listener is built without a control; dispatchKeyEventToVideoView null-checks the
        // proxy read back from it and binds nothing when it is absent.
        JuPointControlHoverListener hoverListener = new JuPointControlHoverListener();
        JuHoverHelper.bindHoverEventOnView(context, hoverView, false, hoverListener);
        dispatchKeyEventToVideoView(hoverView, hoverListener);
    }

    public static void dispatchKeyEventToVideoView(final View hoverView, JuPointControlHoverListener hoverListener) {
        // When any of these is missing the method returns quietly, so keys on hoverView are then
        // not forwarded.
        if (hoverView == null || hoverListener == null
                || hoverListener.getmHoverControlProxy() == null){
            return;
        }
        hoverListener.getmHoverControlProxy().bindTempViewKeyListener(hoverView, new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return videoViewOnKey(hoverView, event);
            }
        });
    }

    /**
     * hoverView must be non-null because its context is read without a check; the event passes
     * through unchanged, so both DOWN and UP reach the video view.
     */
    public static boolean videoViewOnKey(View hoverView, KeyEvent event){
        Context context = hoverView.getContext();
        if (LBStateManager.isFullScreen(context)) {
            LBVideoView lbVideoView = LBStateManager.getLBVideoView(context);
            if (lbVideoView != null) {
                return lbVideoView.dispatchKeyEvent(event);
            }
        }
        return false;
    }
}
