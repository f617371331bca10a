/*
 * A horizontal menu list for remote-key and pointer input. Key events turn grid alignment on and
 * stop left or right moves past the ends, while hover enter and move events turn it off. Scroll
 * state changes are forwarded to a pointer hover control, which is created the first time a state
 * change arrives while touch mode is on. scrollToIndex does nothing in touch mode.
 */
package com.ju.lb.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.comm.LBTools;
import com.ju.lb.view.ViewUtils2;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;

public class LBMenuListView extends HorizontalGridView {

    private final String TAG = "LBMenuListView";
    private JuPointHoverControl mJuPointHoverControl;

    public LBMenuListView(Context context) {
        super(context);
    }

    public LBMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LBMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            ViewUtils2.setGridViewAlign(this, false);
        }

        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Alignment is turned on for every key event, before the edge checks below.
        ViewUtils2.setGridViewAlign(this, true);

        int keyCode = event.getKeyCode();
        int curPos = getSelectedPosition();
        // The adapter must be set before any key event reaches the list.
        int size = getAdapter().getItemCount();

        LogUtil.d(TAG, "dispatchKeyEvent-curPos:", curPos, ",size:", size);

        // Example: with 2 items, left at position 0 and right at position 1 are consumed and the
        // selection stays put. All other keys go on to the grid.
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode) {
            if (0 == curPos) {
                // 最左边的位置 左不动
                return true;
            }
        }

        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            if (size - 1 == curPos) {
                // 最右边的位置 右不动
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each scroll change calls LBTools.setScrolling with false and logs its result.
        LogUtil.d(TAG, "LBListView set scrolling: " + LBTools.setScrolling(this, false));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        setPointControlScrollState(state);
    }

    private void setPointControlScrollState(int state) {
        // Until the control exists, scroll state changes are not forwarded.
        if (mJuPointHoverControl == null && JuHoverHelper.sTouchMode) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (null == mJuPointHoverControl) {
            return;
        }

        ViewUtils2.setPointControlScrollState(this, state, mJuPointHoverControl);
    }

    public void scrollToIndex(int pos) {
        // In touch mode the call does nothing, so the list keeps its scroll position.
        if (JuHoverHelper.sTouchMode) {
            return;
        }

        LayoutManager layoutManager = getLayoutManager();
        layoutManager.scrollToPosition(pos);
    }

}
