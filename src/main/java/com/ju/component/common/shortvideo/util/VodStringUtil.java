/*
 * Converts strings to numbers with a caller-chosen fallback, and parses delimited start/end pairs
 * into TimeLine objects. splitTimeLine breaks the text into segments and passes each one to
 * spliteSingleTime, keeping only the segments that give a valid pair.
 */
package com.ju.component.common.shortvideo.util;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class VodStringUtil {
    private static final String TAG = "StringUtils";

    public static final String SPLIT_COMMA_FLAG = ",";
    public static final String SPLIT_COLON_FLAG = ":";

    public static int string2Int(String str) {
        return string2Int(str, 0);
    }

    public static int string2Int(String str, int value) {
        if (TextUtils.isEmpty(str)) {
            return value;
        }

        int tint = value;
        try {
            // Only strings that TextUtil.isNumber accepts are parsed; any other text returns the
            // fallback without throwing. A string that passes the check but exceeds int range
            // makes parseInt throw, and the catch returns the fallback.
            if (TextUtil.isNumber(str)) {
                tint = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            Log.d(TAG, "string2Int str = " + str);
            tint = value;
        }

        return tint;
    }

    public static long string2Long(String str) {
        return string2Long(str, 0);
    }

    public static long string2Long(String str, long value) {
        if (TextUtils.isEmpty(str)) {
            return value;
        }

        // The initial 0 is always replaced, either by the parsed value or, in the catch, by the
        // fallback, so "12a" yields value.
        long tlong = 0;
        try {
            // Unlike string2Int there is no pre-check, so a sign is accepted: "-5" parses to -5.
            tlong = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Log.d(TAG, "string2Int str = " + str);
            tlong = value;
        }

        return tlong;
    }

    public static double string2Double(String str) {
        return string2Double(str, 0.0f);
    }

    public static double string2Double(String str, double value) {
        // value starts as the fallback and is overwritten only by a successful parse: "1.5" gives
        // 1.5, while "abc" keeps value.
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                value = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Stirng2Double exception:" + e.getMessage());
            }
        }
        return value;
    }

    /**
     * 字符串转化成时间段
     *
     * @param timeline      包含时间的bookmark
     * @param timelineSplit 时间段的分割
     * @param timeSplit     一个时间内的分割
     */
    public static List<TimeLine> splitTimeLine(String timeline, String timelineSplit, String timeSplit) {
        // Returns null, not an empty list, when the text or the segment separator is empty. An
        // empty timeSplit instead gives an empty list, because every segment is rejected.
        if (TextUtils.isEmpty(timeline) || TextUtils.isEmpty(timelineSplit)) {
            LogUtil.i("StringUtils", "timeline==", timeline);
            return null;
        }
        List<TimeLine> timeLines = new ArrayList<>();
        // String.split treats timelineSplit as a regular expression, so "." or "|" would need
        // escaping. Example: "10:20,30:40" with "," and ":" yields [10-20, 30-40], and a segment
        // like "5:x" is dropped.
        String[] times = timeline.split(timelineSplit);
        for (String time : times) {
            LogUtil.i("StringUtils", "time==", time);
            TimeLine timeLine = spliteSingleTime(time, timeSplit);
            if (timeLine != null) {
                timeLines.add(timeLine);
            }
        }
        return timeLines;
    }

    public static TimeLine spliteSingleTime(String time, String timeSplit) {
        LogUtil.i("StringUtils", "time==", time);
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(timeSplit)) {
            LogUtil.i("StringUtils", "time is nul or splitFlag is null");
            return null;
        }

        // This is also a regular expression, and trailing empty parts are removed, so "5:" splits
        // to ["5"] and yields null.
        String[] start_end = time.split(timeSplit);

        // At least two parts are needed; anything after the second, as in "1:2:3", is ignored.
        if (start_end.length > 1) {
            String start = start_end[0];
            String end = start_end[1];

            LogUtil.i("StringUtils", "start==", start, "--end==", end);
            // isDigitsOnly rejects signs and decimals, so "-1:5" yields null.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)
                    && TextUtils.isDigitsOnly(start) && TextUtils.isDigitsOnly(end)) {
                try {
                    // Digit-only strings can still overflow long, for example with twenty digits;
                    // the catch returns null in that case.
                    return new TimeLine(Long.parseLong(start), Long.parseLong(end));
                } catch (NumberFormatException e) {
                    LogUtil.e(TAG, e, "spliteSingleTime Exception");
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A mutable pair of longs; nothing checks that start is not greater than end.
     */
    public static class TimeLine {
        public long start;
        public long end;

        public TimeLine(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return "TimeLine{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }
}
