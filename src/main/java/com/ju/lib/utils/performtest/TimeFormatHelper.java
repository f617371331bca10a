/*
 * Formats an epoch-millisecond time as a local date string, and divides a value by one million.
 */
package com.ju.lib.utils.performtest;

import java.text.SimpleDateFormat;

public class TimeFormatHelper {

    public static String getDateStr(long time) {
        // A new formatter on each call; the last field is milliseconds, joined to the seconds by a
        // colon rather than a dot.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return sdf.format(time);
    }

    public static long convertToMillSecond(long elapseRealTime) {
        // Integer division truncates: 2,999,999 gives 2, and negative values round toward zero.
        return elapseRealTime / 1000000;
    }

}
