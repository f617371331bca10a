/*
 * Switches the grid between two scroll modes based on input. A pointer hover enter or move turns
 * off centring of the focused item. A key press outside touch mode turns it back on. Both paths go
 * through setRecyclerViewAlignCenter, which sets the centre-alignment flag and the focus scroll
 * strategy. The event is then passed on to the parent so normal handling still runs.
 */
package com.ju.component.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.recycler.JuVerticalGridView;

/**
 * 按键操作时焦点居中滚动，鼠标悬停操作时取消居中
 */
public class HoverCenterVerticalGridView extends JuVerticalGridView {
    private static final String TAG = "HoverCenterVerticalGridView";
    public HoverCenterVerticalGridView(Context context) {
        this(context, null);
    }

    public HoverCenterVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoverCenterVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER ||
                event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && !JuHoverHelper.sTouchMode){
            setRecyclerViewAlignCenter(true);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picks strategy 0 when aligning and 3 otherwise. It only calls setFocusScrollStrategy when
     * the current value differs, so a stream of hover moves does not keep reapplying it.
     */
    private void setRecyclerViewAlignCenter(boolean isAlign) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        setFocusViewAlignCenterRecyclerView(isAlign);
        int strategy = isAlign ? 0 : 3;
        if (getFocusScrollStrategy() != strategy) {
            setFocusScrollStrategy(strategy);
        }
    }

}
