package com.ju.leanback.opensource.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.view.R;

import java.util.ArrayList;

/**
 * An abstract base class for vertically and horizontally scrolling lists. The items come from the
 * {@link RecyclerView.Adapter} associated with this view. Do not directly use this class, use
 * {@link VerticalGridView} and {@link HorizontalGridView}. Its {@link GridLayoutManager} keeps
 * the selected item, aligns the focused view and decides where focus may leave.
 */
public abstract class BaseGridView extends RecyclerView {

    /**
     * Always keep focused item at a aligned position. Developer can use
     * WINDOW_ALIGN_XXX and ITEM_ALIGN_XXX to define how focused item is aligned.
     */
    public static final int FOCUS_SCROLL_ALIGNED = 0;

    /**
     * Scroll to make the focused item inside client area.
     */
    public static final int FOCUS_SCROLL_ITEM = 1;

    /**
     * Scroll a page of items when focusing to item outside the client area.
     */
    public static final int FOCUS_SCROLL_PAGE = 2;

    /**
     * Do not scroll when the focus changes (the pointer chooses what is shown).
     */
    public static final int FOCUS_SCROLL_NONE = 3;

    /**
     * The first item is aligned with the low edge of the viewport.
     */
    public static final int WINDOW_ALIGN_LOW_EDGE = 1;

    /**
     * The last item is aligned with the high edge of the viewport.
     */
    public static final int WINDOW_ALIGN_HIGH_EDGE = 1 << 1;

    /**
     * The first item and last item are aligned with the two edges of the viewport.
     */
    public static final int WINDOW_ALIGN_BOTH_EDGE = WINDOW_ALIGN_LOW_EDGE | WINDOW_ALIGN_HIGH_EDGE;

    /**
     * The focused item always aligns to a key line.
     */
    public static final int WINDOW_ALIGN_NO_EDGE = 0;

    /**
     * Value indicates that percent is not used.
     */
    public static final float WINDOW_ALIGN_OFFSET_PERCENT_DISABLED = -1;

    /**
     * Value indicates that percent is not used.
     */
    public static final float ITEM_ALIGN_OFFSET_PERCENT_DISABLED = -1;

    /**
     * Listener for intercepting touch dispatch events.
     */
    public interface OnTouchInterceptListener {
        /**
         * Returns true if the touch dispatch event should be consumed.
         */
        boolean onInterceptTouchEvent(MotionEvent event);
    }

    /**
     * Listener for intercepting generic motion dispatch events.
     */
    public interface OnMotionInterceptListener {
        /**
         * Returns true if the touch dispatch event should be consumed.
         */
        boolean onInterceptMotionEvent(MotionEvent event);
    }

    /**
     * Listener for intercepting key dispatch events.
     */
    public interface OnKeyInterceptListener {
        /**
         * Returns true if the key dispatch event should be consumed.
         */
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    /**
     * Listener for the key events that neither the grid nor its children handled.
     */
    public interface OnUnhandledKeyListener {
        /**
         * Returns true if the key event should be consumed.
         */
        boolean onUnhandledKey(KeyEvent event);
    }

    protected final GridLayoutManager mLayoutManager;

    private boolean mAnimateChildLayout = true;
    private boolean mHasOverlappingRendering = true;
    private boolean mFocusDrawingOrderEnabled = true;
    private RecyclerView.ItemAnimator mSavedItemAnimator;
    private OnTouchInterceptListener mOnTouchInterceptListener;
    private OnMotionInterceptListener mOnMotionInterceptListener;
    private OnKeyInterceptListener mOnKeyInterceptListener;
    private OnUnhandledKeyListener mOnUnhandledKeyListener;
    private OnChildSelectedListener mChildSelectedListener;
    private OnChildLaidOutListener mChildLaidOutListener;
    private ArrayList<OnChildViewHolderSelectedListener> mChildViewHolderSelectedListeners;

    private int mVerticalSpacing;
    private int mHorizontalSpacing;

    private long mKeyScrollTime;
    private long mLastKeyScrollTime;
    private long mLastKeyEventTime;

