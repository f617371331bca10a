/*
 * HorizontalGridView that keeps left and right focus inside itself and switches its focus scroll
 * strategy by input type. Hover enter or move events select strategy 3, and any key event selects
 * strategy 0.
 */
package com.ju.middleware.recommend.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ju.leanback.opensource.widget.HorizontalGridView;

public class InterceptUnHandlerHorizontalGridView extends HorizontalGridView {

    public InterceptUnHandlerHorizontalGridView(Context context) {
        super(context);
    }

    public InterceptUnHandlerHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptUnHandlerHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Claiming unhandled left and right moves stops focus leaving the grid sideways at its
        // ends. Other directions get the default handling.
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }


    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_HOVER_ENTER||event.getAction()==MotionEvent.ACTION_HOVER_MOVE){
            setScrollStrategy(3);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        setScrollStrategy(0);
        return super.dispatchKeyEvent(event);
    }

    private void setScrollStrategy(int type){
        // The setter runs only on a change, so repeated hover or key events do not reapply the
        // same strategy.
        if(getFocusScrollStrategy()!=type){
            setFocusScrollStrategy(type);
        }
    }
}
