/*
 * Turns a held D-pad key on a BaseGridView into continuous, time-based scrolling. The grid passes
 * keys it did not handle to onUnhandledKey. The first ACTION_DOWN is left to normal focus
 * movement. A repeated ACTION_DOWN while the key is still down starts a LongPressScroller, which
 * scrolls by a smoothed pixel step on each posted run and moves focus to the next item whenever
 * the scrolled distance passes a threshold. Releasing the key stops the scroller, restores the
 * layout manager's settings and smoothly realigns the focused child. A child-laid-out callback
 * unblocks a scroller that is waiting for new items.
 */
package com.ju.lb.scene.channel.listmenu;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.OnChildLaidOutListener;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

/**
 * KeyLinstener for RecyclerView Scroll
 */
public class LeanbackScrollKeyLinstener implements BaseGridView.OnUnhandledKeyListener {

    private static final String TAG = "ScrollKeyLinstener";

    private BaseGridView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private boolean mCanScrollHorizontal, mCanScrollVertically;
    private boolean mIsKeyDown = false;
    private boolean mIsLongPress = false;
    private LongPressScroller mScroller = null;

    public LeanbackScrollKeyLinstener(BaseGridView grid) {
        mRecyclerView = grid;
        // Throws ClassCastException if the grid's layout manager is not this leanback
        // GridLayoutManager, which the scroller drives directly.
        mGridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
        // Both scroll axes are read once here, so procKey does not see a layout manager swapped in
        // later.
        mCanScrollHorizontal = mRecyclerView.getLayoutManager().canScrollHorizontally();
        mCanScrollVertically = mRecyclerView.getLayoutManager().canScrollVertically();

        // Lets a scroller that found no next focus target resume once the grid lays out another
        // child.
        mRecyclerView.setOnChildLaidOutListener(new OnChildLaidOutListener() {
            @Override
            public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
                if (mScroller != null) {
                    mScroller.notifyChildAdded();
                }
            }
        });
    }

    /**
     * Returns true when the event is consumed. Only D-pad arrows along the grid's scroll axis are
     * handled; other keys return false so the grid's default handling runs.
     */
    private boolean procKey(KeyEvent keyEvent) {
        int key = keyEvent.getKeyCode();
        if ((key != KeyEvent.KEYCODE_DPAD_LEFT) && (key != KeyEvent.KEYCODE_DPAD_RIGHT)
                && (key != KeyEvent.KEYCODE_DPAD_DOWN) && (key != KeyEvent.KEYCODE_DPAD_UP)) {
            return false;
        }

        if (mCanScrollHorizontal) {
            if ((key != KeyEvent.KEYCODE_DPAD_LEFT) && (key != KeyEvent.KEYCODE_DPAD_RIGHT)) {
                return false;
            }
        }
        if (mCanScrollVertically) {
            if ((key != KeyEvent.KEYCODE_DPAD_UP) && (key != KeyEvent.KEYCODE_DPAD_DOWN)) {
                return false;
            }
        }

        // When focus is inside a nested scroll container, the default focus search is used; a
        // release still stops any running scroller.
        if (checkScrollContainer()) {
            Log.w(TAG, "focused view is in a ScrollContainer child, find focus by system default action.");
            if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return stopScroller();
            }
            return false;
        }

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // FOCUS_DOWN stands for KEYCODE_DPAD_DOWN, the only arrow without its own case.
            int direction = View.FOCUS_DOWN;
            switch (key) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
            }

            // If mIsKeyDown is still set, this ACTION_DOWN is a key repeat, which is treated as a
            // long press. The scroller is created only once; later repeats are consumed without
            // restarting it.
            if (mIsKeyDown) {
                mIsLongPress = true;
                if (mScroller == null) {
                    mScroller = new LongPressScroller(direction);
                    mScroller.start();
                }
                return true;
            }

            // On the first press, mark the key down and return false so the grid moves focus by
            // one item as usual.
            mIsKeyDown = true;
            return false;
        } else {
            return stopScroller();
        }
    }


    /**
     * Clears the key-down state. Returns true only when a long-press scroll was running, so the
     * release that ends it is consumed; a short press's release returns false.
     */
    public boolean stopScroller() {
        LogUtil.d(TAG, "stopScroller-mIsKeyDown:", mIsKeyDown, ", mIsLongPress:", mIsLongPress);
        mIsKeyDown = false;
        if (mIsLongPress) {
            mScroller.stop();
            mScroller = null;
            mIsLongPress = false;
            return true;
        }
        return false;
    }

    /**
     * For vertical grids, scrolls so the view's top lands at the grid's vertical center minus the
     * window alignment offset, since viewCenterY minus half the height is the top. For horizontal
     * grids, scrolls the view's center to the grid's center: width 1000 and a view spanning 700 to
     * 900 give 800 - 500 = 300 pixels.
     */
    private void alignedFocusAtCenter(View view) {
        if (view == null) {
            return;
        }
        if (mRecyclerView.getLayoutManager().canScrollVertically()) {
            int centerY = mRecyclerView.getHeight() / 2;
            int viewCenterY = (view.getTop() + view.getBottom()) / 2;
            int totalOffset = viewCenterY - centerY - view.getHeight() / 2 + mRecyclerView.getWindowAlignmentOffset();
            mRecyclerView.smoothScrollBy(0, totalOffset);
        } else {
            int centerX = mRecyclerView.getWidth() / 2;
            int viewCenterX = (view.getLeft() + view.getRight()) / 2;
            int totalOffset = viewCenterX - centerX;
            mRecyclerView.smoothScrollBy(totalOffset, 0);
        }
    }

    /**
     * Walks from the focused view up through its parents, stopping at the grid, and reports
     * whether any of them, the focused view included, is a scroll container. Returns false when
     * nothing has focus.
     */
    private boolean checkScrollContainer() {
        View view = mRecyclerView.findFocus();
        if (view == null) {
            return false;
        }
        while ((view != null) && (view != mRecyclerView)) {
            if (view.isScrollContainer()) {
                Log.e(TAG, "child is a scroll container: " + view);
                return true;
            }
            view = (View) view.getParent();
        }
        Log.i(TAG, "can not detect other ScrollContainer.");
        return false;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return procKey(event);
    }

    /**
     * Reposts itself with post after each step while running and attached; stop removes any
     * pending run.
     */
    private class LongPressScroller implements Runnable {

        private int mDirection;
        /**
         * The constructor makes this negative for left and up.
         */
        private float mSpeed = 1500; // pixel per second

        /**
         * Scrolled distance at which focus moves on, on the same scale as mLastRealPosition;
         * procFocus compares the two by absolute value.
         */
        private int mFocusChangeThreshold;
        /**
         * Total pixels actually scrolled since start, the sum of the smoothed steps.
         */
        private int mLastRealPosition;
        /**
         * Raw, unsmoothed position from elapsed time at the previous step.
         */
        private int mLastPosition;

        private long mStartTime;
        private boolean mRunning;
        private int mOldFocusScrollStrategy;

        private int mSmoothedDx;
        /**
         * Set when focus search finds no new target; blocks focus changes until notifyChildAdded
         * clears it.
         */
        private boolean mWaitingForChildAdd = false;
        private Rect focusRect = new Rect();
        Rect nextFocusRect = new Rect();

        private Method mScrollToViewMethod;
        private Method mSetScrollStateMethod;

        public LongPressScroller(int direction) {
            mDirection = direction;

            if ((direction != View.FOCUS_RIGHT) && (direction != View.FOCUS_DOWN)) {
                mSpeed = -mSpeed;
            }

            // Both methods are non-public, so they are looked up by reflection. If the lookup
            // fails, the fields stay null, the later invoke calls throw inside their try blocks
            // and only print a stack trace, and scrolling itself carries on.
            try {
                mScrollToViewMethod = GridLayoutManager.class.getDeclaredMethod("scrollToView", new Class[]{View.class, View.class, boolean.class});
                mScrollToViewMethod.setAccessible(true);
                mSetScrollStateMethod = RecyclerView.class.getDeclaredMethod("setScrollState", new Class[]{int.class});
                mSetScrollStateMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets the distance at which focus should move from focusedView to nextFocusedView. Both
         * rects are mapped into grid coordinates and their centers averaged. If that midpoint is
         * already past the grid center in the scroll direction, the overshoot is added to the
         * current distance; otherwise the threshold equals the current distance and focus moves on
         * the next step. Example: width 1000, moving right, centers 560 and 760 give midpoint 660
         * and offset 160, so focus moves after 160 more pixels. Vertical offsets also add the
         * window alignment offset.
         */
        private void updateFocusChangeThreshold(View focusedView, View nextFocusedView) {
            focusedView.getFocusedRect(focusRect);
            mRecyclerView.offsetDescendantRectToMyCoords(focusedView, focusRect);

            nextFocusedView.getFocusedRect(nextFocusRect);
            mRecyclerView.offsetDescendantRectToMyCoords(nextFocusedView, nextFocusRect);

            int centerY = mRecyclerView.getHeight() / 2;
            int centerX = mRecyclerView.getWidth() / 2;

            int centerDistanceOffset = 0;
            int focusCenterX = (focusRect.centerX() + nextFocusRect.centerX()) / 2;
            int focusCenterY = (focusRect.centerY() + nextFocusRect.centerY()) / 2;

            if (mDirection == View.FOCUS_RIGHT) {
                if (focusCenterX > centerX) {
                    centerDistanceOffset = focusCenterX - centerX;
                }
            } else if (mDirection == View.FOCUS_LEFT) {
                if (focusCenterX < centerX) {
                    centerDistanceOffset = focusCenterX - centerX;
                }
            } else if (mDirection == View.FOCUS_DOWN) {
                if (focusCenterY > centerY) {
                    centerDistanceOffset = focusCenterY - centerY + mRecyclerView.getWindowAlignmentOffset();
                }
            } else if (mDirection == View.FOCUS_UP) {
                if (focusCenterY < centerY) {
                    centerDistanceOffset = focusCenterY - centerY + mRecyclerView.getWindowAlignmentOffset();
                }
            }

            mFocusChangeThreshold = mLastRealPosition + centerDistanceOffset;
        }

        /**
         * Invokes the layout manager's scrollToView; any exception is printed and swallowed.
         */
        private void scrollToView(View child, View focused, boolean isSmooth) {
            try {
                mScrollToViewMethod.invoke(mGridLayoutManager, child, focused, isSmooth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setScrollState(int state) {
            try {
                mSetScrollStateMethod.invoke(mRecyclerView, state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Each step turns elapsed time into a target position at mSpeed (32 ms at 1500 px/s gives
         * 48), then takes the change since the last step. That change is smoothed with a 1/5
         * moving average: a previous step of 20 and a new change of 30 give 20 + 10 / 5 = 22, with
         * integer division truncating toward zero. A smoothed step of 0 is reseeded from the raw
         * change.
         */
        @Override
        public void run() {
            long currTime = SystemClock.uptimeMillis();
            int currPosition = (int) ((float) (currTime - mStartTime) / 1000f * mSpeed);
            int diffOffset = currPosition - mLastPosition;
            if (mSmoothedDx == 0) {
                mSmoothedDx = diffOffset;
            } else {
                mSmoothedDx = mSmoothedDx + (diffOffset - mSmoothedDx) / 5;
            }
            mLastPosition = currPosition;

            mLastRealPosition += mSmoothedDx;
            if ((mDirection == View.FOCUS_RIGHT) || (mDirection == View.FOCUS_LEFT)) {
                mRecyclerView.scrollBy(mSmoothedDx, 0);
            } else if ((mDirection == View.FOCUS_DOWN) || (mDirection == View.FOCUS_UP)) {
                mRecyclerView.scrollBy(0, mSmoothedDx);
            }

            procFocus();

            // Reposts only while attached and running, so detaching the grid or calling stop ends
            // the loop.
            if (mRecyclerView.isAttachedToWindow() && mRunning) {
                mRecyclerView.post(this);
            }
        }

        /**
         * Moves focus one item in mDirection once the scrolled distance reaches the threshold,
         * unless it is waiting for a new child.
         */
        private void procFocus() {
            boolean isThresholdPassed = (Math.abs(mLastRealPosition) >= Math.abs(mFocusChangeThreshold));
            if (mWaitingForChildAdd) {
                return;
            }
            if (!isThresholdPassed) {
                return;
            }

            View currFocusView = mRecyclerView.findFocus();
            if (currFocusView == null) {
                return;
            }

            View nextFocusView = currFocusView.focusSearch(mDirection);
            if (nextFocusView == null) {
                return;
            }

            // If focusSearch returns the current view, no further item is laid out yet, so wait
            // for onChildLaidOut.
            if (currFocusView == nextFocusView) {
                mWaitingForChildAdd = true;
                return;
            }

            View root = mRecyclerView.findContainingItemView(nextFocusView);
            if (root == null) {
                return;
            }

            if (nextFocusView != null) {
                scrollToView(root, nextFocusView, false);
                nextFocusView.requestFocus();
            }

            // The next threshold is measured from the newly focused view to the one after it. If
            // there is none, the old threshold stays in place and is already passed, so the next
            // step tries again.
            View afterNextView = nextFocusView.focusSearch(mDirection);
            if (afterNextView != null && afterNextView != nextFocusView) {
                updateFocusChangeThreshold(nextFocusView, afterNextView);
            }
        }

        /**
         * Undoes start: restores the saved focus scroll strategy, turns the layout manager's
         * scrolling back on and sets the scroll state to idle, then cancels the pending run and
         * realigns the focused child. Clearing mRunning also stops a run already in progress from
         * reposting.
         */
        public void stop() {
            mRunning = false;
            mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
            mGridLayoutManager.setScrollEnabled(true);

            setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            mRecyclerView.removeCallbacks(this);

            View currFocusView = mRecyclerView.getFocusedChild();
            alignedFocusAtCenter(currFocusView);
        }

        /**
         * Saves the current focus scroll strategy before setting it to 1, and turns off the layout
         * manager's own scrolling while this runnable scrolls; stop restores both. The first
         * threshold comes from the current focus. With no next target it waits for a child; with
         * no focus at all the threshold stays 0 and is passed at once.
         */
        public void start() {
            mRunning = true;
            mOldFocusScrollStrategy = mGridLayoutManager.getFocusScrollStrategy();
            mGridLayoutManager.setFocusScrollStrategy(1);
            mGridLayoutManager.setScrollEnabled(false);

            setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);

            mLastPosition = 0;
            mLastRealPosition = 0;
            mStartTime = SystemClock.uptimeMillis();

            View currFocusView = mRecyclerView.findFocus();
            if (currFocusView != null) {
                View nextFocusView = currFocusView.focusSearch(mDirection);
                if (nextFocusView != null) {
                    updateFocusChangeThreshold(currFocusView, nextFocusView);
                } else {
                    mWaitingForChildAdd = true;
                }
            }
            mRecyclerView.post(this);
        }

        public void notifyChildAdded() {
            mWaitingForChildAdd = false;
        }

        public boolean isRunning() {
            return mRunning;
        }
    }
}
