/*
 * Formats times for display: the current clock time as hours and minutes, and a millisecond
 * duration as zero-padded fields. All members are static and share no state.
 */
package com.ju.vod.main.detail.extension.mediaplayer.util;

import com.ju.video.util.SystemTime;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理
 */
public class TimeProcessor {
    public static final String TAG = "TimeProcessor2";

    /**
     * Reads the clock in whole seconds, formats it as date, time and marker, takes the 24-hour
     * "HH:mm:ss" token and keeps its first two fields, so 14:05:30 yields "14:05".
     */
    public static String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
        long date = SystemTime.currentTimeSeconds() * 1000L;
        Date mydate = new Date(date);
        String[] strs = sdf.format(mydate).split(" ")[1].split(":");
        return strs[0] + ":" + strs[1];
    }


    /**
     * 将毫秒时长格式化为时间字符串
     */
    public static String getTimeString(long dur, boolean isShowHour) {

        // Milliseconds truncate to whole seconds, so 3725999 gives 3725: hour 1, minute 2, second
        // 5, printed "01:02:05".
        int time = (int) (dur / 1000);
        int hour, minute, second;
        hour = time / (60 * 60);
        String timeHourSen = "";
        // Zero hours print "00:" only when isShowHour is set, so 125000 ms gives "02:05" or
        // "00:02:05"; hours above nine get no padding.
        if (hour >= 0 && hour <= 9) {
            if (hour != 0) {
                timeHourSen = "0" + String.valueOf(hour) + ":";//小于10显示0
            } else {
                if (isShowHour) {//为0时是否显示00
                    timeHourSen = "0" + String.valueOf(hour) + ":";
                }
            }
        } else {
            // Hours turn negative only at minus one hour or less and then print as zeros, as
            // negative minutes and seconds do below.
            if (hour >= 0) {
                timeHourSen = String.valueOf(hour) + ":";
            } else {
                if (isShowHour) {//小于0是否显示00
                    timeHourSen = "00:";
                }
            }
        }
        minute = (time % (60 * 60)) / 60;
        String timeMinSen = "";
        if (minute >= 0 && minute <= 9) {
            timeMinSen = timeHourSen + "0" + String.valueOf(minute) + ":";
        } else {
            if (minute < 0) {
                timeMinSen = timeHourSen + "00:";
            } else {
                timeMinSen = timeHourSen + String.valueOf(minute) + ":";
            }
        }
        second = ((time % (60 * 60)) % 60);
        String timeSecSen = "";
        if (second >= 0 && second <= 9) {
            timeSecSen = timeMinSen + "0" + String.valueOf(second);
        } else {
            if (second < 0) {
                timeSecSen = timeMinSen + "00";
            } else {
                timeSecSen = timeMinSen + String.valueOf(second);
            }
        }
        return timeSecSen;
    }

    /**
     * 按照毫秒数获取视频进度，始终显示小时
     */
    public static String getTimeString(int timeMs) {
        // The int overload always shows hours, so 5000 gives "00:00:05".
        return getTimeString(timeMs, true);
    }
}
