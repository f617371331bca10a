/*
 * Text view that shares vertical drags with an enclosing MultiTabVerticalGridView: on touch down
 * it asks the grid not to intercept, and while dragging it hands the gesture back once the text
 * cannot scroll further in the drag direction. Nothing is coordinated until setContentGridView is
 * called, because that call also runs init, which turns on the scrollbar and, on API 23 and later,
 * a listener that releases the grid when a scroll step is below the threshold.
 */
package com.ju.vod.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.vod.main.detail.vod.view.MultiTabVerticalGridView;

/**
 * 可滚动的TextView，触摸时阻止外层mContentGridView拦截touch事件
 */
public class VodScrollableTextView extends AppCompatTextView {

    /**
     * Scroll steps smaller than this many scroll-offset pixels release the outer grid.
     */
    private static final int SCROLL_THRESHOLD = 10;
    private float lastY;
    private MultiTabVerticalGridView mContentGridView;


    public VodScrollableTextView(Context context) {
        this(context, null);
    }

    public VodScrollableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodScrollableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentGridView(MultiTabVerticalGridView gridView) {
        mContentGridView = gridView;
        // init runs on every call, so calling this again installs a new scroll listener in place
        // of the old one.
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(true);
        setScrollContainer(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (Math.abs(scrollY - oldScrollY) < SCROLL_THRESHOLD) {
                        if (mContentGridView != null) {
                            mContentGridView.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            });
        }
    }

    // 按下时禁止外层gridView拦截touch事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (mContentGridView != null) {
                    mContentGridView.requestDisallowInterceptTouchEvent(true);
                }
                lastY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // A positive delta means the finger moved down, so the check is whether the text
                // is already at its top; a zero delta falls through to the bottom check.
                if (event.getY() - lastY > 0) {
                    if (!canScrollVertically(-1) && mContentGridView != null) {
                        mContentGridView.requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    if (!canScrollVertically(+1) && mContentGridView != null) {
                        mContentGridView.requestDisallowInterceptTouchEvent(false);
                    }
                }
                setVerticalScrollBarEnabled(true);
                invalidate();
                // lastY is updated on each move so direction is judged per event, not from the
                // first touch point.
                lastY = event.getY();
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
