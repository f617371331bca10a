package com.ju.component.member.imp.template.CompositeCardView.history.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.IBaseGridViewChildScroll;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

/**
 * RecyclerView whose focus entry, focus search and focusables can be taken over by a listener or
 * by AutoFocusHelper, with the default behaviour used as the fallback.
 */
public class AutoFocusRecyclerView extends FocusRecyclerView implements IBaseGridViewChildScroll {
    private static final String TAG = "memberImp-AutoFocusRecyclerView";
    private OnChildFocusListener mOnChildFocusListener;
    private boolean mEnableFocusHelper = true;
    protected AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    private OnFocusSearchListener mOnFocusSearchListener;


    public interface OnChildFocusListener {

        /**
         * @param child
         *            The direct child making the request.
         * @param focused
         *            The child that was requested to take focus.
         *
         * @see ViewGroup#requestChildFocus(android.view.View, android.view.View)
         */
        public void onRequestChildFocus(View child, View focused);

        /**
         * Called when a child wants focus
         *
         * @param direction
         *            One of {@link View#FOCUS_UP}, {@link View#FOCUS_DOWN},
         *            {@link View#FOCUS_RIGHT}, {@link View#FOCUS_LEFT} and
         *            0 for not applicable.
         * @param previouslyFocusedRect
         *            The rectangle (in the view's coordinate system) that
         *            represents the currently focused view.
         * @return The derived class should return false if it would like to
         *         perform default behaviour.
         *
         * @see ViewGroup#onRequestFocusInDescendants(int, android.graphics.Rect)
         */
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
    }

    public interface OnFocusSearchListener {

        /**
         * This method is called before the default focus search happens.<br/>
         * A non-null result is used as the next focus.<br/>
         *
         * @param focusedView
         *            View focusing now, usually a child of item view.
         * @param direction
         *            One of {@link View#FOCUS_UP}, {@link View#FOCUS_DOWN},
         *            {@link View#FOCUS_LEFT}, {@link View#FOCUS_RIGHT}.
         */
        public View onFocusSearch(View focusedView, int direction);
    }

    public AutoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        mOnChildFocusListener = listener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction,
                ", previouslyFocusedRect:", previouslyFocusedRect);
        // The listener gets the first say; returning true skips both the helper and the default
        // handling.
        if (mOnChildFocusListener != null) {
            if (mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect))
                return true;
        }
        // If the helper declines by returning false, the default search still runs, so focus entry
        // never ends up handled by nobody.
        if (mEnableFocusHelper) {
            if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect))
                return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            else
                return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        if (mEnableFocusHelper) {
            if (!mFocusHelper.addFocusables(views, direction, focusableMode))
                super.addFocusables(views, direction, focusableMode);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        if (mOnChildFocusListener != null) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        if (mEnableFocusHelper) {
            mFocusHelper.requestChildFocus(child, focused);
        }
        // The listener and the helper are told first, but the default handling always runs
        // afterwards.
        super.requestChildFocus(child, focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        // A non-null listener result replaces the normal search entirely.
        if (mOnFocusSearchListener != null) {
            View result = mOnFocusSearchListener.onFocusSearch(focused, direction);
            if (result != null)
                return result;
        }
        return super.focusSearch(focused, direction);
    }

    /**
     * Throttle state for held keys; mTimeStamp is in milliseconds.
     */
    long mOldTime = 0;
    long mTimeStamp = 280;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events from the third one of a held key onward (repeat count 2 and up) are
        // throttled. Such an event is consumed if it comes within 280 ms of the last one let
        // through. Only events that pass reset mOldTime. For example, with a pass at 1000 ms,
        // repeats at 1100 and 1250 are dropped and one at 1300 passes.
        if (event.getRepeatCount() >= 2) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                long m = System.currentTimeMillis();
                if (m - mOldTime <= mTimeStamp) {
                    return true;
                }
                mOldTime = m;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets the selected item. <p/>
     * Attention: after call this method, if the target view is exit in current screen
     * then it will request focus directly, else it will scroll to that view and then request focus <p/>
     *
     * @param position  Position to select
     * @return true if setting selection item is OK
     */
    public boolean setSelection(int position) {
        // First tries to focus an item that is already laid out and shown; otherwise it scrolls
        // and focuses once layout is done.
        LogUtil.v(TAG, "setSelection: ", hasFocus(), position, this);
        if (autoFocusItemByPosition(position))
            return true;
        return scrollAndAutoFocus(position);
    }

    protected final boolean scrollAndAutoFocus(int position) {
        if (!checkPosition(position)) {
            return false;
        }
        // Stops any running scroll and clears the helper before the new target is set, so neither
        // carries over into the post-layout task.
        stopScroll();
        getFocusHelper().clear();
        LogUtil.i(TAG, "scrollAndAutoFocus: ", position, this);
        LayoutManager layoutManager = getLayoutManager();
        // Only HistoryCardLinearLayoutManager runs the task after layout. With any other manager
        // this returns false and nothing scrolls.
        if (layoutManager instanceof HistoryCardLinearLayoutManager) {
            ((HistoryCardLinearLayoutManager) layoutManager).scrollToPosition(position, () -> {
                // When this view has no focus, the item is handed to the helper instead of taking
                // focus. The holder can still be null if the position was not laid out.
                if (!hasFocus()) {
                    RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        LogUtil.i(TAG, "Auto focus to: ", position, this, holder.itemView);
                        getFocusHelper().reset(holder.itemView);
                    } else {
                        LogUtil.e(TAG, "No focus task failed: ", position, this);
                    }
                } else {
                    autoFocusItemByPosition(position);
                }
                LogUtil.i(TAG, "scrollToPosition completed.");
            });
            return true;
        }
        return false;
    }

    protected boolean checkPosition(int position) {
        // Valid range is 0 to itemCount - 1; a null adapter rejects every position.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return false;
        }
        return true;
    }

    /**
     * Set focus to a child view.
     */
    protected final boolean autoFocusItemByPosition(int position, int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "focusItemByPosition: ", position, direction, previouslyFocusedRect);
        if (!checkPosition(position)) {
            return false;
        }
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        // Only an attached, shown item counts; false lets setSelection fall back to scrolling.
        if (holder != null && holder.itemView != null && holder.itemView.isShown()) {
            LogUtil.i(TAG, "focusItemByPosition1");
            // With focus inside, focus moves directly. Otherwise the helper is reset to the item
            // without requesting focus.
            if (hasFocus()) {
                LogUtil.i(TAG, "focusItemByPosition2");
                holder.itemView.requestFocus(direction, previouslyFocusedRect);
            } else {
                LogUtil.i(TAG, "focusItemByPosition3");
                getFocusHelper().reset(holder.itemView);
            }
            return true;
        }
        return false;
    }

    protected final boolean autoFocusItemByPosition(int position) {
        // Uses FOCUS_FORWARD and no previous rect.
        return autoFocusItemByPosition(position, FOCUS_FORWARD, null);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mOnFocusSearchListener = listener;
    }

    public void putRecyclerViewPool(ViewHolder holder) {
        RecycledViewPool pool = this.getRecycledViewPool();
        if (pool != null) {
            // Both pool operations lock on this view, so they never run at the same time.
            synchronized (this) {
                pool.putRecycledView(holder);
            }
        }

    }

    public void clearRecyclerViewPool() {
        RecycledViewPool pool = this.getRecycledViewPool();
        if (pool != null) {
            synchronized (this) {
                pool.clear();
            }
        }
    }
}
