/*
 * Lays out a vertical filter grid for key-driven focus, keeping the focused item's requested
 * rectangle centred vertically and letting a host callback expand or collapse the surrounding view
 * when focus reaches lower rows or returns to the first row. RecyclerView calls
 * requestChildRectangleOnScreen when a child gains focus, and the flag set just before in
 * onInterceptFocusSearch decides whether that call scrolls at all. When the callback accepts an
 * expand or collapse, reCenter posts a deferred centring scroll and consumes the one-shot
 * mReCenterState, which also sets the temp-view focus flag read through getTempViewFocusable.
 * smoothScrollToPosition uses a scroller that centres its target, and extra layout space falls
 * back to a dimension read at construction.
 */
package com.ju.component.common.filtercategory.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.baseImp.util.CommonUtil;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "FilterGridLayoutManager";

    private ICallback mCallback;
    /**
     * Set by onInterceptFocusSearch just before focus moves; false makes the next
     * requestChildRectangleOnScreen call do nothing, so moving right inside a row does not scroll.
     */
    private boolean mNeedRequestChild = true;

    /**
     * 是否需要快速move, 设置为true, 不会走动画
     */
    private boolean mFastScroll = false;

    /**
     * 临时视图的焦点是否有效,当设置成false，不接收焦点。
     * 做动画展开或者收起的时候设置成false。
     */
    private boolean mTempViewFocusable = true;

    /**
     * One-shot hint consumed by the next reCenter that has a nonzero distance; it is reset to
     * STATE_DEFAULT there, so each setReCenterState call affects one re-centring only.
     */
    private int mReCenterState;

    public static final int STATE_DEFAULT = 0; // 默认
    public static final int STATE_BACK_KEY = 1; // 返回键
    public static final int STATE_FIRST_ITEM_VISIBLE = 2; // 第一个item可见

    /**
     * Marks int parameters meant to take one of the STATE_ constants above; being SOURCE-retained
     * it leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReCenterState{}

    public FilterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        initLayoutManager(context);
    }

    public FilterGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        initLayoutManager(context);
    }

    public FilterGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayoutManager(context);
    }

    /**
     * Loads the default extra layout space only while it is still 0, from the dimen_400 resource;
     * getExtraLayoutSpace uses it whenever setExtraLayoutSpace has not set a nonzero value.
     */
    private void initLayoutManager(Context context) {
        if (mDefaultExtraLayoutSpace == 0) {
            if (context.getResources() != null) {
                mDefaultExtraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.dimen_400);
            }
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // In touch mode focus requests never scroll, and false reports the rectangle as not
        // handled; otherwise the four-argument version runs only while mNeedRequestChild is true.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }
        return mNeedRequestChild && requestChildRectangleOnScreen(parent, child, rect, immediate);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // Centre of the requested rectangle in parent coordinates: rect is relative to the child,
        // so it is child.getTop() plus rect.top plus half the rect height. For example top 300,
        // rect top 0 and height 200 give 400.
        int viewCenterY = child != null ? child.getTop() : 0;

        // Height whose middle is the target line; the callback value and then the dimen_965
        // resource (when hover is supported) replace the layout's own height in that order, so the
        // resource wins when both apply.
        int parentCenterY = getHeight();
        if (null != mCallback) {
            // 防止parent和child的高度没有达到满屏的情况
            parentCenterY = mCallback.getRecyclerRealHeight();
        }

        if (CommonUtil.hoverAbility()) {
            parentCenterY = parent.getResources().getDimensionPixelOffset(R.dimen.dimen_965);
        }

        int layoutCenter = parentCenterY / 2;
        viewCenterY += rect.top + rect.height() / 2;

        // Continuing the example with a height of 1000, the centre is 500 and dy is -100, so
        // scrolling by -100 moves the item down 100 pixels to the middle.
        int dy = viewCenterY - layoutCenter;

        // Expand is tried first, and expand() is only called when the child extends below the
        // layout or, outside the first span group, dy is greater than minus the rectangle height;
        // otherwise collapse() is asked when the child is in the first span group. When either
        // returns true, centring is deferred to reCenter and the plain scroll below is skipped.
        if (null != mCallback) {
            // 是否达到展开条件
            if (null != child && (child.getBottom() > getHeight() ||
                    (dy > -rect.height() && !isFirstRow(child))) && mCallback.expand()) {
                reCenter(parent, child, viewCenterY);
                return true;
            } else if (isFirstRow(child) && mCallback.collapse()) { // 是否达到收起条件
                reCenter(parent, child, viewCenterY);
                return true;
            }
        }

        // No scroll when already centred or when the list cannot move further that way, e.g. a
        // negative dy at the very top; false tells the caller nothing scrolled.
        if (dy == 0 || !checkCanScroll(parent, dy)) {
            return false;
        }

        // mFastScroll jumps by dy at once; otherwise the same distance is animated.
        if (mFastScroll) {
            parent.scrollBy(0, dy);
        } else {
            parent.smoothScrollBy(0, dy);
        }
        return true;
    }

    private boolean checkCanScroll(RecyclerView parent, int dy) {
        // RecyclerView能否朝dy的方向滚动
        return ((dy < 0 && parent.canScrollVertically(-1))
                || (dy > 0 && parent.canScrollVertically(1)));
    }

    /**
     * Posted to the child so it runs after the expand or collapse has had a chance to relayout;
     * the height is read again then, but viewCenterY is the position captured before, so the
     * distance pairs the new height with the old item position.
     */
    private void reCenter(RecyclerView parent, View child, int viewCenterY) {
        child.post(() -> {
            int parentCenterY = getHeight();
            if (null != mCallback) {
                // 防止parent和child的高度没有达到满屏的情况
                parentCenterY = mCallback.getRecyclerRealHeight();
            }
            int dy = viewCenterY - parentCenterY / 2;
            if (dy != 0) {
                // Only a nonzero distance consumes mReCenterState: back key re-enables the temp
                // view focus, first-item-visible disables it, and the default case disables it
                // unless in touch mode.
                switch (mReCenterState) {
                    case STATE_BACK_KEY:
                        LogUtil.d(TAG, "reCenter STATE_BACK_KEY setTempViewFocusable true");
                        mReCenterState = STATE_DEFAULT;
                        setTempViewFocusable(true);
                        break;
                    case STATE_FIRST_ITEM_VISIBLE:
                        LogUtil.d(TAG, "reCenter STATE_FIRST_ITEM_VISIBLE setTempViewFocusable false");
                        mReCenterState = STATE_DEFAULT;
                        setTempViewFocusable(false);
                        break;
                    case STATE_DEFAULT:
                    default:
                        LogUtil.d(TAG, "reCenter sTouchMode=", JuHoverHelper.sTouchMode);
                        // 非触屏模式下才屏蔽临时视图的焦点
                        if (!JuHoverHelper.sTouchMode) {
                            LogUtil.d(TAG, "reCenter setTempViewFocusable false");
                            setTempViewFocusable(false);
                        }
                        break;
                }
                parent.smoothScrollBy(0, dy);
            }
        });
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state,
                                        View child, View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int fromIndex, int toIndex) {
        super.moveView(fromIndex, toIndex);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the base layout pass is printed and swallowed, so it does not
        // propagate out of the layout pass.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        // Left moves fall straight through to the base search; up, down and right are resolved
        // here.
        if (direction != View.FOCUS_UP && direction != View.FOCUS_DOWN
                && direction != View.FOCUS_RIGHT) {
            return super.onInterceptFocusSearch(focused, direction);
        }

        View nextFocus = null;
        // The focused view is expected to sit directly in a RecyclerView or one level deeper
        // inside an item container; the search runs within that RecyclerView so focus stays among
        // its children.
        ViewGroup focusParent = (ViewGroup)focused.getParent();
        ViewGroup focusGrandParent = (ViewGroup)focusParent.getParent();
        if (focusParent instanceof RecyclerView) {
            nextFocus = FocusFinder.getInstance().findNextFocus(focusParent, focused, direction);
            // 要在Focus前设定，在requestChildFocus前设置才能保证不去滚动
            setNeedRequestChild(direction != View.FOCUS_RIGHT
                    || checkLastItemRightKey(focused, direction, (RecyclerView)focusParent));
        } else if (focusGrandParent instanceof RecyclerView) {
            // 需要判断grandParent是否为RecyclerView
            nextFocus = FocusFinder.getInstance().findNextFocus(focusGrandParent, focused, direction);
            // In the nested case the item container, not the focused view, is the adapter child
            // whose position is checked for the last column.
            setNeedRequestChild(direction != View.FOCUS_RIGHT
                    || checkLastItemRightKey(focusParent, direction, (RecyclerView)focusGrandParent));
        } else if (focused instanceof TextView) {
            // A TextView outside any RecyclerView turns off scrolling for the coming focus change
            // and searches only within its own parent.
            setNeedRequestChild(false);
            nextFocus = FocusFinder.getInstance().findNextFocus(focusParent, focused, direction);
        }

        if (nextFocus != null) {
            return nextFocus;
        }
        // When nothing is found, focus may leave the grid through the base search only from the
        // first row; elsewhere returning the focused view keeps focus in place.
        return checkFirstRow(focused) ? super.onInterceptFocusSearch(focused, direction) : focused;
    }

    /**
     * 检测当前view是否最后一个右焦点的item
     */
    private boolean checkLastItemRightKey(View focusView, int direction, RecyclerView recyclerView) {
        // True only for a right move from the last column: with 4 spans, positions 3 and 7 qualify
        // because (3+1)%4 and (7+1)%4 are 0. Position 0 is excluded, and a view not in the adapter
        // gives -1 and fails too.
        int position = recyclerView.getChildAdapterPosition(focusView);
        return (direction == View.FOCUS_RIGHT && position > 0 && (position + 1) % getSpanCount() == 0);
    }

    /**
     * 判断是否焦点在第一行
     */
    private boolean checkFirstRow(View focusView) {
        // Compares against the views at adapter positions 0 to span count minus 1; a position not
        // currently laid out gives null and cannot match.
        for (int i = 0; i < getSpanCount(); i++) {
            if (findViewByPosition(i) == focusView) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View onFocusSearchFailed(View focused, int focusDirection, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View result = super.onFocusSearchFailed(focused, focusDirection, recycler, state);
        LogUtil.d(TAG,"onFocusSearchFailed focusDirection=", focusDirection, ", view=", result);

        // For left and right the found view is focused right away; up and down results are only
        // returned for RecyclerView to handle.
        if (result != null && focusDirection != View.FOCUS_UP
                && focusDirection != View.FOCUS_DOWN) {
            result.requestFocus();
        }

        return result;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Uses the centring scroller so the target item ends in the middle rather than at an edge.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and always centres: with box 0 to 1000 and view 1200 to 1400,
         * targetCenter is 500, viewCenter is 1300, and -800 is returned.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // 计算目标位置的中心点坐标
            int targetCenter = boxStart + (boxEnd - boxStart) / 2;
            // 计算当前项的中心点坐标
            int viewCenter = viewStart + (viewEnd - viewStart) / 2;

            // 返回滚动距离，使得目标位置的中心点与当前项的中心点对齐
            return targetCenter - viewCenter;
        }

        /**
         * At 0.08 ms per pixel, a 1000-pixel distance maps to about 80 ms.
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 返回每个像素滚动所需的时间（毫秒）
            return 0.08f;
        }
    }

    /**
     * 临时视图的焦点是否有效,当设置成false，不接收焦点。
     */
    public boolean getTempViewFocusable() {
        return mTempViewFocusable;
    }

    public void setTempViewFocusable(boolean canFocus) {
        mTempViewFocusable = canFocus;
    }

    public void setReCenterState(@ReCenterState int state) {
        mReCenterState = state;
    }

    public void setFastScroll(boolean fastScroll) {
        mFastScroll = fastScroll;
    }

    public void setNeedRequestChild(boolean flag) {
        mNeedRequestChild = flag;
    }

    public void setCallback(ICallback callback) {
        mCallback = callback;
    }

    /**
     * Uses the span group index, so items wider than one span are counted by row rather than by
     * position; null gives false.
     */
    private boolean isFirstRow(View child) {
        LogUtil.d(TAG, "isFirstRow: child=", child);
        if (child == null) {
            return false;
        }

        int spanCount = getSpanCount();
        int position = getPosition(child);
        SpanSizeLookup spanSizeLookup = getSpanSizeLookup();

        int groupIndex = spanSizeLookup.getSpanGroupIndex(position, spanCount);
        LogUtil.d(TAG, "isFirstRow: groupIndex=", groupIndex, ", position=", position);
        return  groupIndex == 0;
    }

    /**
     * getRecyclerRealHeight supplies the height to centre within; expand and collapse return
     * whether they acted, which decides whether a re-centre replaces the normal scroll.
     */
    public interface ICallback {
        int getRecyclerRealHeight();
        boolean expand();
        boolean collapse();
    }

    private int mExtraLayoutSpace;
    private int mDefaultExtraLayoutSpace;
    /**
     * Passing 0 restores the default loaded at construction.
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        mExtraLayoutSpace = extraLayoutSpace;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return mExtraLayoutSpace == 0 ? mDefaultExtraLayoutSpace : mExtraLayoutSpace;
    }

    /**
     * Turning predictive item animations off means RecyclerView skips the pre-layout pass used for
     * them.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
