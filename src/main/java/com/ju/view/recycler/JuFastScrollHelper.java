/*
 * Turns a held D-pad key into a continuous, time-based scroll of a RecyclerView, moving focus
 * along view by view as content passes the middle of the list. handleKeyEvent drives it: the first
 * key-down in a direction only arms the inner Scroller, a further key-down in that same direction
 * starts it, and key-up stops it. A running Scroller reposts itself each frame, scrolls by a
 * smoothed delta and, once the distance scrolled crosses a precomputed threshold, hands focus to
 * the next view; one subclass serves plain RecyclerViews and one serves BaseGridView. Hidden
 * framework methods are reached by reflection, and global scroll and focus-delay flags are set at
 * start and reset at stop.
 */
package com.ju.view.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;
import com.ju.view.R;
import com.ju.view.card.utils.JuScrollStatusUtils;

import java.lang.reflect.Method;

/**
 * Fast scroll RecyclerView or BaseGridView.
 *
 * 1.Auto move focus while scrolling.(need to make sure have focus before start fast scroll)
 * 2.Keeping scroll-speed to ensure a better effect.
 *
 */
public class JuFastScrollHelper {
    private static final String TAG = "JuFastScrollHelper";

    private static final int INVALID_DIRECTION = -1;
    /**
     * Shared across all instances; stays -1 until the first call to getDefaultFastScrollSpeed
     * computes it.
     */
    private static int DEFAULT_SPEED = -1;

    /**
     * Picked once in the constructor from the view type and used for every later call.
     */
    private final Scroller scroller;

    /**
     * Constructor, create with default scrolling speed.
     *
     * @param recyclerView The RecyclerView to be scrolled.
     * @apiNote Should not use one JuFastScrollHelper for different RecyclerView.
     */
    public JuFastScrollHelper(RecyclerView recyclerView) {
        this(recyclerView, true, -1);
    }

    /**
     * Constructor, create with specific scrolling speed.
     *
     * @param recyclerView The RecyclerView to be scrolled.
     * @param speed        Desired scrolling speed.
     * @apiNote Should not use one JuFastScrollHelper for different RecyclerView.
     */
    public JuFastScrollHelper(RecyclerView recyclerView, int speed) {
        this(recyclerView, true, speed);
    }

    /**
     * Constructor, create with default scrolling speed.
     *
     * @param recyclerView  The RecyclerView to be scrolled.
     * @param autoCheckChildAdded Auto check child add. If disable this feature, should call notifyChildAdded()
     *                      manually after child add.
     * @apiNote Should not use one JuFastScrollHelper for different RecyclerView.
     */
    public JuFastScrollHelper(RecyclerView recyclerView, boolean autoCheckChildAdded) {
        this(recyclerView, autoCheckChildAdded, -1);
    }

    /**
     * Constructor, create with specific scrolling speed.
     *
     * @param recyclerView  The RecyclerView to be scrolled.
     * @param autoCheckChildAdded Auto check child add. If disable this feature, should call notifyChildAdded()
     *                      manually after child add.
     * @param speed         Desired scrolling speed.
     * @apiNote Should not use one JuFastScrollHelper for different RecyclerView.
     */
    public JuFastScrollHelper(RecyclerView recyclerView, boolean autoCheckChildAdded, int speed) {
        // Zero or negative speeds fall back to the shared default.
        if (speed <= 0) {
            speed = getDefaultFastScrollSpeed(recyclerView.getContext());
        }

        // A BaseGridView gets the scroller that also drives its leanback GridLayoutManager; any
        // other RecyclerView gets the plain one.
        if (recyclerView instanceof BaseGridView) {
            scroller = new GridViewScroller((BaseGridView) recyclerView, autoCheckChildAdded, speed);
        } else {
            scroller = new RecyclerViewScroller(recyclerView, autoCheckChildAdded, speed);
        }
    }

    /**
     * Clear scroll status, stopping the scroll if it is running.
     */
    public final void clearScrollStatus() {
        scroller.clearScroll();
    }

