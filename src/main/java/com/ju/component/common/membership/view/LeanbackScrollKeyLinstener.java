/*
 * Handles D-pad keys that a leanback grid leaves unhandled and turns a held key into continuous
 * scrolling. The first ACTION_DOWN only records its direction and returns false. A repeated down
 * in that same direction marks a long press and starts a LongPressScroller. The scroller posts
 * itself on the grid every frame, scrolls by a speed-ramped, smoothed step and moves focus each
 * time the scrolled distance passes a threshold. Any other action ends the press, stops the
 * scroller and restores the layout manager settings it changed, while the child-laid-out listener
 * wakes a scroller waiting for the next item.
 */
package com.ju.component.common.membership.view;

import android.graphics.Rect;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.common.CommonApiImp;
import com.ju.component.common.filtercategory.columns.ui.widget.ColumnsGridView;
import com.ju.component.common.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.OnChildLaidOutListener;
import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Method;

public class LeanbackScrollKeyLinstener implements BaseGridView.OnUnhandledKeyListener {
  private static final String TAG = "ScrollKeyLinstener";
  public static final int ONE_DIMEN = ResourceUtil.getDimen(CommonApiImp.getsEnvHolder().getComponentContext().getApplication(), 1, R.dimen.dimen_1);

  private static final int DEFAULT_DIRECTION = -1;
  /**
   * Direction of the last accepted ACTION_DOWN as a View.FOCUS_* value, or DEFAULT_DIRECTION when
   * no press is in progress; a second down with the same value is what counts as a long press.
   */
  private int mKeyDownDirection = DEFAULT_DIRECTION;
  private boolean mIsLongPress = false;
  /**
   * Non-null only during a long press: created and started on the first repeat, stopped and
   * cleared on release.
   */
  private LongPressScroller mScroller = null;
  private BaseGridView mRecyclerView;
  private GridLayoutManager mGridLayoutManager;
  private boolean mCanScrollHorizontal;
  private boolean mCanScrollVertically;

