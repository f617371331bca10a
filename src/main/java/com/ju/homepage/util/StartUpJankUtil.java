/*
 * Measures home-page smoothness for a set number of seconds after startup, or after a switch-tab
 * broadcast, while a background thread presses DPAD left and right keys. A Choreographer callback
 * on the main thread records each frame's gap in milliseconds into sDeltaTime and sorts it into
 * five buckets. The run ends after sStartJankDuration seconds or ARRAY_LENGTH frames;
 * recordStartUp then writes a summary line to a serial device and a file and posts
 * HomePageEndEvent. When persist.homepage.s_r_s is 1, a HandlerThread samples the main thread's
 * stack every 50 ms, and each frame of 700 ms or more hands the samples to a one-thread pool for
 * logging. All of this state is static and is reset at the start of each doTestStartUp run.
 */
package com.ju.homepage.util;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.KeyEvent;

import com.ju.homepage.HomePageApiImp;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.lib.utils.thread.JuThreadFactory;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.service.distribution.event.stick.HomePageEndEvent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StartUpJankUtil {
    private static final String TAG = "StartUpJankUtil";
    private static final float SINGLE_FRAME_DURATION = 16.666666F;
    private static final String PROP_VENDOR = "ro.vendor";
    private static final String CHIP_HISI = "hisi";
    private static final String OUT_FOLDER = "/startLog";
    private static final String FILENAME = "startRecord.txt";
    private static final String SPILT = "---";
    /**
     * Upper bounds in milliseconds, each exclusive, for the five frame-gap buckets: under 50 is
     * best, under 150 normal, under 400 middle, under 700 high, and anything else frozen.
     */
    private static final long BEST_DROPED_FRAMES_DURATION = 50L;
    private static final long NORMAL_DROPED_FRAMES_DURATION = 150L;
    private static final long MIDDLE_DROPED_FRAMES_DURATION = 400L;
    private static final long HIGH_DROPED_FRAMES_DURATION = 700L;
    private static final int START_JANK_DURATION = 90;
    /**
     * Recording window in seconds, default 90 unless the system property overrides it.
     * doTestSwitchTab reuses it, multiplied by 1000, as the key-press window in milliseconds.
     */
    private static long sStartJankDuration = SystemProperties.getInt("persist.hp.debug.s.j_d", START_JANK_DURATION);
    private static Instrumentation sInstrumentation;
    /**
     * Capacity of sDeltaTime and a hard stop on frames per run. At 60 fps the default 90-second
     * window fills only about 5400 slots.
     */
    private static final int ARRAY_LENGTH = 20000;
    /**
     * Frame gaps in whole milliseconds, stored as strings and filled from index 0 up to sAllCount.
     * A fresh array is allocated for every run.
     */
    private static String[] sDeltaTime;
    private static int sAllCount;
    private static int sFrozenJankCount;
    private static int sHighJankCount;
    private static int sMiddleJankCount;
    private static int sNormalJankCount;
    private static int sBestJankCount;
    /**
     * Sums of raw frame gaps in nanoseconds per bucket. Only their ratios are used, in
     * getStartJankFrames, so the unit cancels out.
     */
    private static long sFrozenJankDuration;
    private static long sHighJankDuration;
    private static long sMiddleJankDuration;
    private static long sNormalJankDuration;
    private static long sBestJankDuration;

    /**
     * The sampler thread reads stacks from this thread, which is captured once when the class
     * loads.
     */
    private static Thread sMainThread = Looper.getMainLooper().getThread();
    /**
     * Parallel lists filled by GetStackRunnable: entry i of sListTimes is the wall-clock time at
     * which trace i was taken. dumpStackTrace refuses to use them when their sizes differ.
     */
    private static List<StackTraceElement[]> sListTraces = new ArrayList<>();
    private static List<Long> sListTimes = new ArrayList<>();
    /**
     * A single shared instance, so getStackTrace and recordStartUp can remove its pending posts by
     * identity.
     */
    private static GetStackRunnable sGetStackTask = new GetStackRunnable();
    private static Handler mRecordHandler;
    private static HandlerThread mRecordThread;
    /**
     * Maps a stack-frame string to how many times it was shared by consecutive samples.
     * PrintlnTrace increments it on the pool thread, and nothing in this class clears it between
     * runs.
     */
    private static HashMap<String, Integer> sMapTraces = new HashMap<>();
    /**
     * One worker with a 50-slot queue and DiscardPolicy, so tasks run in submission order and
     * extra tasks are dropped silently.
     */
    private static ExecutorService sJankPool;
    /**
     * Read once at class load. When false, every stack-sampling method returns at once, and
     * mRecordHandler and sJankPool stay null.
     */
    private static boolean isRecordTrace = SystemProperties.getInt("persist.homepage.s_r_s", 0) == 1;
    /**
     * Set on the main thread at each frame and consumed by the sampler thread. It tells the
     * sampler to drop older samples before its next one.
     */
    private static boolean isClearTrace = false;
    /**
     * Tag written into the output line, either "startup" or "receiver".
     */
    private static String sScene = "";
    /**
     * True from doTestStartUp until the frame callback reaches its end condition. The broadcast
     * receiver checks it to avoid overlapping runs.
     */
    private static boolean sJankTestRunning = false;

    /**
     * True only when StartUpRecordUtil.sDebugStart is exactly "switchTab".
     */
    public static boolean testSwitchTab() {
        return "switchTab".equals(StartUpRecordUtil.sDebugStart);
    }

    /**
     * In switch-tab test mode, registers a receiver on the given activity so each matching
     * broadcast starts a new measurement run. Outside that mode, nothing is registered.
     */
    public static void registerJunkTestIfNeeded(final Activity activity) {
        if (!testSwitchTab()) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter("com.ju.action.hp.switchtab");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                LogUtil.i(TAG, "onReceive --> " + action);
                // A broadcast starts a new run timed from now, under the "receiver" scene, unless a
                // run is still active.
                if (sJankTestRunning) {
                    LogUtil.i(TAG, "onReceive ignored, run still active");
                    return;
                }
                testStartUp("receiver", SystemClock.elapsedRealtime(), new SoftReference<>(activity));
            }
        };
        // The receiver keeps the activity only through a SoftReference, so a later run may find it
        // collected. In that case writeStartUpTimeToFile skips the file, and the event falls back
        // to "LauncherActivity".
        activity.registerReceiver(receiver, intentFilter);
    }

    /**
     * Startup entry point: runs the same test under the "startup" scene with the caller's start
     * time. Unlike the broadcast path, it does not check sJankTestRunning.
     */
    public static void testAfterShadeRemoved(SoftReference<Activity> contextWeakReference, long startTime) {
        testStartUp("startup", startTime, contextWeakReference);
    }

    /**
     * Resets all counters, starts stack sampling, and posts a self-re-posting frame callback.
     * One-element arrays let the anonymous callback change values captured from this method.
     */
    public static void doTestStartUp(final long startTime, final SoftReference<Activity> contextWeakReference) {
        TraceUtil.begin("StartRecord.doTestStartUp-begin");
        sJankTestRunning = true;
        sDeltaTime = new String[ARRAY_LENGTH];
        sAllCount = 0;
        sFrozenJankCount = 0;
        sHighJankCount = 0;
        sMiddleJankCount = 0;
        sNormalJankCount = 0;
        sBestJankCount = 0;

        sFrozenJankDuration = 0;
        sHighJankDuration = 0;
        sMiddleJankDuration = 0;
        sNormalJankDuration = 0;
        sBestJankDuration = 0;

        // Holds the previous frame's timestamp in nanoseconds; 0 marks that no frame has been seen
        // yet.
        final long[] mLastFrameTimeMills = new long[1];
        mLastFrameTimeMills[0] = 0;
        try {
            LogUtil.i(TAG, "doTestStartUp startTime=", startTime, ",context=", contextWeakReference.get());
            startRecordStack();
            // begin[0] records that an async trace section was opened after a frame, so the next
            // doFrame closes it. This brackets the gap between frames in the trace.
            final boolean[] begin = new boolean[1];
            final int[] frameCount = new int[1];
            frameCount[0]  = 0;
            begin[0] = false;
            final long[] mFirstFrameTime = new long[1];
            Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    if (begin[0]) {
                        TraceUtil.asyncEnd("StartRecord-calFrame", frameCount[0]);
                        begin[0] = false;
                    }

                    frameCount[0] = frameCount[0] + 1;

                    TraceUtil.begin("StartRecord-doFrame-" + frameCount[0]);
                    try {
                        // The first frame only sets the baseline for the gap and the window start.
                        // Re-posting here is what starts the chain of later frames.
                        if (mLastFrameTimeMills[0] == 0) {// 初次不计算
                            updateAndReSchedule(frameTimeNanos, this, begin);
                            mFirstFrameTime[0] = frameTimeNanos;
                            LogUtil.i(TAG, "doTestStartUp mLastFrameTimeMills=",
                                    mLastFrameTimeMills[0], ",mFirstFrameTime=", mFirstFrameTime[0]);
                            return;
                        }

                        // Integer division truncates to whole seconds, so with a 90-second window
                        // the run stops at the first frame 91 or more seconds in. It also stops
                        // before sAllCount could exceed the array's last index. This path does not
                        // re-post the callback, so recording ends here.
                        if (sAllCount >= ARRAY_LENGTH // 大于最大值，则结束
                                || (frameTimeNanos - mFirstFrameTime[0]) / 1000_000_000L > sStartJankDuration // 记录时长(秒)
                        ) {
                            LogUtil.i(TAG, "doTestStartUp End, mAllCount=", sAllCount,
                                    ",frameDuration=", ((frameTimeNanos - mFirstFrameTime[0]) / 1000_000_000L),
                                    ",sStartJankDuration=", sStartJankDuration);
                            sJankTestRunning = false;
                            recordStartUp(startTime, contextWeakReference);
                            dumpStackTraceResult();
                            return;
                        }

                        long frameTime = frameTimeNanos - mLastFrameTimeMills[0];
                        // The gap is truncated to whole milliseconds. For example, a 33,400,000 ns
                        // gap becomes 33 and falls in the best bucket.
                        long jankTime = frameTime / 1000_000;
                        sDeltaTime[sAllCount] = String.valueOf(jankTime);
                        sAllCount++;

                        if (jankTime < BEST_DROPED_FRAMES_DURATION) {
                            sBestJankCount++;// 极流畅
                            sBestJankDuration += frameTime;// 统计好时间
                        } else if (jankTime < NORMAL_DROPED_FRAMES_DURATION) {
                            sNormalJankCount++;// 很流畅
                            sNormalJankDuration += frameTime;// 统计普通时间
                        } else if (jankTime < MIDDLE_DROPED_FRAMES_DURATION) {
                            sMiddleJankCount++;// 有点卡顿
                            sMiddleJankDuration += frameTime;// 统计卡顿时间
                        } else if (jankTime < HIGH_DROPED_FRAMES_DURATION) {
                            sHighJankCount++;// 较卡顿
                            sHighJankDuration += frameTime;// 统计高卡顿时间
                        } else {
                            sFrozenJankCount++;// 冻结
                            sFrozenJankDuration += frameTime;// 统计冻结时间
                            // Only frozen frames, 700 ms or more, trigger a stack dump. It runs
                            // before updateAndReSchedule, so the sampler's lists still cover this
                            // long frame and have not been cut back yet.
                            dumpStackTrace(sAllCount, jankTime);
                        }

                        // Stores this frame as the new baseline, restarts stack sampling at this
                        // frame boundary, and re-posts the callback for the next frame.
                        updateAndReSchedule(frameTimeNanos, this, begin);
                    } finally {
                        TraceUtil.end();
                        if (begin[0]) {
                            TraceUtil.asyncBegin("StartRecord-calFrame", frameCount[0]);
                        }
                    }
                }

                private void updateAndReSchedule(long frameTimeNanos, Choreographer.FrameCallback frameCallback, boolean[] begin) {
                    mLastFrameTimeMills[0] = frameTimeNanos;
                    // frameIndex is passed on to getStackTrace, whose body does not read it.
                    int frameIndex = sAllCount + 1;
                    getStackTrace(frameIndex);
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                    begin[0] = true;
                }
            });
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Starts a thread that sends DPAD right and left key presses for sStartJankDuration seconds.
     * This drives tab switching while the frame callback measures. Instrumentation's synchronous
     * key sending must run off the main thread, which is why a separate thread is used.
     */
    public static void doTestSwitchTab() {
        TraceUtil.begin("StartRecord.doTestSwitchTab-begin");
        // Created once and reused by every later run.
        if (sInstrumentation == null) {
            sInstrumentation = new Instrumentation();
        }
        try {
            new JuThread("doTestSwitchTab") {

                @Override
                public void run() {
                    // Defaults: 300 ms between presses, 16 right presses for the first round, and
                    // 19 presses (20 minus 1) for later rounds.
                    int innerSingleJankTime = SystemProperties.getInt("persist.hp.debug.s_j_i", 300);
                    int rightTime = SystemProperties.getInt("persist.hp.debug.r_t", 16);
                    int changeTabTime = SystemProperties.getInt("persist.hp.debug.t_t", 20) - 1;
                    long switchStartTime = 1000 * sStartJankDuration;
                    LogUtil.i(TAG, "doTestSwitchTab start 111");
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    TraceUtil.begin("StartRecord.op-loop-1");
                    try {
                        // The first round moves 16 right and then 19 left. Later rounds move 19
                        // each way.
                        right(rightTime, innerSingleJankTime);
                        left(changeTabTime, innerSingleJankTime);
                    } finally {
                        TraceUtil.end();
                    }
                    int i = 1;
                    // Time is only checked between full rounds, so one round can run past the
                    // window. At the defaults, a round is 38 presses times 300 ms, about 11.4
                    // seconds plus key handling.
                    while (SystemClock.elapsedRealtime() - elapsedRealtime < switchStartTime) {
                        i = i + 1;
                        TraceUtil.begin("StartRecord.op-loop-" + i);
                        try {
                            right(changeTabTime, innerSingleJankTime);
                            left(changeTabTime, innerSingleJankTime);
                        } finally {
                            TraceUtil.end();
                        }
                    }
                    LogUtil.i(TAG, "doTestSwitchTab end");
                }
            }.start();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Each press is sent as a key down and up and waits for it to be handled, followed by a fixed
     * pause.
     */
    private static void left(int repeat, long sleepTime) {
        for (int i = 0; i < repeat; i++) {
            input(KeyEvent.KEYCODE_DPAD_LEFT);
            sleep(sleepTime);
        }
    }

    private static void right(int repeat, long sleepTime) {
        for (int i = 0; i < repeat; i++) {
            input(KeyEvent.KEYCODE_DPAD_RIGHT);
            sleep(sleepTime);
        }
    }

    private static void up(int repeat, long sleepTime) {
        for (int i = 0; i < repeat; i++) {
            input(KeyEvent.KEYCODE_DPAD_UP);
            sleep(sleepTime);
        }
    }

    private static void down(int repeat, long sleepTime) {
        for (int i = 0; i < repeat; i++) {
            input(KeyEvent.KEYCODE_DPAD_DOWN);
            sleep(sleepTime);
        }
    }

    private static void enter(long sleepTime) {
        input(KeyEvent.KEYCODE_ENTER);
    }

    private static void sleep(long sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            LogUtil.i(TAG, e);
            // Re-sets the interrupt flag after catching the exception, so code higher up can still
            // see that the thread was interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Does nothing until doTestSwitchTab has created sInstrumentation.
     */
    private static void input(int keyCode) {
        if (null != sInstrumentation) {
            sInstrumentation.sendKeyDownUpSync(keyCode);
        }
    }

    /**
     * Sets up stack sampling for one run: a single-thread pool for log output, and a HandlerThread
     * whose handler runs GetStackRunnable. recordStartUp later quits the HandlerThread.
     */
    private static void startRecordStack() {
        TraceUtil.begin("StartRecord.startRecordStack");
        try {
            if (!isRecordTrace) {
                return;
            }
            sJankPool = ThreadManager.getPool(1, 1, 1, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(50), new JuThreadFactory("StartJankPool"),
                    new ThreadPoolExecutor.DiscardPolicy());
            mRecordThread = new HandlerThread("Thread-TraceMonitor");
            mRecordThread.start();
            mRecordHandler = new Handler(mRecordThread.getLooper());
            // The first post starts the sampler. After that, GetStackRunnable re-posts itself
            // every 50 ms.
            mRecordHandler.post(sGetStackTask);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Sets the scene, starts the key-press thread, then starts frame recording. Both run for
     * sStartJankDuration, so input and measurement cover roughly the same span.
     */
    public static void testStartUp(String scene, long startTime, SoftReference<Activity> contextWeakReference) {
        LogUtil.i(TAG, "testStartUp called: " + sScene + " --> " + scene);
        sScene = scene;
        // The key-press thread starts in every scene, not only when testSwitchTab is true.
        doTestSwitchTab();
        doTestStartUp(startTime, contextWeakReference);
    }

    /**
     * Called at each measured frame. It cancels the pending 50 ms sample, asks the sampler to drop
     * older samples, and samples right away. The lists then hold the last sample before this frame
     * plus the samples taken from now on.
     */
    private static void getStackTrace(int frameIndex) {
        TraceUtil.begin("StartRecord.getStackTrace");
        try {
            if (!isRecordTrace) {
                return;
            }

            // 首先清除回调任务
            mRecordHandler.removeCallbacks(sGetStackTask);
            // 清除 开始的数据
            isClearTrace = true;
            // 子线程开始获取堆栈信息
            mRecordHandler.post(sGetStackTask);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Queued after any earlier PrintlnTrace tasks on the same one-thread pool, so it logs the
     * sMapTraces totals after those tasks finish, unless the queue was full and they were dropped.
     */
    private static void dumpStackTraceResult() {
        TraceUtil.begin("StartRecord.dumpStackTraceResult");
        try {
            if (!isRecordTrace) {
                return;
            }
            sJankPool.execute(new Runnable() {
                @Override
                public void run() {
                    TraceUtil.begin("StartRecord.sJankPool.run");
                    try {
                        for (Map.Entry<String, Integer> next : sMapTraces.entrySet()) {
                            LogUtil.f(TAG, "dumpStackTrace Result,key: ", next.getKey(), ",Value:", next.getValue());
                        }
                    } finally {
                        TraceUtil.end();
                    }
                }
            });
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Copies the samples covering a frozen frame into a PrintlnTrace and queues it, so formatting
     * and logging happen off the main thread.
     */
    private static void dumpStackTrace(long framesCount, long deltaFrameTime) {
        TraceUtil.begin("StartRecord.dumpStackTrace");
        try {
            if (!isRecordTrace) {
                return;
            }
            // No samples yet, for example when the frame gap ended before the sampler ran, means
            // there is nothing to dump.
            if (null == sListTraces || sListTraces.size() == 0) {
                return;
            }
            if (null == sListTimes || sListTimes.size() == 0) {
                return;
            }
            // The sampler adds the time and the trace in two separate steps, so a dump taken
            // between them would pair entries wrongly. Such dumps are logged and skipped.
            if (sListTraces.size() != sListTimes.size()) {
                LogUtil.f(TAG, "dumpStackTrace fail,framesCount=", framesCount, ",deltaFrameTime=", deltaFrameTime,
                        ",tracesCount=", sListTraces.size(), ",tracesTimeCount=", sListTimes.size());
                return;
            }
            LogUtil.f(TAG, "dumpStackTrace,framesCount=", framesCount, ",deltaFrameTime=", deltaFrameTime,
                    ",tracesCount=", sListTraces.size());
            // addData copies the list contents now, because the sampler keeps clearing and adding
            // to the shared lists.
            PrintlnTrace printlnTrace = new PrintlnTrace();
            printlnTrace.addData(framesCount, sListTraces, sListTimes);
            sJankPool.execute(printlnTrace);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Ends a run: stops stack sampling, closes the startup timing, writes the result, and posts
     * the home-page-end event.
     */
    private static void recordStartUp(final long startTime, SoftReference<Activity> contextWeakReference) {
        TraceUtil.begin("StartRecord.recordStartUp");
        try {
            // Removes the pending sampler post before quitting the thread, so the 50 ms
            // self-repost chain stops.
            if (mRecordHandler != null) {
                mRecordHandler.removeCallbacksAndMessages(null);
            }
            if (mRecordThread != null) {
                mRecordThread.quitSafely();
            }
            long endTime = SystemClock.elapsedRealtime();
            LogUtil.i(TAG, "recordStartUpTime startTime=", startTime,
                    ",endTime=", endTime, ",removeDelayTime=", StartUpRecordUtil.sRemoveShadeDelayTime, ",mAllCount=", sAllCount);

            // Must run before dispatchAppStartUpDone, which reads the end timestamp from
            // TimeConsumingAnalysisHelperV2.Startup.
            TimeConsumingAnalysisHelperV2.Startup.end(TAG);

            DebugUtil.begin("writeStartUpTimeToFile");
            writeStartUpTimeToFile(startTime, endTime, contextWeakReference);
            DebugUtil.end();

            // If the activity has been collected, the event reports "LauncherActivity" instead.
            Activity activity = contextWeakReference.get();
            String className = activity != null ? activity.getClass().getName() : "LauncherActivity";
            dispatchAppStartUpDone(className, endTime);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Time in milliseconds from the recorded app start timestamp to endTime.
     */
    private static long getAppStartAllTime(long endTime) {
        return endTime - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
    }

    /**
     * Posts three durations, all measured from the app start timestamp: to the startup end
     * timestamp, to the first-focus timestamp, and to endTime.
     */
    private static void dispatchAppStartUpDone(String className, long endTime) {
        TraceUtil.begin("StartRecord.dispatchAppStartUpDone");
        try {
            long appFPSTime = TimeConsumingAnalysisHelperV2.Startup.getAppEndTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
            long appActivityTime = TimeConsumingAnalysisHelperV2.Startup.getFirstFocusTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
            long appStartAllTime = getAppStartAllTime(endTime);
            HomePageEndEvent.post(HomePageApiImp.getsEnvHolder().getComponentContext(), className, appFPSTime, appActivityTime, appStartAllTime);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Returns each bucket's share of the total frame time as a whole percent, followed by each
     * bucket's frame count. For example, bucket durations of 900, 60 and 40 ms give
     * "---[90---6---4---0---0]---[...counts...]". Truncation can make the percentages add up to
     * less than 100.
     */
    private static String getStartJankFrames() {
        TraceUtil.begin("StartRecord.getStartJankFrames");
        try {
            long durationTotal = sBestJankDuration + sNormalJankDuration + sMiddleJankDuration + sHighJankDuration + sFrozenJankDuration;
            // Returns an empty string when no frame was measured, which also avoids dividing by
            // zero.
            if (durationTotal <= 0) {
                return "";
            }
            long best = 100 * sBestJankDuration / durationTotal;
            long normal = 100 * sNormalJankDuration / durationTotal;
            long middle = 100 * sMiddleJankDuration / durationTotal;
            long high = 100 * sHighJankDuration / durationTotal;
            long frozen = 100 * sFrozenJankDuration / durationTotal;
            StringBuilder builder = new StringBuilder();
            builder.append(SPILT);
            builder.append("[").append(best);
            builder.append(SPILT).append(normal);
            builder.append(SPILT).append(middle);
            builder.append(SPILT).append(high);
            builder.append(SPILT).append(frozen);
            builder.append("]").append(SPILT);
            builder.append("[").append(sBestJankCount);
            builder.append(SPILT).append(sNormalJankCount);
            builder.append(SPILT).append(sMiddleJankCount);
            builder.append(SPILT).append(sHighJankCount);
            builder.append(SPILT).append(sFrozenJankCount);
            builder.append("]");

            return builder.toString();
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Only runs when a debug start mode is set. The line is built and written on the IO pool,
     * reading the static counters after the run has finished.
     */
    private static void writeStartUpTimeToFile(final long startTime, final long endTime, SoftReference<Activity> contextWeakReference) {
        TraceUtil.begin("StartRecord.writeStartUpTimeToFile");
        try {
            if (TextUtils.isEmpty(StartUpRecordUtil.sDebugStart)) {
                return;
            }
            ThreadPoolForIO.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    TraceUtil.begin("StartRecord.run-write");
                    try {
                        // Copies only the filled part of sDeltaTime, so the array printed out has
                        // exactly sAllCount entries.
                        String[] delta = new String[sAllCount];
                        if (sDeltaTime != null) {
                            System.arraycopy(sDeltaTime, 0, delta, 0, sAllCount);
                        }
                        StringBuilder timeStrBuilder = new StringBuilder();
                        timeStrBuilder.append(endTime).append(SPILT);
                        timeStrBuilder.append(startTime).append(SPILT);
                        timeStrBuilder.append(getAppStartAllTime(endTime)).append(SPILT);
                        timeStrBuilder.append("pid-").append(Process.myPid()).append("-");
                        timeStrBuilder.append("scene-").append(sScene).append(SPILT);
                        timeStrBuilder.append(StartUpRecordUtil.sRemoveShadeDelayTime).append(SPILT);
                        timeStrBuilder.append(getStartJankFrames()).append(SPILT);
                        timeStrBuilder.append(sAllCount).append(SPILT);
                        timeStrBuilder.append(logTimeOfDay(System.currentTimeMillis())).append(SPILT);
                        timeStrBuilder.append(Arrays.toString(delta)).append(SPILT);
                        timeStrBuilder.append(StartUpRecordUtil.mRefreshed).append("\n");
                        String value = timeStrBuilder.toString();
                        String finalValue = "homePage show over--" + value;
                        // The serial device comes from a property. Otherwise it is /dev/ttyAMA0
                        // when ro.vendor is "hisi" and /dev/ttyS0 when it is not. The line goes
                        // there with a "homePage show over--" prefix.
                        String dev = PropertiesUtil.getProp("persist.homepage.debug.s_d", "");
                        if (TextUtils.isEmpty(dev)) {
                            boolean isHisi = CHIP_HISI.equals(PropertiesUtil.getProp(PROP_VENDOR, ""));
                            if (isHisi) {
                                dev = "/dev/ttyAMA0";
                            } else {
                                dev = "/dev/ttyS0";
                            }
                        }
                        LogUtil.i(TAG, "dev=", dev);
                        AndroidUtil.echo(finalValue, dev);
                        // The file folder comes from a property. Otherwise it is startLog under
                        // the external files directory, falling back to the cache directory when
                        // that is missing or its lookup throws.
                        String folderPath = PropertiesUtil.getProp("persist.homepage.debug.s_f", "");
                        Activity activity = contextWeakReference.get();
                        // The serial echo above has already run, so only the file write is skipped
                        // when the activity is gone.
                        if (activity == null) {
                            return;
                        }
                        File folder;
                        if (!TextUtils.isEmpty(folderPath)) {
                            folder = new File(folderPath);
                        } else {
                            File dir = null;
                            try {
                                dir = activity.getExternalFilesDir(null);
                            } catch (Exception e) {
                                LogUtil.e(TAG, e);
                            }
                            if (dir == null) {
                                dir = activity.getCacheDir();
                            }
                            folderPath = dir + OUT_FOLDER;
                            folder = new File(folderPath);
                            LogUtil.i(TAG, "folder=", folder);
                        }
                        File file = new File(folder, FILENAME);
                        LogUtil.i(TAG, "timeStr=", value);
                        LogUtil.f(TAG, "timeStr=", value);
                        // Appends, so each run adds one line to startRecord.txt.
                        FileIoUtils.writeFileFromString(file, value, true);
                    } finally {
                        TraceUtil.end();
                    }
                }
            });
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Formats a non-negative wall-clock time as month-day hour:minute:second.millis. Negative
     * values come back as the bare number.
     */
    private static String logTimeOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        if (millis >= 0) {
            c.setTimeInMillis(millis);
            return String.format("%tm-%td %tH:%tM:%tS.%tL", c, c, c, c, c, c);
        } else {
            return Long.toString(millis);
        }
    }

    /**
     * Logs one batch of main-thread stack samples taken during a frozen frame. For each sample
     * after the first, it counts how many outermost frames it shares with the previous sample and
     * tallies those frames in sMapTraces.
     */
    private static class PrintlnTrace implements Runnable {

        long count;
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        List<StackTraceElement[]> fListTraces = new ArrayList<>();
        List<Long> fListTimes = new ArrayList<>();

        /**
         * Appends copies of the list contents, so later changes to the shared lists do not affect
         * this batch; the trace arrays themselves are shared.
         */
        public void addData(long framesCount, List<StackTraceElement[]> tracesArray, List<Long> tracesTimeArray) {
            TraceUtil.begin("StartRecord.PrintlnTrace.addData");
            try {
                count = framesCount;
                fListTraces.addAll(tracesArray);
                fListTimes.addAll(tracesTimeArray);
            } finally {
                TraceUtil.end();
            }
        }

        @Override
        public void run() {
            TraceUtil.begin("StartRecord.PrintlnTrace.run");
            try {
                int mTraceIndex = 1;
                StackTraceElement[] mLastTrace;
                StackTraceElement[] mTrace;
                long timeDuration;
                Iterator<StackTraceElement[]> iterator = fListTraces.iterator();
                while (iterator.hasNext()) {
                    mTrace = iterator.next();
                    mLastTrace = null;
                    timeDuration = 0;
                    // Each sample after the first is compared with the one before it. timeDuration
                    // is the wall-clock gap between the two samples in milliseconds.
                    if (mTraceIndex > 1) {
                        timeDuration = fListTimes.get(mTraceIndex - 1) - fListTimes.get((mTraceIndex - 1) - 1);
                        mLastTrace = fListTraces.get((mTraceIndex - 1) - 1);
                    }

                    int equalsPercent = 0;
                    int equalsCount = 0;
                    if (mLastTrace != null) {
                        // Stack arrays start with the innermost call, so the walk starts at the
                        // last index, the outermost frame. It stops at the first difference. For
                        // example, 30 shared bottom frames out of 40 give equalsCount 30.
                        int length = mTrace.length - 1;
                        int lastLen = mLastTrace.length - 1;
                        // Walk both traces from the bottom frame while they match
                        while (length >= 0 && lastLen >= 0 && mTrace[length].equals(mLastTrace[lastLen])) {
                            equalsCount = equalsCount + 1;
                            String key = mTrace[length].toString();
                            if (sMapTraces.containsKey(key)) {
                                int count = sMapTraces.get(key) + 1;
                                sMapTraces.put(key, count);
                            } else {
                                sMapTraces.put(key, 1);
                            }
                            length = length - 1;
                            lastLen = lastLen - 1;
                        }
                        // With 30 of 40 frames shared, this gives 75. When at least one frame
                        // matched, length + 1 points at the innermost shared frame, which is then
                        // logged.
                        equalsPercent = 100 * equalsCount / mTrace.length;
                        LogUtil.f(TAG, "check equalsPercent=", equalsPercent, ",framesCount=", count,
                                "trace=", mTrace[length + 1]);
                    }

                    // Formats the sample's wall-clock time in ISO-like form with milliseconds and
                    // timezone.
                    String time = sdf.format(new Date(fListTimes.get(mTraceIndex - 1)));
                    LogUtil.f(TAG, "dumpStackTrace framesCount=", count,
                            ",Index=", mTraceIndex, ",timeDuration=", timeDuration,
                            ",time=", time, ",equalsPercent=", equalsPercent, ",equalsCount=", equalsCount);
                    for (StackTraceElement traceElement : mTrace) {
                        LogUtil.f(TAG, traceElement.toString(), ",framesCount=", count);
                    }
                    mTraceIndex++;
                }
            } finally {
                TraceUtil.end();
            }
        }
    }

    /**
     * Runs on the HandlerThread and samples the main thread's stack about every 50 ms, together
     * with a wall-clock time, into the shared parallel lists.
     */
    static final class GetStackRunnable implements Runnable {
        @Override
        public void run() {
            TraceUtil.begin("StartRecord.GetStackRunnable.run");
            try {
                // Re-posts itself first, so the 50 ms period counts from when this run starts
                // rather than when it ends.
                mRecordHandler.postDelayed(sGetStackTask, 50);
                if (isClearTrace) {//清除第一个(开始)的信息
                    isClearTrace = false;
                    int oldTimeSize = sListTimes.size();
                    int oldStackSize = sListTraces.size();
                    // Keeps only the most recent pair when both lists are non-empty and the same
                    // size, so a dump still has one sample from just before the frame boundary.
                    // Otherwise both lists are cleared, which keeps them aligned.
                    if (oldTimeSize > 0 && oldStackSize > 0 && oldTimeSize == oldStackSize) {
                        long last = sListTimes.get(oldTimeSize - 1);
                        sListTimes.clear();
                        sListTimes.add(last);
                        StackTraceElement[] lastStack = sListTraces.get(oldStackSize - 1);
                        sListTraces.clear();
                        sListTraces.add(lastStack);
                    } else {
                        sListTimes.clear();
                        sListTraces.clear();
                    }
                }
                StackTraceElement[] stackElements = sMainThread.getStackTrace();
                long currentTimeMillis = System.currentTimeMillis();
                // Times and traces are only added together, and only for non-empty stacks.
                if (stackElements != null && stackElements.length > 0) {
                    sListTimes.add(currentTimeMillis);
                    sListTraces.add(stackElements);
                }
            } finally {
                TraceUtil.end();
            }
        }
    }
}
