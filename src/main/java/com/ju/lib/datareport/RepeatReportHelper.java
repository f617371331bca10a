/*
 * In debug mode only, logs an error when the same app key and event code are checked twice within
 * one second. The last check time per key is kept in a map guarded by this object's lock, and
 * enableDebug turns the check on or off.
 */
package com.ju.lib.datareport;

import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class RepeatReportHelper implements IDebuggable {
    private static final String EVENT_CODE = "eventcode";
    //same event in 1 second
    public static final int EXCEED_TIME_IN_MILLS = 1000;
    public static final String TAG = "RepeatReportHelper";
    private boolean	isDebug;
    private final Map<String, Long> eventKeyToTimesMap = new HashMap<String, Long>(20);
    private final AtomicLong lastReportTime = new AtomicLong(0);

    public RepeatReportHelper() {

    }

    /**
     * same event in 1 second
     */
    /* default */ void checkSameEventInOneSecond(String appKey, Map<String, String> params) {
        if (!isDebug) {
            LogUtil.v(TAG, "checkSameEventInOneSecond() not enable because debug off!");
        } else {
            // elapsedRealtime counts from boot, so changes to the wall clock do not affect the
            // comparison.
            long now = SystemClock.elapsedRealtime();
            String eventKey = getEventKey(appKey, params);
            Long lastReport = null;
            synchronized (this) {
                lastReport = eventKeyToTimesMap.get(eventKey);
                // The stored time only moves forward, so an earlier timestamp arriving late does
                // not replace a later one.
                if (lastReport == null || now > lastReport) {
                    eventKeyToTimesMap.put(eventKey, now);
                }
            }

            // Example: previous check at 10000 ms and now 10800 ms gives a difference of 800,
            // which is at most 1000, so the error is logged; at 11001 ms nothing is logged.
            if (lastReport != null
                    && Math.abs(now - lastReport) <= EXCEED_TIME_IN_MILLS) {
                LogUtil.e(TAG, eventKey + " -> "
                        + "logInfo report twice in one second,please check if it's ok?"
                        );
            }
        }
    }

    /**
     * The key is appKey, then "_", then the eventcode parameter; a null appKey or a missing code
     * leaves that part empty, so the key is "_" when both are missing.
     */
    private String getEventKey(String appKey, Map<String, String> params) {
        StringBuilder bud = new StringBuilder();
        if(appKey != null) {
            bud.append(appKey);
        }
        bud.append("_");
        if(params != null && params.containsKey(EVENT_CODE)) {
            bud.append(params.get(EVENT_CODE));
        }

        return bud.toString();
    }

    @Override
    public void enableDebug(boolean enable) {
        this.isDebug = enable;
    }

}
