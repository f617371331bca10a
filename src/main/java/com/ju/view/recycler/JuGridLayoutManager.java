package com.ju.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

/**
 * RecyclerView layout manager
 *
 */
public class JuGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "JuGridLayoutManager";
    /**
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns
     */
    public JuGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * @param context         Current context, will be used to access resources.
     * @param spanCount       The number of columns in the grid
     * @param orientation     Layout orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     * @param reverseLayout   When set to true, layouts from end to start.
     */
    public JuGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute "layoutManager"
     *
     * @param context Current context, will be used to access resources.
     * @param attrs The attributes from XML.
     * @param defStyleAttr The default style attribute of the theme.
     * @param defStyleRes The default style resource.
     */
    public JuGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible) {
        // focusedChildVisible is ignored; both overloads share the centering logic below.
        return requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // In touch mode a focused child never causes scrolling.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        int childLeft = 0;
        int childTop = 0;
        if (child != null) {
            // Records the last child asked to be shown, even when no scroll follows.
            mSelectedView = child;
            childLeft = child.getLeft();
            childTop = child.getTop();
        }
        boolean isHorizontal = (getOrientation() == HORIZONTAL);
        if (isHorizontal) {
            // Scroll so that the center of the rect is aligned with the center of the parent.
            final int parentCenter = getWidth() / 2;
            // Centers the rect on the view. Width 1920 gives a center of 960; a child at left 1200
            // with a rect at 0 and width 300 gives a center of 1350, so the scroll is 390.
            final int center = childLeft + rect.left + rect.width() / 2;
            final int scrollX = center - parentCenter;
            if (scrollX != 0) {
                // Fast scroll jumps at once. Otherwise the scroll animates. True is returned only
                // when a scroll was issued.
                if (mFastScroll) {
                    parent.scrollBy(scrollX, 0);
                } else {
                    parent.smoothScrollBy(scrollX, 0);
                }
                return true;
            }
        } else {
            // Scroll so that the center of the rect is aligned with the center of the parent plus offset.
            final int parentCenter = getHeight() / 2 + mOffset;
            final int center = childTop + rect.top + rect.height() / 2;
            final int scrollY = center - parentCenter;
            if (scrollY != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, scrollY);
                } else {
                    parent.smoothScrollBy(0, scrollY);
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An exception from the base layout pass is logged and not rethrown.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtil.e(TAG, "onLayoutChildren error: ", e);
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);
        if (view != null) {
            // Focus moves straight to the view found after the failed search, instead of leaving
            // it to the caller.
            view.requestFocus();
        }
        return view;
    }

    private int mOffset;

    public View mSelectedView = null;
    private boolean mFastScroll = false;

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    private JuExtraLayoutHelper mExtraLayoutHelper;

    public void setExtraLayoutHelper(JuExtraLayoutHelper extraLayoutHelper) {
        mExtraLayoutHelper = extraLayoutHelper;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The helper shrinks before super scrolls, so any layout during this scroll already sees
        // the reduced space. Only the axis this manager scrolls on counts.
        if (canScrollHorizontally() && mExtraLayoutHelper != null) {
            mExtraLayoutHelper.preScrollBy(dx);
        }
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (canScrollVertically() && mExtraLayoutHelper != null) {
            mExtraLayoutHelper.preScrollBy(dy);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // When a helper is set, its value replaces the base calculation entirely.
        if (mExtraLayoutHelper != null) {
            return mExtraLayoutHelper.getExtraLayoutSpace();
        }
        return super.getExtraLayoutSpace(state);
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        if (mExtraLayoutHelper != null) {
            mExtraLayoutHelper.postCalculateExtraLayoutSpace(state, extraLayoutSpace);
        }
    }
}
