package com.ju.component.common.baseImp.support.design.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical bar at the top of a CoordinatorLayout whose children with SCROLL_FLAG_SCROLL scroll out
 * of sight as the list below scrolls down, and back in when the list returns to its top. The
 * offset (0 expanded, -getTotalScrollRange() collapsed) goes to every OnOffsetChangedListener.
 */
@androidx.coordinatorlayout.widget.CoordinatorLayout.DefaultBehavior(AppBarLayout.Behavior.class)
public class AppBarLayout extends LinearLayout {

    private static final int ANIMATION_DURATION = 200;

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;
    private ValueAnimator mAnimator;

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Height the bar can scroll away: the children from the top that have SCROLL_FLAG_SCROLL, up
     * to the first one that does not.
     */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if ((lp.getScrollFlags() & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            if (child.getVisibility() != GONE) {
                range += child.getHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        return range;
    }

    public void setExpanded(boolean expanded, boolean animate) {
        int target = expanded ? 0 : -getTotalScrollRange();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (!animate || target == mOffset) {
            setOffset(target);
            return;
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    int getOffset() {
        return mOffset;
    }

    void setOffset(int offset) {
        int clamped = Math.max(-getTotalScrollRange(), Math.min(0, offset));
        int delta = clamped - mOffset;
        mOffset = clamped;
        if (delta != 0) {
            ViewCompat.offsetTopAndBottom(this, delta);
            if (getParent() instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                ((androidx.coordinatorlayout.widget.CoordinatorLayout) getParent()).dispatchDependentViewsChanged(this);
            }
        }
        for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) {
            listener.onOffsetChanged(this, mOffset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int offset = mOffset;
        mOffset = 0;
        setOffset(offset);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 0x1;

        private int mScrollFlags = SCROLL_FLAG_SCROLL;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(android.view.ViewGroup.LayoutParams p) {
            super(p);
            if (p instanceof LayoutParams) {
                mScrollFlags = ((LayoutParams) p).mScrollFlags;
            }
        }

        public void setScrollFlags(int flags) {
            mScrollFlags = flags;
        }

        public int getScrollFlags() {
            return mScrollFlags;
        }
    }

    /**
     * Collapses the bar while the list below scrolls down, and expands it when the list is
     * scrolled up past its top.
     */
    public static class Behavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<AppBarLayout> {

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target,
                int axes, int type) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && child.getTotalScrollRange() > 0;
        }

        @Override
        public void onNestedPreScroll(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull AppBarLayout child, @NonNull View target, int dx, int dy,
                @NonNull int[] consumed, int type) {
            if (dy > 0) {
                int before = child.getOffset();
                child.setOffset(before - dy);
                consumed[1] = before - child.getOffset();
            }
        }

        @Override
        public void onNestedScroll(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed,
                int dxUnconsumed, int dyUnconsumed, int type) {
            if (dyUnconsumed < 0) {
                child.setOffset(child.getOffset() - dyUnconsumed);
            }
        }
    }

    /**
     * Behaviour of the scrolling view below an AppBarLayout: it is laid out right under the bar
     * and follows it as the bar scrolls.
     */
    public static class ScrollingViewBehavior extends androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View> {

        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull View child, @NonNull View dependency) {
            return dependency instanceof AppBarLayout;
        }

        /** lays the view out as the coordinator does, then right under the bar (a new layout puts it back at the top) */
        @Override
        public boolean onLayoutChild(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull View child, int layoutDirection) {
            parent.onLayoutChild(child, layoutDirection);
            for (View dependency : parent.getDependencies(child)) {
                onDependentViewChanged(parent, child, dependency);
            }
            return true;
        }

        @Override
        public boolean onDependentViewChanged(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout parent,
                @NonNull View child, @NonNull View dependency) {
            int offset = dependency.getBottom() - child.getTop();
            if (offset != 0) {
                ViewCompat.offsetTopAndBottom(child, offset);
                return true;
            }
            return false;
        }
    }
}
