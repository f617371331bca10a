/*
 * Moves focus to a row after a touch drag of a leanback grid settles. onScrolled adds up vertical
 * drag distance. Once it reaches 50 px, it records the drag direction and marks the listener
 * running. When the scroll state returns to idle, stop() chooses, among the row views attached at
 * that moment, the one whose centre is nearest the grid's centre. FocusRunnable then focuses that
 * row through GridLayoutManager.focusOnView and on a child tagged with the focus-shell tag. The
 * attached-row list is kept only through onViewHolderAttach and onViewHolderDetach, which the
 * owning adapter must forward. Nothing is focused while JuHoverHelper.sTouchMode is set.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.homepage.imp.R;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeanbackTouchScrollListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "TouchScrollListener";
    private static final long FOCUS_DELAY = 100;
    private static final int DRAG_OFFSET = 50;
    private BaseGridView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private boolean mRunning = false;
    private int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int mDragOffset = 0;
    private DragDirection mDragDirection = DragDirection.Invalid;
    private boolean mFindValidDrag = false;
    private FocusRunnable mFocusRunnable;
    private String mFocusShellTag;
    private List<View> mAttachViews;
    private Handler mHandler;

    public LeanbackTouchScrollListener(BaseGridView recyclerView) {
        mAttachViews = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
        mFocusRunnable = new FocusRunnable();
        // Fallback used only when the grid has no context; otherwise the tag is read from
        // resources.
        mFocusShellTag = "Default_mFocusShellTag";
        this.mRecyclerView = recyclerView;
        mGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        Context context = recyclerView.getContext();
        if (context != null) {
            mFocusShellTag = context.getString(R.string.homepage_card_view_focus_shell_tag);
        } else {
            LogUtil.e(getLogTag(), "LeanbackTouchScrollListener(), context is null");
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LogUtil.d(getLogTag(), "onScrollStateChanged(), newState = ", getScrollState(newState));
        // Every idle transition clears the drag tracking, so each new drag must again cover
        // DRAG_OFFSET before it counts.
        mScrollState = newState;
        // 滚动结束，更新焦点到某个item
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            stop();
            mDragOffset = 0;
            mFindValidDrag = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (mScrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        if (!mFindValidDrag) {
            // Only dy is summed, so horizontal drags never start focus tracking. Example: dy of
            // 20, 20 and 15 sums to 55 ≥ 50, giving Up because the offset is positive; start()
            // then runs once for that drag.
            mDragOffset += dy;
            if (Math.abs(mDragOffset) >= DRAG_OFFSET) {
                mDragDirection = mDragOffset > 0 ? DragDirection.Up : DragDirection.Down;
                mFindValidDrag = true;
            } else {
                // 没找到有效拖动，不启动滑动
                return;
            }
            start();
        }
    }

    public void reset() {
        mRunning = false;
        mScrollState = RecyclerView.SCROLL_STATE_IDLE;
        mDragDirection = DragDirection.Invalid;
        mDragOffset = 0;
        mFindValidDrag = false;
    }

    private void focusOnView(View child, View focused) {
        mGridLayoutManager.focusOnView(child, focused);
    }

    private void start() {
        LogUtil.d(getLogTag(), "start()");
        // A second valid drag while still running cancels any focus runnable queued on the
        // main-thread handler.
        if (mRunning) {
            LogUtil.d(getLogTag(), "start(), has run");
            mHandler.removeCallbacks(mFocusRunnable);
        } else {
            mRunning = true;
        }
    }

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

        // In touch mode the row is not focused, and mRunning stays true until FocusRunnable.run()
        // or reset() clears it.
        if(!JuHoverHelper.sTouchMode) {
            mFocusRunnable.setFocusView(focusView);
            mFocusRunnable.run();
        }
    }

    private void updateFocus(View focusRow) {
        LogUtil.d(getLogTag(), "updateFocus(), focusRow = ", focusRow);
        if (focusRow == null) {
            LogUtil.w(getLogTag(), "updateFocus(), focusRow is null");
            return;
        }
        // A row that is not a ViewGroup takes focus itself. Otherwise only its direct children are
        // searched, and the first one carrying the focus-shell tag gets focus.
        if(!(focusRow instanceof ViewGroup)) {
            focusRow.requestFocus();
            return;
        }
        ViewGroup row = (ViewGroup)focusRow;
        int count = row.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = row.getChildAt(i);
            if (isFocusView(child)) {
                boolean result = child.requestFocus();
                LogUtil.d(getLogTag(), "updateFocus(), focus view = ", child, ", requestFocused = ", result);
                return;
            }
        }
        LogUtil.w(getLogTag(), "updateFocus(), not find focus child");
    }

    private boolean isFocusView(View view) {
        if (!(view.getTag() instanceof String)) {
            return false;
        }
        return ((String)view.getTag()).equals(mFocusShellTag);
    }

    /**
     * Maps the RecyclerView scroll-state values 0, 1 and 2 to their constant names for logging;
     * other values print as numbers.
     */
    private String getScrollState(int state) {
        String result = "";
        switch (state) {
            case 0:
                result = "SCROLL_STATE_IDLE";
                break;
            case 1:
                result = "SCROLL_STATE_DRAGGING";
                break;
            case 2:
                result = "SCROLL_STATE_SETTLING";
                break;
            default:
                result = "" + state;
                break;
        }
        return result;
    }

    private View getFocusedRowViewOfRecyclerView() {
        int count = mAttachViews.size();
        if (count == 0) {
            return null;
        }
        // The value is an index into mAttachViews, not an adapter position.
        int bindPosition = getTargetFocusViewPosition();
        View focusRow = mAttachViews.get(bindPosition);
        LogUtil.d(getLogTag(), "getFocusedRowViewOfRecyclerView(), bind size = ", count,
                ", bind position = ", bindPosition, ", drag direction = ", mDragDirection, ", focus row = ", focusRow);
        return focusRow;
    }

    /*
        取中点离 recyclerview.getHeight()/2 最近的行，
            向上拖动且该行在adapter中为倒数第二项时，改取已绑定行中adapter位置最大的行；
            向下拖动且该行在adapter中为第二项时，改取已绑定行中adapter位置最小的行。
     */
    private int getTargetFocusViewPosition() {
        int result = 0;
        int size = mAttachViews.size();
        int center = mRecyclerView.getHeight() / 2;
        // Starts above any in-bounds distance. Example: height 1000 (centre 500) with row centres
        // at 300 and 620 gives diffs of 200 and 120, so the second row wins. If every row is
        // further off than height + 100, index 0 is kept.
        int minDiff = mRecyclerView.getHeight() + 100;
        for (int i = 0; i < size; i++) {
            View view = mAttachViews.get(i);
            LogUtil.d(getLogTag(), "getTargetFocusViewPosition(), ",
                    i, "   view = ", view, ", top = ", view.getTop(), ", bottom = ", view.getBottom());
            int diff = Math.abs(center - (view.getTop() + view.getHeight() / 2));
            if (diff < minDiff) {
                minDiff = diff;
                result = i;
            }
        }
        int pos = mRecyclerView.getChildAdapterPosition(mAttachViews.get(result));
        int count = mGridLayoutManager.getItemCount();
        LogUtil.d(getLogTag(), "getTargetFocusViewPosition(), bind position center line = ", result,
                ", position in adapter = ", pos, ", count in adapter = ", count);
        // The edge cases swap in the attached row with the largest adapter position (dragging up
        // onto the second-to-last item) or the smallest (any other direction onto adapter position
        // 1).
        if (mDragDirection == DragDirection.Up) {
            int lastIndex = 0;
            if (pos == count - 2) {
                lastIndex = size - 1;
                pos = mRecyclerView.getChildAdapterPosition(mAttachViews.get(lastIndex));
                for (int i = size - 1; i >= 0; i--) {
                    int temp = mRecyclerView.getChildAdapterPosition(mAttachViews.get(i));
                    if (temp > pos) {
                        pos = temp;
                        lastIndex = i;
                    }
                }
                result = lastIndex;
            }
        } else {
            if (pos == 1) {
                int lastIndex = 0;
                pos = mRecyclerView.getChildAdapterPosition(mAttachViews.get(lastIndex));
                for (int i = 0; i < size; i++) {
                    int temp = mRecyclerView.getChildAdapterPosition(mAttachViews.get(i));
                    if (temp < pos) {
                        pos = temp;
                        lastIndex = i;
                    }
                }
                result = lastIndex;
            }
        }
        return result;
    }

    private String getLogTag() {
        return TAG + "_" + hashCode();
    }

    public void onViewHolderAttach(ItemBridgeAdapter.ViewHolder viewHolder) {
        attachView(viewHolder.getViewHolder().view);
    }

    public void onViewHolderDetach(ItemBridgeAdapter.ViewHolder viewHolder) {
        detachView(viewHolder.getViewHolder().view);
    }

    private void attachView(View view) {
        // Duplicate attaches and detaches of unknown views are logged and ignored, so the list
        // holds each view at most once.
        if (mAttachViews.contains(view)) {
            LogUtil.w(getLogTag(), "attachView(), list has contain ", view, ", list size = ", mAttachViews.size());
            return;
        }
        mAttachViews.add(view);
        LogUtil.d(getLogTag(), "attachView(), view = ", view, ", list size = ", mAttachViews.size());
    }

    private void detachView(View view) {
        if (!mAttachViews.contains(view)) {
            LogUtil.w(getLogTag(), "detachView(), list not contain ", view, ", list size = ", mAttachViews.size());
            return;
        }
        mAttachViews.remove(view);
        LogUtil.d(getLogTag(), "detachView(), view = ", view, ", list size = ", mAttachViews.size());
    }

    private class FocusRunnable implements Runnable {
        /**
         * Weak, so that a row stored before the scroll ends does not keep a detached view alive; a
         * null row or a collected view makes focusTargetView do nothing.
         */
        private WeakReference<View> mFocusView;

        public void setFocusView(View view) {
            LogUtil.d(getLogTag(), "setFocusView(), focusView = ", view);
            mFocusView = new WeakReference<>(view);
        }

        public WeakReference<View> getFocusView() {
            return mFocusView;
        }

        public void focusTargetView() {
            LogUtil.d(getLogTag(), "focusTargetView()");
            if (mFocusView == null) {
                return;
            }
            View child = mFocusView.get();
            if (child == null) {
                return;
            }
            focusOnView(child, child.findFocus());
            updateFocus(child);
        }

        /**
         * Runs synchronously from stop(); it clears mRunning whether or not a view was focused.
         */
        @Override
        public void run() {
            focusTargetView();
            mRunning = false;
        }
    }

    enum DragDirection {
        Up,
        Down,
        Invalid;
    }
}
