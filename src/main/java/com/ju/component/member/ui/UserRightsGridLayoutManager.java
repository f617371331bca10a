/*
 * A grid layout manager for a D-pad-driven list that chooses where focus moves and whether the
 * list scrolls to centre the focused item. Focus interception sets the shared flag
 * mNeedRequestChild. The rectangle-request override reads that flag to decide whether to scroll
 * the child to the vertical centre, and resetRequestChildTag can also set it directly. When an up
 * or left move finds no target, the registered IBgChangeListener is notified. Rightward moves pick
 * the next focusable laid-out item and turn scrolling on only past scrollPos, while a failed focus
 * search keeps focus on the current view.
 */
package com.ju.component.member.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.base.listener.IBgChangeListener;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class UserRightsGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "uiBase-AppFocusGridLayoutManager";

    /**
     * Last child passed to the four-argument requestChildRectangleOnScreen outside touch mode; it
     * is public, so callers can read which item was last asked to come into view.
     */
    public View mSelectedView = null;

    /**
     * Position threshold for rightward moves: moving to a position greater than this turns on
     * centring scroll, otherwise the list stays put. Defaults to 4.
     */
    private int scrollPos = 4;

    /**
     * When true, centring jumps at once with scrollBy; when false, it animates with
     * smoothScrollBy.
     */
    private boolean mFastScroll = false;

    /**
     * Added to the vertical centre target, so a positive value moves the line that items are
     * centred on further down.
     */
    private int mOffset;

    /**
     * Gate set by focus interception or resetRequestChildTag and read when RecyclerView asks to
     * bring a child on screen; false means no scrolling happens.
     */
    private boolean mNeedRequestChild;
    private IBgChangeListener mListener;

    public UserRightsGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public UserRightsGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public UserRightsGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void resetRequestChildTag(boolean needResetTag) {
        mNeedRequestChild = needResetTag;
    }

    public void setBgChangeListener(IBgChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                 boolean immediate, boolean focusedChildVisible) {
        // RecyclerView calls this five-argument form. While the flag is false it returns false and
        // leaves the list unscrolled; focusedChildVisible is ignored.
        boolean result = false;
        if (mNeedRequestChild) {
            result = requestChildRectangleOnScreen(parent, child, rect, immediate);
        }

        return result;
    }

    public void setScrollPos(int pos) {
        scrollPos = pos;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        // In touch mode nothing is scrolled and the selected view is not updated.
        if (JuHoverHelper.sTouchMode) {
            return false;
        }

        // The child top is added to rect.top below because the rect is given in the child's
        // coordinates; with a null child the rect is used as if it were already in parent
        // coordinates.
        int offsetY = child != null ? child.getTop() : 0;
        if (child != null) {
            this.mSelectedView = child;
            int offsetX = child.getLeft();
            int offsetYTemp = child.getTop();
        }

        boolean horizontal = getOrientation() == HORIZONTAL;
        if (horizontal) {
            int centerX = getWidth() / 2;
            int left = rect.left;
            int curCenterX = left + rect.width() / 2;
        } else {
            // Worked example: with height 1000, mOffset 0, child top 700, rect.top 0 and rect
            // height 200, curCenterY is 800 and distanceY is 300, so the list scrolls 300 px to
            // put the item's centre at 500.
            int centerY = getHeight() / 2 + mOffset;
            int top = rect.top;
            int height = rect.height();
            int curCenterY = offsetY + top + height / 2;
            int distanceY = curCenterY - centerY;

            // A zero distance means the item is already centred, so false is returned and nothing
            // scrolls.
            if (distanceY != 0) {
                if (mFastScroll) {
                    parent.scrollBy(0, distanceY);
                } else {
                    parent.smoothScrollBy(0, distanceY);
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child,
                                       View focused) {
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public void moveView(int distanceX, int distanceY) {
        super.moveView(distanceX, distanceY);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An exception thrown during layout is logged and swallowed, so this layout pass ends
        // without passing the error on.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtil.w(TAG,"onLayoutChildren, e:", e);
        }
    }

    @Override
    public View onInterceptFocusSearch(View focused, int direction) {
        ViewGroup outParent;
        View nextFocused = null;
        // For up and down moves, the focused view's parent and grandparent must be ViewGroups or
        // the casts throw. The search is confined to the first RecyclerView found among them, with
        // centring on; a TextView outside them searches its own parent with centring off.
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            ViewGroup inParent = (ViewGroup) focused.getParent();
            outParent = (ViewGroup) inParent.getParent();
            if (inParent instanceof RecyclerView) {
                nextFocused = FocusFinder.getInstance().findNextFocus(inParent, focused, direction);
                mNeedRequestChild = true;
            }else if(outParent instanceof RecyclerView){
                nextFocused = FocusFinder.getInstance().findNextFocus(outParent, focused, direction);
                mNeedRequestChild = true;
            }  else if (focused instanceof TextView) {
                nextFocused = FocusFinder.getInstance().findNextFocus(inParent, focused, direction);
                mNeedRequestChild = false;
            }
            if (nextFocused != null) {
                return nextFocused;
            } else {
                // Only an unanswered up move notifies the listener; an unanswered down move does
                // not.
                if (direction == View.FOCUS_UP) {
                    if (mListener != null) {
                        mListener.onBgChange();
                    }
                }
            }
            // Reached only when no target was found, so the flag is cleared and the default search
            // decides.
            mNeedRequestChild = false;
        } else if (direction == View.FOCUS_LEFT) {
            // Left moves search only within a direct RecyclerView parent and leave the scroll flag
            // unchanged. After a possible listener callback, the default search result is returned
            // either way.
            ViewGroup inParent = (ViewGroup) focused.getParent();
            outParent = (ViewGroup) inParent.getParent();
            if (inParent instanceof RecyclerView) {
                nextFocused = FocusFinder.getInstance().findNextFocus(inParent, focused, direction);
            }
            if (nextFocused == null) {
                if (mListener != null) {
                    mListener.onBgChange();
                }
            }
        } else if (direction == View.FOCUS_RIGHT) {
            LogUtil.d(TAG, "scrollPos is ", scrollPos);
            return onInterceptFocusSearchRight(focused, direction);
        }
        return super.onInterceptFocusSearch(focused, direction);
    }

    /**
     * Walks adapter positions after the current item and returns the first attached view that has
     * focusables; findViewByPosition gives null for items not laid out, so those are skipped. With
     * scrollPos 4, moving from item 2 to 3 keeps the list still, while moving from 4 to 5 sets the
     * flag so the next rectangle request centres item 5. If no later item qualifies, the current
     * item view is returned and focus stays.
     */
    private View onInterceptFocusSearchRight(View focused, int direction) {
        View curFocusView = findContainingItemView(focused);
        int pos = getPosition(curFocusView);
        for (int i = pos + 1; i < getItemCount(); i++) {
            View view = findViewByPosition(i);
            if (view != null && view.hasFocusable()) {
                if (i > scrollPos) {
                    mNeedRequestChild = true;
                } else {
                    mNeedRequestChild = false;
                }
                return view;
            }
        }
        return curFocusView;
    }

    /**
     * Called when the RecyclerView/LayoutManager fails to find the next focus view which is requested from the <code>focused</code> view.
     * You can apply your logic to handle this situation.
     *
     * @param focused The view currently having the focus.
     * @param focusDirection One of {@link View#FOCUS_UP}, {@link View#FOCUS_DOWN}, {@link View#FOCUS_LEFT},
     * {@link View#FOCUS_RIGHT}, {@link View#FOCUS_BACKWARD}, {@link View#FOCUS_FORWARD}, or 0 for not applicable.
     * @param recycler The recycler for reusing the item view.
     * @param state The current state of RecyclerView.
     * @return The focused view which will really get the focus, and it can be null.
     */
    @Override
    public View onFocusSearchFailed(View focused, int focusDirection,
                                    RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        LogUtil.i(TAG, "onFocusSearchFailed, focused:", focused, ", focusDirection:", focusDirection, ", recycler:", recycler, ", state:", state);

        if (focusDirection == View.FOCUS_DOWN) {
            LogUtil.i(TAG, "onFocusSearchFailed, focusDirection == View.FOCUS_DOWN.");
        }
        // Returning the focused view keeps focus on it instead of letting it leave the list.
        return focused;
    }

    public void setFastScroll(boolean fastScroll) {
        this.mFastScroll = fastScroll;
    }
}
