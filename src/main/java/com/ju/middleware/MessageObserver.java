/*
 * Measures main-thread lag by installing a Printer on the main Looper through
 * MessageLoggingHelper; the Looper prints one line when a message starts, prefixed '>', and one
 * when it ends. Start lines are parsed for the message's what and callback to spot Choreographer
 * frame messages, while every other message is graded into a LagLevel from the time since the last
 * frame ended, or, after a key-down, since the key's event time. The end of a frame message resets
 * that reference time, clears the key flag, applies any thresholds queued by setThresholds and
 * counts the frame. handleKeyEvent, setThresholds and getCurrentLagLevel act only after init has
 * succeeded, which needs the scene parameter msgControl to equal "1".
 */
package com.ju.middleware;

import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Printer;
import android.view.KeyEvent;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;

public class MessageObserver {

    private static final String TAG = "MessageObserver";
    private static final String NULL_STR = "null";
    private static final String MSG_CONTROL_ON = "1";
    private static final String DO_FRAME_MESSAGE_WHAT = "0";
    private static final String DO_FRAME_CALLBACK_MESSAGE = "android.view.Choreographer$FrameDisplayEventReceiver";
    private static boolean sIsDoFrame;
    private static boolean sIsHandleKeyDown;

    /**
     * Read once at class load from system properties: messages longer than sSlowMsg ms are tagged
     * SLOW in debug logs, sLogF sends log() output to LogUtil.f, debug1 turns on trace sections
     * and per-message logs, and debug2 logs lag-level changes.
     */
    private static final int sSlowMsg = SystemProperties.getInt("test.hp.msg.slow", 16);
    private static final boolean sLogF = SystemProperties.getBoolean("test.hp.msg.logf", false);
    private static final boolean sDebugMsg1 = SystemProperties.getBoolean("test.hp.msg.debug1", false);
    private static final boolean sDebugMsg2 = SystemProperties.getBoolean("test.hp.msg.debug2", false);
    /**
     * Only the '>' start prefix is checked, so any other non-empty line is treated as the end of
     * the current message.
     */
    private static final char MESSAGE_BEGIN = '>';
    /**
     * When more than 200 ms pass between one message's end and the next message's start, the lag
     * reference moves to that start, so idle time is not graded as lag.
     */
    private static final int MESSAGE_GAP = 200;

    private static long sMessageStartUptime;
    private static long sMessageEndUptime;
    /**
     * sKeySystemUptime is the KeyEvent's own event time and sKeyAppUptime is the uptime when
     * handleKeyEvent ran; both use the uptimeMillis clock, so they can be subtracted from message
     * start times.
     */
    private static long sKeySystemUptime;
    private static long sKeyAppUptime;
    /**
     * elapsedRealtime at the last frame end or idle-gap start; it stays 0 until first set, and
     * setLagLevel treats 0 as no lag.
     */
    private static long sDrawOverElapsedTime;
    private static long sFrameCount = 0L;

    private static boolean sIsActive;
    private static String sTraceTag;
    /**
     * sCurrentLevel is only used so debug2 logs a level once each time it changes.
     */
    private static LagLevel sLagLevel = LagLevel.MINOR;
    private static LagLevel sCurrentLevel;

    private static final Printer sPrinter = new Printer() {
        @Override
        public void println(String x) {
            try {
                SystemClock.elapsedRealtimeNanos();
                if (!TextUtils.isEmpty(x)) {
                    if (x.charAt(0) == MESSAGE_BEGIN) {
                        sMessageStartUptime = SystemClock.uptimeMillis();
                        if (sMessageStartUptime - sMessageEndUptime > MESSAGE_GAP) {
                            sDrawOverElapsedTime = SystemClock.elapsedRealtime();
                        }
                        // Example for a frame line ending "{abc}
                        // android.view.Choreographer$FrameDisplayEventReceiver@1234: 0": what is
                        // "0", handlerTemp runs up to the '@', and callback is the class name
                        // after handlerTemp's last space. A line with no '@' leaves callback
                        // empty.
                        int lastSpacePosition = x.lastIndexOf(' ');
                        String what = "";
                        if (lastSpacePosition != -1) {
                            what = x.substring(lastSpacePosition + 1);
                        }
                        String handlerTemp = "";
                        int lastAtPosition = x.lastIndexOf('@');
                        if (lastAtPosition != -1) {
                            handlerTemp = x.substring(0, lastAtPosition);
                        }
                        String callback = "";
                        int handlerTempLastSpacePosition = handlerTemp.lastIndexOf(' ');
                        if (handlerTempLastSpacePosition != -1) {
                            callback = handlerTemp.substring(handlerTempLastSpacePosition + 1);
                        }
                        // Only a what of "0" paired with that callback class marks a frame; the
                        // flag stays set until the next end line.
                        if (DO_FRAME_MESSAGE_WHAT.equals(what) && DO_FRAME_CALLBACK_MESSAGE.equals(callback)) {
                            sIsDoFrame = true;
                        }
                        debugMessageBegin(x, what, callback);
                        // Frame messages themselves are not graded; the debug1 trace tag labels
                        // the message in logs when set, otherwise the raw line does.
                        if (!sIsDoFrame) {
                            setLagLevel(sMessageStartUptime, !TextUtils.isEmpty(sTraceTag) ? sTraceTag : x);
                        }
                    } else {
                        sMessageEndUptime = SystemClock.uptimeMillis();
                        // handler doFrame callback message end
                        if (sIsDoFrame) {
                            sDrawOverElapsedTime = SystemClock.elapsedRealtime();
                            sIsHandleKeyDown = false;
                            sIsDoFrame = false;
                            // Queued thresholds take effect only here, at a frame end, so grading
                            // never switches scales in the middle of a frame.
                            if (sPendingThresholds != null) {
                                LagLevel.setThresholds(sPendingThresholds.minor, sPendingThresholds.normal, sPendingThresholds.major);
                                sPendingThresholds = null;
                            }
                            sFrameCount++;
                        }
                        debugMessageEnd();
                    }
                } else {
                    LogUtil.w(TAG, "println x is null");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e);
            }
        }
    };

