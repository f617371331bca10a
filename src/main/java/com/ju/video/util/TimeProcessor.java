/*
 * Formats times for display: the current clock as hours and minutes, and a millisecond duration as
 * mm:ss or hh:mm:ss.
 */
package com.ju.video.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 秒 时间格转换
 */

public class TimeProcessor {

    public static final String TAG = "TimeProcessor2";
    public  static final int HOUR_TIME = 3600000;
    /**
     * 获取当前时间
     */
    public static String getTime() {
        // Seconds are multiplied back to milliseconds, so the sub-second part of the clock is
        // dropped.
        Date currentTime = new Date(SystemTime.currentTimeSeconds() * 1000);
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");
        String dateString = dateFormater.format(currentTime);
        // Splitting "yyyy-MM-dd HH:mm:ss a" on spaces puts HH:mm:ss at index 1, so the result is
        // on a 24-hour clock, e.g. 14:05:09 gives 14:05, and the am/pm marker is ignored.
        String[] strs = dateString.split(" ");
        String[] time = strs[1].split(":");//得到时间
        return time[0] + ":" + time[1];
    }

    /**
     * @param duration 播放时长，毫秒值
     */
    public static String getTimeString(int duration) {
        // The hour field is forced only from one hour up, 3 600 000 ms.
        return  getTimeString(duration,(duration>= HOUR_TIME));
    }


    /**
     * 返回格式化时间
     *
     * @param duration 播放时长，毫秒值
     */
    public static String getTimeString(long duration, boolean isHour) {
        String timeString = "";
        // Trace: 3 725 000 ms is 3725 s, giving 01:02:05; 65 000 ms gives 01:05, or 00:01:05 when
        // isHour is true; hours from 10 on are not padded, e.g. 10:00:00.
        int counts = (int) (duration / 1000);//更改为秒为单位
        String hourSting = "";
        String minuteSting = "";
        String secondSting = "";
        int countHH = counts / 3600;
        if (countHH >= 0 && countHH <= 9) {
            if (countHH != 0){
                hourSting =  "0" + String.valueOf(countHH) + ":";
            }else {//0：00:00
                if (isHour){
                    hourSting =  "0" + String.valueOf(countHH) + ":";
                }else {
                    hourSting = "";
                }
            }

        } else if (countHH >= 0) {
            hourSting =  String.valueOf(countHH) + ":";
        } else {
            if (isHour){
                hourSting = "00:";
            }else {
                hourSting = "";

            }
        }
        // A negative duration such as -5000 ms yields hour 0, minute 0 and second -5, which the
        // negative branches render as 00:00.
        int countmm = counts % 3600 / 60;
        if (countmm >= 0 && countmm <= 9) {
            minuteSting =  hourSting+ "0" + String.valueOf(countmm) + ":";
        } else if (countmm < 0) {
            minuteSting =  hourSting+ "00:";
        } else {
            minuteSting =  hourSting + String.valueOf(countmm) + ":";
        }
        int countss = counts % 3600 % 60;
        if (countss >= 0 && countss <= 9) {
            secondSting =  minuteSting + "0" + String.valueOf(countss);
        } else if (countss < 0) {
            secondSting =  minuteSting + "00";
        } else {
            secondSting =  minuteSting + String.valueOf(countss);
        }

        timeString = secondSting;
        return timeString;
    }
}
