/*
 * Static helpers for a UI layer that turn text into numbers with fallback defaults, check login
 * names, passwords and e-mail addresses with patterns, and convert times between epoch seconds,
 * Date patterns and short display labels. Time-range strings are split into TimeLine start/end
 * pairs, one pair per segment. The formatSomeDay overloads all end in the Calendar version; the
 * String and long forms go through parseCalendar first. No state is shared apart from the
 * precompiled date pattern, and every formatter is created per call.
 */
package com.ju.middleware.ui.adapt.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static final String SPLIT_COLON_FLAG = ":";
    public static final String SPLIT_COMMA_FLAG = ",";

    /**
     * Matches "yyyy-MM-dd HH:mm:ss" with any whitespace run between date and time; parseCalendar
     * uses find, so the match may sit anywhere inside a longer string.
     */
    private static final Pattern UniversalDatePattern =  Pattern.compile("([0-9]{4})-([0-9]{2})-([0-9]{2})[\\s]+([0-9]{2}):([0-9]{2}):([0-9]{2})");

    private static final String TAG = "StringUtils";

    public static int string2Int(String str) {
        return string2Int(str, 0);
    }

    /**
     * Blank input returns def without parsing; a value rejected by TextUtil.isNumber also keeps
     * def, and an out-of-int-range number is caught from parseInt and returns def.
     */
    public static int string2Int(String str, int def) {
        if (TextUtils.isEmpty(str)) {
            return def;
        }
        int ret = def;
        try {
            if (TextUtil.isNumber(str)) {
                ret = Integer.parseInt(str);
            }
        } catch (NumberFormatException e) {
            Log.d(TAG, "string2Int str = " + str);
        }
        return ret;
    }

    public static long string2Long(String str) {
        return string2Long(str, 0);
    }

    /**
     * Unlike string2Int there is no pre-check, so a leading sign is accepted by parseLong;
     * overflow or stray characters fall back to def.
     */
    public static long string2Long(String str, long def) {
        if (TextUtils.isEmpty(str)) {
            return def;
        }
        long ret = def;
        try {
            ret = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Log.d(TAG, "string2Int str = " + str);
        }
        return ret;
    }

    public static double string2Double(String str) {
        return string2Double(str, 0);
    }

    public static double string2Double(String str, double def) {
        double ret = def;
        if (null != str && !TextUtils.isEmpty(str)) {
            try {
                ret = Double.parseDouble(str);
            } catch (NumberFormatException e) {
                Log.e(TAG, "Stirng2Double exception:" + e.getMessage());
            }
        }
        return ret;

    }

    /**
     * Same logic as splitSingleTime, except only NumberFormatException is caught here.
     */
    public static TimeLine spliteSingleTime(String time, String splitFlag) {
        LogUtil.d(TAG, "time==", time);
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(splitFlag)) {
            String[] timeSplit = time.split(splitFlag);
            if (timeSplit.length > 1) {
                String timeStartStr = timeSplit[0];
                String timeEndStr = timeSplit[1];
                if (TextUtils.isDigitsOnly(timeStartStr) && TextUtils.isDigitsOnly(timeEndStr)) {
                    try {
                        long timeStart = Long.parseLong(timeStartStr);
                        long timeEnd = Long.parseLong(timeEndStr);

                        TimeLine timeLine = new TimeLine(timeStart, timeEnd);
                        return timeLine;
                    } catch (NumberFormatException e) {
                        LogUtil.e(TAG, e, "spliteSingleTime Exception");
                    }
                }
            }
        } else {
            LogUtil.i(TAG, "time is nul or splitFlag is null");
        }
        return null;
    }

	public static boolean validateLoginname(String str) {
		// Needs at least two characters, starting and ending with a letter or digit; underscore,
		// hyphen, dot and @ are allowed only in between.
		String mobilePattern = "[a-zA-Z0-9]+[a-zA-Z0-9_\\-\\.@]*[a-zA-Z0-9]+";
		return Pattern.compile(mobilePattern).matcher(str).matches();
	}

	public static boolean validatePassword(String str) {
		if (str == null || str.equals("")) {
            return false;
		}
		// Minimum six characters with no maximum; every character must come from the allowed set
		// below, so a space or any non-ASCII character fails.
		if (str.length() < 6) {
			return false;
		}
		if ("".equals(str)) {
			return false;
		}
		int len = str.length();
		int i;
		for (i = 0; i < len; i++) {
			if ("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`~!@#$%^&()-_=+[]{}|:;\"\\'<,>?/".indexOf(str.charAt(i)) == -1) {
				return false;
			}
		}
		return true;
	}



	public static boolean isEmail(String email) {
		String str = "^[\\-\\.\\w]+@[\\.\\-\\w]+(\\.\\w+)+$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		if (m.matches()) {
			Pattern p2 = Pattern.compile("^([a-z]|[A-Z]|[0-9])[0-9a-zA-Z_@\\-\\.]+$");
			Matcher m2 = p2.matcher(email);
			return m2.matches();
		}
		return false;
	}

    public static boolean isAlphaNumber(String str) {
        // True only when every character lies in the range 0x00 to 0xFF; an empty string does not
        // match the + and returns false.
        String reg = "^[\\x00-\\xFF]+";
        return Pattern.compile(reg).matcher(str).matches();
    }

    /**
     * The argument is in seconds and is scaled to milliseconds; DateFormat.format accepts the
     * resulting Long as a Number.
     */
    public static String convertSecondTime(long milliSeconds, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(milliSeconds * 1000);
    }

    /**
     * Parses and reformats with the same pattern, normalising the text; returns null when parsing
     * fails.
     */
    public static String convertTimeToYM(String pastTime, String format) {
        String nowTime = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(pastTime);
            nowTime = simpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public static String convertTimeToYMD(String pastTime, String format) {
        String nowTime = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // The output pattern is fixed whatever the input format.
        SimpleDateFormat ymSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(pastTime);
            nowTime = ymSimpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public static String convertTime(String pastTime, String format) {
        String nowTime = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        SimpleDateFormat ymSimpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(pastTime);
            nowTime = ymSimpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    public static String convertDateTimeToYM(String pastTime, String format) {
        String nowTime = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date d = simpleDateFormat.parse(pastTime);
            // Output keeps only year and month, whatever fields the input format carried.
            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
            nowTime = dateSimpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * dateTime is in seconds, scaled by 1000 before building the Date.
     */
    public static String convertDateTimeToYMD(long dateTime, String format) {
        Date now = new Date(dateTime * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        String time = dateFormat.format(now);
        return time;
    }

    /**
     * Blank input and parse failure both return 0, so 0 cannot be told apart from the epoch
     * itself; the result is whole seconds, truncated.
     */
    public static long convertYMDToSeconds(String pastTime, String format) {
        if (pastTime == null || pastTime.trim().equals("")) {
            return 0;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

            try {
                Date d = simpleDateFormat.parse(pastTime);
                return d.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Splits a count of minutes without zero padding, e.g. 125 gives 2 and 5, so "2:5".
     */
    public static String convertDateToMS(int date) {
        int h = date / 60;
        int i = date % 60;
        return h + ":" + i;
    }

    /**
     * Hours are not in the pattern, so values of an hour or more wrap: 3725 seconds shows as
     * "02:05".
     */
    public static String secondToMS(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.CHINA);
        String msTime = format.format(seconds * 1000);
        return msTime;
    }

    public static String convertDateTimeToHm(String pastTime) {
        String nowTime = null;
        // Input must use this exact full date-time pattern; otherwise the parse fails and null is
        // returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = simpleDateFormat.parse(pastTime);
            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("HH:mm");
            nowTime = dateSimpleDateFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nowTime;
    }

    /**
     * Expects at least five characters; a shorter string throws from substring before the try. For
     * "YYYY-05" the tail "05" parses to 5, below 10, so the leading zero is dropped and "5" gets
     * the suffix; a tail that does not parse, such as "05-01", is kept whole.
     */
    public static String convertTimeToChineseMonth(String startTime) {
        String time1 = startTime.substring(5);
        try {
            int timeInt = Integer.parseInt(time1);
            if (timeInt < 10) {
                time1 = startTime.substring(6);
            } else {
                time1 = startTime.substring(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        time1 += "月";

        return time1;
    }

    public static String formatSomeDay(String datestr) {
        Calendar time = parseCalendar(datestr);
        return formatSomeDay(time);
    }

    /**
     * Returns null when no date-time is found, which formatSomeDay turns into its placeholder.
     * Month is decremented because Calendar months start at 0, and the milliseconds field keeps
     * its value from getInstance.
     */
    public static Calendar parseCalendar(String datestr) {
        Matcher matcher = UniversalDatePattern.matcher(datestr);
        Calendar calendar = Calendar.getInstance();
        if (matcher.find()) {
            calendar.set(
                    matcher.group(1) == null ? 0 : toInt(matcher.group(1)),//year
                    matcher.group(2) == null ? 0 : toInt(matcher.group(2)) - 1,//month
                    matcher.group(3) == null ? 0 : toInt(matcher.group(3)),//day
                    matcher.group(4) == null ? 0 : toInt(matcher.group(4)),//hour
                    matcher.group(5) == null ? 0 : toInt(matcher.group(5)),//minute
                    matcher.group(6) == null ? 0 : toInt(matcher.group(6))//second
            );
            return calendar;
        }
        return null;
    }

    public static int toInt(Object obj) {
        if (obj == null) return 0;
        return toInt(obj.toString(), 0);
    }

    /**
     * time is in epoch seconds; it is formatted to text and re-parsed so it goes down the same
     * path as the String overload.
     */
    public static String formatSomeDay(long time) {
        Calendar calendar = parseCalendar(convertSecondTime(time, "yyyy-MM-dd HH:mm:ss"));
        return formatSomeDay(calendar);
    }

    /**
     * Compares the target against midnight today and then midnight yesterday, so the first branch
     * covers anything from today's start onward, future times included. Older dates show
     * month.day, adding the year when it differs from the current year, e.g. a date in March of
     * the current year on day 7 gives "3.7".
     */
    public static String formatSomeDay(Calendar time) {
        if (time == null) return "?天前";

        Calendar tartMore = Calendar.getInstance();
        // Date.getYear() counts from 1900
        @SuppressWarnings("deprecation")
		int currentYear = new Date().getYear() + 1900;

        tartMore.getTimeInMillis();
        long targetTime = time.getTimeInMillis();

        int targetYear = tartMore.get(Calendar.YEAR);
        int targetMonth = tartMore.get(Calendar.MONTH);
        int targetDay = tartMore.get(Calendar.DAY_OF_MONTH);

        int senderYear = time.get(Calendar.YEAR);
        int senderMonth = time.get(Calendar.MONTH);
        int senderDay = time.get(Calendar.DAY_OF_MONTH);

        // Reuses the "now" calendar as a boundary by resetting its clock to 00:00:00 of today.
        tartMore.set(targetYear, targetMonth, targetDay, 0, 0, 0);
        if (targetTime >= tartMore.getTimeInMillis()) {
            return "今天 " + (senderMonth + 1) + "." + senderDay;
        }
        // A day of 0 on the first of a month rolls back to the previous month's last day under
        // lenient Calendar.
        tartMore.set(targetYear, targetMonth, targetDay - 1, 0, 0, 0);
        if (targetTime >= tartMore.getTimeInMillis()) {
            return "昨天 " + (senderMonth + 1) + "." + senderDay;
        } else if (senderYear == currentYear) {
            return (senderMonth + 1) + "." + senderDay;
        } else {
            return senderYear + "." + (senderMonth + 1) + "." + senderDay;
        }
    }

    /**
     * Any failure, including null input or an out-of-range number, returns defValue.
     */
    public static int toInt(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            Log.d("oschina", e.getMessage());
        }
        return defValue;
    }

    public static String divDecimalFormat(long p, long q, String pattern) {
        String str = "";
        try {
            // Float division does not throw on q == 0; an invalid pattern throws from
            // DecimalFormat and leaves the empty string. For 1, 3 and "0.00" the result is "0.33".
            float temp = ((float) p) / q;
            DecimalFormat df = new DecimalFormat(pattern);
            str = df.format(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The outer separator splits the text into segments, each parsed by splitSingleTime; bad
     * segments are skipped. "1:2,3:4" with "," and ":" yields {1,2} and {3,4}. Blank input returns
     * null, while input with no valid segment returns an empty list.
     */
    public static List<TimeLine> splitTimeLine(String timeLine, String splitFlag1, String splitFlag2) {
        LogUtil.d(TAG, "splitTimeLine() timeLine = ", timeLine, ", splitFlag1 = ", splitFlag1, ", splitFlag2 = ", splitFlag2);
        List<TimeLine> timeLines = new ArrayList<TimeLine>();
        if (!TextUtils.isEmpty(timeLine) && !TextUtils.isEmpty(splitFlag1)) {
            String[] timeLine1Split = timeLine.split(splitFlag1);
            for (String timeSplit : timeLine1Split) {
                TimeLine timeLineTemp = splitSingleTime(timeSplit, splitFlag2);
                if (timeLineTemp != null) {
                    timeLines.add(timeLineTemp);
                }
            }
        } else {
            LogUtil.w(TAG, "timeLine or splitFlag1 is NULL");
            timeLines = null;
        }
        return timeLines;
    }

    /**
     * splitFlag is a regular expression, as String.split treats it; only the first two pieces are
     * used and extra pieces are ignored. A trailing empty piece is dropped by split, so "5:"
     * yields one piece and null. Both parts must be digits only, and a number too large for long
     * is caught and yields null.
     */
    public static TimeLine splitSingleTime(String time, String splitFlag) {
        LogUtil.d(TAG, "splitSingleTime() time = ", time, ", splitFlag = ", splitFlag);
        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(splitFlag)) {
            String[] timeSplit = time.split(splitFlag);
            if (timeSplit.length > 1) {
                String timeStartStr = timeSplit[0];
                String timeEndStr = timeSplit[1];
                if (TextUtils.isDigitsOnly(timeStartStr) && TextUtils.isDigitsOnly(timeEndStr)) {
                    try {
                        long timeStart = Long.parseLong(timeStartStr);
                        long timeEnd = Long.parseLong(timeEndStr);

                        TimeLine timeLine = new TimeLine(timeStart, timeEnd);
                        return timeLine;
                    } catch (Exception e) {
                        LogUtil.e(TAG, e, "splitSingleTime Exception");
                    }
                }
            }
        } else {
            LogUtil.i(TAG, "time is null or splitFlag is null");
        }
        return null;
    }

    /**
     * Mutable pair of values parsed from a range string; nothing checks that start is not after
     * end.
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