    /**
     * Builds a trace label when debug1 is on: for a callback of literal "null" it joins the fifth
     * space-separated token with the last token, otherwise the callback with what. A line with
     * fewer than five tokens throws, and the printer's catch handles it.
     */
    private static void debugMessageBegin(String x, String what, String callback) {
        if (sDebugMsg1) {
            if (NULL_STR.equals(callback)) {
                String[] temp = x.split(" ");
                String h = temp[temp.length - 1];
                sTraceTag = "h_" + temp[4] + "_" + h;
            } else {
                sTraceTag = "c_" + callback + "_" + what;
            }
            TraceUtil.begin(sTraceTag);
        }
    }

    /**
     * Duration is end minus start uptime; for example, 20 ms against the default sSlowMsg of 16 is
     * logged as SLOW. TraceUtil.end closes the section opened in debugMessageBegin.
     */
    private static void debugMessageEnd() {
        if (sDebugMsg1) {
            long elapsedTime = sMessageEndUptime - sMessageStartUptime;
            String msg = elapsedTime > sSlowMsg ? "SLOW" : "";
            log(TAG, "sTraceTag=", sTraceTag, ",duration=", elapsedTime, " ", msg);
            TraceUtil.end();
        }
    }

    /**
     * Grades the wait before the current message by the time since the last frame ended. With the
     * default thresholds 16/50/200, 70 ms gives MAJOR. After a key-down, grading uses the time
     * from the key's event time to this message's start on the input scale instead, so the result
     * is at least MAJOR until the next frame ends.
     */
    private static void setLagLevel(long currentMessageStartUptime, String x) {
        long elapsedTime = sDrawOverElapsedTime != 0 ? SystemClock.elapsedRealtime() - sDrawOverElapsedTime : 0;
        sLagLevel = LagLevel.getLevelByDuration(elapsedTime);
        String keyLogStr = "";
        if (sIsHandleKeyDown) {
            long elapsedKeySystemTime = sKeySystemUptime != 0 ? currentMessageStartUptime - sKeySystemUptime : 0;
            long elapsedKeyAppTime = sKeyAppUptime != 0 ? currentMessageStartUptime - sKeyAppUptime : 0;
            sLagLevel = LagLevel.getLevelByDurationForInput(elapsedKeySystemTime);
            keyLogStr = "elapsedKeySystemTime=" + elapsedKeySystemTime + ",elapsedKeyAppTime=" + elapsedKeyAppTime;
        }
        if (sDebugMsg1) {
            log(TAG, "setDelayState currentMsg=", x, ",elapsedTime=", elapsedTime, ",keyEventLogStr:", keyLogStr, ",", sLagLevel.name());
        }
        // debug2 logs only levels above MINOR, and only when the level differs from the last one
        // it logged.
        if (sDebugMsg2 && sLagLevel.level > LagLevel.MINOR.level) {
            if (sCurrentLevel != sLagLevel) {
                sCurrentLevel = sLagLevel;
                LogUtil.i(TAG, "setLagLevel sLagLevel=", sLagLevel.name(), ",elapsedTime=", elapsedTime, ",sCurrentFrame=", sFrameCount, ",currentMsg=", x);
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    private static void log(String tag, Object... ss) {
        if (sLogF) {
            LogUtil.f(tag, ss);
        } else {
            LogUtil.i(tag, ss);
        }
    }

    /**
     * Returns early, leaving sIsActive false, when already active or when the service, the scene
     * params or the msgControl switch is missing, so a later call can retry.
     */
    public static void init() {
        if (sIsActive) {
            return;
        }
        IStaticSceneParamService service = HostComponentContextHolder.get().getService(IStaticSceneParamService.class);
        if (service == null) {
            return;
        }
        StaticSceneResp.PageParamsFV pageParams = service.getParamFVByScene("STATIC_PERFORMANCE_CONTROL2_FV");
        if (pageParams == null ||
                pageParams.performanceControl2 == null ||
                !MSG_CONTROL_ON.equals(pageParams.performanceControl2.msgControl)) {
            return;
        }
        LogUtil.i(TAG, "init success");
        MessageLoggingHelper.addMainLooperMessageLogging(sPrinter);
        sIsActive = true;
    }

    /**
     * Records both clocks for every key event, down or up, but only ACTION_DOWN switches grading
     * to the input scale; the printer clears that flag at the next frame end.
     */
    public static void handleKeyEvent(KeyEvent event) {
        if (!sIsActive) {
            LogUtil.w(TAG, "handleKeyEvent not init");
            return;
        }
        TraceUtil.begin("handleKeyEvent-" + (event.getAction() == KeyEvent.ACTION_DOWN));
        sKeySystemUptime = event.getEventTime();
        sKeyAppUptime = SystemClock.uptimeMillis();
        // The logged delta is how long the event took to reach this call after its event time.
        log(TAG, "handleKeyEvent delta= ", (sKeyAppUptime - sKeySystemUptime));
        TraceUtil.end();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            sIsHandleKeyDown = true;
        }
    }

    /**
     * Holds the latest queued set; a second setThresholds call before the next frame end replaces
     * the first.
     */
    private static Thresholds sPendingThresholds;

    /**
     * Values are not checked for order; a minor value of 0 or less makes getLevelByDuration return
     * MINOR and the input scale return MAJOR for every duration.
     */
    public static void setThresholds(int minor, int normal, int major) {
        if (!sIsActive) {
            LogUtil.w(TAG, "setThresholds not init");
            return;
        }
        sPendingThresholds = new Thresholds(minor, normal, major);
    }

    /**
     * Before init succeeds, this returns MINOR instead of the stored level.
     */
    public static LagLevel getCurrentLagLevel() {
        if (!sIsActive) {
            LogUtil.w(TAG, "getCurrentLagLevel not init");
            return LagLevel.MINOR;
        }
        return sLagLevel;
    }

    private static class Thresholds {
        public int minor;
        public int normal;
        public int major;

        public Thresholds(int minor, int normal, int major) {
            this.minor = minor;
            this.normal = normal;
            this.major = major;
        }
    }

    /**
     * Four lag grades whose level field, 0 to 3, is used for ordering comparisons; the thresholds
     * are static, shared by every constant, and start from system properties.
     */
    public enum LagLevel {
        /**
         * 轻微
         */
        MINOR(0),
        /**
         * 一般
         */
        NORMAL(1),
        /**
         * 严重
         */
        MAJOR(2),
        /**
         * 致命
         */
        CRITICAL(3);

        /**
         * Default thresholds in milliseconds, read once at class load; if the properties are
         * absent they are 16, 50 and 200.
         */
        public static final int DEFAULT_MINOR_THRESHOLD = SystemProperties.getInt("test.hp.threshold1", 16);
        public static final int DEFAULT_NORMAL_THRESHOLD = SystemProperties.getInt("test.hp.threshold2", 50);
        public static final int DEFAULT_MAJOR_THRESHOLD = SystemProperties.getInt("test.hp.threshold3", 200);

        private static int sMinorThreshold = DEFAULT_MINOR_THRESHOLD;
        private static int sNormalThreshold = DEFAULT_NORMAL_THRESHOLD;
        private static int sMajorThreshold = DEFAULT_MAJOR_THRESHOLD;

        public final int level;

        LagLevel(int level) {
            this.level = level;
        }

        /**
         * The only caller is the printer at a frame end, which keeps threshold changes on frame
         * boundaries.
         */
        private static void setThresholds(int minor, int normal, int major) {
            sMinorThreshold = minor;
            sNormalThreshold = normal;
            sMajorThreshold = major;
            log(TAG, "setThresholds minor=", minor, ",normal=", normal, ",major=", major);
        }

        /**
         * 根据持续时间返回 LagLevel
         *
         * @param elapsedTime 持续时间（毫秒）
         * @return 已滞后程度枚举
         */
        private static LagLevel getLevelByDuration(long elapsedTime) {
            // Ranges are half-open: below minor is MINOR, below normal is NORMAL, below major is
            // MAJOR, else CRITICAL. For example, exactly 50 ms with the defaults is MAJOR.
            if (sMinorThreshold <= 0 || elapsedTime <= 0) {
                return MINOR;
            }
            if (elapsedTime < sMinorThreshold) {
                return MINOR;
            } else if (elapsedTime < sNormalThreshold) {
                return NORMAL;
            } else if (elapsedTime < sMajorThreshold) {
                return MAJOR;
            } else {
                return CRITICAL;
            }
        }

        private static LagLevel getLevelByDurationForInput(long elapsedTime) {
            // 用户输入事件默认阈值提高程度
            if (sMinorThreshold <= 0 || elapsedTime <= 0) {
                return MAJOR;
            }
            // The input scale has only two grades and ignores sNormalThreshold; with the defaults,
            // 199 ms gives MAJOR and 200 ms gives CRITICAL.
            if (elapsedTime < sMajorThreshold) {
                return MAJOR;
            }
            return CRITICAL;
        }
    }
}