    /**
     * Handle movement(UP/DOWN/LEFT/RIGHT) key event on ACTION_DOWN/ACTION_UP, if the key event
     * is consumed, then return true.
     *
     * @param event The key event to handle.
     * @return True if consumed the event.
     */
    public final boolean handleKeyEvent(KeyEvent event) {
        // A key that is not a D-pad arrow stops any run and returns false, so the event goes on to
        // normal handling.
        int dirction = getDirection(event.getKeyCode());
        if (dirction == INVALID_DIRECTION) {
            LogUtil.d(TAG, "invalid direction");
            scroller.clearScroll();
            return false;
        }

        // Arrows along an axis the layout manager cannot scroll, or any arrow when there is no
        // layout manager, also stop and pass the event on.
        if (!scroller.canScrollHorizontally() && isHorizontalDirection(dirction)) {
            LogUtil.d(TAG, "can not scroll horizontal");
            scroller.clearScroll();
            return false;
        }

        if (!scroller.canScrollVertically() && isVerticalDirection(dirction)) {
            LogUtil.d(TAG, "can not scroll vertical");
            scroller.clearScroll();
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // A repeated key-down in the armed direction starts the run if needed and is consumed;
            // the first press in a direction is not consumed, so normal focus handling still moves
            // one step.
            if (scroller.getScrollDirection() == dirction) {
                if (!scroller.isRunning()) {
                    scroller.startScroll();
                }
                return true;
            }
            // different direction to current scrolling.
            scroller.prepareScroll(dirction);
        } else { // ACTION_UP
            // Key-up is consumed only if a run was in progress; otherwise state is still cleared,
            // so the next press arms again.
            if (scroller.isRunning()) {
                scroller.clearScroll();
                return true;
            }
            scroller.clearScroll();
        }
        return false;
    }

    /**
     * Notify that a new child has been added.
     *
     * @return True if called success, or false.
     */
    public final boolean notifyChildAdded() {
        // Only accepted when automatic checking is off; with it on, the attach listener already
        // clears the wait and this call is refused.
        if (!scroller.isAutoCheckChildAdded()) {
            scroller.notifyChildAdded();
            return true;
        }

        LogUtil.w(TAG, "Auto check child add: ", scroller);
        return false;
    }

    /**
     * Called when fast scrolling starts.
     */
    protected void onFastScrollStart() {
        // The hover scrolling flag is set only in touch mode, but onFastScrollStop clears it in
        // every case.
        if (JuHoverHelper.sTouchMode) {
            JuPointControlHoverListener.isScrolling = true;
        }

        JuScrollStatusUtils.setScrollStatus(true);
        // Focus delay is 150 while a run lasts and back to 0 when it stops.
        AnimationController.instance().setFocusDelay(150);
    }

    /**
     * Called when fast scrolling stops.
     */
    protected void onFastScrollStop() {
        JuPointControlHoverListener.isScrolling = false;
        JuScrollStatusUtils.setScrollStatus(false);
        AnimationController.instance().setFocusDelay(0);
    }

    public static final int getDefaultFastScrollSpeed(Context context) {
        if (DEFAULT_SPEED <= 0) {
            // The dimension times 30 is used as distance per second, because run divides elapsed
            // milliseconds by 1000; e.g. a dimension of 100 gives 3000 per second. The first
            // caller's context decides the value for all later callers.
            DEFAULT_SPEED = ResourceUtil.getDimen(context, 100, R.dimen.dimen_100) * 30;
        }
        return DEFAULT_SPEED;
    }

    private static Method Method_RecyclerView_setScrollState;

    public static final void setRecyclerViewScrollState(RecyclerView recyclerView, int scrollState) {
        // RecyclerView#setScrollState() is not accessible, call it by reflection.
        if (Method_RecyclerView_setScrollState == null) {
            // Looked up once and cached; if lookup yields null, it is tried again on the next call
            // and the invocation is skipped.
            Method_RecyclerView_setScrollState = ReflectUtil.getMethod(RecyclerView.class.getName(), "setScrollState", int.class);
        }
        try {
            if (recyclerView != null && Method_RecyclerView_setScrollState != null) {
                Method_RecyclerView_setScrollState.invoke(recyclerView, scrollState);
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "setRecyclerViewScrollState error: ", e.getMessage());
        }
    }

    private static Method Method_GridLayoutManager_scrollToView;

    public static final void gridLayoutManagerScrollToView(GridLayoutManager layoutManager, View nextView, View focusedView) {
        // GridLayoutManager#scrollToView() is not accessible, call it by reflection.
        if (Method_GridLayoutManager_scrollToView == null) {
            Method_GridLayoutManager_scrollToView = ReflectUtil.getMethod(GridLayoutManager.class.getName(),
                    "scrollToView", View.class, View.class, boolean.class, boolean.class);
        }

        try {
            if (Method_GridLayoutManager_scrollToView != null) {
                // The focused view is passed first and the other view second, followed by two true
                // flags, so the order differs from this method's parameter list.
                Method_GridLayoutManager_scrollToView.invoke(layoutManager, focusedView, nextView, true, true);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "scrollToView error: ", e.getMessage());
        }
    }

