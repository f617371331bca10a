/*
 * Lets the horizontal grid's touch handling be switched off at runtime. While the flag is false,
 * both interception and touch handling return false without calling the parent, so touches stay
 * with child views or go back up the hierarchy. While it is true, the grid behaves exactly like
 * its parent.
 */
package com.ju.middleware.ui.videobottom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ju.leanback.opensource.widget.HorizontalGridView;

/**
 * 描述：继承HorizontalGridView, 增加可点击参数（控制onInterceptTouchEvent返回false）,用户显示是否可以点击底部框事件监听
 */
public class TouchableHorizontalGridView extends HorizontalGridView {

    /**
     * Starts as true, so the grid acts like its parent until setHandledTouchEvent(false) is
     * called, and nothing here resets it.
     */
    private boolean mHandledTouchEvent = true;//默认可点击

    public TouchableHorizontalGridView(Context context) {
        super(context);
    }

    public TouchableHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableHorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHandledTouchEvent(boolean handledTouchEvent) {
        mHandledTouchEvent = handledTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHandledTouchEvent) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHandledTouchEvent) {
            return super.onTouchEvent(event);
        }
        return false;
    }
}
