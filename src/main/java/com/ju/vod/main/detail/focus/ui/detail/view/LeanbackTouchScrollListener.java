/*
 * Moves focus after a touch drag on a leanback grid. An adapter listener keeps the list of bound
 * row views, and onScrolled sums vertical drag distance; once the sum reaches DRAG_OFFSET, the
 * layout manager's focus scroll strategy is saved and set to 1. When the scroll goes idle, the
 * bound row nearest the grid's vertical center, adjusted at the list ends, is handed to
 * FocusRunnable. After FOCUS_DELAY, that runnable scrolls to the row through a reflected
 * GridLayoutManager.scrollToView, focuses its tagged child and restores the saved strategy. Scroll
 * callbacks and item lifecycle events are also forwarded to optional listeners.
 */
package com.ju.vod.main.detail.focus.ui.detail.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class LeanbackTouchScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = "LeanTouchScrollListener";

    /**
     * Minimum absolute sum of dy, in pixels, that a finger drag needs before it counts and start()
     * runs; for example, dy values 20, 20 and 15 reach 55 on the third call.
     */
    private static final int DRAG_OFFSET = 50;
    /**
     * Time between the scroll going idle and FocusRunnable running.
     */
    private static final long FOCUS_DELAY = 100;//ms

    private BaseGridView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Strategy saved by start() and written back by FocusRunnable or reset(); it is -1 while no
     * drag is active.
     */
    private int mOldFocusScrollStrategy = -1;
    private Method mScrollToViewMethod;
    /**
     * True from start() until FocusRunnable runs or reset() is called, which stops the strategy
     * from being saved twice.
     */
    private boolean mRunning = false;
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Sum of dy during the current drag; it is cleared at idle.
     */
    private int mDragOffset = 0;
    private DragDirection mDragDirection = DragDirection.Invalid;
    /**
     * Set once the drag crosses DRAG_OFFSET, so later dy is not summed until idle.
     */
    private boolean mFindValidDrag = false;
    /**
     * Row views the adapter has bound, kept in bind order rather than layout order, with no
     * duplicates.
     */
    private List<View> mBindViews = new ArrayList<>();
    private Handler mHandler;
    private FocusRunnable mFocusRunnable;
    private UiTouchCallBackListener mCallBackListener;
    private ItemBridgeAdapterListener mItemBridgeAdapterListener;
    /**
     * Tag that a direct child of a row must carry to receive focus in updateFocus.
     */
    private String mFocusShellTag;

    /**
     * Created lazily on the first scroll state change seen in touch mode.
     */
    private JuPointHoverControl mJuPointHoverControl ;


    public interface UiTouchCallBackListener {
        void onUiScrollStateChanged(RecyclerView recyclerView, int newState);

        void onUiScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public interface ItemBridgeAdapterListener {
        void onCreate(ItemBridgeAdapter.ViewHolder viewHolder);

        void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder);

        void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder);
    }


    enum DragDirection {
        Up,
        Down,
        Invalid
    }

    public LeanbackTouchScrollListener(BaseGridView recyclerView, ItemBridgeAdapter itemBridgeAdapter) {
        // A main-looper handler, so FocusRunnable works with views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        mFocusRunnable = new FocusRunnable();
        mFocusShellTag = "Default_mFocusShellTag";

        mRecyclerView = recyclerView;
        // The grid must use the leanback GridLayoutManager; any other layout manager fails this
        // cast.
        mGridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();

        try {
            // Looked up reflectively and made accessible. If the lookup fails, the field stays
            // null, each later call's exception is caught in scrollToView(), and only updateFocus
            // moves focus.
            mScrollToViewMethod = GridLayoutManager.class.getDeclaredMethod("scrollToView", View.class, View.class, boolean.class);
            mScrollToViewMethod.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Bind and unbind events from this listener are what fill mBindViews.
        itemBridgeAdapter.setAdapterListener(new AdapterListener());

        // The focus tag becomes card_view_focus_shell_tag whenever the grid has a context;
        // otherwise the default tag stays and an error is logged.
        if (recyclerView.getContext() != null) {
            mFocusShellTag = "card_view_focus_shell_tag";
        } else {
            LogUtil.e(getLogTag(), "LeanbackTouchScrollListener(), context is null");
        }
    }

    public void seOnScrollListener(UiTouchCallBackListener callBackListener) {
        mCallBackListener = callBackListener;
    }

    public void seItemBridgeAdapterListener(ItemBridgeAdapterListener itemBridgeAdapterListener) {
        this.mItemBridgeAdapterListener = itemBridgeAdapterListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        mScrollState = newState;

        if (mCallBackListener != null) {
            mCallBackListener.onUiScrollStateChanged(recyclerView, newState);
        }
        // Idle ends the gesture. stop() schedules the focus move if a valid drag started, and the
        // drag sum and flag are cleared so the next drag is measured from zero.
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            stop();
            mDragOffset = 0;
            mFindValidDrag = false;
        }

        // Created here, before the branch below uses it, so in touch mode a non-idle state always
        // finds it non-null.
        if(JuHoverHelper.sTouchMode && null == mJuPointHoverControl){
            mJuPointHoverControl = new JuPointHoverControl();
        }

        // Shared static flag: true while dragging or settling, false at idle. It is only set in
        // touch mode, but cleared at idle in any mode.
        if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // scrolling has stopped
            JuPointControlHoverListener.isScrolling = false;
        } else if (JuHoverHelper.sTouchMode && (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING || mScrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
            // scrolling is in progress
            JuPointControlHoverListener.isScrolling = true;
            mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Only vertical movement is summed, only during a finger drag (not while settling), and
        // only until the first valid drag is found. A positive sum maps to Up and a negative one
        // to Down; for example, dy -30 then -25 gives -55, so the direction is Down.
        if (mScrollState == RecyclerView.SCROLL_STATE_DRAGGING && !mFindValidDrag) {//dragging
            mDragOffset += dy;
            if (Math.abs(mDragOffset) >= DRAG_OFFSET) {
                mDragDirection = mDragOffset > 0 ? DragDirection.Up : DragDirection.Down;
                mFindValidDrag = true;
                start();
            }
        }
        if (mCallBackListener != null) {
            mCallBackListener.onUiScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Clears gesture state. A FocusRunnable that is already posted is cancelled and the saved
     * strategy is restored.
     */
    public void reset() {
        mHandler.removeCallbacks(mFocusRunnable);
        // The saved strategy means something only while running; otherwise it is -1 and must not
        // be written back.
        if (mRunning) {
            mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
        }
        mOldFocusScrollStrategy = -1;
        mRunning = false;
        mScrollState = RecyclerView.SCROLL_STATE_IDLE;
        mDragDirection = DragDirection.Invalid;
        mDragOffset = 0;
        mFindValidDrag = false;
    }

    /**
     * Invokes the reflected GridLayoutManager.scrollToView; any failure, including a missing
     * method, is only printed.
     */
    private void scrollToView(View child, View focused, boolean smooth) {
        try {
            mScrollToViewMethod.invoke(mGridLayoutManager, child, focused, smooth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new valid drag within FOCUS_DELAY of the last idle finds mRunning still true. The pending
     * FocusRunnable is cancelled, and the strategy saved first is kept instead of saving the
     * temporary value 1.
     */
    private void start() {
        LogUtil.d(getLogTag(), "start()");
        if (mRunning) {
            LogUtil.d(getLogTag(), "start(), has run");
            mHandler.removeCallbacks(mFocusRunnable);
        } else {
            mRunning = true;

            mOldFocusScrollStrategy = mGridLayoutManager.getFocusScrollStrategy();

            mGridLayoutManager.setFocusScrollStrategy(1);
        }
    }

    /**
     * Does anything at idle only if start() ran. The target row is posted even when null;
     * FocusRunnable then skips the focus move but still restores the strategy and clears mRunning.
     */
    private void stop() {
        LogUtil.d(getLogTag(), "stop()");
        if (!mRunning) {
            LogUtil.d(getLogTag(), "stop(), mState is not running");
            return;
        }
        View focusView = getFocusedRowViewOfRecyclerView();
        if (focusView == null) {
            LogUtil.w(getLogTag(), "stop(), focusView is null");
        }

        mFocusRunnable.setFocusView(focusView);
        mHandler.postDelayed(mFocusRunnable, FOCUS_DELAY);
    }

    /**
     * A row that is not a ViewGroup takes focus itself. Otherwise only its first direct child
     * carrying mFocusShellTag is asked to focus; deeper descendants are not searched, and nothing
     * is focused when no child matches.
     */
    private void updateFocus(View focusRow) {
        LogUtil.d(getLogTag(), "updateFocus(), focusRow = ", focusRow);
        if (focusRow == null) {
            LogUtil.w(getLogTag(), "updateFocus(), focusRow is null");
            return;
        }
        if (!(focusRow instanceof ViewGroup)) {//not ViewGroup
            focusRow.requestFocus();
            return;
        }
        int count = ((ViewGroup) focusRow).getChildCount();
        boolean requestFocused = false;
        for (int index = 0; index < count; index++) {
            View child = ((ViewGroup) focusRow).getChildAt(index);
            if (isFocusView(child)) {
                requestFocused = child.requestFocus();
                LogUtil.d(getLogTag(), "updateFocus(), focus view = ", child, ", requestFocused = ", requestFocused);
                return;
            }
        }
        LogUtil.w(getLogTag(), "updateFocus(), not find focus child");
    }

    /**
     * A tag that is not a String, including null, never matches.
     */
    private boolean isFocusView(View view) {
        if (!(view.getTag() instanceof String)) {
            return false;
        }
        return ((String) view.getTag()).equals(mFocusShellTag);
    }

    /**
     * Maps a scroll state to its constant name for logging; an unknown value falls back to its
     * decimal text.
     */
    private String getScrollState(int state) {
        String stateStr = "" + state;
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                stateStr = "SCROLL_STATE_IDLE";
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                stateStr = "SCROLL_STATE_DRAGGING";
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                stateStr = "SCROLL_STATE_SETTLING";
                break;
        }
        return stateStr;
    }

    /**
     * Returns null when no rows are bound; otherwise returns the bound view chosen by
     * getTargetFocusViewPosition.
     */
    private View getFocusedRowViewOfRecyclerView() {
        int size = mBindViews.size();
        if (size == 0) {
            return null;
        }

        int position = getTargetFocusViewPosition();
        View focusedRow = mBindViews.get(position);
        LogUtil.d(getLogTag(), "getFocusedRowViewOfRecyclerView(), bind size = ", size, ", bind position = ", position,
                ", drag direction = ", mDragDirection, ", focus row = ", focusedRow);
        return focusedRow;
    }

    /**
     * Finds the bound row whose vertical center is nearest the grid's center line, then applies
     * end-of-list corrections based on the drag direction. Returns an index into mBindViews, not
     * an adapter position.
     */
    private int getTargetFocusViewPosition() {
        int size = mBindViews.size();
        int centerLine = mRecyclerView.getHeight() / 2;
        // Starts above any on-screen distance; if every bound row is farther away than this, index
        // 0 is kept.
        int minDistance = mRecyclerView.getHeight()+100;//max value
        int findIndex = 0;
        for (int index = 0; index < size; index++) {
            View item = mBindViews.get(index);
            LogUtil.d(getLogTag(), "getTargetFocusViewPosition(), ", index, "   view = ", item, ", top = ", item.getTop(), ", bottom = ", item.getBottom());
            // Holds the row's vertical center in grid coordinates. With a grid height of 1000
            // (center 500), a row with top 300 and height 200 has center 400 and distance 100.
            int adapterPosition = (item.getTop() + item.getHeight() / 2);
            int distance = Math.abs(centerLine - adapterPosition);
            if (distance < minDistance) {
                minDistance = distance;
                findIndex = index;
            }
        }

        int curFocusViewPosition = mRecyclerView.getChildAdapterPosition(mBindViews.get(findIndex));
        int count = mGridLayoutManager.getItemCount();

        LogUtil.d(getLogTag(), "getTargetFocusViewPosition(), bind position center line = ", findIndex,
                ", position in adapter = ", curFocusViewPosition, ", count in adapter = ", count);

        // An Up drag landing on the second-to-last adapter item switches to the bound row with the
        // largest adapter position. For example, with count 10, bound positions 7, 9 and 8, and
        // the center row at 8, the row at position 9 is chosen.
        if (mDragDirection == DragDirection.Up) {
            if (curFocusViewPosition == count - 2) {//last index
                curFocusViewPosition = mRecyclerView.getChildAdapterPosition(mBindViews.get(size - 1));
                findIndex = size - 1;
                for (int index = size - 1; index >= 0; index--) {
                    int childAdapterPosition = mRecyclerView.getChildAdapterPosition(mBindViews.get(index));
                    if (childAdapterPosition > curFocusViewPosition) {
                        curFocusViewPosition = childAdapterPosition;
                        findIndex = index;
                    }
                }
            }
        } else {
            // Down and Invalid both use this branch. Landing on adapter position 1 switches to the
            // bound row with the smallest adapter position, so position 0 gets focus when it is
            // bound.
            if (curFocusViewPosition == 1) {//first index
                curFocusViewPosition = mRecyclerView.getChildAdapterPosition(mBindViews.get(0));
                findIndex = 0;
                for (int index = 0; index < size; index++) {
                    int childAdapterPosition = mRecyclerView.getChildAdapterPosition(mBindViews.get(index));
                    if (childAdapterPosition < curFocusViewPosition) {
                        curFocusViewPosition = childAdapterPosition;
                        findIndex = index;
                    }
                }
            }
        }
        return findIndex;
    }

    /**
     * Keeps mBindViews in step with adapter binding, and forwards create, attach and detach events
     * to mItemBridgeAdapterListener when it is set.
     */
    private class AdapterListener extends ItemBridgeAdapter.AdapterListener {
        @Override
        public void onBind(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onBind(viewHolder);
            // Tracks the presenter view held inside the ItemBridgeAdapter holder.
            bindView(viewHolder.getViewHolder().view);
        }

        @Override
        public void onUnbind(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onUnbind(viewHolder);
            unBindView(viewHolder.getViewHolder().view);
        }

        private void bindView(View view) {
            // A view bound twice is kept only once; a warning is logged.
            if (mBindViews.contains(view)) {
                LogUtil.w(getLogTag(), "bindView(), list has contain ", view, ", list size = ", mBindViews.size());
            } else {
                mBindViews.add(view);
                LogUtil.d(getLogTag(), "bindView(), view = ", view, ", list size = ", mBindViews.size());
            }
        }

        private void unBindView(View view) {
            // Unbinding a view that is not tracked only logs a warning.
            if (!mBindViews.contains(view)) {
                LogUtil.w(getLogTag(), "unBindView(), list not contain ", view, ", list size = ", mBindViews.size());
            } else {
                mBindViews.remove(view);
                LogUtil.d(getLogTag(), "unBindView(), view = ", view, ", list size = ", mBindViews.size());
            }
        }

        @Override
        public void onAttachedToWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onAttachedToWindow(viewHolder);
            if (mItemBridgeAdapterListener != null) {
                mItemBridgeAdapterListener.onAttachedToWindow(viewHolder);
            }
        }

        @Override
        public void onDetachedFromWindow(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onDetachedFromWindow(viewHolder);
            if (mItemBridgeAdapterListener != null) {
                mItemBridgeAdapterListener.onDetachedFromWindow(viewHolder);
            }
        }

        @Override
        public void onCreate(ItemBridgeAdapter.ViewHolder viewHolder) {
            super.onCreate(viewHolder);
            if (mItemBridgeAdapterListener != null) {
                mItemBridgeAdapterListener.onCreate(viewHolder);
            }
        }
    }

    /**
     * Performs the delayed focus move posted by stop(), then ends the running state.
     */
    private class FocusRunnable implements Runnable {
        /**
         * Held weakly, so a pending post does not keep the row view reachable.
         */
        private WeakReference<View> mFocusView;

        public void setFocusView(View focusView) {
            LogUtil.d(getLogTag(), "setFocusView(), focusView = ", focusView);
            mFocusView = new WeakReference<>(focusView);
        }

        public WeakReference<View> getFocusView() {
            return mFocusView;
        }

        public void focusTargetView() {
            LogUtil.d(getLogTag(), "focusTargetView()");
            if (mFocusView == null || mFocusView.get() == null) {
                return;
            }
            View view = mFocusView.get();
            if (view != null) {
                // Scrolls the grid smoothly to the row, passing its currently focused descendant
                // (or null).
                scrollToView(view, view.findFocus(), true);
            }
            updateFocus(view);
        }

        @Override
        public void run() {
            // Focus is moved while strategy 1 is still set. Restoring the strategy afterwards and
            // clearing mRunning lets the next drag save a fresh strategy.
            focusTargetView();
            mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
            mRunning = false;
        }
    }

    /**
     * Appends the instance hash so that logs from several grids can be told apart.
     */
    private String getLogTag() {
        return TAG + "_" + hashCode();
    }
}
