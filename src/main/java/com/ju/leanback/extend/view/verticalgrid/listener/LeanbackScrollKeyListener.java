/*
 * Takes D-pad keys that the leanback grid left unhandled and turns a held arrow key into a steady,
 * self-paced scroll. The first key-down is returned unhandled so the grid's own focus logic moves
 * one step. Each repeated down after it starts a LongPressScroller. That scroller reposts itself
 * every frame, scrolls at a smoothed 1500 px per second and moves focus to the next item once the
 * scrolled distance reaches a threshold. The key-up stops the scroller, restores the layout
 * manager's scrolling and centres the focused child. A child-laid-out callback wakes a scroller
 * that is waiting for the next item to appear.
 */
package com.ju.leanback.extend.view.verticalgrid.listener;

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

import java.lang.reflect.Method;

public class LeanbackScrollKeyListener implements BaseGridView.OnUnhandledKeyListener {
    private final static String TAG = "ScrollKeyLinstener";
    private BaseGridView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private boolean mCanScrollHorizontal;
    private boolean mCanScrollVertically;
    private LongPressScroller mScroller = null;
    private boolean mIsKeyDown = false;
    private boolean mIsLongPress = false;

    public LeanbackScrollKeyListener(BaseGridView recyclerView) {
        mRecyclerView = recyclerView;
        // The grid must use the leanback GridLayoutManager, or this cast throws.
        mGridLayoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
        mCanScrollHorizontal = mRecyclerView.getLayoutManager().canScrollHorizontally();
        mCanScrollVertically = mRecyclerView.getLayoutManager().canScrollVertically();
        // New children may hold the focus target a stalled scroller is waiting for, so each layout
        // lets it try again.
        mRecyclerView.setOnChildLaidOutListener(new OnChildLaidOutListener() {
            @Override
            public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
                if (mScroller != null) {
                    mScroller.notifyChildAdded();
                }
            }
        });
    }


    // 只处理上下左右四个方向的按键
    private boolean procKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                // Keys along the axis that cannot scroll are left unhandled, e.g. UP on a
                // horizontal grid returns false. If a layout manager reported both axes, every
                // arrow would return false.
                if (mCanScrollHorizontal && (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    return false;
                }
                if (mCanScrollVertically && (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP)) {
                    return false;
                }
                // 这里进行长按识别
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int direction = View.FOCUS_DOWN;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            direction = View.FOCUS_LEFT;
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            direction = View.FOCUS_RIGHT;
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            direction = View.FOCUS_DOWN;
                            break;
                        case KeyEvent.KEYCODE_DPAD_UP:
                            direction = View.FOCUS_UP;
                            break;
                        default:
                            break;
                    }
                    // 注意一点，第一次的down立即返回false，让leanback的机制尝试计算下
                    if (mIsKeyDown) {
                        mIsLongPress = true;
                        if (mScroller == null) {
                            mScroller = new LongPressScroller(direction);
                            mScroller.start();
                        }
                        return true;
                    } else {
                        mIsKeyDown = true;
                    }
                    return false;
                } else {
                    // Any non-down action ends the press. mScroller is non-null here whenever
                    // mIsLongPress is set, because both are set together above.
                    mIsKeyDown = false;

                    if (mIsLongPress) {
                        mScroller.stop();
                        mScroller = null;
                        mIsLongPress = false;
                        return true;
                    } else {
                        return false;
                    }
                }
            default:
                return false;

        }
    }

    /**
     * Walks up from the focused view toward the grid and returns the first scroll container found.
     * Returns null if there is no focus, no container below the grid, or a parent cast fails.
     */
    private View getFocusedScrollContainer() {
        View view = mRecyclerView.findFocus();
        if (view == null) {
            return null;
        }
        try {
            while (view != null && view != mRecyclerView) {
                if (view.isScrollContainer()) {
                    return view;
                }
                view = (View) view.getParent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return procKey(event);
    }

    /**
     * Smoothly scrolls the grid so the view's centre meets the grid's centre. For example, with
     * height 1000 and a view spanning 700 to 900, scrollY = 500 - 800 = -300, so the content
     * scrolls by +300. The view's edges are relative to its parent, so the caller passes a direct
     * child of the grid.
     */
    private void alignedFocusAtCenter(View view) {
        if (view == null) {
            return;
        }

        if (mRecyclerView.getLayoutManager().canScrollVertically()) {
            int recyclerHeight = mRecyclerView.getHeight();
            int scrollY = (recyclerHeight / 2) - (view.getTop() + view.getBottom()) / 2;
            mRecyclerView.smoothScrollBy(0, -scrollY);
        } else {
            int recyclerWidth = mRecyclerView.getWidth();
            int scrollX = (recyclerWidth / 2) - (view.getLeft() + view.getRight()) / 2;
            mRecyclerView.smoothScrollBy(-scrollX, 0);
        }
    }

    // 从长按按键到松开的过程中，自行控制滚动，让整体速度不要太快
    private class LongPressScroller implements Runnable {
        private long mStartTime;
        /**
         * Pixels per second along the scroll axis. The sign is flipped for left and up.
         */
        private float mSpeed = 1500;
        private boolean mRunning;
        /**
         * mLastPosition is the unsmoothed target offset at the previous frame. mLastRealPosition
         * is the sum of the smoothed steps actually scrolled.
         */
        private int mLastPosition;
        private int mLastRealPosition;
        private int mDirection;
        /**
         * Set when no next focus exists yet, and cleared by the layout callback.
         */
        private boolean mWaitingForChildAdd = false;
        /**
         * The value of mLastRealPosition at which focus moves to the next item.
         */
        private int mFocusChangeThreshold;
        private int mOldFocusScrollStrategy;

        public LongPressScroller(int direction) {
            mDirection = direction;
            // 后面的计算兼容了 向右和向下滚动，如果其他的滚动，速度取负就兼容了
            if (mDirection != View.FOCUS_RIGHT && mDirection != View.FOCUS_DOWN) {
                mSpeed = -mSpeed;
            }
            // Looks up private methods by reflection. If lookup fails the field stays null, and
            // the wrapper calls below catch the resulting exception.
            try {
                mScrollToViewMethod = GridLayoutManager.class.getDeclaredMethod("scrollToView", View.class, View.class, boolean.class);
                mScrollToViewMethod.setAccessible(true);

                mSetScrollStateMethod = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
                mSetScrollStateMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private Rect focusRect = new Rect();
        Rect nextFocusRect = new Rect();

        /**
         * Maps both focus rects into grid coordinates and takes their midpoint. diff is how far
         * that midpoint lies past the grid centre in the direction of travel, and zero if it is
         * not past. For example, with width 1920 and rect centres 1700 and 2100, the midpoint is
         * 1900 and diff is 940, so focus moves after 940 more pixels. For left and up, diff is
         * negative to match the negative positions.
         */
        private void updateFocusChangeThreshold(View focusedChild, View nextFocus) {
            focusedChild.getFocusedRect(focusRect);
            mRecyclerView.offsetDescendantRectToMyCoords(focusedChild, focusRect);
            nextFocus.getFocusedRect(nextFocusRect);
            mRecyclerView.offsetDescendantRectToMyCoords(nextFocus, nextFocusRect);

            int height = mRecyclerView.getHeight();
            int width = mRecyclerView.getWidth();
            int centerX = (focusRect.centerX() + nextFocusRect.centerX()) / 2;
            int centerY = (focusRect.centerY() + nextFocusRect.centerY()) / 2;
            int diff = 0;
            switch (mDirection) {
                case View.FOCUS_RIGHT:
                    if (centerX > width / 2) {
                        diff = centerX - width / 2;
                    }
                    break;
                case View.FOCUS_DOWN:
                    if (centerY > height / 2) {
                        diff = centerY - height / 2;
                    }
                    break;
                case View.FOCUS_LEFT:
                    if (centerX < width / 2) {
                        diff = centerX - width / 2;
                    }
                    break;
                case View.FOCUS_UP:
                    if (centerY < height / 2) {
                        diff = centerY - height / 2;
                    }
                    break;
                default:
                    break;

            }
            mFocusChangeThreshold = mLastRealPosition + diff;
        }


        private Method mScrollToViewMethod;
        private Method mSetScrollStateMethod;

        private void scrollToView(View view, View nextFocus, boolean smooth) {
            try {
                mScrollToViewMethod.invoke(mGridLayoutManager, view, nextFocus, smooth);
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

        private int mSmoothedDx;

        // 使用平缓的方式向前滚动
        @Override
        public void run() {
            long curTime = SystemClock.uptimeMillis();
            // Ideal offset from elapsed time, e.g. 200 ms at 1500 px/s gives 300.
            int pos = (int) (((curTime - mStartTime) / 1000f) * mSpeed);
            int dx = pos - mLastPosition;
            // The first step is taken as is, then each frame moves a fifth of the way toward the
            // new step. For example, smoothed 20 and dx 30 give 20 + 10/5 = 22. Integer division
            // ignores gaps under 5.
            if (mSmoothedDx == 0) {
                mSmoothedDx = dx;
            } else {
                mSmoothedDx = mSmoothedDx + (dx - mSmoothedDx) / 5;
            }
            mLastPosition = pos;
            // The threshold is compared against this accumulated smoothed distance, not against
            // the ideal pos.
            mLastRealPosition += mSmoothedDx;
            switch (mDirection) {
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT:
                    mRecyclerView.scrollBy(mSmoothedDx, 0);
                    break;
                case View.FOCUS_DOWN:
                case View.FOCUS_UP:
                    mRecyclerView.scrollBy(0, mSmoothedDx);
                    break;
                default:
                    break;
            }
            procFocus();

            // Reposting runs the loop once per frame until stop clears mRunning or the grid is
            // detached.
            if (mRecyclerView.isAttachedToWindow() && mRunning) {
                mRecyclerView.post(this);
            }
        }

        // 滚动距离超过阈值后，把焦点移到下一个条目
        private void procFocus() {
            // Magnitudes are compared so negative directions use the same test.
            int realPos = Math.abs(mLastRealPosition), threshold = Math.abs(mFocusChangeThreshold);
            boolean shouldScroll = realPos >= threshold;
            if (mWaitingForChildAdd || !shouldScroll) {
                return;
            }
            View focusedChild = mRecyclerView.findFocus();
            if (focusedChild == null) {
                return;
            }
            View focusedContainer = getFocusedScrollContainer();
            View nextFocus = null;
            if (focusedContainer != null) {
                // Blocking descendants makes the search treat the whole container as one view, so
                // it leaves for the next item instead of stepping inside the container. The
                // previous focusability is restored right after.
                int descriptionFocus = 0;
                boolean isViewGroup = focusedContainer instanceof ViewGroup;
                if (isViewGroup) {
                    descriptionFocus = ((ViewGroup) focusedContainer).getDescendantFocusability();
                    ((ViewGroup) focusedContainer).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
                nextFocus = mRecyclerView.focusSearch(focusedContainer, mDirection);
                if (isViewGroup) {
                    ((ViewGroup) focusedContainer).setDescendantFocusability(descriptionFocus);
                }
            } else {
                nextFocus = focusedChild.focusSearch(mDirection);
            }
            Log.v(TAG, "focusedContainer:" + focusedContainer + "  nextFocus:" + nextFocus);
            if (nextFocus == null) {
                return;
            }
            // The search returning the current view means the next item is not laid out yet, so
            // this waits for notifyChildAdded.
            if (focusedChild == nextFocus) {
                mWaitingForChildAdd = true;
                return;
            }
            View itemView = mRecyclerView.findContainingItemView(nextFocus);
            if (itemView == null) {
                return;
            }

            // Scrolls through the layout manager's private scrollToView, then moves focus. It then
            // sets the next threshold from the new focus and the view beyond it. If no view lies
            // beyond, the old threshold is kept.
            scrollToView(itemView, nextFocus, true);
            nextFocus.requestFocus();
            View afterNext = nextFocus.focusSearch(mDirection);
            if (afterNext != null && afterNext != nextFocus) {
                updateFocusChangeThreshold(nextFocus, afterNext);
            }
        }

        /**
         * Clears mRunning before removing callbacks, so a run already in progress does not repost.
         * Scrolling and the strategy are restored before the focused child is re-centred.
         */
        public void stop() {
            mRunning = false;
            mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
            mGridLayoutManager.setScrollEnabled(true);// 恢复滚动
            // 复位滚动
            this.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            mRecyclerView.removeCallbacks(this);
            View focusedChild = mRecyclerView.getFocusedChild();
            alignedFocusAtCenter(focusedChild);
        }

        public void start() {
            mRunning = true;
            mOldFocusScrollStrategy = mGridLayoutManager.getFocusScrollStrategy();
            // Saves the grid's strategy so stop can restore it. Turning off the layout manager's
            // own scrolling leaves scrollBy in run as the only source of movement.
            mGridLayoutManager.setFocusScrollStrategy(1);
            mGridLayoutManager.setScrollEnabled(false);// 禁用布局管理器自动滚动

            this.setScrollState(RecyclerView.SCROLL_STATE_DRAGGING);// 进入拖动状态
            mLastPosition = 0;
            mLastRealPosition = 0;
            mStartTime = SystemClock.uptimeMillis();
            View focusView = mRecyclerView.findFocus();
            // With no focus the threshold stays 0, so the first frame past zero tries to move
            // focus. With no next view the scroller waits for a layout.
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

        public void notifyChildAdded() {
            mWaitingForChildAdd = false;
        }

        public boolean isRunning() {
            return mRunning;
        }
    }
}
