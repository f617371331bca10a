/*
 * Logs, under a caller tag, the timestamp of each frame and the gap to the previous frame for a
 * bounded run of Choreographer frames. start cancels any earlier run and resets the counters
 * before posting, and doFrame reposts until mMaxCount frames have been posted.
 */
package com.ju.homepage.util;

import android.view.Choreographer;

import com.ju.lib.utils.log.LogUtil;

public class LogFrameHelper implements Choreographer.FrameCallback {
  private static final String TAG = LogFrameHelper.class.getSimpleName();
  private int mCount = 0;
  private int mMaxCount;
  private String mTag;
  private long mLastFrameTime = 0;

  /**
   * The holder class delays creation until getInstance is first called, and the JVM's class
   * initialization makes that thread-safe.
   */
  private static class SingletonHolder {
    public static LogFrameHelper sInstance = new LogFrameHelper();
  }

  private LogFrameHelper() {
  }

  public static LogFrameHelper getInstance() {
    return SingletonHolder.sInstance;
  }

  public void start(String tag, int maxCount) {
    LogUtil.i(TAG, "start,", tag, ",maxCount:", maxCount);
    mTag = tag;
    mMaxCount = maxCount;
    // Cancelling first keeps a second start from leaving this callback pending twice.
    removeFrame();
    postFrame();
  }

  @Override
  public void doFrame(long nanos) {
    long deltaNanos = 0;
    // The first frame after start has no previous time, so it logs a gap of 0.
    if (mLastFrameTime != 0) {
      deltaNanos = nanos - mLastFrameTime;
    }
    mLastFrameTime = nanos;
    LogUtil.i(TAG, "doFrame:", mTag, ",count:", mCount, ",nano:", nanos, ",deltaNanos:", deltaNanos);
    // mCount rises on each post, so with maxCount 3 frames are logged at counts 1, 2 and 3 and the
    // third stops. A maxCount of 0 or less still logs one frame.
    if (mCount < mMaxCount) {
      postFrame();
    }
  }

  private void postFrame() {
    Choreographer.getInstance().postFrameCallback(this);
    mCount++;
  }

  private void removeFrame() {
    Choreographer.getInstance().removeFrameCallback(this);
    mCount = 0;
    mLastFrameTime = 0;
  }
}
