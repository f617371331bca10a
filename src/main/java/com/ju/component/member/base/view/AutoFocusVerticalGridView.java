/*
 * Extends VerticalGridView with custom focus search and scroll alignment for key and pointer
 * input. Focusable collection and descendant focus requests go through AutoFocusHelper first. Once
 * setNeedHandleFocus has been called, JuFocusFinder also adjusts the collected list with left
 * alignment. An upward move that finds no target inside the grid stays on the focused view while
 * earlier adapter rows exist or focus is outside the first row; otherwise it goes to the parent.
 * Key presses outside touch mode switch the grid to centred alignment with scroll strategy 0, and
 * hover events switch it to strategy 3 without centring. When point control is supported, a scroll
 * listener keeps the shared isScrolling flag in step with the scroll state.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.page.sdk.utils.AndroidUtil;
import com.ju.component.member.utils.MemberUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.focus.AutoFocusHelper;
import com.ju.view.focus.JuFocusFinder;

import java.util.ArrayList;

/**
 * VerticalGridView搜索焦点
 */

public class AutoFocusVerticalGridView extends VerticalGridView {
    private static final String TAG = "juui7-AutoFocusVerticalGridView";
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    /**
     * Set only through setNeedHandleFocus and never cleared in this class, so once enabled the
     * focusables fix applies for the life of the view.
     */
    private boolean needHandleFocus;
    /**
     * Created lazily on the first scroll-state change seen in touch mode, then reused for later
     * scrolls.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public AutoFocusVerticalGridView(Context context) {
        this(context, null);
    }

    public AutoFocusVerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Checked once at construction, so the listener is registered only if point control is
        // supported at that moment.
        if (MemberUtils.supportPointControl()) {
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // isScrolling is a static flag shared across instances. It is only set while
                    // in touch mode, and it is cleared whenever a scroll settles to idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                        JuPointControlHoverListener.isScrolling = false;
                    }
                    if (JuHoverHelper.sTouchMode) {
                        if (mJuPointHoverControl == null) {
                            mJuPointHoverControl = new JuPointHoverControl();
                        }
                        // Dragging or settling marks scrolling and asks the control to update the
                        // grid's temporary focus state. Idle clears the flag again.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            JuPointControlHoverListener.isScrolling = true;
                            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            JuPointControlHoverListener.isScrolling = false;
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);

        // If the helper places focus itself, the RecyclerView default is skipped.
        if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public void setNeedHandleFocus() {
        needHandleFocus = true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode, "needHandleFocus:", needHandleFocus);
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
        // Runs after the list is filled, whether by the helper or by super, so the alignment fix
        // applies to either source.
        if (needHandleFocus) {
            JuFocusFinder.getInstance().fixFocusables(this, views, direction, JuFocusFinder.Align.LEFT);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        LogUtil.i(TAG, "dispatchUnhandledMove, focused:", focused, ", direction:", direction);
        // FOCUS_UP is consumed (returns true) while the first laid-out child is past adapter
        // position 0. For example, a first child at position 3 blocks the move, while position 0
        // or an empty grid (NO_POSITION) falls through to super.
        if (direction == View.FOCUS_UP && getFirstVisiblePosition() > 0) {
            LogUtil.d(TAG, "do not dispatchUnhandledMove, when scrolling. getFirstVisiblePosition:", getFirstVisiblePosition());
            return true;
        }
        LogUtil.i(TAG, "dispatchUnhandledMove, super.dispatchUnhandledMove");
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // Searches for the next target with this grid as the root, so a view found inside the grid
        // is returned before any up-specific handling.
        View next = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (next != null) {
            return next;
        }
        if (direction == View.FOCUS_UP) {
            // Earlier adapter rows exist but are not laid out, so focus stays on the current view
            // instead of leaving the grid.
            if (getFirstVisiblePosition() > 0) {
                LogUtil.d(TAG, "focusSearch, getFirstVisiblePosition:", getFirstVisiblePosition());
                return focused;
            } else if (getFirstVisiblePosition() == 0
                && AndroidUtil.findContainingItemView(getChildAt(0), focused) == null) {
                LogUtil.d(TAG, "focusSearch, first row do not need to shake.");
                return focused;
            } else {
                LogUtil.i(TAG, "focusSearch, getParent().focusSearch");
                return getParent().focusSearch(focused, direction);
            }
        }
        LogUtil.i(TAG, "focusSearch, super.focusSearch");
        return super.focusSearch(focused, direction);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        LogUtil.d(TAG, "dispatchGenericMotionEvent event=", event);
        // Pointer hover turns centring off and selects scroll strategy 3 before the event is
        // dispatched.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setRecyclerViewAlignCenter(false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events outside touch mode restore centred alignment, so key-up events and
        // touch-mode presses leave the current strategy alone.
        if (event.getAction() == KeyEvent.ACTION_DOWN
            && !JuHoverHelper.sTouchMode) {
            setRecyclerViewAlignCenter(true);
        }
        return super.dispatchKeyEvent(event);
    }

    private void setRecyclerViewAlignCenter(boolean isAlign) {
        LogUtil.d(TAG, "setRecyclerViewAlignCenter isAlign=", isAlign);
        setFocusViewAlignCenterRecyclerView(isAlign);
        // isAlign true gives strategy 0 and false gives 3. The current value is compared first, so
        // setFocusScrollStrategy is called only when the value actually changes.
        int focusScrollStrategy = 0;
        if (!isAlign) {
            focusScrollStrategy = 3;
        }
        if (getFocusScrollStrategy() != focusScrollStrategy) {
            setFocusScrollStrategy(focusScrollStrategy);
        }
    }

    /**
     * Adapter position of the first child laid out, or NO_POSITION when there is none.
     */
    private int getFirstVisiblePosition() {
        // NO_POSITION is -1, so the callers' `> 0` and `== 0` checks both fail for an empty grid.
        return getChildCount() == 0 ? RecyclerView.NO_POSITION : getChildAdapterPosition(getChildAt(0));
    }
}
