/*
 * Formats a whole number of seconds as a zero-padded hours:minutes:seconds string.
 */
package com.ju.vod.component.seekbar;

class StampUtil {
    public static final int FRAME_DURATION = 10;

    // 将秒数格式化为 HH:mm:ss
    public static String formatStamp(int totalSeconds) {
        // Splits the total into hours, minutes and seconds: 3725 gives 1 h, 2 min and 5 s,
        // returned as "01:02:05".
        int remainSeconds = totalSeconds;
        int hours = remainSeconds / 3600;
        if (hours > 0) {
            remainSeconds -= hours * 3600;
        }

        int minutes = remainSeconds / 60;
        if (minutes > 0) {
            remainSeconds -= minutes * 60;
        }

        int seconds = remainSeconds;

        StringBuilder builder = new StringBuilder();

        // Values below ten get a leading zero; hours of 100 or more print in full, so 360000 gives
        // "100:00:00".
        if (hours >= 10) {
            builder.append(hours);
        } else {
            builder.append(0);
            builder.append(hours);
        }

        builder.append(":");

        if (minutes >= 10) {
            builder.append(minutes);
        } else {
            builder.append(0);
            builder.append(minutes);
        }

        builder.append(":");

        if (seconds >= 10) {
            builder.append(seconds);
        } else {
            builder.append(0);
            builder.append(seconds);
        }

        return builder.toString();
    }
}
