/*
 * Horizontal scroll view that keeps the focused descendant centred. requestChildFocus stores the
 * newly focused view and calls smoothScrollTo(View), which works out the offset that centres it
 * and posts the scroll to the next animation frame. requestLastFocus gives focus back to the
 * stored view while it is still attached. Scroll changes are passed on to an optional listener,
 * and the left fading edge is turned off.
 */
package com.ju.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

public class VodCenterHorizontalScrollView extends HorizontalScrollView {

    private static final String TAG = "VodCenterHorizontalScrollView";

    private OnScrollChangeListener mScrollListener;

    public VodCenterHorizontalScrollView(Context context) {
        super(context);
    }

    public VodCenterHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodCenterHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(OnScrollChangeListener scrollListener) {
        mScrollListener = scrollListener;
    }

    public void smoothScrollTo(View v) {
        if (v == null) {
            return;
        }

        // The widths are read now, so the offset reflects the current layout even though the
        // scroll runs on a later frame.
        final int width = v.getWidth();
        final int containerWidth = getWidth();
        // scroll so that the view ends up horizontally centered
        final int offset = getLeftInRow(v) - (containerWidth - width) / 2;
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(offset, 0);
            }
        });
    }

    private int getLeftInRow(View v) {
        int left = v.getLeft();
        ViewParent parent = v.getParent();
        // Adds each ancestor's left minus its own scroll, stopping at this view's direct child, so
        // the row's own position is not counted. Example: v at left 50 in a group at left 300
        // inside the row gives 350.
        while (parent instanceof View && parent != this && ((View) parent).getParent() != this) {
            View p = (View) parent;
            left += p.getLeft() - p.getScrollX();
            parent = p.getParent();
        }
        return left;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        mFocusedView = focused;
        smoothScrollTo(focused);
    }

    private View mFocusedView;

    public void requestLastFocus() {
        // If the stored view is null or detached from the window, focus goes to this scroll view
        // instead.
        if (mFocusedView != null && mFocusedView.isAttachedToWindow()) {
            mFocusedView.requestFocus();
        } else {
            requestFocus();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // A strength of 0 means no left fading edge is drawn.
        return 0;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
