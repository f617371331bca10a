/*
 * Provides one lazily created, process-wide executor for image-loading work, built through
 * ThreadManager with named threads, a queue bounded at 50 tasks and a discard policy.
 */
package com.ju.homepage.util;

import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GlideThreadPoolUtil {
  private static final String TAG = "GlideThreadPoolUtil";
  /**
   * Declared before mExecutorService because instance fields initialize in text order, so the
   * factory is already set when the pool is built.
   */
  private ThreadFactory mThreadFactory = new JuThreadFactory("GlidePool");
  /**
   * With ThreadPoolExecutor.DiscardPolicy, a task that finds the queue full and no thread free is
   * dropped without an exception.
   */
  private ExecutorService mExecutorService = ThreadManager.getPool(10, 10, 1,
      TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(50), (JuThreadFactory) mThreadFactory,
      new ThreadPoolExecutor.DiscardPolicy());

  private static volatile GlideThreadPoolUtil mPoolUtil;

  private GlideThreadPoolUtil() {

  }

  /**
   * Double-checked locking, where the volatile field makes the fully built instance visible to
   * threads that skip the lock.
   */
  public static GlideThreadPoolUtil getInstance() {
    if (mPoolUtil == null) {
      synchronized (GlideThreadPoolUtil.class) {
        if (mPoolUtil == null) {
          mPoolUtil = new GlideThreadPoolUtil();
        }
      }
    }
    return mPoolUtil;
  }

  public ExecutorService getExecutorService() {
    return mExecutorService;
  }
}
