/*
 * Turns millisecond durations into display text: a clock string, Chinese hour-and-minute text, or
 * separate zero-padded day, hour, minute and second fields for a countdown. The first two are
 * instance methods and the field helpers are static; each one cuts the input down to whole seconds
 * first.
 */
package com.ju.lb.scene.channel.live.utils;

public class TimeProcessor {

    public static final String TAG = "TimeProcessor";

    /**
     * Hours are not capped at 24, and values of 10 or more are not padded, so 3725000 gives
     * "01:02:05" and 90000000 gives "25:00:00". A negative input such as -5000 falls into the "00"
     * branches and gives "00:00:00".
     */
    public String getTimeString(int mCurrentTime) {
        int totalSeconds = mCurrentTime / 1000;
        int hours = totalSeconds / 3600;
        int minutes, seconds;

        String conversionTime = "";
        if (hours >= 0 && hours <= 9) { // 小时
            conversionTime += "0" + String.valueOf(hours) + ":";
        } else if (hours < 0) {
            conversionTime += "00:";
        } else {
            conversionTime += String.valueOf(hours) + ":";
        }
        minutes = (totalSeconds % 3600) / 60;
        if (minutes >= 0 && minutes <= 9) { // 分钟
            conversionTime += "0" + String.valueOf(minutes) + ":";
        } else if (minutes < 0) {
            conversionTime += "00:";
        } else {
            conversionTime += String.valueOf(minutes) + ":";
        }
        seconds = (totalSeconds % 3600) % 60;
        if (seconds >= 0 && seconds <= 9) { // 秒
            conversionTime += "0" + String.valueOf(seconds);
        } else if (seconds < 0) {
            conversionTime += "00";
        } else {
            conversionTime += String.valueOf(seconds);
        }
        return conversionTime;
    }

    /**
     * 将xx小时xx分转成文字输出
     *
     * @return 如"1小时20分"
     */
    public String getTipString(int mTotalTime) {
        String conversionTip = "";
        int totalSeconds = mTotalTime / 1000;
        int hours = totalSeconds / 3600;
        int minutes;
        if (hours > 0) { // 小时
            conversionTip += String.valueOf(hours) + "小时";
        }
        minutes = (totalSeconds % 3600) / 60;
        if (minutes > 0) { // 分钟
            conversionTip += String.valueOf(minutes) + "分";
        }
        return conversionTip;
    }

    /**
     * Whole days, padded to at least two digits, so 100 days gives "100".
     */
    public static String dealTimeDay(long timeDeff) {
        long day = timeDeff / 1000 / (3600 * 24);
        String dayStr;
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        } else {
            dayStr = String.valueOf(day);
        }
        return dayStr;
    }

    public static String dealTimeHour(long timeDeff) {
        // The two remainders use the same modulus and keep hour in 0 to 23; for 90061000 ms (1
        // day, 1 h, 1 m, 1 s) the four helpers give "01", "01", "01" and "01".
        long hour = (timeDeff / 1000 % 86400) % (3600 * 24) / 3600;
        String hourStr;
        if (hour < 10) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr = String.valueOf(hour);
        }
        return hourStr;
    }

    public static String dealTimeMin(long timeDeff) {
        // Minutes within the hour, 0 to 59.
        long min = (timeDeff / 1000 % 86400) % (3600 * 24) % 3600 / 60;
        String minStr;
        if (min < 10) {
            minStr = "0" + String.valueOf(min);
        } else {
            minStr = String.valueOf(min);
        }
        return minStr;
    }

    public static String dealTimeSec(long timeDeff) {
        // Seconds within the minute, 0 to 59.
        long sec = (timeDeff / 1000 % 86400) % (3600 * 24) % 3600 % 60;
        String secStr;
        if (sec < 10) {
            secStr = "0" + String.valueOf(sec);
        } else {
            secStr = String.valueOf(sec);
        }
        return secStr;
    }

}
