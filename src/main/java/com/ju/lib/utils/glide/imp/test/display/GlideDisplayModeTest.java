/*
 * Measures how long the screen takes to settle after a key event, by tracking image loads inside
 * one or more container views. startTest validates the parameters, stores the containers as weak
 * references and notes the start time. It then posts a runnable that runs after the configured
 * duration, builds the result and resets all state. While a run is active, add counts views whose
 * loads begin, and the proxy listener calls remove or removeDirectly when loads end. When remove
 * sees an on-screen view in a container, mark hooks a draw listener, and the next draw stamps
 * mFinalStopTime and may capture the containers. The mIsDetect flag stops a second run from
 * starting while one is active.
 */
package com.ju.lib.utils.glide.imp.test.display;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.Target;
import com.ju.lib.utils.glide.api.test.BaseTestTarget;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.CaptureHelper;
import com.ju.lib.utils.performtest.IModeTest;
import com.ju.lib.utils.performtest.ITestCallBack;
import com.ju.lib.utils.performtest.KeyEventRecord;
import com.ju.lib.utils.performtest.ModeRunningStatus;
import com.ju.lib.utils.performtest.PerformAutoTestManager;
import com.ju.lib.utils.performtest.TestParam;
import com.ju.lib.utils.performtest.ViewLoadCountRecorder;
import com.ju.lib.utils.performtest.util.PerformTestLogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GlideDisplayModeTest implements IModeTest {

  private static final String TAG = "GlideDisplayModeTest";

  private GlideDisplayModeTest() {
  }

  private static class SingletonHolder {

    public static GlideDisplayModeTest sInstance = new GlideDisplayModeTest();
  }

  public static GlideDisplayModeTest getInstance() {
    return SingletonHolder.sInstance;
  }

  /**
   * When non-null this list takes precedence over mContainerRef in both isChildView and screen
   * capture; weak references keep the test from holding views alive.
   */
  List<WeakReference<View>> mContainerList = null;

  private WeakReference<ViewGroup> mContainerRef;

  /**
   * Set by startTest and cleared only by its delayed runnable; read by getRunningStatus and by the
   * start guard.
   */
  private volatile boolean mIsDetect = false;

  private Handler mHandler = new Handler(Looper.getMainLooper());

  private long mStartTime;

  /**
   * Reset to 0 at start and overwritten by each posted draw runnable, so it holds the last stamped
   * draw; it stays 0 if no marked view ever drew.
   */
  private long mFinalStopTime;

  /**
   * Collapses several onDraw calls into one posted runnable until that runnable runs.
   */
  private boolean mIsPosted;

  /**
   * Tracks views with loads in flight: add inserts, remove and removeDirectly take out. Here only
   * its size is logged.
   */
  private ViewLoadCountRecorder mViewLoadCountRecorder = new ViewLoadCountRecorder();

  /**
   * Records the time of the last draw of the marked view's tree and captures the containers.
   */
  private class DrawListener implements ViewTreeObserver.OnDrawListener {

    /**
     * The view whose ViewTreeObserver holds this listener, so the runnable can unregister it from
     * the same observer.
     */
    private final View mView;

    DrawListener(View view) {
      mView = view;
    }

    @Override
    public void onDraw() {
      PerformTestLogHelper.debugLogI(TAG, "mOnDrawListener onDraw " + System.nanoTime());
      if (mIsPosted) {
        PerformTestLogHelper.debugLogI(TAG, "mIsPost is true, return");
        return;
      }
      mIsPosted = true;
      // Posting at the front of the queue takes the timestamp right after the current draw pass,
      // ahead of other pending main-thread messages.
      mHandler.postAtFrontOfQueue(new Runnable() {
        @Override
        public void run() {
          mIsPosted = false;
          // Dropping the listener and nulling mOnDrawListener lets a later mark() hook a new view,
          // so each newly marked view pushes mFinalStopTime forward to its own next draw.
          if (mOnDrawListener != null) {
            mView.getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
          }
          mOnDrawListener = null;
          mFinalStopTime = SystemClock.elapsedRealtime();
          PerformTestLogHelper.debugLogI(TAG, "postAtFrontOfQueue run ", mFinalStopTime,
              ", timestamp:", System.currentTimeMillis(), ", isCap:", CaptureHelper.isCap());
          // Capture runs only when enabled and a result directory is set; each container is saved
          // under the glide_display/capture subfolder, named by the stop time.
          if (CaptureHelper.isCap() && !TextUtils
              .isEmpty(PerformAutoTestManager.getInstance().getResultDirPath())) {
            if (mContainerList != null) {
              for (WeakReference<View> viewWeakReference : mContainerList) {
                if (viewWeakReference != null) {
                  CaptureHelper.capture(viewWeakReference.get(), "" + mFinalStopTime,
                      PerformAutoTestManager.getInstance().getResultDirPath()
                          + "/glide_display/capture");
                }
              }
            } else if (mContainerRef != null){
              CaptureHelper.capture(mContainerRef.get(), "" + mFinalStopTime,
                  PerformAutoTestManager.getInstance().getResultDirPath()
                      + "/glide_display/capture");
            }
          }
          if (mIsDetect) {
            PerformTestLogHelper.debugLogI(TAG, "final time update to:", mFinalStopTime);
          }
        }
      });
    }
  }

  /**
   * At most one draw listener exists at a time; mark() does nothing while this is non-null.
   */
  private DrawListener mOnDrawListener;

  /**
   * Every view that received the listener, so clearRecords can detach it even if the run ends
   * before a draw happens.
   */
  private List<WeakReference<View>> mHasOnDrawViews = new ArrayList<>();

  @Override
  public void startTest(int keyCode, int keyEventAction, final TestParam testParam,
      final ITestCallBack iTestCallBack) {
    if (!PerformAutoTestManager.getInstance().canAutoTest()) {
      LogUtil.i(TAG, "can't start test, canAutoTest:", false);
      return;
    }

    // Invalid parameters return before mIsDetect is set, so nothing needs resetting.
    if (!checkParamValid(testParam)) {
      LogUtil.w(TAG, "can't start test, testParam.getGlideDisplayTestModeParam invalid");
      return;
    }
    PerformTestLogHelper.debugLogI(TAG, "mIsDetect is" + mIsDetect);
    if (mIsDetect) {
      LogUtil.i(TAG, "already detecting , cant test other");
      return;
    }
    TestParam.GlideDisplayTestModeParam glideDisplayTestModeParam =
        testParam.getGlideDisplayTestModeParam();
    // Copied into finals so the delayed runnable can use them after this method returns.
    final int mKeyCode = glideDisplayTestModeParam.getKeyCode();
    final int mLastKeyCount = glideDisplayTestModeParam.getLastKeyCount();
    final int mKeyEventAction = glideDisplayTestModeParam.getKeyEventAction();
    final long mDuration = glideDisplayTestModeParam.getDuration();
    mIsDetect = true;
    // A container list, when given, wins over the single container; null entries in the list are
    // skipped.
    if (testParam.mGlideDisplayTestModeParam.getContainerList() != null) {
      List<View> viewList = testParam.mGlideDisplayTestModeParam.getContainerList();
      mContainerList = new ArrayList<>();
      if (viewList == null) {
        Log.i(TAG, "recordContainerViewList fail, return");
        return;
      }
      for (View view : viewList) {
        if (view != null) {
          WeakReference<View> viewWeakReference = new WeakReference<>(view);
          mContainerList.add(viewWeakReference);
        }
      }
    } else if (testParam.mGlideDisplayTestModeParam.getContainer() != null){
      mContainerRef = new WeakReference<>(testParam.mGlideDisplayTestModeParam.getContainer());
    }
    // Uses elapsedRealtime, the same clock as mFinalStopTime, so the two can be subtracted
    // directly.
    mStartTime = SystemClock.elapsedRealtime();
    mFinalStopTime = 0;
    LogUtil.i(TAG, "startTest time=", mStartTime);
    // The result is produced after mDuration ms whether or not loads have finished; for example, a
    // duration of 5000 reads mFinalStopTime five seconds after start.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {

        LogUtil.i(TAG, "time is over:", mFinalStopTime, ",deltaTime=",
            (mFinalStopTime - mStartTime), ",mViews.size=",
            mViewLoadCountRecorder.getViewSize(),
            ", debug:", PerformAutoTestManager.getInstance().isDebug());

        GlideDisplayTestResult result = new GlideDisplayTestResult();
        OnceTestResult onceTestResult = new OnceTestResult();

        onceTestResult.resultRecordTimeStamp = System.currentTimeMillis();
        onceTestResult.startTimeStamp = mStartTime;
        onceTestResult.endTimeStamp = mFinalStopTime;

        // Finds the key event that triggered this run by key code, action and lastKeyCount; its
        // receive time becomes the baseline for cost.
        final KeyEventRecord recordItem =
            PerformAutoTestManager.getInstance()
                .getKeyEventRecord(mKeyCode, mKeyEventAction, mLastKeyCount);
        if (recordItem != null) {
          onceTestResult.keyEventTimeStamp = recordItem.getReceiveTimeStamp();
        } else {
          LogUtil.i(TAG, "run end, keyEventRecord is null");
        }
        // An invalid result is not added, but the callback still receives an empty
        // GlideDisplayTestResult.
        if (checkResultValid(onceTestResult)) {
          result.addResult(onceTestResult);
        } else {
          LogUtil.i(TAG, "run end, onceTestResult invalid");
        }
        iTestCallBack.onResult(result);

        // Cleared before mIsDetect drops, so a new run never sees stale listeners or containers.
        clearRecords();

        GlideDisplayModeTest.this.mIsDetect = false;
      }
    }, mDuration);
  }

  /**
   * Detaches the draw listener from every view that received it, then empties the recorder and
   * both container holders.
   */
  void clearRecords() {
    if (mOnDrawListener != null) {
      for (WeakReference<View> hasOnDrawView : mHasOnDrawViews) {
        if (hasOnDrawView != null && hasOnDrawView.get() != null) {
          hasOnDrawView.get().getViewTreeObserver().removeOnDrawListener(mOnDrawListener);
        }
      }
    }
    mOnDrawListener = null;
    mHasOnDrawViews.clear();
    mViewLoadCountRecorder.clear();
    if (mContainerRef != null) {
      mContainerRef.clear();
      mContainerRef = null;
    }
    if (mContainerList != null) {
      mContainerList.clear();
      mContainerList = null;
    }
  }

  private boolean checkResultValid(OnceTestResult onceTestResult) {
    PerformTestLogHelper.debugLogI(TAG, "checkResultValid, onceTestResult:", onceTestResult);
    if (onceTestResult == null) {
      return false;
    }
    // endTimeStamp is not checked, so a run where nothing was drawn still passes with endTimeStamp
    // 0.
    if (onceTestResult.keyEventTimeStamp > 0 && onceTestResult.startTimeStamp > 0) {
      return true;
    }
    return false;
  }

  /**
   * Counts a view as having a load in progress; it only checks canAutoTest, not whether a run is
   * active.
   */
  public void add(final View view) {
    if (!canDealTestStep()) {
      PerformTestLogHelper.debugLogI(TAG, "can't add(View view), cant dealTestStep, view:", view);
      return;
    }
    if (view != null) {
      mViewLoadCountRecorder.addViewLoadCountItem(view);
    } else {
      LogUtil.i(TAG, "can't add, view is null");
    }
  }

  /**
   * Only BaseTestTarget and SimpleTestTarget expose their view; other target types are logged and
   * ignored.
   */
  public void add(Target target) {
    if (!canDealTestStep()) {
      PerformTestLogHelper.debugLogI(TAG, "can't add target, cant dealTestStep, target", target);
      return;
    }
    if (target instanceof BaseTestTarget) {
      add(((BaseTestTarget) target).getTargetView());
    } else if (target instanceof SimpleTestTarget) {
      add(((SimpleTestTarget) target).getTargetView());
    } else {
      PerformTestLogHelper.debugLogI(TAG, "not add target:",
          target != null ? target.getClass().getSimpleName() : "", ",", target);
    }
  }

  /**
   * Removes the view from the count without any container or screen check, so it can never mark a
   * view.
   */
  public void removeDirectly(View view) {
    if (!canDealTestStep()) {
      PerformTestLogHelper.debugLogI(TAG, "can't removeDirectly(View view), cant dealTestStep, view"
          , view);
      return;
    }
    PerformTestLogHelper.debugLogI(TAG, "removeDirectly view=", view);
    if (view == null) {
      return;
    }
    removeView(view);
  }

  private void removeView(View view) {
    mViewLoadCountRecorder.removeViewLoadCountItem(view);
  }

  //如果不是container的子View，则屏蔽，如果是，判断在屏幕之内
  public void remove(final View view) {
    if (!canDealTestStep()) {
      PerformTestLogHelper.debugLogI(TAG, "can't remove(View view), cant dealTestStep, view", view);
      return;
    }
    PerformTestLogHelper.debugLogI(TAG, "remove view=", view);
    if (view == null) {
      return;
    }
    // A detached view cannot report a screen position, so it is retried through removeDelay once
    // it is attached.
    if (view.isAttachedToWindow()) {
      removeView(view);
      if (isChildView(view)) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        PerformTestLogHelper
            .debugLogI(TAG, "getLocationOnScreen:", position[0], ":", position[1], "view with:",
                view.getWidth(),
                ", view height:", view.getHeight());
        if (PerformAutoTestManager.getInstance().getScreenWidth() > 0
            && PerformAutoTestManager.getInstance().getScreenHeight() > 0) {
          // On-screen means the left edge is before the screen's right edge, the right edge is
          // past 0, and the top is above the screen's bottom; the bottom edge is not tested. On a
          // 1920x1080 screen, a view at (1900, 500) with width 200 passes, while one at y=1100
          // does not.
          if (position[0] < PerformAutoTestManager.getInstance().getScreenWidth() &&
              position[0] + view.getWidth() > 0 &&
              position[1] < PerformAutoTestManager.getInstance().getScreenHeight()) {
            mark(view);
          } else {
            PerformTestLogHelper
                .debugLogI(TAG, "view is not on screen:", position[0], ":", position[1], ",", view);
          }
        } else {
          PerformTestLogHelper
              .debugLogI(TAG, "cant valid screen size, screenWidth:",
                  PerformAutoTestManager.getInstance().getScreenWidth(),
                  ", screenHeight:",
                  PerformAutoTestManager.getInstance().getScreenHeight());
        }
      } else {
        PerformTestLogHelper
            .debugLogI(TAG, "view is not container child view:", view);
      }
    } else {
      removeDelay(view);
    }
  }

  /**
   * Registers a one-shot attach listener: on attach it unregisters itself and runs remove again;
   * on detach it only unregisters.
   */
  private void removeDelay(final View view) {
    PerformTestLogHelper.debugLogI(TAG, "removeDelay:", view);
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        PerformTestLogHelper.debugLogI(TAG, "onViewAttachedToWindow view=", view, ",v=", v);
        view.removeOnAttachStateChangeListener(this);
        remove(view);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
        PerformTestLogHelper.debugLogI(TAG, "onViewDetachedFromWindow view=", view, ",v=", v);

        view.removeOnAttachStateChangeListener(this);
      }
    });
  }

  /**
   * The first marked view gets the listener; further marks are ignored until its draw runnable
   * clears mOnDrawListener.
   */
  private void mark(final View view) {
    PerformTestLogHelper.debugLogI(TAG, "mark view:", view);
    if (mOnDrawListener == null) {
      mOnDrawListener = new DrawListener(view);
      PerformTestLogHelper
          .debugLogI(TAG, "view.getViewTreeObserver().addOnDrawListener(), mOnDrawListener:",
              mOnDrawListener, ", view:", view);
      view.getViewTreeObserver().addOnDrawListener(mOnDrawListener);
      mHasOnDrawViews.add(new WeakReference<>(view));
    }
  }

  /**
   * True when the view is a container or has one in its parent chain. In list mode any live
   * container matches and cleared references are skipped; with no containers set it returns false.
   */
  private boolean isChildView(View view) {
    if (view == null) {
      return false;
    }
    if (mContainerList != null) {
      for (WeakReference<View> viewWeakReference : mContainerList) {
        if (viewWeakReference != null) {
          View container = viewWeakReference.get();
          if (container == null) {
            PerformTestLogHelper
                .debugLogI(TAG, "isChildView(), false, view:", view, ", container is null");
          } else {
            if (view == container) {
              PerformTestLogHelper
                  .debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
              return true;
            }
            ViewParent p = view.getParent();
            while (p != null) {
              if (p == container) {
                PerformTestLogHelper
                    .debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
                return true;
              }
              p = p.getParent();
            }
          }
        }
      }
      return false;
    } else {
      if (mContainerRef != null) {
        View container = mContainerRef.get();
        if (container == null) {
          PerformTestLogHelper
              .debugLogI(TAG, "isChildView(), false, view:", view, ", container is null");
          return false;
        } else {
          if (view == container) {
            PerformTestLogHelper
                .debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
            return true;
          }
          ViewParent p = view.getParent();
          while (p != null) {
            if (p == container) {
              PerformTestLogHelper
                  .debugLogI(TAG, "isChildView(), true, view:", view, ", container:", container);
              return true;
            }
            p = p.getParent();
          }
        }
      }
      return false;
    }
  }

  @Override
  public void updateCurrentTestInfo(Map<String, String> infoMap) {

  }

  @Override
  public ModeRunningStatus getRunningStatus() {
    if (mIsDetect) {
      return ModeRunningStatus.RUNNING;
    }
    return ModeRunningStatus.UN_RUNNING;
  }

  @Override
  public void recordCurrentTestInfo(Map<String, String> infoMap) {
  }

  @Override
  public void recordCurrentTime(PerformAutoTestManager.RecordExtraInfo info) {
  }

  /**
   * Every step is gated on the manager's canAutoTest, regardless of mIsDetect.
   */
  private boolean canDealTestStep() {
    if (!PerformAutoTestManager.getInstance().canAutoTest()) {
      PerformTestLogHelper.debugLogI(TAG, "canDealTestStep(), canAutoTest:", false);
      return false;
    }
    return true;
  }

  /**
   * Requires a container or container list, lastKeyCount above 0 and duration above 0; without
   * these, startTest refuses to start.
   */
  private boolean checkParamValid(TestParam testParam) {
    if (testParam == null || testParam.getGlideDisplayTestModeParam() == null) {
      LogUtil
          .i(TAG, "testParam error, testParam:", testParam);
      return false;
    }
    TestParam.GlideDisplayTestModeParam glideDisplayTestModeParam =
        testParam.getGlideDisplayTestModeParam();
    if (glideDisplayTestModeParam.getContainer() == null &&
        glideDisplayTestModeParam.getContainerList() == null) {
      LogUtil.w(TAG, "testParam error, glideDisplayTestModeParam's container or containerList"
          + " should be set");
      return false;
    }
    if (glideDisplayTestModeParam.getLastKeyCount() <= 0) {
      LogUtil.w(TAG, "testParam error, glideDisplayTestModeParam's lastKeyCount should > 0");
      return false;
    }
    if (glideDisplayTestModeParam.getDuration() <= 0) {
      LogUtil.w(TAG, "testParam error, glideDisplayTestModeParam's duration should > 0");
      return false;
    }
    return true;
  }
}
