/*
 * Debugging helpers: begin and end forward tags to TraceUtil, startTrace and stopTrace wrap
 * Android method tracing, and logMessageCost times main-looper messages. Two flags are read from
 * system properties once, when the class loads. The Printer that logMessageCost installs records a
 * tag, a start time and a running count in static fields on each dispatch line. Its finish branch
 * then reads those fields, so the pair relies on dispatch and finish lines alternating.
 */
package com.ju.homepage.util;

import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.MessageLoggingHelper;

import java.util.ArrayList;

public class DebugUtil {
    private static final boolean DEBUG = false;
    public static boolean TEMPLATE_DEBUG = false;
    /**
     * Any non-empty value of the property turns message timing on. The value is fixed for the
     * process once the class has loaded.
     */
    public static final boolean DEBUG_COST = !TextUtils.isEmpty(AndroidUtil.getProp("persist.homepage.debug.msg", ""));
    private static String sTraceTag = null;
    private static boolean isStarted = false;
    private static int sCount = 0;
    private static long sTraceStartTime = 0;


    public static void begin(String tag) {
        TraceUtil.begin(tag);
    }

    public static void end() {
        TraceUtil.end();
    }

    static {
        // Runs after the field initializers above and replaces the false default. The field stays
        // writable afterwards.
        TEMPLATE_DEBUG = !TextUtils.isEmpty(AndroidUtil.getProp("homepage.template.debug", ""));
    }

    public static void dumpLog() {
    }

    public static void saveLog(String tag, Object... msgs) {
    }

    public static void startTrace(String traceName) {
        // The second argument is the trace buffer size in bytes: 52428800 = 50 × 1024 × 1024.
        Debug.startMethodTracing("/sdcard/test/" + traceName + ".trace", 52428800);
    }

    public static void stopTrace() {
        Debug.stopMethodTracing();
    }

    static ArrayList<String> stringArrayList = new ArrayList<>();

    public static void printTrace(final Throwable e) {

    }


    public static void logMessageCost() {
        if (!DEBUG_COST){
            return;
        }
        MessageLoggingHelper.addMainLooperMessageLogging(new Printer() {

            @Override
            public void println(String content) {
                if (content != null) {
                    if (content.contains(">>>>> Dispatching to")) {
                        sCount += 1;
                        try {
                            // Looper logs ">>>>> Dispatching to " + target + " " + callback + ": "
                            // + what, and a Handler prints as "Handler (class) {hash}". For
                            // example, ">>>>> Dispatching to Handler (a.B) {1f} c.D@2e: 0" gives
                            // "(a.B)" at index 4, "c.D@2e:" at index 6 and "0" last, so the tag is
                            // "c.D_0". A null callback prints as "null:", so the tag falls back to
                            // the target, giving "(a.B)_0".
                            String[] msgArr = content.split(" ");
                            String messageWhat = msgArr[msgArr.length - 1];
                            String handTarget = msgArr[4];
                            String handCallback = msgArr[6].replace(":", "");
                            handCallback = handCallback.split("@")[0];
                            if (handCallback.equals("null")) {
                                sTraceTag = handTarget + "_" + messageWhat;
                            } else {
                                sTraceTag = handCallback + "_" + messageWhat;
                            }

                            sTraceStartTime = System.currentTimeMillis();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if (content.contains("<<<<< Finished to")) {
                        long traceCost = (System.currentTimeMillis() - sTraceStartTime);
                        boolean bigConsumingTime = traceCost > 100;
                        // Only messages taking over 100 ms reach LogMonitor. Shorter ones are
                        // still logged when their tag names the frame display receiver, so frame
                        // callbacks show up in the log.
                        if (!bigConsumingTime && !sTraceTag.contains("FrameDisplayEventReceiver")){
                            return;
                        }
                        if (bigConsumingTime) {
                            LogMonitor.tryAddTraceTag(String.format("%s %d Count=%d", sTraceTag, traceCost, sCount));
                        }
                        LogUtil.i("DebugUtil", "sTraceTag=", sTraceTag, sCount,",duration=", traceCost);
                        printStartUpMessage(sTraceTag, "message done,duration=" + traceCost);
                    }
                }
            }
        });
    }


    public static void printStartUpMessage(String msg, String contentPrefix) {
        TimeConsumingAnalysisHelperV2.printMessage(msg, contentPrefix + " elapsedRealtime=" + SystemClock.elapsedRealtime());
    }
}
