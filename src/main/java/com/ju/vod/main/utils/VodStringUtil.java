/*
 * Lenient string-to-number conversion that returns a caller default instead of throwing, plus
 * parsing of timeline strings such as "10:20,30:40" into start/end pairs. splitTimeLine splits on
 * the line separator and hands each piece to spliteSingleTime, which keeps only entries whose
 * first two parts are digit strings.
 */
package com.ju.vod.main.utils;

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

    /**
     * @Title: string2Int
     * @Description: 字符串转换Int
     * @return int 返回类型
     */
    public static int string2Int(String str) {
        return string2Int(str, 0);
    }

    public static int string2Int(String str, int defaultValue) {
        int value = defaultValue;
        if (!TextUtils.isEmpty(str)) {
            try {
                // Text that TextUtil.isNumber rejects keeps the default; values that pass it but
                // lie outside int range throw and also fall back to defaultValue.
                if (TextUtil.isNumber(str)) {
                    value = Integer.parseInt(str);
                }
            } catch (NumberFormatException e) {
                Log.d(TAG, "string2Int str = " + str);
                value = defaultValue;
            }
        }

        return value;
    }

    public static long string2Long(String str) {
        return string2Long(str, 0);
    }

    public static long string2Long(String str, long defaultValue) {
        long value = defaultValue;
        if (!TextUtils.isEmpty(str)) {
            try {
                // No pre-check here: signs are accepted, while decimals, spaces or overflow hit
                // the catch and give the default.
                value = Long.parseLong(str);
            } catch (NumberFormatException e) {
                Log.d(TAG, "string2Int str = " + str);
                value = defaultValue;
            }
        }

        return value;
    }

    /**
     * @Title: string2Double
     * @Description: 字符串转换double类型
     * @return double 返回类型
     */
    public static double string2Double(String str) {
        return string2Double(str, 0.00);
    }

    public static double string2Double(String str, double defaultValue) {
        double value = defaultValue;
        if (null != str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    // Accepts what Double.parseDouble accepts, including exponent forms like
                    // "1e3"; anything else keeps the default.
                    value = Double.parseDouble(str);
                } catch (NumberFormatException e) {
                    Log.e(TAG, "Stirng2Double exception:" + e.getMessage());
                }
            }
        }
        return value;
    }


    public static List<TimeLine> splitTimeLine(String timeLine, String splitLineFlag, String splitTimeFlag) {
        if (TextUtils.isEmpty(timeLine) || TextUtils.isEmpty(splitLineFlag)) {
            LogUtil.i(TAG, "timeline==", timeLine);
            // Null, not an empty list, for an empty input or separator; an empty splitTimeFlag
            // still returns a list, but every entry is dropped.
            return null;
        }
        List<TimeLine> timeLines = new ArrayList<>();
        // String.split treats the separator as a regular expression, so flags like "." or "|" need
        // escaping.
        String[] times = timeLine.split(splitLineFlag);
        for (String time : times) {
            LogUtil.i(TAG, "time==", time);
            TimeLine line = spliteSingleTime(time, splitTimeFlag);
            if (line != null)
                timeLines.add(line);
        }
        return timeLines;
    }


    public static TimeLine spliteSingleTime(String time, String splitFlag) {
        LogUtil.i(TAG, "time==", time);
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(splitFlag)) {
            LogUtil.i(TAG, "time is nul or splitFlag is null");
            return null;
        }
        String[] sgTime = time.split(splitFlag);
        // Parts after the second are ignored: "1:2:3" gives (1, 2). An entry like "5:" splits to
        // one part and is dropped.
        if (sgTime.length > 1) {
            String start = sgTime[0];
            String end = sgTime[1];
            LogUtil.i(TAG, "start==", start, "--end==", end);
            // isDigitsOnly rejects signs, so negative times are dropped; overflowing digit strings
            // throw and also yield null.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)
                    && TextUtils.isDigitsOnly(start) && TextUtils.isDigitsOnly(end)) {
                try {
                    return new TimeLine(Long.parseLong(start), Long.parseLong(end));
                } catch (NumberFormatException e) {
                    LogUtil.e(TAG, e, "spliteSingleTime Exception");
                }
            }
        }
        return null;
    }

    /**
     * Start and end pair in whatever unit the source string uses; no ordering between them is
     * checked.
     */
    public static class TimeLine {

        public TimeLine(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long start;
        public long end;

        @Override
        public String toString() {
            return "TimeLine{" +
                    "start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

}
