/*
 * Measures how smoothly an activity renders when a system property is set. Between startCountFrame
 * and stopCountFrame it records the vsync timestamp of each Choreographer frame, and for each draw
 * pass of the window it records the index of the frame that draw belongs to. On stop it turns the
 * timestamps into gaps between consecutive frames and logs how many gaps exceed several
 * millisecond thresholds. It then logs two frame rates: one over frames that had a draw, and one
 * over all frames. All state sits in static fields shared by the frame callback and the draw
 * listener, so both must run on one main thread, and stop needs an earlier start.
 */
package com.ju.homepage.util;

import android.app.Activity;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.ViewTreeObserver;

import com.ju.lib.utils.log.LogUtil;

public class FrameUtil {
  private static final String TAG = "FrameUtil";

  /**
   * Read once when the class loads, and any non-empty value enables counting, so changing the
   * property takes effect only in a new process.
   */
  private static final boolean DEBUG = !TextUtils.isEmpty(SystemProperties.get("persist.test.homepage.frame"));
  /**
   * Capacity of every buffer. At 60 frames per second, 5000 slots hold about 83 seconds, and later
   * frames are dropped.
   */
  private static int FRAME_MAX_COUNT = 5000;
  private static final long SECOND_TO_NANO = 1000_000_000l;
  private static final long MILLS_TO_NANO = 1000_000l;
  /**
   * Vsync timestamps in nanoseconds, filled in order by the frame callback. An unused slot stays
   * 0, and later loops treat that as the end of the data.
   */
  private static long[] mFrameTime;
  /**
   * Gap in nanoseconds between frame i and frame i+1, built in stopCountFrame.
   */
  private static long[] deltaFrameTime;
  /**
   * For each draw pass, the index into mFrameTime of the latest frame seen at that moment.
   */
  private static int[] mDrawFrameIndex;
  private static int mFrameIndex = 0;
  private static int mDrawFrameIndexIndex = 0;
  private static boolean mIsBegin = false;

