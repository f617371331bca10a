/*
 * A FocusRecyclerView that sends focus restore, focusable gathering and child focus notices
 * through an AutoFocusHelper, with an optional OnChildFocusListener as a second handler. It drops
 * held-key repeats that come too fast, and it keeps an unhandled focus move inside the list while
 * it can still scroll down. setSelection focuses an item that is already shown; with a
 * GradeLinearLayoutManager it instead scrolls to the item and focuses it from a callback. When
 * pointer control is supported, a scroll listener keeps the shared
 * JuPointControlHoverListener.isScrolling flag in step with the scroll state.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.accountmanager.fragment.graderights.GradeLinearLayoutManager;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusRecyclerView extends FocusRecyclerView {
    private static final String TAG = "juui7-" + AutoFocusRecyclerView.class.getSimpleName();
    // Throttling of repeated key events
    long mOldTime = 0;
    /**
     * The minimum gap in milliseconds between repeated key-down events that are let through;
     * mOldTime above holds the time of the last one passed on.
     */
    long mTimeStamp = 280L;
    /**
     * Created on the first scroll state change seen in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl;
    protected AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    /**
     * Optional; when null, only the helper and the base class handle focus.
     */
    private OnChildFocusListener mOnChildFocusListener;

    public AutoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The scroll listener is installed only when pointer control is supported. Apart from
        // clearing the scrolling flag at idle, it acts only in touch mode.
        if (MemberUtils.supportPointControl()){
            this.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Outside touch mode only the idle state is acted on, clearing the shared
                    // flag.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        switch (newState) {
                            case RecyclerView.SCROLL_STATE_IDLE:
                                //recyclerView不滑动状态
                                JuPointControlHoverListener.isScrolling = false;
                                break;
                            case RecyclerView.SCROLL_STATE_DRAGGING:
                                //recyclerView拖动状态
                            case RecyclerView.SCROLL_STATE_SETTLING:
                                //recyclerView自动滑动状态
                                JuPointControlHoverListener.isScrolling = true;
                                // Dragging falls through to settling, so both set the flag and
                                // call setTempViewFocuseState with true for this list.
                                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                                break;
                        }
                    }
                }
            });
        }
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        mOnChildFocusListener = listener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            // The listener is asked only after the helper declines and before the default search.
            if (mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
                return true;
            }
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        mFocusHelper.requestChildFocus(child, focused);
        if (mOnChildFocusListener != null) {
            // The listener is told after the helper and before the base call passes the request
            // upward.
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.i(TAG, "dispatchUnhandledMove, focused:", focused, ", direction:", direction);
        // While the list can scroll down, a move in any direction that found no target is consumed
        // and focus stays put.
        if (canScrollVertically(1)) {
            LogUtil.i(TAG, "dispatchUnhandledMove, canScrollVertically: true");
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events from the second repeat onward are throttled. Example: with a 280 ms
        // gap, repeats at t, t+100 and t+300 pass, are dropped and pass, because each pass resets
        // mOldTime.
        if (event.getRepeatCount() >= 2 && event.getAction() == KeyEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - mOldTime <= mTimeStamp) {
                // Returning true consumes the event, so no focus move happens for it.
                return true;
            } else {
                mOldTime = currentTime;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean setSelection(int position) {
        LogUtil.v(TAG, "setSelection: ", hasFocus(), position, this);
        // Fast path: an item already laid out and shown is focused without scrolling.
        if (autoFocusItemByPosition(position)) {
            return true;
        }
        return scrollAndAutoFocus(position);
    }

    protected final boolean scrollAndAutoFocus(final int position) {
        // A missing adapter or an out-of-range position is rejected before any scroll or helper
        // state is touched.
        if (!checkPosition(position)) {
            return false;
        }
        // Stopping any running scroll first keeps an earlier fling from moving the list once the
        // new target is set.
        stopScroll();
        mFocusHelper.clear();
        LogUtil.i(TAG, "scrollAndAutoFocus: ", position, this);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GradeLinearLayoutManager) {
            ((GradeLinearLayoutManager) layoutManager).scrollToPosition(position, () -> {
                // In the callback given to the layout manager: when the list has no focus, the
                // item is handed to the helper's reset instead of being focused; when it has
                // focus, the item is focused directly.
                if (!hasFocus()) {
                    ViewHolder holder = findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        LogUtil.i(TAG, "Auto focus to: ", position, AutoFocusRecyclerView.this, holder.itemView);
                        mFocusHelper.reset(holder.itemView);
                    } else {
                        LogUtil.e(TAG, "No focus task failed: ", position, AutoFocusRecyclerView.this);
                    }
                } else {
                    autoFocusItemByPosition(position);
                }
                LogUtil.i(TAG, "scrollToPosition completed.");
            });
            return true;
        }
        // With other layout managers nothing scrolls, so setSelection returns false for an item
        // that is not on screen.
        return false;
    }

    protected boolean checkPosition(int position) {
        Adapter adapter = getAdapter();
        // The valid range is 0 to itemCount - 1; for example, 5 items accept positions 0..4.
        return adapter != null && position >= 0 && position < adapter.getItemCount();
    }

    protected final boolean autoFocusItemByPosition(int position, int focusFlags, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "focusItemByPosition: ", position, focusFlags, previouslyFocusedRect);
        if (!checkPosition(position)) {
            return false;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        // The item must be bound and shown, meaning it and its ancestors are visible and attached.
        if (holder != null && holder.itemView != null && holder.itemView.isShown()) {
            LogUtil.i(TAG, "focusItemByPosition1");
            // Focus moves directly only when this list already holds it; otherwise the helper's
            // reset gets the item, and true is still returned.
            if (hasFocus()) {
                LogUtil.i(TAG, "focusItemByPosition2");
                holder.itemView.requestFocus(focusFlags, previouslyFocusedRect);
            } else {
                LogUtil.i(TAG, "focusItemByPosition3");
                mFocusHelper.reset(holder.itemView);
            }
            return true;
        }
        return false;
    }

    protected final boolean autoFocusItemByPosition(int position) {
        // FOCUS_FORWARD with no rect is the default request used by setSelection and the scroll
        // callback.
        return autoFocusItemByPosition(position, View.FOCUS_FORWARD, null);
    }

    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }

}
