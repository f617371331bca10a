/*
 * A horizontal scroller that disables over-scroll and widens its drawing clip so content just
 * outside its bounds stays visible. It hands focus to descendants through AutoFocusHelper and a
 * fallback that walks up the view tree. It also decides with its parent who handles a touch
 * gesture. In touch mode, each scroll change clears focus, sets a flag that hover dispatch checks,
 * and re-posts a runnable that clears the flag 100 ms after the last change. During a move it
 * keeps the gesture unless the motion is mostly vertical beyond 50 px or pushes past an edge it
 * already sits at.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.ju.component.search.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

/**
 * 横向滚动列表
 */
public class RaceHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = "RaceHorizontalScrollView";
    /**
     * The boundary flags are recomputed on every down, move and cancel, so they reflect the scroll
     * position at that event.
     */
    private boolean isAtLeftBoundary;
    private boolean isAtRightBoundary;
    /**
     * Set only on ACTION_DOWN, so each move is measured from the gesture start, not from the
     * previous move.
     */
    private float mLastX;
    private float mLastY;
    /**
     * The vertical distance in pixels a move must exceed before the gesture can go to the parent.
     */
    private static final int SCROLL_MIN_DISTANCE = 50;
    /**
     * Loaded lazily in dispatchDraw. A value of 0 means it has not been read yet.
     */
    private int mDime48;
    private int mDimen198;

    public RaceHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public RaceHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RaceHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 是否正在滚动，滚动时过滤悬停事件
     */
    private boolean mIsScrolling = false;

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
        mFocusHelper = new AutoFocusHelper(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Outside touch mode, scrolling leaves focus and hover handling untouched.
        if (!JuHoverHelper.sTouchMode) {
            return;
        }

        mIsScrolling = true;
        if (mJuPointHoverControl == null) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (hasFocus()) {
            //滚动时先清除焦点
            clearFocus();
            mJuPointHoverControl.setTempViewFocuseState(this, true);
        }
        // Removing the callback before re-posting debounces it. A steady stream of scroll changes
        // keeps mIsScrolling true until 100 ms pass without one.
        removeCallbacks(mScrollingEndRunnable);
        postDelayed(mScrollingEndRunnable, SCROLL_TIMEOUT);
    }

    private static final long SCROLL_TIMEOUT = 100;
    private final Runnable mScrollingEndRunnable = new Runnable() {
        @Override
        public void run() {
            mIsScrolling = false;
        }
    };

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // While scrolling, every hover event except HOVER_EXIT is reported as handled without
        // reaching children. Exit still goes through so a hovered child can leave that state.
        if (mIsScrolling) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
                return super.dispatchHoverEvent(event);
            }
            return true;
        }

        return super.dispatchHoverEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 扩大绘制的裁剪区域

        if (mDime48 == 0) {
            // Both sizes are read once on the first draw and cached for later draws.
            mDime48 = getResources().getDimensionPixelSize(R.dimen.dimen_48);
            mDimen198 = getResources().getDimensionPixelSize(R.dimen.dimen_198);
        }

        int count = canvas.save();
        // The clip extends mDime48 to the left, top and bottom and mDimen198 to the right of the
        // visible window in scroll coordinates. For example, at scrollX 300 and width 1000, with
        // sizes of 48 and 198 px, x runs from 252 to 1498.
        canvas.clipRect(getScrollX() - mDime48, getScrollY() - mDime48, getScrollX() + (getRight() - getLeft()) + mDimen198, getScrollY()
                + (getBottom() - getTop()) + mDime48);
        super.dispatchDraw(canvas);
        // Restoring the saved count drops the widened clip, so later drawing on this canvas uses
        // the previous clip again.
        canvas.restoreToCount(count);
    }

    private AutoFocusHelper mFocusHelper;
    private JuPointHoverControl mJuPointHoverControl;
    @Override
    protected boolean onRequestFocusInDescendants(final int direction, Rect previouslyFocusedRect) {
        // AutoFocusHelper gets the first try. When it declines, the framework search runs instead.
        // When it accepts, componetFocusIn may move focus further, and the method reports true
        // either way.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }

        componetFocusIn();
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The helper is told about the focus change before super records the new focused child.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // componetFocusIn may move the focus super just placed. The result is true if either step
        // succeeded.
        boolean result = super.requestFocus(direction, previouslyFocusedRect);
        if (componetFocusIn()) {
            result = true;
        }
        return result;
    }

    /**
     * Walks up from the current focus. At each HorizontalScrollView ancestor, including ones
     * outside this view, it asks for that scroller's first focusable child and requests focus on
     * it. It returns that request's result, or false when nothing is focused or no ancestor yields
     * a child.
     */
    private boolean componetFocusIn() {
        View focused = findFocus();
        LogUtil.i(TAG, "onRequestFocusInDescendants: focused=", focused);
        if (focused == null) {
            return false;
        }

        ViewParent parent = focused.getParent();
        while ((parent != null) && (parent instanceof View)) {
            if (parent instanceof HorizontalScrollView) {
                HorizontalScrollView hScrollView = (HorizontalScrollView) parent;
                View focusedView = findFocusInHorizontalScrollView(hScrollView);
                LogUtil.i(TAG, "onRequestFocusInDescendants: focusedView=", focusedView);
                if (focusedView != null) {
                    return focusedView.requestFocus();
                }
            }

            View parentView = (View) parent;
            parent = parentView.getParent();
        }

        return false;
    }

    public static View findFocusInHorizontalScrollView(final HorizontalScrollView hScrollView) {
        // Only a single direct child that is a ViewGroup is searched. Zero or several children, or
        // a plain View child, give null.
        if (hScrollView.getChildCount() != 1) {
            return null;
        }

        View childView = hScrollView.getChildAt(0);
        if (!(childView instanceof ViewGroup)) {
            return null;
        }

        ViewGroup viewGroup = (ViewGroup) childView;

        int childCount = viewGroup.getChildCount();
        View child;
        for (int i = 0; i < childCount; i++) {
            child = viewGroup.getChildAt(i);
            // hasFocusable also counts focusable descendants. The first such child in layout order
            // wins, whichever view currently holds focus.
            if (child.hasFocusable()) {
                LogUtil.i(TAG, "findFocusInHorizontalScrollView: child=", child);
                return child;
            }
        }

        return null;
    }

    /**
     * 处理滑动冲突
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;

                isAtLeftBoundary = !this.canScrollHorizontally(-1);
                isAtRightBoundary = !this.canScrollHorizontally(1);
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastX;
                float deltaY = y - mLastY;

                isAtLeftBoundary = !this.canScrollHorizontally(-1);
                isAtRightBoundary = !this.canScrollHorizontally(1);

                if (getParent() != null) {
                    // Vertical motion goes to the parent only when it exceeds 50 px and is larger
                    // than the horizontal motion. For example, dx 20 and dy 60 go to the parent,
                    // while dx 80 and dy 60 stay here.
                    if (Math.abs(deltaY) > SCROLL_MIN_DISTANCE && Math.abs(deltaY) > Math.abs(deltaX)) {
                        // 纵向移动，交给父ScrollView处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (deltaX > 0 && isAtLeftBoundary) {
                        // 向右滑动 且 View在最左边，交给父ScrollView处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else if (deltaX < 0 && isAtRightBoundary) {
                        // 向左滑动 且 View在最右边，交给父ScrollView处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    } else {
                        // 如果前面的条件都不满足，则自己消费点击事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                isAtLeftBoundary = !this.canScrollHorizontally(-1);
                isAtRightBoundary = !this.canScrollHorizontally(1);

                if (getParent() != null) {
                    // A cancel still asks the parent not to intercept.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // Apart from the three move cases above that return false, the intercept decision is left
        // to HorizontalScrollView.
        return super.onInterceptTouchEvent(ev);
    }
}