  public static void startCountFrame(Activity activity) {
    if (!DEBUG) {
      return;
    }
    mIsBegin = true;
    mFrameTime = new long[FRAME_MAX_COUNT];
    mDrawFrameIndex = new int[FRAME_MAX_COUNT];

    mFrameIndex = 0;
    mDrawFrameIndexIndex = 0;

    LogUtil.i(TAG, "startCountFrame");
    // Choreographer.getInstance is bound to the calling thread's Looper, so this must run on a
    // thread that has one, normally the main thread.
    Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
      @Override
      public void doFrame(long frameTimeNanos) {
        if (!mIsBegin) return;
        // Reposts before the capacity check so the chain keeps going until stop clears mIsBegin.
        // The first callback after that returns without reposting and ends the chain.
        Choreographer.getInstance().postFrameCallback(this);
        if (mFrameIndex >= FRAME_MAX_COUNT) return;
        mFrameTime[mFrameIndex] = frameTimeNanos;
        mFrameIndex++;
      }
    });
    // Draw passes of the whole window are recorded through mListener, which pairs each draw with
    // the latest frame index.
    activity.getWindow().getDecorView().getViewTreeObserver().addOnDrawListener(mListener);
  }

  public static void stopCountFrame(Activity activity) {
    if (!DEBUG) {
      return;
    }
    LogUtil.i(TAG, "stopCountFrame");
    mIsBegin = false;
    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(mListener);

    deltaFrameTime = new long[FRAME_MAX_COUNT];
    // Gaps start from frame 0. For example, frames at 1000, 1016.7 and 1033.4 ms give two gaps of
    // 16.7 ms, in slots 0 and 1.
    long prevFrameTime = mFrameTime[0];
    for (int i = 1; i < FRAME_MAX_COUNT; i++) {
      long frameTime = mFrameTime[i];
      // A zero slot means no further frames were recorded, so the rest of deltaFrameTime stays 0.
      if (frameTime == 0) {
        LogUtil.i(TAG, "break=", i);
        break;
      }
      deltaFrameTime[i - 1] = frameTime - prevFrameTime;
      prevFrameTime = mFrameTime[i];
    }


    // Thresholds in milliseconds, appended in ascending key order, so keyAt and valueAt walk them
    // from smallest to largest.
    SparseIntArray sparseIntArray = new SparseIntArray();
    sparseIntArray.append(100, 0);
    sparseIntArray.append(200, 0);
    sparseIntArray.append(300, 0);
    sparseIntArray.append(400, 0);
    sparseIntArray.append(500, 0);
    sparseIntArray.append(1000, 0);
    for (int i = 0; i < FRAME_MAX_COUNT; i++) {
      long delta = deltaFrameTime[i] / MILLS_TO_NANO;
      for (int j = 0; j < sparseIntArray.size(); j++) {
        int th = sparseIntArray.keyAt(j);
        int count = sparseIntArray.valueAt(j);
        // Counts are cumulative. A 250 ms gap exceeds both 100 and 200, so it raises both keys,
        // while zero gaps from unused slots raise none.
        if (delta > th) {
          sparseIntArray.put(th, count + 1);
        }
      }
    }
    LogUtil.i(TAG, "stopCountFrame--", sparseIntArray.toString());

    logFps();
    logFpsAll();
  }

  private static void logFps() {

    int size = 0;
    // Scans from the end for the last non-zero draw entry to find how many draws were stored.
    for (int i = FRAME_MAX_COUNT - 1; i >= 0; i--) {
      long timeNanos = mDrawFrameIndex[i];
      if (timeNanos != 0) {
        size = i + 1;
        break;
      }
    }

    long nextFrameTime;
    long frameTime;
    long timeAll = 0;
    int count = 0;
    for (int i = 0; i < size; i++) {
      int index = mDrawFrameIndex[i];
      // Skips the last two slots, so index + 1 always stays inside mFrameTime.
      if (index >= FRAME_MAX_COUNT - 2) {
        continue;
      }
      nextFrameTime = mFrameTime[index + 1];
      frameTime = mFrameTime[index];
      if (frameTime == 0) {
        continue;
      }
      // Only a positive gap to the following frame counts, so a following slot of 0 (no later
      // frame) is ignored.
      if (nextFrameTime > frameTime) {
        timeAll += nextFrameTime - frameTime;
        count++;
      }
    }


    long fps = 0;
    if (count != 0) {
      // Integer math: an average gap of 16 666 666 ns gives 1 000 000 000 / 16 666 666 = 60.
      fps = SECOND_TO_NANO / (timeAll / count);
    }
    LogUtil.i(TAG, "fps=", fps, ",timeAll=", timeAll, ",count=", count);
  }


  private static void logFpsAll() {
    int countA = 0;
    long timeAllF = 0;
    // Unlike logFps, this averages every recorded gap, whether or not a draw happened in that
    // frame.
    for (int i = 0; i < FRAME_MAX_COUNT; i++) {
      long delta = deltaFrameTime[i];
      if (delta != 0) {
        countA++;
        timeAllF += delta;
      }
    }
    long fpsA = 0;
    if (countA != 0) {
      fpsA = SECOND_TO_NANO / (timeAllF / countA);
    }
    LogUtil.i(TAG, "countA=", countA, ",timeAllF=", timeAllF, ",fpsA=", fpsA);
  }

  private static ViewTreeObserver.OnDrawListener mListener = new ViewTreeObserver.OnDrawListener() {
    @Override
    public void onDraw() {
      if (!mIsBegin) return;
      if (mFrameIndex <= 0) return;
      if (mDrawFrameIndexIndex >= FRAME_MAX_COUNT) return;
      // Stores the index of the most recent frame callback, so several draws within one frame
      // share the same index.
      mDrawFrameIndex[mDrawFrameIndexIndex] = mFrameIndex - 1;
      mDrawFrameIndexIndex++;
    }
  };
}
