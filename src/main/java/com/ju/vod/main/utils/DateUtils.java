/*
 * Formats millisecond timestamps and second counts into display strings, using Calendar and
 * SimpleDateFormat with the device's default time zone and locale. Each call builds its own
 * formatter.
 */
package com.ju.vod.main.utils;

import com.ju.lib.utils.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Fixed pattern; for example, a timestamp at 9:05 on 3 March renders as "2024/03/03 09:05"
     * with zero padding.
     */
    public static String getDateStrByLong(long timeInMillis) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(timeInMillis);
        Date d = ca.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return formatter.format(d);

    }

    /**
     * The caller supplies the pattern; SimpleDateFormat throws IllegalArgumentException for an
     * invalid one.
     */
    public static String getDateStrByLong(long timeInMillis, String format) {
        Calendar calendarFrom = Calendar.getInstance();
        calendarFrom.setTimeInMillis(timeInMillis);
        Date ds = calendarFrom.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(ds);
    }

    /**
     * 将秒转化为10:00形式
     *
     * @param secondTimes 秒
     */
    public static String changeSecondToTimeString(long secondTimes) {
        long h;
        int m;
        int s;
        StringBuilder stringBuilder = new StringBuilder();
        // Example: 3725 seconds gives h=1, m=2, s=5 and "01:02:05", while 59 gives "00:59". Hours
        // are not capped, so 360000 gives "100:00:00".
        h = secondTimes / 3600;
        m = (int) ((secondTimes - (h * 3600)) / 60);
        s = (int) (secondTimes % 60);
        String hStr = (h < 10) ? ("0" + String.valueOf(h)) : String.valueOf(h);
        String mStr = (m < 10) ? ("0" + String.valueOf(m)) : String.valueOf(m);
        String sStr = (s < 10) ? ("0" + String.valueOf(s)) : String.valueOf(s);
        if (h > 0) {
            stringBuilder.append(hStr).append(":").append(mStr).append(":").append(sStr);
        } else {
            stringBuilder.append(mStr).append(":").append(sStr);
        }

        return stringBuilder.toString();
    }

    /**
     * 格式化上线时间
     */
    public static String getOnLineTime(long timeInMillis) {
        Date d = new Date(timeInMillis);
        Calendar ca = Calendar.getInstance();
        ca.setTime(d);
        // Calendar months start at 0, hence the +1; day and month are not zero-padded, so 5 March
        // renders as "3月5日上线".
        String result = (ca.get(Calendar.MONTH) + 1) + "月" + ca.get(Calendar.DATE) + "日上线";
        LogUtil.d("DateUtils", "getOnLineTime timeInMillis=", timeInMillis, ",result=", result);
        return result;
    }
}
