package com.ju.leanback.opensource.widget;

import android.graphics.Rect;
import android.view.FocusFinder;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;

/**
 * The layout manager of {@link BaseGridView}: RecyclerView's grid layout (lines of
 * {@link #getSpanCount()} items along the orientation) with leanback's selection and focus rules
 * on top of it:
 * <ul>
 * <li>the selected (focused) position is remembered; focus coming into the grid goes back to it
 * unless {@link #resetFocusPosition()} cleared it;</li>
 * <li>with {@link BaseGridView#FOCUS_SCROLL_ALIGNED} the focused view is scrolled to the window
 * alignment line (by default the middle of the grid); the grid never scrolls past its first or
 * last item. With {@link BaseGridView#FOCUS_SCROLL_ITEM} or {@link BaseGridView#FOCUS_SCROLL_PAGE}
 * it only scrolls as far as needed to show the focused item;</li>
 * <li>focus leaves the grid past its first or last line only where
 * {@link #setFocusOutAllowed(boolean, boolean)} allows it, and sideways only where
 * {@link #setFocusOutSideAllowed(boolean, boolean)} allows it; a refused move keeps the focus
 * where it is (the view then gets {@code dispatchUnhandledMove});</li>
 * <li>an item is aligned as a whole; with {@link #setFocusViewAlignCenter(boolean)} the view
 * focused inside it is aligned instead, unless the item is an {@link IFocusChildViewUnAlignCenter}
 * or an {@link IBaseGridViewChildScroll};</li>
 * <li>{@link BaseGridView#FOCUS_SCROLL_NONE} (pointer use) does not scroll on focus changes.</li>
 * </ul>
 */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    private static final String TAG = "GridLayoutManager";

    private static final int MOVE_NONE = -1;
    private static final int PREV_ITEM = 0;
    private static final int NEXT_ITEM = 1;
    private static final int PREV_ROW = 2;
    private static final int NEXT_ROW = 3;

    final BaseGridView mBaseGridView;

    private int mFocusPosition = RecyclerView.NO_POSITION;
    private int mDispatchedPosition = RecyclerView.NO_POSITION;
    private int mPrimaryScrollExtra;
    private boolean mPendingSelection;
    private boolean mFocusPositionRemoved;
    private boolean mPendingSmoothSelection;
    private boolean mInSelection;

    private int mFocusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED;
    private boolean mScrollEnabled = true;
    private boolean mLayoutEnabled = true;
    private boolean mFocusSearchDisabled;
    private boolean mPruneChild = true;
    private int mChildVisibility = -1;
    private boolean mFocusOutFront;
    private boolean mFocusOutEnd;
    private boolean mFocusOutSideStart = true;
    private boolean mFocusOutSideEnd = true;
    private boolean mEnableCheckMaxLine;
    private boolean mEnableFocusAlignCenterInTouchMode;
    private boolean mFocusViewAlignCenter;
    private boolean mDynamicExtraLayoutSpace;
    private int mExtraLayoutSpace;
    private boolean mSupportHorizontalScroll = true;
    private int mGravity;

    private int mWindowAlignment = BaseGridView.WINDOW_ALIGN_BOTH_EDGE;
    private int mWindowAlignmentOffset;
    private float mWindowAlignmentOffsetPercent = 50f;
    private int mItemAlignmentOffset;
    private float mItemAlignmentOffsetPercent = 50f;
    private boolean mItemAlignmentOffsetWithPadding;
    private int mItemAlignmentViewId = View.NO_ID;

    private final Rect mTempRect = new Rect();

    public GridLayoutManager(BaseGridView baseGridView) {
        super(baseGridView.getContext(), 1, VERTICAL, false);
        mBaseGridView = baseGridView;
    }

    // ---------------------------------------------------------------- settings

    public void setFocusScrollStrategy(int focusScrollStrategy) {
        mFocusScrollStrategy = focusScrollStrategy;
    }

    public int getFocusScrollStrategy() {
        return mFocusScrollStrategy;
    }

    /**
     * Enables or disables the scrolling that follows focus and selection changes. Scrolling by
     * {@link RecyclerView#scrollBy(int, int)} stays possible.
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        mScrollEnabled = scrollEnabled;
    }

    public boolean isScrollEnabled() {
        return mScrollEnabled;
    }

    /**
     * Whether focus may leave the grid before its first line (throughFront) and after its last
     * line (throughEnd).
     */
    public void setFocusOutAllowed(boolean throughFront, boolean throughEnd) {
        mFocusOutFront = throughFront;
        mFocusOutEnd = throughEnd;
    }

    /**
     * Whether focus may leave the grid sideways, towards the start and towards the end of a line.
     */
    public void setFocusOutSideAllowed(boolean throughStart, boolean throughEnd) {
        mFocusOutSideStart = throughStart;
        mFocusOutSideEnd = throughEnd;
    }

    /**
     * With it set, a move towards the end that finds nothing from a child that the grid (an
     * {@link IBaseGridViewLastChildScroll}) says is not on its last line goes to the last item.
     */
    public void setEnableCheckMaxLine(boolean enableCheckMaxLine) {
        mEnableCheckMaxLine = enableCheckMaxLine;
    }

    /**
     * Whether focus changes in touch mode also scroll the focused view to the alignment line.
     */
    public void setEnableFocusAlignCenterInTouchMode(boolean enable) {
        mEnableFocusAlignCenterInTouchMode = enable;
    }

    /**
     * With it set, the view focused inside an item (rather than the whole item) is brought to the
     * alignment line, unless the item is an {@link IFocusChildViewUnAlignCenter} or an
     * {@link IBaseGridViewChildScroll}.
     */
    public void setFocusViewAlignCenter(boolean alignCenter) {
        mFocusViewAlignCenter = alignCenter;
    }

    public boolean isFocusViewAlignCenter() {
        return mFocusViewAlignCenter;
    }

    /**
     * Enables or disables prefetching of the items about to scroll in.
     */
    public void setEnablePrefetch(boolean enable) {
        setItemPrefetchEnabled(enable);
    }

    /**
     * Forgets the remembered position, so that focus coming into the grid goes to the nearest
     * child instead.
     */
    public void resetFocusPosition() {
        mFocusPosition = RecyclerView.NO_POSITION;
        mDispatchedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * Lays out one grid size more on both sides when no fixed extra space is set.
     */
    public void setDynamicExtraLayoutSpace(boolean dynamic) {
        mDynamicExtraLayoutSpace = dynamic;
        requestLayout();
    }

    /**
     * Sets the extra space in pixels laid out beyond both ends of the grid.
     */
    public void setExtraLayoutSpace(int extraLayoutSpace) {
        if (mExtraLayoutSpace == extraLayoutSpace) {
            return;
        } else if (extraLayoutSpace < 0) {
            throw new IllegalArgumentException("ExtraLayoutSpace must >= 0");
        }
        mExtraLayoutSpace = extraLayoutSpace;
        requestLayout();
    }

    public int getExtraLayoutSpace() {
        return mExtraLayoutSpace;
    }

    /**
     * A horizontal grid with this off does not scroll.
     */
    public void setSupportHorizontalScroll(boolean supportHorizontalScroll) {
        mSupportHorizontalScroll = supportHorizontalScroll;
    }

    public void setLayoutEnabled(boolean layoutEnabled) {
        if (mLayoutEnabled != layoutEnabled) {
            mLayoutEnabled = layoutEnabled;
            requestLayout();
        }
    }

    public void setFocusSearchDisabled(boolean disabled) {
        mFocusSearchDisabled = disabled;
    }

    public boolean isFocusSearchDisabled() {
        return mFocusSearchDisabled;
    }

    public void setPruneChild(boolean pruneChild) {
        mPruneChild = pruneChild;
    }

    public boolean getPruneChild() {
        return mPruneChild;
    }

    public void setChildrenVisibility(int visibility) {
        mChildVisibility = visibility;
        if (mChildVisibility != -1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(mChildVisibility);
            }
        }
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    public int getGravity() {
        return mGravity;
    }

    public void setNumRows(int numRows) {
        setSpanCount(Math.max(1, numRows));
    }

    public void setWindowAlignment(int windowAlignment) {
        mWindowAlignment = windowAlignment;
    }

    public int getWindowAlignment() {
        return mWindowAlignment;
    }

    public void setWindowAlignmentOffset(int offset) {
        mWindowAlignmentOffset = offset;
    }

    public int getWindowAlignmentOffset() {
        return mWindowAlignmentOffset;
    }

    public void setWindowAlignmentOffsetPercent(float offsetPercent) {
        if ((offsetPercent < 0 || offsetPercent > 100)
                && offsetPercent != BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED) {
            throw new IllegalArgumentException();
        }
        mWindowAlignmentOffsetPercent = offsetPercent;
    }

    public float getWindowAlignmentOffsetPercent() {
        return mWindowAlignmentOffsetPercent;
    }

    public void setItemAlignmentOffset(int alignmentOffset) {
        mItemAlignmentOffset = alignmentOffset;
    }

    public int getItemAlignmentOffset() {
        return mItemAlignmentOffset;
    }

    public void setItemAlignmentOffsetPercent(float offsetPercent) {
        if ((offsetPercent < 0 || offsetPercent > 100)
                && offsetPercent != BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED) {
            throw new IllegalArgumentException();
        }
        mItemAlignmentOffsetPercent = offsetPercent;
    }

    public float getItemAlignmentOffsetPercent() {
        return mItemAlignmentOffsetPercent;
    }

    public void setItemAlignmentOffsetWithPadding(boolean withPadding) {
        mItemAlignmentOffsetWithPadding = withPadding;
    }

    public boolean isItemAlignmentOffsetWithPadding() {
        return mItemAlignmentOffsetWithPadding;
    }

    public void setItemAlignmentViewId(int viewId) {
        mItemAlignmentViewId = viewId;
    }

    public int getItemAlignmentViewId() {
        return mItemAlignmentViewId;
    }

    // ---------------------------------------------------------------- selection

    /**
     * Returns the selected (focused or remembered) adapter position, or NO_POSITION.
     */
    public int getSelection() {
        return mFocusPosition;
    }

    public void setSelection(int position, int primaryScrollExtra) {
        setSelection(position, primaryScrollExtra, false);
    }

    public void setSelectionSmooth(int position) {
        setSelection(position, 0, true);
    }

    /**
     * Selects position: the view there takes the focus when the grid has it, and is scrolled to
     * the alignment line (plus primaryScrollExtra). A position not laid out yet is scrolled to
     * first and selected when it is.
     */
    void setSelection(int position, int primaryScrollExtra, boolean smooth) {
        mPrimaryScrollExtra = primaryScrollExtra;
        mFocusPosition = position;
        View view = findViewByPosition(position);
        if (view != null && !mBaseGridView.isLayoutRequested()) {
            selectLaidOutView(view, smooth);
            return;
        }
        if (position < 0 || position >= getItemCount()) {
            mPendingSelection = true;
            requestLayout();
            return;
        }
        if (smooth) {
            mPendingSmoothSelection = true;
            LinearSmoothScroller scroller = new LinearSmoothScroller(mBaseGridView.getContext());
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } else {
            mPendingSelection = true;
            super.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Leanback's GridLayoutManager selects the position it scrolls to.
     */
    @Override
    public void scrollToPosition(int position) {
        setSelection(position, 0, false);
    }

    private void selectLaidOutView(View view, boolean smooth) {
        if (mBaseGridView.hasFocus()) {
            View focusTarget = view.hasFocusable() ? view : null;
            if (focusTarget != null && !view.hasFocus()) {
                mInSelection = true;
                focusTarget.requestFocus();
                mInSelection = false;
            }
        }
        if (mScrollEnabled) {
            scrollToViewInternal(view, view.findFocus(), smooth);
        }
        dispatchChildSelected();
    }

    /**
     * Makes the item holding childView (or view when childView is null) the selected one, moves
     * the focus to childView when the grid has it, and scrolls the item to the alignment line.
     */
    void scrollToView(View view, View childView, boolean smooth) {
        scrollToView(view, childView, smooth, true);
    }

    /**
     * As {@link #scrollToView(View, View, boolean)}; requestFocus says whether the focus is moved
     * to childView.
     */
    void scrollToView(View view, View childView, boolean smooth, boolean requestFocus) {
        View target = childView != null ? childView : view;
        if (target == null) {
            return;
        }
        View item = findContainingItemView(target);
        if (item == null) {
            return;
        }
        int position = getPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            mFocusPosition = position;
        }
        if (requestFocus && mBaseGridView.hasFocus() && !target.hasFocus()) {
            mInSelection = true;
            target.requestFocus();
            mInSelection = false;
        }
        if (mScrollEnabled) {
            scrollToViewInternal(item, target, smooth);
        }
        dispatchChildSelected();
    }

    /**
     * Moves the focus to focused (a view inside child) without scrolling, and makes child the
     * selected item.
     */
    public void focusOnView(View child, View focused) {
        View item = child != null ? findContainingItemView(child) : null;
        if (item == null && focused != null) {
            item = findContainingItemView(focused);
        }
        if (item == null) {
            return;
        }
        int position = getPosition(item);
        if (position != RecyclerView.NO_POSITION) {
            mFocusPosition = position;
        }
        View target = focused != null ? focused : item;
        if (!target.hasFocus()) {
            mInSelection = true;
            target.requestFocus();
            mInSelection = false;
        }
        dispatchChildSelected();
    }

    /**
     * Tells the grid's listeners about a new selection once its view is laid out.
     */
    private void dispatchChildSelected() {
        if (mFocusPosition == mDispatchedPosition || mFocusPosition == RecyclerView.NO_POSITION) {
            return;
        }
        View view = findViewByPosition(mFocusPosition);
        if (view == null) {
            return;
        }
        mDispatchedPosition = mFocusPosition;
        mBaseGridView.fireChildSelected(view, mFocusPosition, mBaseGridView.getChildViewHolder(view));
    }

    // ---------------------------------------------------------------- alignment

    private boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    /**
     * The distance to scroll so that the alignment point of the item (or of the view focused in
     * it) comes to the window alignment line.
     */
    int getAlignedScrollDelta(View item, View focused) {
        final boolean vertical = isVertical();
        final int size = vertical ? getHeight() : getWidth();
        final int paddingLow = vertical ? getPaddingTop() : getPaddingLeft();
        final int paddingHigh = vertical ? getPaddingBottom() : getPaddingRight();

        if (mFocusScrollStrategy == BaseGridView.FOCUS_SCROLL_NONE) {
            // The pointer chooses what is shown: focus changes do not scroll.
            return 0;
        }
        if (mFocusScrollStrategy != BaseGridView.FOCUS_SCROLL_ALIGNED
                || (mBaseGridView.isInTouchMode() && !mEnableFocusAlignCenterInTouchMode)) {
            // Only as far as needed to show the whole item.
            int low = (vertical ? getDecoratedTop(item) : getDecoratedLeft(item)) - paddingLow;
            int high = (vertical ? getDecoratedBottom(item) : getDecoratedRight(item)) - (size - paddingHigh);
            if (low < 0) {
                return low;
            }
            return Math.max(high, 0);
        }

        int keyLine = mWindowAlignmentOffset >= 0 ? mWindowAlignmentOffset : size + mWindowAlignmentOffset;
        if (mWindowAlignmentOffsetPercent != BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED) {
            keyLine += (int) (size * mWindowAlignmentOffsetPercent / 100);
        }

        View alignView = item;
        if (mFocusViewAlignCenter && focused != null && focused != item && isDescendant(item, focused)
                && !(item instanceof IFocusChildViewUnAlignCenter)
                && !(item instanceof IBaseGridViewChildScroll)) {
            alignView = focused;
        }
        if (mItemAlignmentViewId != View.NO_ID) {
            View idView = item.findViewById(mItemAlignmentViewId);
            if (idView != null) {
                alignView = idView;
            }
        }
        Rect rect = mTempRect;
        rect.set(0, 0, alignView.getWidth(), alignView.getHeight());
        if (alignView != item) {
            mBaseGridView.offsetDescendantRectToMyCoords(alignView, rect);
        } else {
            rect.offset(item.getLeft(), item.getTop());
        }
        int itemLow = vertical ? rect.top : rect.left;
        int itemSize = vertical ? rect.height() : rect.width();
        if (mItemAlignmentOffsetWithPadding) {
            itemLow += vertical ? alignView.getPaddingTop() : alignView.getPaddingLeft();
            itemSize -= vertical ? alignView.getPaddingTop() + alignView.getPaddingBottom()
                    : alignView.getPaddingLeft() + alignView.getPaddingRight();
        }
        int anchor = itemLow + mItemAlignmentOffset;
        if (mItemAlignmentOffsetPercent != BaseGridView.ITEM_ALIGN_OFFSET_PERCENT_DISABLED) {
            anchor += (int) (itemSize * mItemAlignmentOffsetPercent / 100);
        }
        int delta = anchor - keyLine + mPrimaryScrollExtra;
        // The grid stops at its first and last items (both edges): RecyclerView does not scroll
        // beyond them, the delta is clamped here so that a smooth scroll ends where it stops.
        if (delta < 0 && (mWindowAlignment & BaseGridView.WINDOW_ALIGN_LOW_EDGE) != 0) {
            int available = vertical ? -mBaseGridView.computeVerticalScrollOffset()
                    : -mBaseGridView.computeHorizontalScrollOffset();
            delta = Math.max(delta, available);
        } else if (delta > 0 && (mWindowAlignment & BaseGridView.WINDOW_ALIGN_HIGH_EDGE) != 0) {
            int available = vertical
                    ? mBaseGridView.computeVerticalScrollRange() - mBaseGridView.computeVerticalScrollExtent()
                    - mBaseGridView.computeVerticalScrollOffset()
                    : mBaseGridView.computeHorizontalScrollRange() - mBaseGridView.computeHorizontalScrollExtent()
                    - mBaseGridView.computeHorizontalScrollOffset();
            delta = Math.min(delta, Math.max(available, 0));
        }
        return delta;
    }

    private static boolean isDescendant(View ancestor, View view) {
        View v = view;
        while (v != null) {
            if (v == ancestor) {
                return true;
            }
            if (!(v.getParent() instanceof View)) {
                return false;
            }
            v = (View) v.getParent();
        }
        return false;
    }

    private void scrollToViewInternal(View item, View focused, boolean smooth) {
        int delta = getAlignedScrollDelta(item, focused);
        mPrimaryScrollExtra = 0;
        if (delta == 0) {
            return;
        }
        int dx = isVertical() ? 0 : delta;
        int dy = isVertical() ? delta : 0;
        if (smooth) {
            mBaseGridView.smoothScrollBy(dx, dy);
        } else {
            mBaseGridView.scrollBy(dx, dy);
        }
    }

    // ---------------------------------------------------------------- RecyclerView hooks

    @Override
    public boolean canScrollHorizontally() {
        return mSupportHorizontalScroll && super.canScrollHorizontally();
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        if (mExtraLayoutSpace > 0) {
            extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], mExtraLayoutSpace);
            extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], mExtraLayoutSpace);
        } else if (mDynamicExtraLayoutSpace) {
            int space = isVertical() ? getHeight() : getWidth();
            extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], space);
            extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], space);
        }
        // the focused item stays laid out while it is still outside the grid (its scroll to it not done yet)
        View focused = getFocusedChild();
        if (focused != null) {
            extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], isVertical() ? getPaddingTop() - getDecoratedTop(focused)
                    : getPaddingLeft() - getDecoratedLeft(focused));
            extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], isVertical() ? getDecoratedBottom(focused) - getHeight()
                    + getPaddingBottom() : getDecoratedRight(focused) - getWidth() + getPaddingRight());
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!mLayoutEnabled) {
            return;
        }
        int count = state.getItemCount();
        if (count == 0) {
            mFocusPosition = RecyclerView.NO_POSITION;
        } else if (mFocusPosition >= count) {
            mFocusPosition = count - 1;
        }
        super.onLayoutChildren(recycler, state);
        if (mChildVisibility != -1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setVisibility(mChildVisibility);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        mFocusPositionRemoved = false;
        if (mPendingSelection && mFocusPosition != RecyclerView.NO_POSITION) {
            final View view = findViewByPosition(mFocusPosition);
            if (view != null) {
                mPendingSelection = false;
                // Scrolling is not allowed inside the layout pass: the selection is finished
                // right after it.
                mBaseGridView.post(new Runnable() {
                    @Override
                    public void run() {
                        View current = findViewByPosition(mFocusPosition);
                        if (current != null) {
                            selectLaidOutView(current, false);
                        }
                    }
                });
                return;
            }
        }
        if (mFocusPosition == RecyclerView.NO_POSITION && getChildCount() > 0 && getItemCount() > 0) {
            View focusedChild = getFocusedChild();
            mFocusPosition = focusedChild != null ? getPosition(focusedChild) : 0;
        }
        if (mFocusPosition != mDispatchedPosition && mFocusPosition != RecyclerView.NO_POSITION
                && findViewByPosition(mFocusPosition) != null) {
            mBaseGridView.post(new Runnable() {
                @Override
                public void run() {
                    dispatchChildSelected();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mPendingSmoothSelection) {
            mPendingSmoothSelection = false;
            View view = mFocusPosition == RecyclerView.NO_POSITION ? null : findViewByPosition(mFocusPosition);
            if (view != null) {
                selectLaidOutView(view, true);
            }
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        if (selectionLaidOut() && positionStart <= mFocusPosition) {
            mFocusPosition += itemCount;
            mDispatchedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount);
        if (selectionLaidOut() && positionStart <= mFocusPosition) {
            if (positionStart + itemCount > mFocusPosition) {
                mFocusPosition = positionStart;
                mFocusPositionRemoved = true;
            } else {
                mFocusPosition -= itemCount;
            }
            mDispatchedPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        super.onItemsMoved(recyclerView, from, to, itemCount);
        if (selectionLaidOut() && from <= mFocusPosition
                && mFocusPosition < from + itemCount) {
            mFocusPosition = to + (mFocusPosition - from);
            mDispatchedPosition = RecyclerView.NO_POSITION;
        } else if (selectionLaidOut() && from < mFocusPosition && to > mFocusPosition - itemCount) {
            mFocusPosition -= itemCount;
            mDispatchedPosition = RecyclerView.NO_POSITION;
        } else if (selectionLaidOut() && from > mFocusPosition && to <= mFocusPosition) {
            mFocusPosition += itemCount;
            mDispatchedPosition = RecyclerView.NO_POSITION;
        }
    }

    /**
     * As leanback's grid: row changes move the selection only while it names a laid-out row (none waits to be laid
     * out, and the selected row was not removed since the last layout).
     */
    private boolean selectionLaidOut() {
        return mFocusPosition != RecyclerView.NO_POSITION && !mPendingSelection && !mFocusPositionRemoved
                && getChildCount() > 0;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        if (mFocusSearchDisabled) {
            return true;
        }
        int position = getPosition(child);
        if (position != RecyclerView.NO_POSITION) {
            mFocusPosition = position;
        }
        if (!mInSelection && mScrollEnabled && !parent.isLayoutRequested()) {
            scrollToViewInternal(child, focused, true);
        }
        dispatchChildSelected();
        return true;
    }

    /**
     * Leanback ignores the rectangles children ask to show: scrolling follows the focus only.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    @Override
    public boolean onAddFocusables(RecyclerView recyclerView, ArrayList<View> views, int direction,
                                   int focusableMode) {
        if (mFocusSearchDisabled) {
            return true;
        }
        if (recyclerView.hasFocus() || mFocusPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        View view = findViewByPosition(mFocusPosition);
        if (view != null && view.getVisibility() == View.VISIBLE && view.hasFocusable()) {
            view.addFocusables(views, direction, focusableMode);
            return true;
        }
        return false;
    }

    private int getMovement(int direction) {
        if (isVertical()) {
            switch (direction) {
                case View.FOCUS_UP:
                    return PREV_ITEM;
                case View.FOCUS_DOWN:
                    return NEXT_ITEM;
                case View.FOCUS_LEFT:
                    return PREV_ROW;
                case View.FOCUS_RIGHT:
                    return NEXT_ROW;
                default:
                    return MOVE_NONE;
            }
        }
        switch (direction) {
            case View.FOCUS_LEFT:
                return PREV_ITEM;
            case View.FOCUS_RIGHT:
                return NEXT_ITEM;
            case View.FOCUS_UP:
                return PREV_ROW;
            case View.FOCUS_DOWN:
                return NEXT_ROW;
            default:
                return MOVE_NONE;
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        if (mFocusSearchDisabled) {
            return focused;
        }
        View item = findContainingItemView(focused);
        if (item == null) {
            return null;
        }
        View next = FocusFinder.getInstance().findNextFocus(mBaseGridView, focused, direction);
        if (next != null) {
            return null;
        }
        int position = getPosition(item);
        int count = getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return null;
        }
        int spanCount = getSpanCount();
        SpanSizeLookup lookup = getSpanSizeLookup();
        int line = lookup.getSpanGroupIndex(position, spanCount);
        switch (getMovement(direction)) {
            case NEXT_ITEM: {
                int lastLine = lookup.getSpanGroupIndex(count - 1, spanCount);
                if (line < lastLine) {
                    if (mEnableCheckMaxLine && mBaseGridView instanceof IBaseGridViewLastChildScroll
                            && !((IBaseGridViewLastChildScroll) mBaseGridView).isMaxLine(item, mBaseGridView)) {
                        View last = findViewByPosition(count - 1);
                        if (last != null && last.hasFocusable()) {
                            return last;
                        }
                    }
                    // More lines after this one: RecyclerView lays them out and moves there.
                    return null;
                }
                LogUtil.d(TAG, "onInterceptFocusSearch() at the last line, focusOutEnd=", mFocusOutEnd);
                return mFocusOutEnd ? null : focused;
            }
            case PREV_ITEM:
                if (line > 0) {
                    return null;
                }
                return mFocusOutFront ? null : focused;
            case NEXT_ROW:
                return mFocusOutSideEnd ? null : focused;
            case PREV_ROW:
                return mFocusOutSideStart ? null : focused;
            default:
                return null;
        }
    }
}