  public LeanbackScrollKeyLinstener(BaseGridView recyclerView) {
    mRecyclerView = recyclerView;
    mGridLayoutManager = (GridLayoutManager) mRecyclerView.getLayoutManager();
    mCanScrollHorizontal = recyclerView.getLayoutManager().canScrollHorizontally();
    mCanScrollVertically = recyclerView.getLayoutManager().canScrollVertically();
    // Fires for each laid-out child, so a running scroller that found no further focus target can
    // resume moving focus once new children appear.
    mRecyclerView.setOnChildLaidOutListener(new OnChildLaidOutListener() {
      @Override
      public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
        if (mScroller != null) {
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
   * 处理按键逻辑（已处理的true，未处理的false）
   *
   * @return
   */
  public boolean procKey(KeyEvent keyEvent) {
    final int keyCode = keyEvent.getKeyCode();
    // 判断是否是方向键
    if (isNotDirectionKey(keyCode)) {
      mKeyDownDirection = DEFAULT_DIRECTION;
      return false;
    }
    // A horizontal grid passes on up/down and a vertical grid passes on left/right; if the manager
    // reports both axes, every direction key fails one of these checks.
    if (mCanScrollHorizontal && isNotHorizontalKey(keyCode)) {
      mKeyDownDirection = DEFAULT_DIRECTION;
      return false;
    }
    if (mCanScrollVertically && isNotVerticalKey(keyCode)) {
      mKeyDownDirection = DEFAULT_DIRECTION;
      return false;
    }
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      int direction = View.FOCUS_DOWN;

      switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_RIGHT:
          direction = View.FOCUS_RIGHT;
          break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
          direction = View.FOCUS_LEFT;
          break;
        case KeyEvent.KEYCODE_DPAD_UP:
          direction = View.FOCUS_UP;
          break;
      }
      // 重复按键
      if (mKeyDownDirection == direction) {
        mIsLongPress = true;

        if (mScroller == null) {
          mScroller = new LongPressScroller(direction);
          mScroller.start();
        }
        return true;
      }
      // A first press, or a change of direction, is left to the grid's normal focus handling.
      mKeyDownDirection = direction;
      return false;
    }
    // 松手
    mKeyDownDirection = DEFAULT_DIRECTION;
    if (mIsLongPress) {
      mScroller.stop();
      mScroller = null;
      mIsLongPress = false;
      return true;
    }
    return false;
  }

  private View getFocusedScrollContainer() {
    View focus = mRecyclerView.findFocus();
    if (focus == null) {
      return null;
    }
    try {
      while (focus != null && focus != mRecyclerView) {
        // 判断view是否能滚动
        if (focus.isScrollContainer()) {
          return focus;
        }

        focus = (View) focus.getParent();
      }
    } catch (Exception e) {
      LogUtil.e(TAG, "Exception: ", e);
    }
    return null;
  }

  @Override
  public boolean onUnhandledKey(KeyEvent event) {
    return procKey(event);
  }

  /*
     * alignedFocusAtCenter 调整当前item的位置到水平或者垂直中间
     */
  private void alignedFocusAtCenter(View view) {
    if (view == null) {
      return;
    }

    if (mRecyclerView.getLayoutManager().canScrollVertically()) {
      int verticalOffset = mRecyclerView.getHeight() / 2;
      int centerPointY = (view.getTop() + view.getBottom()) / 2;
      int distance = centerPointY - verticalOffset;
      mRecyclerView.smoothScrollBy(0, distance);
    } else {
      int horizonOffset = mRecyclerView.getWidth() / 2;
      int centerPointX = (view.getLeft() + view.getRight()) / 2;
      int distance = centerPointX - horizonOffset;
      mRecyclerView.smoothScrollBy(distance, 0);
    }
  }

  private boolean isNotHorizontalKey(int keyCode) {
    return keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_DPAD_LEFT;
  }

  private boolean isNotVerticalKey(int keyCode) {
    return keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_UP;
  }

  /**
   * Drives one long-press scroll: start() takes over the layout manager and posts the first frame,
   * run() reposts itself while running and attached, and stop() hands control back.
   */
  private class LongPressScroller implements Runnable {
    private int mDirection;
    private boolean mRunning;
    private int mLastPosition;
    /**
     * Sum of the smoothed steps actually passed to scrollBy, compared against
     * mFocusChangeThreshold.
     */
    private int mLastRealPosition;
    private long mStartTime;
    public float mSpeed;
    private int mFocusChangeThreshold;

    private Method mSetScrollStateMethod;
    private Method mScrollToViewMethod;

    private int mOldFocusScrollStrategy;
    /**
     * Set when no further focusable view is found; blocks focus moves until notifyChildAdded
     * clears it.
     */
    private boolean mWaitingForChildAdd = false;

    private Rect focusRect = new Rect();
    Rect nextFocusRect = new Rect();


    public LongPressScroller(int direction) {
      // Speed per second is the persist.common.speed property, default 4500, times ONE_DIMEN; it
      // is negated for left and up so every scroll delta carries the direction's sign.
      mSpeed = (float) SystemProperties.getInt("persist.common.speed", 4500) * ONE_DIMEN;
      mDirection = direction;
      if (direction != View.FOCUS_RIGHT && direction != View.FOCUS_DOWN) {
        mSpeed = -mSpeed;
      }

      try {

        Class<?>[] types = {View.class, View.class, boolean.class, boolean.class};
        mScrollToViewMethod = GridLayoutManager.class.getDeclaredMethod("scrollToView", types);
        mScrollToViewMethod.setAccessible(true);

        mSetScrollStateMethod = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        mSetScrollStateMethod.setAccessible(true);
      } catch (Exception e) {
        LogUtil.e(TAG, "Exception: ", e);
      }

    }

    /**
     * Both views' focus rects are mapped into the grid's coordinates and their centers averaged;
     * length is how far that midpoint lies beyond the grid's center in the travel direction, else
     * 0. Example, moving right in a 1920-wide grid: centers 1000 and 1400 give midpoint 1200 and
     * length 1200 - 960 = 240, so with mLastRealPosition at 100 the threshold becomes 340. For
     * left and up, length is negative, matching the negative scroll sum.
     */
    private void updateFocusChangeThreshold(View next, View focusedView) {
      try {

        next.getFocusedRect(focusRect);
        mRecyclerView.offsetDescendantRectToMyCoords(next, focusRect);

        focusedView.getFocusedRect(nextFocusRect);
        mRecyclerView.offsetDescendantRectToMyCoords(focusedView, nextFocusRect);



        int half_height = mRecyclerView.getHeight() / 2;
        int half_width = mRecyclerView.getWidth() / 2;
        int middleX = (focusRect.centerX() + nextFocusRect.centerX()) / 2;
        int middleY = (focusRect.centerY() + nextFocusRect.centerY()) / 2;

        int length = 0;
        if (mDirection == View.FOCUS_RIGHT) {
          if (middleX > half_width) {
            length = middleX - half_width;
          }
        } else if (mDirection == View.FOCUS_LEFT) {
          if (middleX < half_width) {
            length = middleX - half_width;
          }
        } else if (mDirection == View.FOCUS_DOWN) {
          if (middleY > half_height) {
            length = middleY - half_height;
          }
        } else if (mDirection == View.FOCUS_UP) {
          if (middleY < half_height) {
            length = middleY - half_height;
          }
        }
        mFocusChangeThreshold = mLastRealPosition + length;
      } catch (Exception e) {
        LogUtil.e(TAG, "Exception: ", e);
      }

    }

    private void scrollToView(View view, View viewNext) {

      try {

        mScrollToViewMethod.invoke(mGridLayoutManager, view, viewNext, true, true);

      } catch (Exception e) {
        LogUtil.e(TAG, "Exception: ", e);
      }

    }

    private void setScrollState(int state) {
      try {

        mSetScrollStateMethod.invoke(mRecyclerView, state);

      } catch (Exception e) {
        LogUtil.e(TAG, "Exception: ", e);
      }

    }


    @Override
    public void run() {
      // Distance covered at constant speed since start, elapsed seconds times mSpeed: 500 ms at a
      // speed of 4500 gives 2250.
      int flingVelocity = (int) ((SystemClock.uptimeMillis() - mStartTime) / 1000.0f * mSpeed);
      int dx = flingVelocity - mLastPosition;
      // The step moves a fifth of the way toward the new per-frame delta with integer truncation,
      // so smoothed 10 and dx 30 give 10 + 20 / 5 = 14; a zero value, as on the first frame, takes
      // dx directly.
      if (mSmoothedDx == 0) {
        mSmoothedDx = dx;
      } else {
        mSmoothedDx += (dx - mSmoothedDx) / 5;
      }
      mLastPosition = flingVelocity;
      mLastRealPosition += mSmoothedDx;
      if (mDirection == View.FOCUS_RIGHT || mDirection == View.FOCUS_LEFT) {
        mRecyclerView.scrollBy(mSmoothedDx, 0);
      } else if (mDirection == View.FOCUS_DOWN || mDirection == View.FOCUS_UP) {
        mRecyclerView.scrollBy(0, mSmoothedDx);
      }


      procFocus();

      // Keep scrolling while attached and running
      if (mRecyclerView.isAttachedToWindow() && mRunning) {
        mRecyclerView.post(this);
      }

    }


    private void procFocus() {

      // 处理焦点
      if(JuHoverHelper.sTouchMode){
        LogUtil.d(TAG, "procFocus: ");
        JuPointControlHoverListener.isScrolling = true;
      }
      // Absolute values let one comparison serve both positive and negative directions.
      boolean isChanged = Math.abs(mLastRealPosition) >= Math.abs(mFocusChangeThreshold);

      if (mWaitingForChildAdd || !isChanged) {
        return;
      }
      View currentFocus = mRecyclerView.findFocus();
      if (currentFocus == null) {
        return;
      }
      View nextFocus = currentFocus.focusSearch(mDirection);
      Log.v(TAG, "nextFocus:"+nextFocus);
      if (nextFocus == null) {
        return;
      }

      // A search that returns the current view means no further item is laid out yet, so focus
      // waits for notifyChildAdded.
      if (currentFocus == nextFocus) {
        mWaitingForChildAdd = true;
        return;
      }

      View view = mRecyclerView.findContainingItemView(nextFocus);
      if (view == null) {
        return;
      }
      // 在焦点设置之前先滚动
      scrollToView(view, nextFocus);

      nextFocus.requestFocus();
      // The next threshold is measured from the new focus and the one after it.
      View afterNext = nextFocus.focusSearch(mDirection);
      // With no following view the old threshold stays and, being already passed, the search
      // repeats on later frames.
      if (afterNext != null && afterNext != nextFocus) {
        updateFocusChangeThreshold(nextFocus, afterNext); // 计算下一次焦点改变的阈值
      }
    }


    /**
     * Restores the saved strategy, re-enables layout manager scrolling, forces the idle scroll
     * state and removes any pending frame so run() is not called again.
     */
    public void stop() {
      mRunning = false;
      LogUtil.i(TAG, "stop: ", JuHoverHelper.sTouchMode);
      JuPointControlHoverListener.isScrolling = false;
      mGridLayoutManager.setFocusScrollStrategy(mOldFocusScrollStrategy);
      mGridLayoutManager.setScrollEnabled(true);

      LogUtil.i(TAG, "stop getScrollState=", mRecyclerView.getScrollState());
      setScrollState(RecyclerView.SCROLL_STATE_IDLE);
      mRecyclerView.removeCallbacks(this);

      // 滚动结束后允许即时加载
      if(mRecyclerView instanceof CommonShakeVerticalGridView) {
        if(((CommonShakeVerticalGridView) mRecyclerView).getPresenterSelector() != null) {
          ((CommonShakeVerticalGridView) mRecyclerView).getPresenterSelector().onAllowInstantLoading();
        }
      }

      if(mRecyclerView instanceof ColumnsGridView) {
        if(((ColumnsGridView) mRecyclerView).getPresenterSelector() != null) {
          ((ColumnsGridView) mRecyclerView).getPresenterSelector().onAllowInstantLoading();
        }
      }
    }

    /**
     * Saves the current strategy for stop(), sets strategy 1, disables the layout manager's own
     * scrolling and reports a dragging state while this runnable drives scrollBy.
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
      // initialize pos elements
      View focusedView = mRecyclerView.findFocus();
      if (focusedView != null) {
        View nextFocus = focusedView.focusSearch(mDirection);
        if (nextFocus != null) {
          updateFocusChangeThreshold(focusedView, nextFocus);
        } else {
          mWaitingForChildAdd = true;
        }
      }
      mRecyclerView.post(this);

    }

    /**
     * Per-frame scroll step after smoothing, kept across frames for the life of this scroller.
     */
    private int mSmoothedDx; // 平滑移动


    public void notifyChildAdded() {
      mWaitingForChildAdd = false;
    }

    public boolean isRunning() {
      return mRunning;
    }
  }

}
