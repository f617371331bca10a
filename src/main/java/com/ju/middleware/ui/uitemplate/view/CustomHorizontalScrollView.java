/*
 * A horizontal scroll view that tracks whether it is scrolling and reports state changes to one
 * listener. Scroll changes and touch moves set the state to SCROLLING. A check runnable then polls
 * scrollX every 100 ms on the main thread and declares IDLE once the reading has stopped changing.
 * Each transition also writes the static JuPointControlHoverListener.isScrolling flag. In touch
 * mode it also blocks focus for descendants while scrolling.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = "CustomHorizontalScrollView";
    /**
     * Poll interval in milliseconds for detecting that scrolling has ended.
     */
    private static final int SCROLL_CHECK_DELAY = 100;

    public enum ScrollState {
        SCROLL_STATE_IDLE,
        SCROLL_STATE_SCROLLING,
        SCROLL_STATE_SETTLING
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts IDLE and changes only in onScrollChanged, on touch moves, and in the check runnable.
     */
    private ScrollState mCurrentScrollState = ScrollState.SCROLL_STATE_IDLE;
    private final JuPointHoverControl mJuPointHoverControl;

    /**
     * Polls until scrolling stops. If scrollX equals the last recorded value, it clears the hover
     * flag and switches to IDLE, notifying only on a real change. Otherwise it records the new
     * position and posts itself again. For example, a last value of 300 and a reading of 300 end
     * the loop at once. A reading of 340 instead keeps polling for another 100 ms.
     */
    private final Runnable mScrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            int currentScrollX = getScrollX();
            LogUtil.d(TAG, "mScrollCheckRunnable currentScrollX", currentScrollX, " mLastScrollX is", mLastScrollX, "  isScrolling is ", JuPointControlHoverListener.isScrolling);
            if (mLastScrollX == currentScrollX) {
                updateHoverScrollState(false);
                if (mCurrentScrollState != ScrollState.SCROLL_STATE_IDLE) {
                    mCurrentScrollState = ScrollState.SCROLL_STATE_IDLE;
                    if (mScrollStateChangedListener != null) {
                        mScrollStateChangedListener.onScrollStateChanged(mCurrentScrollState);
                    }
                }
            } else {
                updateHoverScrollState(true);
                mLastScrollX = currentScrollX;
                mHandler.postDelayed(this, SCROLL_CHECK_DELAY);
            }
        }
    };

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
        // Hover control bound to no key listener; here it only marks this view as temporarily
        // focused when scrolling starts in touch mode.
        mJuPointHoverControl = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
    }

    /**
     * Last seen scrollX, written by onScrollChanged and by the check runnable; the runnable
     * compares the current position against it.
     */
    private int mLastScrollX;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 记录最后一次scrollx
        mLastScrollX = l;
        // 如果状态不是滚动中，则更新为滚动中，并通知listener
        if (mCurrentScrollState != ScrollState.SCROLL_STATE_SCROLLING) {
            mCurrentScrollState = ScrollState.SCROLL_STATE_SCROLLING;
            updateHoverScrollState(true);
            notifyScrollStateChanged();
        }
        // 重置定时检查任务
        mHandler.removeCallbacks(mScrollCheckRunnable);
        mHandler.postDelayed(mScrollCheckRunnable, SCROLL_CHECK_DELAY);
    }

    /**
     * 通知滚动状态变化
     */
    private void notifyScrollStateChanged() {
        if (mScrollStateChangedListener != null) {
            mScrollStateChangedListener.onScrollStateChanged(mCurrentScrollState);
        }
    }

    /**
     * 触摸模式下不自动滚动到获焦的子View
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A zero delta leaves scrollX unchanged when a focused child asks to be brought on screen.
        if (JuHoverHelper.sTouchMode) {
            return 0;
        }
        return super.computeScrollDeltaToGetChildRectOnScreen(rect);
    }

    /**
     * In touch mode, starting a scroll marks this view as temporarily focused and blocks
     * descendants from taking focus. Ending a scroll restores FOCUS_AFTER_DESCENDANTS. Outside
     * touch mode, focusability is left as it is.
     */
    private void updateHoverScrollState(boolean newState) {
        LogUtil.d(TAG,"updateHoverScrollState", "newState:", newState, " JuHoverHelper.sTouchMode", JuHoverHelper.sTouchMode);
        JuPointControlHoverListener.isScrolling = newState;
        if (JuHoverHelper.sTouchMode) {
            if (newState) {
                mJuPointHoverControl.setTempViewFocuseState(this, true);
                setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            } else {
                setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
        }
    }

    /**
     * 滚动状态变化监听器
     */
    private ScrollStateChangedListener mScrollStateChangedListener;

    /**
     * Holds one listener; a new one replaces the old, and null stops callbacks.
     */
    public void setScrollStateChangedListener(ScrollStateChangedListener listener) {
        mScrollStateChangedListener = listener;
    }

    /**
     * 根据触摸事件更新滚动状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtil.d(TAG, "onTouchEvent JuHoverHelper.sTouchMode", JuHoverHelper.sTouchMode, " action is ", event.getAction(), " mCurrentScrollState is ",mCurrentScrollState);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag can enter SCROLLING before any scroll change arrives. The check stops
                // repeated notifications on every move event.
                if(mCurrentScrollState != ScrollState.SCROLL_STATE_SCROLLING) {
                    mCurrentScrollState = ScrollState.SCROLL_STATE_SCROLLING;
                    updateHoverScrollState(true);
                    notifyScrollStateChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release or cancel starts the poll, which keeps running through any following
                // fling until scrollX stops changing.
                mHandler.postDelayed(mScrollCheckRunnable, SCROLL_CHECK_DELAY);
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.postDelayed(mScrollCheckRunnable, SCROLL_CHECK_DELAY);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 滚动状态变化监听器接口
     */
    public interface ScrollStateChangedListener {
        void onScrollStateChanged(ScrollState state);
    }
}