    /**
     * Holds the state of one run and is itself the per-frame task posted to the RecyclerView;
     * subclasses supply the start, stop and focus steps.
     */
    class Scroller implements Runnable {
        protected final RecyclerView recyclerView;
        protected final boolean autoCheckChildAdded;
        protected final int speed;

        protected boolean running;
        protected int direction;
        /**
         * Signed speed: negative for left and up, positive for right and down, zero when cleared.
         */
        protected int realSpeed;
        protected long startTime;
        /**
         * Raw time-based position reached in the previous frame, before smoothing.
         */
        protected int lastPosition;
        /**
         * Sum of the smoothed deltas actually scrolled since the run started; compared with the
         * threshold.
         */
        protected int lastRealPosition;
        protected int smoothedDelta;
        /**
         * Value of lastRealPosition at which focus should move on; 0 after a reset.
         */
        protected int focusChangeThreshold;
        protected final Rect focusRect = new Rect();
        protected final Rect nextFocusRect = new Rect();
        /**
         * Set when no next view is found; pauses focus moves until notifyChildAdded clears it.
         */
        protected boolean waitingForChildAdd = false;

        public Scroller(RecyclerView recyclerView, boolean autoCheckChildAdded, int speed) {
            this.recyclerView = recyclerView;
            this.autoCheckChildAdded = autoCheckChildAdded;
            this.speed = speed;

            // The listener is never removed; every attached child clears the wait flag.
            if (autoCheckChildAdded) {
                recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        notifyChildAdded();
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {
                    }
                });
            }
        }

        @Override
        public final void run() {
            // Example: realSpeed 3000 and 50 ms since start give position 150; with negative speed
            // it grows negative.
            int currentPosition = (int) ((SystemClock.uptimeMillis() - startTime) / 1000.0f * realSpeed);
            int delta = currentPosition - lastPosition;

            // Smooth the per-frame delta towards the previous one.
            int smoothedDelta = this.smoothedDelta;
            if (smoothedDelta != 0) {
                // Example: previous delta 40 and raw delta 60 give 40 + 20 / 5 = 44, so speed
                // changes are spread over several frames. Integer division truncates toward zero.
                delta = smoothedDelta + (delta - smoothedDelta) / 5;
            }
            this.smoothedDelta = delta;
            lastPosition = currentPosition;
            // Because the smoothed deltas are summed here while lastPosition follows raw time, the
            // scrolled total can lag the time-based position.
            lastRealPosition += delta;

            switch (direction) {
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT: {
                    recyclerView.scrollBy(delta, 0);
                    break;
                }
                case View.FOCUS_DOWN:
                case View.FOCUS_UP: {
                    recyclerView.scrollBy(0, delta);
                    break;
                }
            }

            // With a threshold of 0 this passes on every frame, so focus is moved each frame until
            // a threshold is set.
            if (!waitingForChildAdd && Math.abs(lastRealPosition) >= Math.abs(focusChangeThreshold)) {
                procFocus();
            }

            // Reposts only while attached and running; stopScroll also removes any pending post.
            if (recyclerView.isAttachedToWindow() && running) {
                recyclerView.post(this);
            }
        }

        protected void procFocus() {
            // Do nothing.
        }

        /**
         * Stops any run first so a change of direction begins from reset counters.
         */
        protected void prepareScroll(int dir) {
            LogUtil.i(TAG, "prepareScroll, running=", running, ", oldDirect=", direction, ", newDirect=", dir);
            if (running) {
                stopScroll();
            }

            direction = dir;
            switch (dir) {
                case View.FOCUS_LEFT:
                case View.FOCUS_UP:
                    realSpeed = -speed;
                    break;

                case View.FOCUS_RIGHT:
                case View.FOCUS_DOWN:
                default:
                    realSpeed = speed;
                    break;
            }
        }

        protected void clearScroll() {
            LogUtil.i(TAG, "clearScroll, running=", running, ", oldDirect=", direction);
            if (running) {
                stopScroll();
            }

            // Invalid direction makes the next key-down count as a new direction, so it arms again
            // rather than starting.
            direction = INVALID_DIRECTION;
            realSpeed = 0;
        }

        /**
         * Resets the counters for a fresh run; subclasses then compute the first threshold and
         * post the first frame. smoothedDelta is reset only here.
         */
        protected void startScroll() {
            LogUtil.i(TAG, "startScroll, running=", running, ", oldDirect=", direction);
            running = true;
            lastPosition = 0;
            lastRealPosition = 0;
            smoothedDelta = 0;
            focusChangeThreshold = 0;
            startTime = SystemClock.uptimeMillis();
        }

        protected void stopScroll() {
            LogUtil.i(TAG, "stopScroll, running=", running, ", oldDirect=", direction);
            // Clearing running before removing callbacks also stops a frame already executing from
            // reposting itself.
            running = false;
            lastPosition = 0;
            lastRealPosition = 0;
            focusChangeThreshold = 0;
            recyclerView.removeCallbacks(this);
        }

        /**
         * Only this method clears the flag; starting or stopping a run leaves it as it is.
         */
        protected final void notifyChildAdded() {
            waitingForChildAdd = false;
        }

        /**
         * Maps both focus rects into the RecyclerView's coordinates and finds the midpoint between
         * their centers; focus should move when scrolling brings that midpoint to the list's
         * center. Example moving right in a 1920-wide list: centers at 900 and 1300 give midpoint
         * 1100, offset 140, so focus moves after 140 more of scrolling.
         */
        protected final void updateFocusChangeThreshold(View currentFocusView, View nextFocusView) {
            if (currentFocusView == null || nextFocusView == null) {
                LogUtil.w(TAG, "updateFocusChangeThreshold invalid params: ", currentFocusView, nextFocusView);
                return;
            }

            try {
                currentFocusView.getFocusedRect(focusRect);
                recyclerView.offsetDescendantRectToMyCoords(currentFocusView, focusRect);

                nextFocusView.getFocusedRect(nextFocusRect);
                recyclerView.offsetDescendantRectToMyCoords(nextFocusView, nextFocusRect);

                int centerY = recyclerView.getHeight() / 2;
                int centerX = recyclerView.getWidth() / 2;
                int midY = (focusRect.centerY() + nextFocusRect.centerY()) / 2;
                int midX = (focusRect.centerX() + nextFocusRect.centerX()) / 2;

                int offset = 0;
                // The offset stays 0 when the midpoint is already at or behind the center in the
                // scroll direction, so the threshold equals the current total and is met on the
                // next frame.
                switch (direction) {
                    case View.FOCUS_RIGHT:
                        if (midX > centerX) {
                            offset = midX - centerX;
                        }
                        break;

                    case View.FOCUS_LEFT:
                        if (midX < centerX) {
                            offset = midX - centerX;
                        }
                        break;

                    case View.FOCUS_DOWN:
                        if (midY > centerY) {
                            offset = midY - centerY;
                        }
                        break;

                    case View.FOCUS_UP:
                        if (midY < centerY) {
                            offset = midY - centerY;
                        }
                        break;
                }

                // Adding lastRealPosition makes the threshold absolute within the run, since it is
                // compared with the running total.
                focusChangeThreshold = offset + lastRealPosition;
            } catch (Exception e) {
                LogUtil.e(TAG, "updateFocusChangeThreshold error: ", e.getMessage());
            }
        }

        public final boolean canScrollHorizontally() {
            return recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().canScrollHorizontally();
        }

        public final boolean canScrollVertically() {
            return recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().canScrollVertically();
        }

        final int getScrollDirection() {
            return direction;
        }

        final boolean isRunning() {
            return running;
        }

        final boolean isAutoCheckChildAdded() {
            return autoCheckChildAdded;
        }
    }

    class RecyclerViewScroller extends Scroller {

        public RecyclerViewScroller(RecyclerView recyclerView, boolean autoCheckChildAdded, int speed) {
            super(recyclerView, autoCheckChildAdded, speed);
        }

        /**
         * Reports dragging so scroll listeners see the run; if focus has no next view in the
         * direction, focus moves wait for a new child; then the first frame is posted.
         */
        @Override
        protected void startScroll() {
            super.startScroll();
            setRecyclerViewScrollState(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
            View view = recyclerView.findFocus();
            if (view != null) {
                View next = view.focusSearch(direction);
                if (next != null) {
                    updateFocusChangeThreshold(view, next);
                } else {
                    waitingForChildAdd = true;
                }
            }
            recyclerView.post(this);
            onFastScrollStart();
        }

        @Override
        protected void stopScroll() {
            super.stopScroll();
            // A settling state is left alone rather than forced to idle.
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                setRecyclerViewScrollState(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
            // One last focus step after stopping, then the global flags are reset.
            focus2Next();
            onFastScrollStop();
        }

        @Override
        protected void procFocus() {
            focus2Next();
        }

        /**
         * Moves focus one view in the scroll direction and sets the threshold for the step after
         * it.
         */
        private void focus2Next() {
            View currentFocus = recyclerView.findFocus();
            if (currentFocus == null) {
                return;
            }

            View nextFocus = currentFocus.focusSearch(direction);
            if (nextFocus == null) {
                return;
            }

            // A search that returns the same view means no neighbour exists yet, so focus moves
            // wait for a child to attach.
            if (currentFocus == nextFocus) {
                waitingForChildAdd = true;
                return;
            }

            // A next view outside any item of this list is not focused.
            View child = recyclerView.findContainingItemView(nextFocus);
            if (child == null) {
                return;
            }

            LogUtil.d(TAG, "nextFocus:", nextFocus);
            nextFocus.requestFocus();
            // The threshold is measured from the new focus to the one after it.
            View afterNext = nextFocus.focusSearch(direction);
            if (afterNext != null && afterNext != nextFocus) {
                // The new pair's midpoint sets the next threshold; with no further view the old
                // threshold stays, so the check keeps passing each frame.
                updateFocusChangeThreshold(nextFocus, afterNext);
            }
        }
    }

    class GridViewScroller extends Scroller {
        protected final GridLayoutManager gridLayoutManager;
        private int oldFocusScrollStrategy;

        public GridViewScroller(BaseGridView gridView, boolean autoCheckChildAdded, int speed) {
            super(gridView, autoCheckChildAdded, speed);
            gridLayoutManager = (GridLayoutManager) gridView.getLayoutManager();
        }

        @Override
        protected void startScroll() {
            super.startScroll();
            oldFocusScrollStrategy = gridLayoutManager.getFocusScrollStrategy();
            // Saves the grid's focus scroll strategy, sets it to 1 and turns off the grid's own
            // scrolling for the run; stopScroll restores both.
            gridLayoutManager.setFocusScrollStrategy(1);
            gridLayoutManager.setScrollEnabled(false);
            setRecyclerViewScrollState(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
            View view = recyclerView.findFocus();
            if (view != null) {
                View next = view.focusSearch(direction);
                if (next != null) {
                    updateFocusChangeThreshold(view, next);
                } else {
                    waitingForChildAdd = true;
                }
            }
            recyclerView.post(this);
            onFastScrollStart();
        }

        @Override
        protected void stopScroll() {
            super.stopScroll();
            gridLayoutManager.setFocusScrollStrategy(oldFocusScrollStrategy);
            gridLayoutManager.setScrollEnabled(true);

            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_SETTLING) {
                setRecyclerViewScrollState(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
            // Unlike the plain-list variant, no final focus step is taken when the run stops.
            onFastScrollStop();
        }

        @Override
        protected void procFocus() {
            View currentFocus = recyclerView.findFocus();
            if (currentFocus == null) {
                return;
            }

            View nextFocus = currentFocus.focusSearch(direction);
            LogUtil.d(TAG, "nextFocus:", nextFocus);
            if (nextFocus == null) {
                return;
            }

            if (currentFocus == nextFocus) {
                waitingForChildAdd = true;
                return;
            }

            View child = recyclerView.findContainingItemView(nextFocus);
            if (child == null) {
                return;
            }

            // Asks the grid layout manager to scroll to the item before focus is requested on the
            // next view.
            gridLayoutManagerScrollToView(gridLayoutManager, child, nextFocus);
            nextFocus.requestFocus();
            View afterNext = nextFocus.focusSearch(direction);
            if (afterNext != null && afterNext != nextFocus) {
                updateFocusChangeThreshold(nextFocus, afterNext);
            }
        }
    }

    /**
     * Maps D-pad arrow key codes to View focus directions; any other key maps to
     * INVALID_DIRECTION.
     */
    public static final int getDirection(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return View.FOCUS_DOWN;

            case KeyEvent.KEYCODE_DPAD_UP:
                return View.FOCUS_UP;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                return View.FOCUS_LEFT;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return View.FOCUS_RIGHT;

            default:
                return INVALID_DIRECTION;
        }
    }

    public static final boolean isHorizontalDirection(int direction) {
        return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT;
    }

    public static final boolean isVerticalDirection(int direction) {
        return direction == View.FOCUS_UP || direction == View.FOCUS_DOWN;
    }
}
