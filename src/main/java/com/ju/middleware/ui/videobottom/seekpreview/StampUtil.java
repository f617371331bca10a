/*
 * Turns a count of seconds into an hh:mm:ss label and holds the spacing between preview frames.
 */
package com.ju.middleware.ui.videobottom.seekpreview;

class StampUtil {


    public final static int FRAME_DURATION = 10;// 每帧相隔的时长（秒）

    /**
     * 格式化时间戳
     */
    public static String formatStamp(int stamp) {
        // Example: 3725 gives hour 1; the 125 seconds left give 2 minutes and 5 seconds, so the
        // label is "01:02:05". Hours of 100 or more print all their digits.
        int hour = stamp / 3600;
        if (hour > 0) {
            stamp = stamp - hour * 3600;
        }
        int mnt = stamp / 60;
        if (mnt > 0) {
            stamp = stamp - mnt * 60;
        }
        StringBuilder s = new StringBuilder();
        if (hour >= 10) {
            s.append(hour);
        } else {
            s.append("0");
            s.append(hour);
        }
        s.append(":");
        if (mnt >= 10) {
            s.append(mnt);
        } else {
            s.append("0");
            s.append(mnt);
        }
        s.append(":");
        if (stamp >= 10) {
            s.append(stamp);
        } else {
            s.append("0");
            s.append(stamp);
        }
        return s.toString();
    }

}
