/*
 * Converts second-based timestamps into local calendar facts and display labels: same-day checks,
 * midnight boundaries read from SystemTime, and date strings. getTitleByTime(long) depends on
 * shared static boundaries that initTime must set first; until then both are zero.
 */
package com.ju.component.member.utils;

import com.ju.video.util.SystemTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 *
 * 杂项工具类
 */
public class MemberDateUtils {
    /**
     * Milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    private static final long SEVEN_DAY_STAMP = (long)7 * 24 * 60 * 60 * 1000;
    /**
     * Seconds, not milliseconds: 86,400.
     */
    public static final long A_DAY_STAMP = (long)24 * 60 * 60;
    /**
     * Both are read by getTitleByTime(long); at their default of zero any time of 0 or more is
     * labelled 今天.
     */
    private static long sTodayStamp;
    private static long sYesterdayStamp;

    /**
     * 判断两个时间戳是否是同一天
     */
    public static boolean isSameDate(long time1, long time2){
        // Inputs are seconds, scaled to milliseconds; the comparison uses the default time zone,
        // so 23:59 and 00:01 of adjacent days give false.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1 * 1000);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2 * 1000);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDay = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameYear && isSameMonth && isSameDay;
    }

    /**
     * 获得7天前零点的时间戳（秒）
     */
    public static long getWeekStamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(SystemTime.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Subtracts from today's midnight, so at any hour today the result is the same: midnight
        // seven days earlier, divided down to seconds.
        long weekTime = cal.getTimeInMillis() - SEVEN_DAY_STAMP;
        return weekTime / 1000;
    }

    /**
     * 获得今天零点的时间戳（秒）
     */
    public static long getTodayStamp() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(SystemTime.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long todayTime = cal.getTimeInMillis();
        return todayTime / 1000;
    }

    /** 初始化时间戳 */
    public static void initTime(long todayStamp, long yesterdayStamp) {
        sTodayStamp = todayStamp;
        sYesterdayStamp = yesterdayStamp;
    }

    /**
     * 获取时间对应的标题
     */
    public static String getTitleByTime(long time) {
        return getTitleByTime(time, sTodayStamp, sYesterdayStamp);
    }

    /**
     * 显示观看记录的完整时间
     */
    public static String getShowTime(long time){
        // Zero is treated as no time and yields an empty string.
        if(time == 0) return "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SystemTime.currentTimeMillis());
        boolean isSameYear = calendar.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        // The year is shown only when it differs from the current year, so a current-year time
        // gives a form like 03月05日.
        SimpleDateFormat sdf = new SimpleDateFormat(isSameYear? "MM月dd日":"yyyy年MM月dd日");
        return sdf.format(cal.getTime());
    }

    public static String getTitleByTime(long time, long todayStamp, long yesterdayStamp) {
        String showTime = "";
        // Checked newest first, so with todayStamp 86400 and yesterdayStamp 0, time 90000 gives
        // 今天, 50000 gives 昨天 and -1 gives an empty string.
        if(time >= todayStamp) {
            showTime = "今天";
        } else if(time >= yesterdayStamp) {
            showTime = "昨天";
        } else {
            showTime = "";
        }
        return showTime;
    }

}