    private float mScrollTimeFactor = 1f;
    private Interpolator mScrollInterpolator;
    private final RecyclerViewScrollUtil mScrollUtil = new RecyclerViewScrollUtil();

    BaseGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager = new GridLayoutManager(this);
        setLayoutManager(mLayoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setChildrenDrawingOrderEnabled(true);
        setWillNotDraw(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.ItemAnimator animator = getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        addItemDecoration(new SpacingDecoration());
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mChildLaidOutListener != null) {
                    ViewHolder vh = getChildViewHolder(view);
                    mChildLaidOutListener.onChildLaidOut(BaseGridView.this, view,
                            vh.getAbsoluteAdapterPosition(), vh.getItemId());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    void initBaseGridViewAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbBaseGridView);
        boolean throughFront = a.getBoolean(R.styleable.lbBaseGridView_focusOutFront, false);
        boolean throughEnd = a.getBoolean(R.styleable.lbBaseGridView_focusOutEnd, false);
        mLayoutManager.setFocusOutAllowed(throughFront, throughEnd);
        boolean throughSideStart = a.getBoolean(R.styleable.lbBaseGridView_focusOutSideStart, true);
        boolean throughSideEnd = a.getBoolean(R.styleable.lbBaseGridView_focusOutSideEnd, true);
        mLayoutManager.setFocusOutSideAllowed(throughSideStart, throughSideEnd);
        mVerticalSpacing = a.getDimensionPixelSize(R.styleable.lbBaseGridView_verticalMargin, 0);
        mHorizontalSpacing = a.getDimensionPixelSize(R.styleable.lbBaseGridView_horizontalMargin, 0);
        if (a.hasValue(R.styleable.lbBaseGridView_android_gravity)) {
            setGravity(a.getInt(R.styleable.lbBaseGridView_android_gravity, Gravity.NO_GRAVITY));
        }
        a.recycle();
    }

    // ---------------------------------------------------------------- alignment and strategy

    public void setFocusScrollStrategy(int scrollStrategy) {
        if (scrollStrategy != FOCUS_SCROLL_ALIGNED && scrollStrategy != FOCUS_SCROLL_ITEM
                && scrollStrategy != FOCUS_SCROLL_PAGE && scrollStrategy != FOCUS_SCROLL_NONE) {
            throw new IllegalArgumentException("Invalid scrollStrategy");
        }
        mLayoutManager.setFocusScrollStrategy(scrollStrategy);
        requestLayout();
    }

    public int getFocusScrollStrategy() {
        return mLayoutManager.getFocusScrollStrategy();
    }

    /**
     * Whether the view focused inside an item is brought to the alignment line (the middle by
     * default) instead of the whole item.
     */
    public void setFocusViewAlignCenterRecyclerView(boolean alignCenter) {
        mLayoutManager.setFocusViewAlignCenter(alignCenter);
    }

    /**
     * Whether focus changes in touch mode also scroll the focused view to the alignment line.
     */
    public void setEnableFocusAlignCenterInTouchMode(boolean enable) {
        mLayoutManager.setEnableFocusAlignCenterInTouchMode(enable);
    }

    public void setWindowAlignment(int windowAlignment) {
        mLayoutManager.setWindowAlignment(windowAlignment);
        requestLayout();
    }

    public int getWindowAlignment() {
        return mLayoutManager.getWindowAlignment();
    }

    public void setWindowAlignmentOffset(int offset) {
        mLayoutManager.setWindowAlignmentOffset(offset);
        requestLayout();
    }

    public int getWindowAlignmentOffset() {
        return mLayoutManager.getWindowAlignmentOffset();
    }

    public void setWindowAlignmentOffsetPercent(float offsetPercent) {
        mLayoutManager.setWindowAlignmentOffsetPercent(offsetPercent);
        requestLayout();
    }

    public float getWindowAlignmentOffsetPercent() {
        return mLayoutManager.getWindowAlignmentOffsetPercent();
    }

    public void setItemAlignmentOffset(int offset) {
        mLayoutManager.setItemAlignmentOffset(offset);
        requestLayout();
    }

