/*
 * Writes timing and message lines to the Android log, filtered by a static level where a higher
 * level also prints every lower one. Stamps come from SystemClock.elapsedRealtime(), and each
 * printDuration variant returns the new stamp so callers can chain one segment after another.
 * Startup timing keeps a fixed start stamp and a moving one, both set by startupRecordStart().
 * Debug records, keyed by tag, go through startRecordForDebug, tagDurationForDebug and
 * printDurationForDebug in that order, and only when the level is Four.
 */
package com.ju.lib.utils.consum;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.base.JuLruCache;

import java.util.ArrayList;
import java.util.List;

public class TimeConsumingAnalysisHelper {
    /**
     * The default One prints only LogType.One calls; Two, Three and Four calls are dropped.
     */
    private static LogType sLogType = LogType.One;
    private static final String TAG = "TimeConsumingAnalysis";

    public static void setLogLevel(LogType logType) {
        // When Log.isLoggable reports DEBUG for TAG, level Four is forced whatever is passed;
        // otherwise a null argument keeps the current level.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            sLogType = LogType.Four;
        } else if (logType != null) {
            sLogType = logType;
        }
        Log.w(TAG, "setLogLevel = " + logType);
    }

    public static LogType getLogType() {
        return sLogType;
    }

    private static boolean isPrint(LogType logType) {
        // Example: with the level set to Two, One and Two print while Three and Four do not.
        if (logType.getLevel() <= sLogType.getLevel()) {
            return true;
        }
        return false;
    }

    /**
     * 日志类型
     */
    public enum LogType {
        One(1, "T_C_A_1")
        , Two(2, "T_C_A_2")
        , Three(3, "T_C_A_3")
        , Four(4, "T_C_A_4");
        String msg;
        int code;

        LogType(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            // Returns the prefix that log() puts before each line.
            return this.msg;
        }

        /**
         * 数字大的，包括小的
         *
         * @return
         */
        public int getLevel() {
            return this.code;
        }
    }

    ///////////////////////////////////////////////////////////////
    // public
    ///////////////////////////////////////////////////////////////

    // --- available ---

    /**
     * 创建计时开始时间戳
     *
     * @return
     */
    public static long createStartStamp() {
        return SystemClock.elapsedRealtime();
    }


    private static long sStartupStampAll;
    private static long sStartupStamp;

    /**
     * 开始启动计时
     */
    public static void startupRecordStart() {
        // Both stamps start equal; sStartupStamp then advances with each printStartupDuration call
        // while sStartupStampAll stays fixed.
        sStartupStampAll = sStartupStamp = createStartStamp();
    }

    public static long getStartupStampAll() {
        return sStartupStampAll;
    }

    /**
     * 启动耗时打印
     */
    public static void printStartupDuration(String action, Object... messages) {
        // Prepends the total time since startupRecordStart() to the messages and times the segment
        // from the previous call. Example: start at 1000, previous print at 1200, now 1500 gives a
        // total of 500ms and duration = 300ms. The stamp advances even when One is filtered out.
        sStartupStamp = printDuration(LogType.One, action, sStartupStamp, createObjects("应用启动已经耗时：" + (SystemClock.elapsedRealtime() - sStartupStampAll) + "ms", messages));
    }

    public static void printStartupAllDuration(String action) {
        // The returned stamp is ignored, so the fixed start stamp is not changed.
        printDuration(LogType.One, action, sStartupStampAll, "应用启动总耗时：");
    }

    /**
     * 包含LogType.One
     *
     * @param action
     * @param startStamp
     * @param messages
     * @return 返回此时时间戳(毫秒)
     */
    public static long printDuration(String action, long startStamp, Object... messages) {
        return printDuration(LogType.One, action, startStamp, messages);
    }

    /**
     * 包含LogType.Two
     *
     * @param action
     * @param startStamp
     * @param messages
     * @return 返回此时时间戳(毫秒)
     */
    public static long printDetailDuration(String action, long startStamp, Object... messages) {
        return printDuration(LogType.Two, action, startStamp, messages);
    }

    /**
     * @param logType
     * @param action
     * @param startStamp
     * @param messages
     * @return 返回此时时间戳(毫秒)
     */
    public static long printDuration(LogType logType, String action, long startStamp, Object... messages) {
        // The stamp is taken and returned whether or not the line prints, so chained timings stay
        // correct when logging is off.
        long stamp = createStartStamp();
        long duration = stamp - startStamp;
        if (TimeConsumingAnalysisHelper.isPrint(logType)) {
            log(logType, getDurationContent(action, duration, messages));
        }
        return stamp;
    }

    // --- detailed ---
    public static void printMessage(String action, Object... messages) {
        printMessage(LogType.One, action, messages);
    }

    /**
     * @param action
     * @param messages
     */
    public static void printDetailMessage(String action, Object... messages) {
        printMessage(LogType.Two, action, messages);
    }

    /**
     * @param logType
     * @param action
     * @param messages
     */
    public static void printMessage(LogType logType, String action, Object... messages) {
        if (!TimeConsumingAnalysisHelper.isPrint(logType)) {
            return;
        }
        log(logType, getContent(action, messages));
    }

    /**
     * @param action
     * @param messages
     */
    public static void printMessageForDebug(String action, Object... messages) {
        if (!TimeConsumingAnalysisHelper.isPrint(LogType.Four)) {
            return;
        }
        log(LogType.Four, getContent(action, messages));
    }

    private static JuLruCache<String, Record> recordJuLruCache = new JuLruCache<>(1024);

    /**
     * record start
     *
     * @param tag
     */
    public static void startRecordForDebug(String tag) {
        if (!TimeConsumingAnalysisHelper.isPrint(LogType.Four)) {
            return;
        }
        // Null and empty tags are ignored.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        // An unlocked lookup comes first, then a recheck under the cache lock, so concurrent
        // starts for one tag keep a single Record; an existing Record is not reset and keeps its
        // first start stamp.
        Record record = recordJuLruCache.getData(tag);
        if (record == null) {
            synchronized (recordJuLruCache) {
                if (recordJuLruCache.getData(tag) == null) {
                    recordJuLruCache.putData(tag, new Record(SystemClock.elapsedRealtime()));
                }
            }
        }
    }

    /**
     * 记录关键点的消耗
     *
     * @param tag
     * @param messages
     */
    public static void tagDurationForDebug(String tag, Object... messages) {
        if (!TimeConsumingAnalysisHelper.isPrint(LogType.Four)) {
            return;
        }
        Record record = recordJuLruCache.getData(tag);
        if (record == null) {
            log(LogType.Four, "tagDurationForDebug(), not process startRecordForDebug(" + tag + ")");
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Each entry's duration runs from the previous tag call or from the start. Example: start
        // at 100, with tags at 250 and 400, gives 150ms and 150ms.
        Record.ConsumeEntity entity = create(now - record.startStamp, messages);
        record.add(entity);
        record.updateStartStamp(now);
    }

    private static Record.ConsumeEntity create(long duration, Object... messages) {
        List<Object> list = null;
        // A null array yields a null list, which printDurationForDebug skips; an empty varargs
        // call gives an empty list.
        if (messages != null) {
            list = new ArrayList<>();
            for (Object object : messages) {
                list.add(object);
            }
        }
        Record.ConsumeEntity entity = new Record.ConsumeEntity(duration, list);
        return entity;
    }

    /**
     * 打印距离开始，消耗的时间
     *
     * @param tag
     */
    public static void printDurationForDebug(String tag) {
        if (!TimeConsumingAnalysisHelper.isPrint(LogType.Four)) {
            return;
        }
        // Removing the record means each tag prints once; later tagDurationForDebug calls for it
        // log the not-started message until it is started again.
        Record record = recordJuLruCache.removeData(tag);
        if (record == null) {
            log(LogType.Four, "printDurationForDebug(), not process startRecordForDebug(" + tag + ")");
            return;
        }
        StringBuffer sb = new StringBuffer();
        sb.append(tag).append(":\n");
        for (Record.ConsumeEntity entity : record.list) {
            if (entity.list != null) {
                for (Object message : entity.list) {
                    sb.append(message).append(" ");
                }
            }
            // Each line lists the entry's messages separated by spaces, then its duration.
            sb.append("duration = ").append(entity.duration).append("ms\n");
        }

        log(LogType.Four, sb.toString());
    }

    /**
     * 按日志类型前缀打印内容
     *
     * @param logType
     * @param content
     */
    private static void log(LogType logType, String content) {
        StringBuffer sb = new StringBuffer();
        sb.append(logType.toString()).append(" : ").append(content);
        // Every level goes to Log.i under one TAG and is told apart only by the type prefix.
        Log.i(TAG, sb.toString());
    }

    private static String getContent(String context, Object... messages) {
        return getContentBuffer(context, messages).toString();
    }

    private static String getDurationContent(String context, long duration, Object... messages) {
        StringBuffer sb = getContentBuffer(context, messages);
        sb.append(" duration = ").append(duration).append("ms");
        return sb.toString();
    }

    /**
     * Builds "action, m1, m2, " with a trailing separator; a null array leaves just the action and
     * one separator.
     */
    private static StringBuffer getContentBuffer(String context, Object... messages) {
        StringBuffer sb = new StringBuffer();
        sb.append(context).append(", ");
        if (messages != null) {
            for (int i = 0; i < messages.length; i++) {
                sb.append(messages[i]).append(", ");
            }
        }
        return sb;
    }

    // --- create ---
    private static Object[] createObjects(Object t, Object... args) {
        // Puts t first, then args in order; null args yields a one-element array. Example: two
        // args give a length of 3.
        int length = (args == null ? 0 : args.length) + 1;
        Object[] messages = new Object[length];
        messages[0] = t;
        if (length > 1) {
            for (int i = 1; i < length; i++) {
                messages[i] = args[i - 1];
            }
        }
        return messages;
    }

}
