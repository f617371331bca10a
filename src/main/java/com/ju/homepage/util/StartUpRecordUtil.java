/*
 * Measures how long the home page takes to settle after launch, and does so only when the
 * persist.homepage.debug.start property is non-empty. recordStartUpIfNeeded resets the shared
 * static frame state and starts a Choreographer frame loop in doTestStartUp that times each frame.
 * Three frames in a row under 100 ms, or 100 counted frames, end the loop. On the smooth path
 * writeStartUpTimeToFile echoes a timing line to a serial device and appends a longer line to a
 * file. dispatchAppStartUpDone then posts a HomePageEndEvent with the same durations. All of this
 * state is static and unsynchronized, and it is touched from the Choreographer frame callbacks.
 */
package com.ju.homepage.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.launcher.server.LauncherPlatServer;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.event.stick.HomePageEndEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Calendar;

/**
 * @className: StartUpRecordUtil
 * @description: 记录开机完成时间
 * adb shell setprop persist.homepage.debug.start 开启记录
 * adb shell setprop persist.homepage.debug.s_f $folder 在设备上将log输出到文件
 */
public class StartUpRecordUtil {

    private static final String TAG = "StartUpRecordUtil";
    private static final String OUT_FOLDER = "/startLog";
    private static final String FILENAME = "startRecord.txt";
    private static final String SPILT = "---";
    private static final String PROP_VENDOR = "ro.vendor";
    private static final String CHIP_HISI = "hisi";

    /**
     * Per-frame delta strings, one slot per counted frame; writeStartUpTimeToFile sets it to null,
     * which also makes any still-posted callback stop at its null check.
     */
    private static String[] mDeltaTime;
    /**
     * Read once when the class loads; an empty value disables the whole recording.
     */
    public static final String sDebugStart = PropertiesUtil.getProp("persist.homepage.debug.start", "");
    /**
     * Holds a System.nanoTime reading, despite its name; the next frame's delta is measured from
     * it.
     */
    private static long mLastFrameTimeMills;
    /**
     * Public values that are read here only when the file line is built; they follow the frame
     * count in that line.
     */
    public static long sLoadCacheTimeMills;
    public static long sWaitCacheTimeMills;
    public static boolean mRefreshed;
    /**
     * Consecutive frames under 100 ms since the last reset in doTestStartUp.
     */
    private static int mSmoothFrameCount;
    /**
     * Logged and written as its own field of the record line.
     */
    public static long sRemoveShadeDelayTime;

    /**
     * Cap on counted frames; reaching it ends the loop through dispatchAppStartUpDone without
     * writing any record.
     */
    private static final int ARRAY_LENGTH = 100;
    /**
     * Total frames counted, smooth or not; also written into the record line.
     */
    private static int mAllCount = 0;


    public static void recordStartUpIfNeeded(final SoftReference<Activity> activityRef, final long startTime) {

        if (TextUtils.isEmpty(sDebugStart)) {
            //只针对测试环境的开机过程
            return;
        }

        // A fresh array and count on every call, so a second call restarts measurement from zero.
        mDeltaTime = new String[ARRAY_LENGTH];
        mAllCount = 0;
        doTestStartUp(startTime, activityRef);
    }