    public int getItemAlignmentOffset() {
        return mLayoutManager.getItemAlignmentOffset();
    }

    public void setItemAlignmentOffsetWithPadding(boolean withPadding) {
        mLayoutManager.setItemAlignmentOffsetWithPadding(withPadding);
        requestLayout();
    }

    public boolean isItemAlignmentOffsetWithPadding() {
        return mLayoutManager.isItemAlignmentOffsetWithPadding();
    }

    public void setItemAlignmentOffsetPercent(float offsetPercent) {
        mLayoutManager.setItemAlignmentOffsetPercent(offsetPercent);
        requestLayout();
    }

    public float getItemAlignmentOffsetPercent() {
        return mLayoutManager.getItemAlignmentOffsetPercent();
    }

    public void setItemAlignmentViewId(int viewId) {
        mLayoutManager.setItemAlignmentViewId(viewId);
    }

    public int getItemAlignmentViewId() {
        return mLayoutManager.getItemAlignmentViewId();
    }

    // ---------------------------------------------------------------- spacing

    /**
     * Sets the spacing in pixels between two child items, vertically and horizontally.
     */
    public void setItemMargin(int margin) {
        setItemSpacing(margin);
    }

    public void setItemSpacing(int spacing) {
        mVerticalSpacing = spacing;
        mHorizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setVerticalMargin(int margin) {
        setVerticalSpacing(margin);
    }

    public int getVerticalMargin() {
        return mVerticalSpacing;
    }

    public void setHorizontalMargin(int margin) {
        setHorizontalSpacing(margin);
    }

    public int getHorizontalMargin() {
        return mHorizontalSpacing;
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public int getVerticalSpacing() {
        return mVerticalSpacing;
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public int getHorizontalSpacing() {
        return mHorizontalSpacing;
    }

    /**
     * Puts the vertical and horizontal spacing between items: after every line but the last along
     * the orientation, and after every item but the last of its line across it.
     */
    private final class SpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = state.getItemCount();
            if (position == NO_POSITION || count == 0) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int spanCount = mLayoutManager.getSpanCount();
            androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup lookup = mLayoutManager.getSpanSizeLookup();
            boolean lastLine = lookup.getSpanGroupIndex(position, spanCount)
                    == lookup.getSpanGroupIndex(count - 1, spanCount);
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            boolean lastInLine = spanIndex + lookup.getSpanSize(position) >= spanCount;
            boolean vertical = mLayoutManager.getOrientation() == VERTICAL;
            int along = vertical ? mVerticalSpacing : mHorizontalSpacing;
            int across = vertical ? mHorizontalSpacing : mVerticalSpacing;
            int afterLine = lastLine ? 0 : along;
            int afterItem = lastInLine ? 0 : across;
            if (vertical) {
                outRect.set(0, 0, afterItem, afterLine);
            } else {
                outRect.set(0, 0, afterLine, afterItem);
            }
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnChildLaidOutListener(OnChildLaidOutListener listener) {
        mChildLaidOutListener = listener;
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        mChildSelectedListener = listener;
    }

    /**
     * Registers a callback to be invoked when an item in BaseGridView has been selected; it
     * replaces those registered before.
     */
    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        if (listener == null) {
            mChildViewHolderSelectedListeners = null;
            return;
        }
        if (mChildViewHolderSelectedListeners == null) {
            mChildViewHolderSelectedListeners = new ArrayList<>();
        } else {
            mChildViewHolderSelectedListeners.clear();
        }
        mChildViewHolderSelectedListeners.add(listener);
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        if (mChildViewHolderSelectedListeners == null) {
            mChildViewHolderSelectedListeners = new ArrayList<>();
        }
        mChildViewHolderSelectedListeners.add(listener);
    }

    public void removeOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        if (mChildViewHolderSelectedListeners != null) {
            mChildViewHolderSelectedListeners.remove(listener);
        }
    }

    void fireChildSelected(View view, int position, ViewHolder vh) {
        if (mChildSelectedListener != null) {
            mChildSelectedListener.onChildSelected(this, view, position,
                    vh == null ? NO_ID : vh.getItemId());
        }
        if (mChildViewHolderSelectedListeners != null) {
            for (int i = mChildViewHolderSelectedListeners.size() - 1; i >= 0; i--) {
                mChildViewHolderSelectedListeners.get(i).onChildViewHolderSelected(this, vh, position, 0);
            }
        }
    }

    public void setOnTouchInterceptListener(OnTouchInterceptListener listener) {
        mOnTouchInterceptListener = listener;
    }

    public void setOnMotionInterceptListener(OnMotionInterceptListener listener) {
        mOnMotionInterceptListener = listener;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        mOnKeyInterceptListener = listener;
    }

    public void setOnUnhandledKeyListener(OnUnhandledKeyListener listener) {
        mOnUnhandledKeyListener = listener;
    }

    public OnUnhandledKeyListener getOnUnhandledKeyListener() {
        return mOnUnhandledKeyListener;
    }

    // ---------------------------------------------------------------- selection

    public void setSelectedPosition(int position) {
        mLayoutManager.setSelection(position, 0);
    }

    /**
     * Changes the selected item immediately, scrolled by scrollExtra beyond the alignment.
     */
    public void setSelectedPosition(int position, int scrollExtra) {
        mLayoutManager.setSelection(position, scrollExtra);
    }

    public void setSelectedPositionSmooth(int position) {
        mLayoutManager.setSelectionSmooth(position);
    }

    public int getSelectedPosition() {
        return mLayoutManager.getSelection();
    }

    @Override
    public void scrollToPosition(int position) {
        mLayoutManager.setSelection(position, 0, false);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        mLayoutManager.setSelection(position, 0, true);
    }

    // ---------------------------------------------------------------- scrolling speed

    /**
     * Sets the factor applied to the duration of the smooth scrolls of this grid: 0.5 halves it.
     */
    public void setScrollTimeFactor(float scrollTimeFactor) {
        mScrollTimeFactor = scrollTimeFactor;
    }

    public float getScrollTimeFactor() {
        return mScrollTimeFactor;
    }

    /**
     * Sets the interpolator of the smooth scrolls of this grid; null is RecyclerView's default.
     */
    public void setScrollInterpolator(Interpolator interpolator) {
        mScrollInterpolator = interpolator;
    }

    public Interpolator getScrollInterpolator() {
        return mScrollInterpolator;
    }

    @Override
    public void smoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy, null);
    }

