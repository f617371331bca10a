/*
 * Collects message trace tags in memory for a fixed window and then writes them to a timestamped
 * file on external storage. Both public entry points return at once unless the debug property
 * named by DEBUG_MESSAGE_TAG is non-empty. tryDelayWrite2File opens the window: it raises the
 * logging flag, empties the list and posts the write to a dedicated handler thread 15000 ms later.
 * tryAddTraceTag appends a tag only while the flag is up. The tag list is shared between the
 * caller's thread, which appends and clears, and the handler thread, which reads and clears.
 */
package com.ju.homepage.util;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 收集消息标签并延迟写入文件
 */
public class LogMonitor {
    private static final String TAG = "LogMonitor";

    /**
     * Read once at class initialization, so changing the property later takes effect only in a new
     * process.
     */
    public static final boolean MESSAGE_TAG = !TextUtils.isEmpty(AndroidUtil.getProp(PropertiesUtil.DEBUG_MESSAGE_TAG, ""));
    public static final long TIME_BLOCK = 100L;


    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile LogMonitor sInstance;
    /**
     * Bound to the looper of the HandlerThread started in the constructor, so the delayed write
     * and file IO run off the caller's thread.
     */
    private final Handler mLoggerHandler;
    private volatile boolean isLogging = false;
    /**
     * 100 is only the starting capacity; the list grows past it.
     */
    private final ArrayList<String> mTraceTags = new ArrayList<>(100);

    private LogMonitor() {
        HandlerThread handlerThread = new HandlerThread("LogMonitor");
        handlerThread.start();
        mLoggerHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * The first call creates the instance and so starts the background thread; later calls return
     * the same object.
     */
    private static LogMonitor getInstance() {
        if (sInstance == null) {
            synchronized (LogMonitor.class) {
                if (sInstance == null) {
                    sInstance = new LogMonitor();
                }
            }
        }
        return sInstance;
    }

    public static void tryAddTraceTag(String traceTag) {
        if (MESSAGE_TAG == false) {
            return;
        }
        getInstance().addTraceTag(traceTag);
    }

    /**
     * Tags that arrive before a window is opened or after it has closed are dropped.
     */
    private void addTraceTag(String traceTag) {
        if (isLogging) {
            mTraceTags.add(traceTag);
        }
    }

    public static void tryDelayWrite2File() {
        if (MESSAGE_TAG == false) {
            return;
        }
        getInstance().delayWrite2File();
    }

    /**
     * 延迟写入文件
     */
    private void delayWrite2File() {
        LogUtil.i(TAG, "delayWrite2File: run: start log");
        isLogging = true;
        mTraceTags.clear();
        // Each call clears what has been collected and posts another write. For example, calls at
        // 0 s and 5 s: at 5 s the list is emptied, at 15 s the first write stores tags from 5 s to
        // 15 s and clears the flag, tags from 15 s to 20 s are dropped, and at 20 s the second
        // write produces a file with no tags.
        mLoggerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the list is read, so no new tags are appended while
                // the file is being written.
                isLogging = false;
                writeTraceTag2File();
            }
        }, 15000);
    }

    private void writeTraceTag2File() {
        // The result of mkdirs is not checked; if the folder cannot be created, opening the file
        // throws an IOException, which is caught below.
        File logFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/messageTag");
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        Calendar calendar = Calendar.getInstance();
        // The pattern has month, day and time to the second but no year, so a write at 14:02:09 on
        // 15 March goes to log-tag-0315-14-02-09.log. Two writes in the same second use the same
        // name, and the later one truncates and replaces the earlier.
        SimpleDateFormat format = new SimpleDateFormat("MMdd-HH-mm-ss");
        String content = format.format(calendar.getTime());
        String fileName = String.format("log-tag-%s.log", content);
        File logFile = new File(logFolder, fileName);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(logFile);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            stream.write(getLogTagText().getBytes());
            stream.flush();
        } catch (IOException e) {
            LogUtil.w(TAG, "write2File: ", e);
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                LogUtil.w(TAG, "write2File: ", e);
            }
            // Cleared in finally so that the list is emptied even when opening or writing the file
            // fails.
            mTraceTags.clear();
        }
    }

    /**
     * Writes each tag followed by a newline; an empty list gives an empty string, so the file is
     * created with zero bytes.
     */
    private String getLogTagText() {
        StringBuilder sb = new StringBuilder();
        for (String s : mTraceTags) {
            sb.append(s);
            sb.append("\n");
        }
        return sb.toString();
    }

}