    private static void doTestStartUp(final long startTime, final SoftReference<Activity> activityRef) {
        // Resetting here makes "three smooth frames" mean three in a row: any slow frame re-enters
        // this method and the count starts over.
        mSmoothFrameCount = 0;
        mLastFrameTimeMills = System.nanoTime();
        // Each callback handles one frame and posts either itself or a fresh callback for the
        // next, so one callback is pending at a time.
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                final Activity obj = activityRef.get();
                // The activity is held softly; if it has been collected, the event gets a fixed
                // class name instead.
                final String className = obj != null ? obj.getClass().getName() : "LauncherActivity";
                if (mAllCount >= ARRAY_LENGTH) {
                    dispatchAppStartUpDone(className, SystemClock.elapsedRealtime());
                    return;
                }
                // Delta in ms: for example, frameTimeNanos 1,050,000,000 against a reference of
                // 1,033,000,000 gives 17.
                long mDeltaFrameTimeMills = (frameTimeNanos - mLastFrameTimeMills) / 1000000;
                if (null == mDeltaTime) {
                    return;
                }
                // The slot is written at the current count, and the ++ inside the following log
                // call advances it; without that increment every frame would overwrite slot 0 and
                // the 100-frame cap would never be reached.
                mDeltaTime[mAllCount] = String.valueOf(mDeltaFrameTimeMills);
                LogUtil.i(TAG, "testStartUp mSmoothFrameCount=", mSmoothFrameCount,
                        ",frameTimeNanos=", frameTimeNanos,
                        ",mLastFrameTimeMills=", mLastFrameTimeMills,
                        ",deltaFrameTime=", mDeltaFrameTimeMills,
                        ",mAllCount=", ++mAllCount);
                // Trace: deltas 16, 140, 17, 16, 18 mean the 140 ms frame restarts via
                // doTestStartUp, then three smooth frames finish with mAllCount at 5.
                if (mDeltaFrameTimeMills < 100) {//大于100ms，不认为是流畅状态
                    mSmoothFrameCount++;
                    if (mSmoothFrameCount >= 3) {//连续3帧保持流畅状态，则认为开机完成
                        long endTime = SystemClock.elapsedRealtime();
                        LogUtil.i(TAG, "recordStartUpTime startTime=", startTime,
                                ",endTime=", endTime,
                                ",removeDelayTime=", sRemoveShadeDelayTime,
                                ",mAllCount=", mAllCount);
                        TimeConsumingAnalysisHelperV2.Startup.end(TAG);
                        DebugUtil.begin("writeStartUpTimeToFile");
                        // This later timestamp, not endTime, is what the file and the event use.
                        long recordEndTime = SystemClock.elapsedRealtime();
                        writeStartUpTimeToFile(startTime, recordEndTime, activityRef);
                        DebugUtil.end();
                        dispatchAppStartUpDone(className, recordEndTime);
                    } else {
                        // The next delta is measured from now, after this callback's own work, not
                        // from the vsync timestamp.
                        mLastFrameTimeMills = System.nanoTime();
                        Choreographer.getInstance().postFrameCallback(this);
                    }
                } else {
                    // A slow frame posts a new callback with the smooth count reset instead of
                    // reposting this one.
                    doTestStartUp(startTime, activityRef);
                }
            }
        });
    }

    /**
     * Event durations: app start to app end, app start to first focus, and app start to endTime
     * via getAppStartAllTime.
     */
    private static void dispatchAppStartUpDone(final String className, long endTime) {
        long appStartCostTime = TimeConsumingAnalysisHelperV2.Startup.getAppEndTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
        long firstFocusCostTime = TimeConsumingAnalysisHelperV2.Startup.getFirstFocusTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
        long appStartAllTime = getAppStartAllTime(endTime);

        HomePageEndEvent.post(HomePageApiImp.getsEnvHolder().getComponentContext(),
                className, appStartCostTime, firstFocusCostTime, appStartAllTime);
    }

    private static void writeStartUpTimeToFile(long startTime, long endTime, final SoftReference<Activity> activityRef) {
        // Reads the property again rather than using sDebugStart.
        if (TextUtils.isEmpty(PropertiesUtil.getProp("persist.homepage.debug.start", ""))) {
            return;
        }
        // Clearing the array stops any frame callback that is still pending.
        mDeltaTime = null;
        final long appStartCostTime = TimeConsumingAnalysisHelperV2.Startup.getAppEndTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
        final long firstFocusCostTime = TimeConsumingAnalysisHelperV2.Startup.getFirstFocusTS() - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
        // How long after the app start the home page measurement began.
        final long homeStartTimeCostTime = startTime - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
        final long appStartAllCost = getAppStartAllTime(endTime);
        // Fields joined by "---": end, start, total, app start cost, first focus cost, home start
        // offset, shade delay, frame count, and time of day.
        final StringBuilder timeSb = new StringBuilder().append(endTime).append(SPILT)
                .append(startTime).append(SPILT)
                .append(appStartAllCost).append(SPILT).append(appStartCostTime).append(SPILT)
                .append(firstFocusCostTime).append(SPILT).append(homeStartTimeCostTime).append(SPILT)
                .append(sRemoveShadeDelayTime).append(SPILT)
                .append(mAllCount)
                .append(SPILT)
                .append(logTimeOfDay(System.currentTimeMillis()));
        final String devNotifyTime = "homePage show over--" + timeSb;
        //标准输出到uart的log，方便跟踪
        String dev = PropertiesUtil.getProp("persist.homepage.debug.s_d", "");
        if (TextUtils.isEmpty(dev)) {
            if (CHIP_HISI.equals(PropertiesUtil.getProp(PROP_VENDOR, ""))) {
                dev = "/dev/ttyAMA0";
            } else {
                dev = "/dev/ttyS0";
            }
        }
        LogUtil.i(TAG, "dev=", dev);
        // Sent before the extra fields are appended below, so the serial line carries only the
        // first nine fields.
        AndroidUtil.echo(devNotifyTime, dev);
        File folder = null;
        // The s_f property names the folder directly; otherwise startLog under the external files
        // dir is used, or under the cache dir when that dir is null or throws.
        String path = PropertiesUtil.getProp("persist.homepage.debug.s_f", "");
        if (!TextUtils.isEmpty(path)) {
            folder = new File(path);
        } else {
            Activity activity = activityRef.get();
            if (activity == null) {
                folder = null;
            } else {

                File externalFilesDir = null;
                try {
                    externalFilesDir = activity.getExternalFilesDir(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (externalFilesDir == null) {
                    externalFilesDir = activity.getCacheDir();
                }

                folder = new File(externalFilesDir + OUT_FOLDER);
                LogUtil.i(TAG, "folder=", folder);
            }
        }
        // With no property folder and the activity collected, only the serial line is produced.
        if (folder == null) {
            return;
        }
        // The file line adds load cache time, wait cache time, refreshed flag and the preload
        // switch, and ends with a newline so records stay one per line.
        timeSb.append(SPILT).append(sLoadCacheTimeMills).append(SPILT)
                .append(sWaitCacheTimeMills).append(SPILT)
                .append(mRefreshed).append(SPILT)
                .append(LauncherPlatServer.SW_PRELOAD_PLUGIN)
                .append("\n");
        String timeStr = timeSb.toString();
        LogUtil.i(TAG, "timeStr=", timeStr);
        FileIoUtils.writeFileFromString(new File(folder, FILENAME), timeStr, true);


    }

    /**
     * Draws the decor view into an ARGB_8888 bitmap of its size; createBitmap throws if the view
     * has zero width or height.
     */
    private static void capture(final Activity activity, String fileName, final File folder) {
        final View dView = activity.getWindow().getDecorView();
        final Bitmap bm = Bitmap.createBitmap(dView.getWidth(), dView.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bm);
        dView.draw(canvas);
        writeBitmapToFile(bm, fileName, folder);
    }

    private static void writeBitmapToFile(final Bitmap bitmap, final String bitmapName, final File folder) {
        // Runs on the IO pool, which drops the task when all its threads are busy, so a capture
        // can be lost with no error.
        ThreadPoolForIO.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Saved as bitmapName.jpg in folder; if the file cannot be created, the method
                // logs and gives up.
                File file = new File(folder, bitmapName + ".jpg");
                if (!FileIoUtils.createOrExistsFile(file)) {
                    LogUtil.i(TAG, "bitmap文件创建失败");
                    return;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closes fos when compress or flush throws before bos.close is reached.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取应用启动全过程时间
     */
    private static long getAppStartAllTime(final long nowTime) {
        // For example, nowTime 12,500 with an app start timestamp of 4,000 gives 8,500.
        return nowTime - TimeConsumingAnalysisHelperV2.Startup.getAppStartTS();
    }

    private static String logTimeOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        // Negative input is returned as the raw number instead of a formatted time.
        if (millis >= 0) {
            c.setTimeInMillis(millis);
            // Each %t conversion consumes its own argument, hence c six times; the output is
            // month-day hour:minute:second.millis.
            return String.format("%tm-%td %tH:%tM:%tS.%tL", c, c, c, c, c, c);
        } else {
            return Long.toString(millis);
        }
    }

}
