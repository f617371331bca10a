package com.ju.homepage.launcher.contentview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.homepage.launcher.helper.LauncherTouchHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.pageview.IUnhandleKeyEventHandler;

public class TopContainer extends RelativeLayout {

    public TopContainer(Context context) {
        super(context);
    }

    public TopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // The parent's result is logged, and it is returned for every move except an
        // unhandled-for-left case below.
        boolean settingViewHasParent = super.dispatchUnhandledMove(focused, direction);
        LogUtil.d("TopContainer", "dispatchUnhandledMove focused=", focused, ",direction=", direction, ",handled=", settingViewHasParent);
        // For a left move with a handler set, the handler's answer replaces the parent's only
        // when the parent did not handle the move.
        if (!settingViewHasParent && direction == View.FOCUS_LEFT && mUnhandleKeyEventHandler != null) {
            // Action 0 is ACTION_DOWN, so the handler sees a synthetic left key press with no
            // matching release.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
            return mUnhandleKeyEventHandler.onkeyUnhandled(focused, event);
        }
        return settingViewHasParent;
    }

    private IUnhandleKeyEventHandler mUnhandleKeyEventHandler;

    /**
     * Sets the handler that receives a left key event when a left focus move
     * is not handled inside this container.
     * @param handler handler for unhandled left moves
     */
    public void setUnhandleKeyEventHandler(IUnhandleKeyEventHandler handler) {
        this.mUnhandleKeyEventHandler = handler;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //优先分发给LauncherTouchHelper
        if (LauncherTouchHelper.getInstance().dispatchTouchEvent(getContext(), ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

   
}
