/*
 * A horizontal grid that keeps left and right focus moves from leaving it when the grid cannot
 * move further. It also offers center and enter key presses to the focused child first. If that
 * child's onKeyDown consumes the press, the grid's own handling is skipped; otherwise the event
 * goes through normal grid dispatch.
 */
package com.ju.vod.main.detail.extension.detail.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.leanback.opensource.widget.HorizontalGridView;

public class VodInterceptUnHandlerHorizontalGridView extends HorizontalGridView {

    public VodInterceptUnHandlerHorizontalGridView(Context context) {
        super(context);
    }

    public VodInterceptUnHandlerHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodInterceptUnHandlerHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // keep focus inside on unhandled left/right moves
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted. Key-up events and keys other than center or enter
        // fall through to normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = this.getChildAt(i);
                // hasFocus is true for the child that holds focus or contains the focused view, so
                // at most one child matches.
                if (childView.hasFocus()) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                            || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (childView.onKeyDown(event.getKeyCode(), event)) {
                            return true;
                        }
                    }
                }
            }
        }
        boolean b = super.dispatchKeyEvent(event);
        return b;
    }
}