    @Override
    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        Interpolator used = interpolator != null ? interpolator : mScrollInterpolator;
        if (mScrollTimeFactor == 1f) {
            super.smoothScrollBy(dx, dy, used);
            return;
        }
        if (mScrollUtil.doSmoothScrollBy(this, dx, dy, mScrollTimeFactor, used)) {
            return;
        }
        super.smoothScrollBy(dx, dy, used, (int) (computeScrollDuration(dx, dy) * mScrollTimeFactor));
    }

    /**
     * RecyclerView's duration for a smooth scroll of (dx, dy): 300 ms plus 300 ms per grid size,
     * at most 2000 ms.
     */
    private int computeScrollDuration(int dx, int dy) {
        final int absDx = Math.abs(dx);
        final int absDy = Math.abs(dy);
        final boolean horizontal = absDx > absDy;
        final int containerSize = Math.max(1, horizontal ? getWidth() : getHeight());
        float absDelta = horizontal ? absDx : absDy;
        return Math.min((int) (((absDelta / containerSize) + 1) * 300), 2000);
    }

    // ---------------------------------------------------------------- layout switches

    public void setAnimateChildLayout(boolean animateChildLayout) {
        if (mAnimateChildLayout != animateChildLayout) {
            mAnimateChildLayout = animateChildLayout;
            if (!mAnimateChildLayout) {
                mSavedItemAnimator = getItemAnimator();
                super.setItemAnimator(null);
            } else {
                super.setItemAnimator(mSavedItemAnimator != null ? mSavedItemAnimator : new DefaultItemAnimator());
            }
        }
    }

    public boolean isChildLayoutAnimated() {
        return mAnimateChildLayout;
    }

    public void setGravity(int gravity) {
        mLayoutManager.setGravity(gravity);
        requestLayout();
    }

    public final void setFocusSearchDisabled(boolean disabled) {
        setDescendantFocusability(disabled ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
        mLayoutManager.setFocusSearchDisabled(disabled);
    }

    public final boolean isFocusSearchDisabled() {
        return mLayoutManager.isFocusSearchDisabled();
    }

    public void setLayoutEnabled(boolean layoutEnabled) {
        mLayoutManager.setLayoutEnabled(layoutEnabled);
    }

    public void setChildrenVisibility(int visibility) {
        mLayoutManager.setChildrenVisibility(visibility);
    }

    public void setPruneChild(boolean pruneChild) {
        mLayoutManager.setPruneChild(pruneChild);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        mLayoutManager.setScrollEnabled(scrollEnabled);
    }

    public boolean isScrollEnabled() {
        return mLayoutManager.isScrollEnabled();
    }

    public void setExtraLayoutSpace(int extraLayoutSpace) {
        mLayoutManager.setExtraLayoutSpace(extraLayoutSpace);
    }

    public int getExtraLayoutSpace() {
        return mLayoutManager.getExtraLayoutSpace();
    }

    public void setFocusDrawingOrderEnabled(boolean enabled) {
        mFocusDrawingOrderEnabled = enabled;
        setChildrenDrawingOrderEnabled(enabled);
    }

    public boolean isFocusDrawingOrderEnabled() {
        return mFocusDrawingOrderEnabled;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return mHasOverlappingRendering;
    }

    public void setHasOverlappingRendering(boolean hasOverlapping) {
        mHasOverlappingRendering = hasOverlapping;
    }

    // ---------------------------------------------------------------- focus and events

    /**
     * The focused child is drawn last, above its neighbours (a focused item is often scaled up).
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        int focusIndex = focusedChild == null ? -1 : indexOfChild(focusedChild);
        if (focusIndex < 0 || i < focusIndex) {
            return i;
        } else if (i < childCount - 1) {
            return i + 1;
        } else {
            return focusIndex;
        }
    }

    /**
     * Focus coming into the grid goes to the selected item first.
     */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (mLayoutManager.isFocusSearchDisabled()) {
            return false;
        }
        int position = mLayoutManager.getSelection();
        View view = position == NO_POSITION ? null : mLayoutManager.findViewByPosition(position);
        if (view != null && view.getVisibility() == VISIBLE && view.hasFocusable()
                && view.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * Sets the least time in milliseconds between two arrow-key presses that move in the grid; a
     * press (or a key repeat) coming sooner is consumed without moving. 0 lets every press move.
     */
    public void setKeyScrollTime(long keyScrollTime) {
        mKeyScrollTime = Math.max(0, keyScrollTime);
    }

    public long getKeyScrollTime() {
        return mKeyScrollTime;
    }

    private static boolean isArrowKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mKeyScrollTime > 0 && event.getAction() == KeyEvent.ACTION_DOWN && isArrowKey(event.getKeyCode())) {
            long now = SystemClock.uptimeMillis();
            // the press let through last, dispatched again (a page that hands it to the grid before the window does),
            // is no new press
            if (now - mLastKeyScrollTime < mKeyScrollTime && event.getEventTime() != mLastKeyEventTime) {
                return true;
            }
            mLastKeyScrollTime = now;
            mLastKeyEventTime = event.getEventTime();
        }
        if (mOnKeyInterceptListener != null && mOnKeyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        return mOnUnhandledKeyListener != null && mOnUnhandledKeyListener.onUnhandledKey(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mOnTouchInterceptListener != null && mOnTouchInterceptListener.onInterceptTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean dispatchGenericFocusedEvent(MotionEvent event) {
        if (mOnMotionInterceptListener != null && mOnMotionInterceptListener.onInterceptMotionEvent(event)) {
            return true;
        }
        return super.dispatchGenericFocusedEvent(event);
    }
}
