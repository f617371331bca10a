/*
 * Turns a held D-pad key into a continuous, time-based scroll of a leanback grid, moving focus
 * along as items pass the centre. onUnhandledKey sends each key to procKey. The first press in a
 * direction is left to the grid's normal focus handling; a repeated press in the same direction
 * starts a LongPressScroller, and the key-up stops it. The scroller posts itself to the view every
 * frame and scrolls by a smoothed step. It reaches GridLayoutManager.scrollToView and
 * RecyclerView.setScrollState through reflection. A child-laid-out listener lets it resume focus
 * moves once a new item exists.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.SystemParamUtil;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.OnChildLaidOutListener;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

public class LeanbackScrollKeyLinstener implements BaseGridView.OnUnhandledKeyListener {
    private static final String TAG = "ScrollKeyLinstener";
    private BaseGridView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;

    /**
     * Sentinel for "no direction pending"; the View.FOCUS_* constants it is compared with are all
     * positive, so -1 cannot match a real direction.
     */
    private static final int DEFAULT_DIRECTION = -1;
    private int mKeyDownDirection = DEFAULT_DIRECTION;
    private boolean mIsLongPress = false;
    private LongPressScroller mScroller = null;

    /**
     * Resolved once, when the class loads, from the application context; the scroll speed below is
     * a multiple of it.
     */
    public static final int ONE_DIMEN =  ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 1, R.dimen.dimen_1);
    private boolean mCanScrollHorizontal;
    private boolean mCanScrollVertically;


    /**
     * The grid's layout manager must be a GridLayoutManager, or the cast fails. The scroll axis is
     * read here only once, so a later layout-manager change is not seen by procKey.
     */
    public LeanbackScrollKeyLinstener(BaseGridView recyclerView) {
        this.mRecyclerView = recyclerView;
        mGridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        mCanScrollHorizontal = mRecyclerView.getLayoutManager().canScrollHorizontally();
        mCanScrollVertically = mRecyclerView.getLayoutManager().canScrollVertically();
        // Each newly laid-out child clears the scroller's wait flag, so a focus search that had
        // found no further item is retried on the next frame.
        this.mRecyclerView.setOnChildLaidOutListener(new OnChildLaidOutListener() {
            @Override
            public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {

                if(mScroller!=null){
                    mScroller.notifyChildAdded();
                }
            }
        });
    }

    public boolean isLongPress() {
        return mIsLongPress;
    }

    private boolean isNotDirectionKey(int keyCode) {
        return isNotHorizontalKey(keyCode) && isNotVerticalKey(keyCode);
    }


    /**
     * 处理方向键：同一方向连续按下视为长按，启动长按滚动；抬起时停止
     */
    private boolean procKey(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Keys off the grid's scroll axis are ignored; a vertical grid only reacts to up/down and
        // a horizontal one to left/right. Any ignored key also forgets the pending direction.
        if (isNotDirectionKey(keyCode)) {
            mKeyDownDirection = DEFAULT_DIRECTION;
            return false;
        } else if (mCanScrollHorizontal && isNotHorizontalKey(keyCode)) {
            mKeyDownDirection = DEFAULT_DIRECTION;
            return false;
        } else if (mCanScrollVertically && isNotVerticalKey(keyCode)) {
            mKeyDownDirection = DEFAULT_DIRECTION;
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int direction = View.FOCUS_DOWN;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = View.FOCUS_RIGHT;
                    break;
            }

            // The first ACTION_DOWN only records the direction and returns false, so the grid
            // moves focus one step itself. A second DOWN in the same direction, which is a key
            // repeat, counts as a long press. It is consumed, and only one scroller is created for
            // it.
            if (mKeyDownDirection != DEFAULT_DIRECTION && mKeyDownDirection == direction) {
                mIsLongPress = true;
                //长按时逐帧滚动，并通过 GridLayoutManager 的 scrollToView() 移动焦点
                if (mScroller == null) {
                    mScroller = new LongPressScroller(direction);
                    mScroller.start();
                }

                return true;
            } else {
                mKeyDownDirection = direction;
                return false;
            }
        } else {
            // Every non-DOWN action clears the pending direction. The scroller exists only when
            // mIsLongPress is set, so stopping it here is guarded by that flag and the release is
            // consumed.
            mKeyDownDirection = DEFAULT_DIRECTION;
            if (mIsLongPress) {
                mScroller.stop();
                mScroller = null;
                mIsLongPress = false;
                return true;
            }
        }

        return false;
    }

    private View getFocusedScrollContainer() {
        View focusView = mRecyclerView.findFocus();
        if (focusView == null) return null;

        try {
            while (focusView != null && focusView != mRecyclerView) {
                if (focusView.isScrollContainer()) {
                    return focusView;
                }

                focusView = (View) focusView.getParent();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        boolean result = procKey(event);
        return result;
    }

    private void alignedFocusAtCenter(View focusedView) {
        if (focusedView == null) return;

        if (mRecyclerView.getLayoutManager().canScrollVertically()) {
            int recyclerViewCentralPoint = mRecyclerView.getHeight() / 2;
            int alignedDY = ((focusedView.getTop() + focusedView.getBottom()) / 2 - recyclerViewCentralPoint);
            mRecyclerView.smoothScrollBy(0, alignedDY);
        } else {
            int recyclerViewCentralPoint = mRecyclerView.getWidth() / 2;
            int alignedDX = ((focusedView.getLeft() + focusedView.getRight()) / 2 - recyclerViewCentralPoint);
            mRecyclerView.smoothScrollBy(alignedDX, 0);
        }
    }

    private boolean isNotHorizontalKey(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    private boolean isNotVerticalKey(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP;
    }

    /**
     * Runs once per frame while a direction key is held: it scrolls by elapsed time and, once the
     * scroll has gone past the focus-change threshold, hands focus to the next item.
     */
    private class LongPressScroller implements Runnable {
        private int mDirection;
        /**
         * Pixels per second. It is made negative for up and left so that scrollBy and
         * mLastRealPosition both run in the key's direction.
         */
        public float mSpeed = SystemParamUtil.isLoadMoreColumns()? 30 * ONE_DIMEN*150: 30 * ONE_DIMEN*100  ;
        private long mStartTime;
        private int mLastPosition;
        private boolean mRunning;
        private int mOldFocusScrollStrategy;
        private int mLastRealPosition;
        private int mFocusChangeThreshold;
        private int mSmoothedDx;
        private Method mScrollToViewMethod;
        private Method mSetScrollStateMethod;
        /**
         * Set when no next focus can be found yet. It blocks focus moves until notifyChildAdded
         * clears it.
         */
        private boolean mWaitingForChildAdd = false;
        private Rect focusRect = new Rect();
        Rect nextFocusRect = new Rect();

        public LongPressScroller(int direction) {
            mDirection = direction;
            if (direction != View.FOCUS_RIGHT && direction != View.FOCUS_DOWN) {
                mSpeed = -mSpeed;
            }

            // If either lookup fails, the field stays null; each later invoke then throws, and the
            // wrapper logs and swallows it.
            try {
                mScrollToViewMethod = GridLayoutManager.class.getDeclaredMethod("scrollToView", View.class, View.class, boolean.class, boolean.class);
                mScrollToViewMethod.setAccessible(true);

                mSetScrollStateMethod = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
                mSetScrollStateMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Both rects are mapped into grid coordinates and their midpoint is taken. The threshold
         * is how far that midpoint lies past the grid centre in the scroll direction, or 0 if it
         * is not past it. Example: going down with a height of 1080 (centre 540) and midpoint y
         * 700 gives 160, so focus moves after 160 more pixels of scroll.
         */
        private void updateFocusChangeThreshold(View oldView, View newView) {
            try {
                oldView.getFocusedRect(focusRect);
                mRecyclerView.offsetDescendantRectToMyCoords(oldView, focusRect);

                newView.getFocusedRect(nextFocusRect);
                mRecyclerView.offsetDescendantRectToMyCoords(newView, nextFocusRect);

                int height = mRecyclerView.getHeight();
                int width = mRecyclerView.getWidth();
                int offsetX = (focusRect.centerX() + nextFocusRect.centerX()) / 2;
                int offsetY = (focusRect.centerY() + nextFocusRect.centerY()) / 2;
                int threshold = 0;

                switch (mDirection) {
                    case View.FOCUS_DOWN:
                        if (offsetY > height / 2) {
                            threshold = offsetY - height / 2;
                        }
                        break;
                    case View.FOCUS_UP:
                        if (offsetY < height / 2) {
                            threshold = offsetY - height / 2;
                        }
                        break;
                    case View.FOCUS_LEFT:
                        if (offsetX < width / 2) {
                            threshold = offsetX - width / 2;
                        }
                        break;
                    case View.FOCUS_RIGHT:
                        if (offsetX > width / 2) {
                            threshold = offsetX - width / 2;
                        }
                        break;
                }

                // Made relative to the distance already scrolled, because mLastRealPosition keeps
                // accumulating and is never reset during a press.
                mFocusChangeThreshold = mLastRealPosition + threshold;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void scrollToView(View view, View oldView) {
            try {
                mScrollToViewMethod.invoke(mGridLayoutManager, view, oldView, true, true);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        private void setScrollState(int state) {
            try {
                mSetScrollStateMethod.invoke(mRecyclerView, state);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // The target offset grows linearly with time. With mSpeed 3000 and 500 ms elapsed,
            // position is 1500, and diff is the step wanted this frame.
            int duration = (int) (SystemClock.uptimeMillis() - mStartTime);
            int position = (int) (duration / 1000f * mSpeed);
            int diff = position - mLastPosition;
            // Each frame the step moves one fifth of the way toward the wanted step. For example,
            // a step of 10 and a diff of 20 give 10 + 10/5 = 12. Integer division leaves the step
            // unchanged when they differ by less than 5, and a step of 0 snaps straight to diff.
            if (mSmoothedDx == 0) {
                mSmoothedDx = diff;
            } else {
                mSmoothedDx += (diff - mSmoothedDx) / 5;
            }

            mLastPosition = position;
            mLastRealPosition += mSmoothedDx;

            switch (mDirection) {
                case View.FOCUS_DOWN:
                case View.FOCUS_UP:
                    mRecyclerView.scrollBy(0, mSmoothedDx);
                    break;
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT:
                    mRecyclerView.scrollBy(mSmoothedDx, 0);
                    break;
            }

            procFocus();

            // The frame chain ends when the view leaves the window or stop() clears mRunning;
            // stop() also removes any frame already posted.
            if (mRecyclerView.isAttachedToWindow() && mRunning) {
                mRecyclerView.post(this);
            }
        }


        public void updatePointControlState(boolean isScrolling){
            if(JuHoverHelper.sTouchMode){
                JuPointControlHoverListener.isScrolling= isScrolling;
            }
        }

        private void procFocus() {

            updatePointControlState(true);

            // Absolute values are compared so that the check works for the negative offsets of up
            // and left scrolling.
            boolean changeFocus = Math.abs(mLastRealPosition) >= Math.abs(mFocusChangeThreshold);
            if (!mWaitingForChildAdd && changeFocus) {
                View focusView = mRecyclerView.findFocus();
                if(focusView==null) return ;
                View nextFocus = focusView.focusSearch(mDirection);

                Log.v(TAG, "nextFocus:" + nextFocus);

                if (nextFocus == null) return;

                // focusSearch returning the same view means no further item is laid out yet, so
                // focus moves pause until a child is added.
                if (focusView == nextFocus) {
                    mWaitingForChildAdd = true;
                    return;
                }

                View nextFocusView = mRecyclerView.findContainingItemView(nextFocus);
                if (nextFocusView == null) return;

                scrollToView(nextFocusView, nextFocus);
                nextFocus.requestFocus();
                // The threshold is recomputed from the new focus and the one after it, so the next
                // move waits for that pair's midpoint.
                View afterNext = nextFocus.focusSearch(mDirection);
                if (afterNext != null && afterNext != nextFocus) {
                    updateFocusChangeThreshold(nextFocus, afterNext);
                }
            }

        }

        /**
         * Undoes start(): it restores the saved focus-scroll strategy and re-enables layout
         * scrolling. It forces the idle state unless a fling is already settling, so that the
         * fling's own state is not overwritten.
         */
        public void stop() {
            JuPointControlHoverListener.isScrolling = false;
            mRunning = false;
            mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
            mGridLayoutManager.setScrollEnabled(true);
            LogUtil.i(TAG, "stop getScrollState=", mRecyclerView.getScrollState());
            if(mRecyclerView.getScrollState()!= RecyclerView.SCROLL_STATE_SETTLING) {
                setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            }
            mRecyclerView.removeCallbacks(this);
        }

        /**
         * While running, the layout manager's own scrolling is disabled and the state is forced to
         * dragging, so scrollBy from run() drives movement. The first threshold comes from the
         * current focus and its neighbour; if there is no neighbour yet, it waits for a child.
         */
        public void start() {
            mRunning = true;
            mOldFocusScrollStrategy = mGridLayoutManager.getFocusScrollStrategy();
            mGridLayoutManager.setFocusScrollStrategy(1);
            mGridLayoutManager.setScrollEnabled(false);
            setScrollState( RecyclerView.SCROLL_STATE_DRAGGING);
            mLastPosition = 0;
            mLastRealPosition = 0;
            mStartTime = SystemClock.uptimeMillis();
            View focusView = mRecyclerView.findFocus();
            if (focusView != null) {
                View nextFocus = focusView.focusSearch(mDirection);
                if (nextFocus != null) {
                    updateFocusChangeThreshold(focusView, nextFocus);
                } else {
                    mWaitingForChildAdd = true;
                }
            }
            mRecyclerView.post(this);
        }

        public void notifyChildAdded(){
            mWaitingForChildAdd = false;
        }

        public boolean isRunning(){
            return mRunning;
        }
    }
}
