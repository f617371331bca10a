/*
 * Static helpers that turn raw values into display text and back. They cover lenient
 * string-to-number parsing, epoch timestamps into dates, durations into clock strings, cent
 * amounts into yuan strings, quality codes to and from localized labels, Android Uri query edits
 * and plain path-string handling. The methods keep no state. Several are thin overloads that
 * normalize input, by parsing a string or multiplying seconds by 1000, and then hand off to a core
 * formatter. So the parsing step decides what happens on bad input, and most parse failures fall
 * back to a default instead of throwing.
 */
package com.ju.middleware.helper.unifiedtool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class UnifiedForMatUtil {

    private static final String TAG = "UnifiedForMatUtil";

    /**
     * Delegates with -1 as the fallback, so a failed parse cannot be told apart from a real parsed
     * -1.
     */
    public static int parseString2Int(String str) {
        return parseString2Int(str, -1);
    }

    /**
     * Null input also reaches the catch, because Integer.parseInt throws NumberFormatException for
     * null; the stack trace is printed and defaultVal is returned.
     */
    public static int parseString2Int(String str, int defaultVal) {
        int value = defaultVal;
        try {
            value = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * time is in epoch seconds, hence the multiply by 1000; the two separators are spliced into
     * the pattern, so "/" and "/" give the pattern "yyyy/MM/dd", formatted in the default locale
     * and time zone.
     */
    public static String formatTime2Date(long time, String splitYear, String splitDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy" + splitYear + "MM" + splitDay + "dd");
        Date d = new Date(time * 1000);
        return format.format(d);
    }

    /**
     * Same seconds-based input as formatTime2Date, with fixed Chinese year, month and day markers
     * in the pattern.
     */
    public static String formatTime2ymd(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date d = new Date(time * 1000);
        return format.format(d);
    }

    public static String formatTime2Lineymd(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time * 1000);
        return format.format(d);
    }

    /**
     * time is a count of seconds; hours appear only when nonzero and are not padded, while minutes
     * and seconds are zero-padded to two digits: 3725 with ":" gives "1:02:05", and 65 gives
     * "01:05". The same separator goes between all fields.
     */
    public static String formatSecond2Time(long time, String splitDay) {
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        StringBuilder builder = new StringBuilder();
        if (hour > 0) {
            builder.append(hour);
            builder.append(splitDay);
        }
        // Negative input gives negative remainders, which match neither branch, so that field is
        // left out.
        if (minute >= 0 && minute < 10) {
            builder.append(0);
            builder.append(minute);
            builder.append(splitDay);
        } else if (minute >= 10) {
            builder.append(minute);
            builder.append(splitDay);
        }
        if (second >= 0 && second < 10) {
            builder.append(0);
            builder.append(second);
        } else if (second >= 10) {
            builder.append(second);
        }
        LogUtil.d(TAG, "formatSecond2Time(), result: ", builder);
        return builder.toString();
    }

    /**
     * Returns true whenever the package manager knows the package; GET_UNINSTALLED_PACKAGES widens
     * the lookup to packages uninstalled with their data kept. A null or empty name returns false
     * without any lookup.
     */
    public static boolean checkPackageInfo(Context context, String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }

        try {
            ApplicationInfo info = context.getPackageManager().
                    getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                Log.d("TAG", "App info: " + info.flags);
                // The system-app result is only logged and does not change the return value.
                boolean isSystem = (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                        || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                Log.d("TAG", "System App: " + isSystem);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Reached when the lookup throws NameNotFoundException or returns null.
        return false;
    }

    /**
     * Null or non-numeric input becomes 0 through toInt, so "abc" yields "0元", while "1250" yields
     * "12.5元".
     */
    public static String formatMoney(String cents) {
        String result = formatMoney(null, toInt(cents), "元");

        return result;
    }

    /**
     * The first argument is prepended and defaultSuffix is appended; either one is skipped when
     * null or empty.
     */
    public static String formatMoney(String suffix, long cents, String defaultSuffix) {
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(suffix)) {
            result.append(suffix);
        }

        result.append(formatMoneyNoChineseWord(cents));
        if (!TextUtils.isEmpty(defaultSuffix)) {
            result.append(defaultSuffix);
        }
        return result.toString();
    }

    /**
     * Splits cents into whole yuan and a two-digit remainder, and prints the remainder without
     * trailing zeros: 1234 gives "12.34", 1205 gives "12.05", 1230 gives "12.3" and 1200 gives
     * "12". A negative remainder is not above zero, so negative amounts print only the whole part.
     */
    public static String formatMoneyNoChineseWord(long cents) {
        long yuan = cents / 100;
        long jiao = cents % 100;
        String result = yuan + "";
        if (jiao > 0) {
            // The tenths digit is printed even when it is zero, so that the hundredths digit keeps
            // its place.
            result += "." + jiao / 10;
            jiao = jiao % 10;
            if (jiao > 0) {
                result += jiao;
            }
        }
        return result;
    }

    /**
     * Keeps only the tenths digit and prints it whenever any remainder exists: 1234 gives "12.3"
     * and 1205 gives "12.0".
     */
    public static String formatMoneyNoChineseWord1(int cents) {
        int yuan = cents / 100;
        int jiao = cents % 100;
        String result = yuan + "";
        if (jiao > 0) {
            result += "." + jiao / 10;
        }
        return result;
    }

    public static String formatMoneyNoChineseWord(String cents) {
        return formatMoneyNoChineseWord(toInt(cents));
    }

    /**
     * Integer division truncates toward zero, so 199 gives 1.
     */
    public static int formatMoneyNoDime(int cents) {
        int yuan = cents / 100;
        return yuan;
    }

    /**
     * Treats num as tenths: 123 gives "12.3" and 120 gives "12".
     */
    public static String formatNum(int num) {
        int xiaoshu = num % 10;
        int yuan = num / 10;
        String result = yuan + "";
        if (xiaoshu > 0) {
            result += "." + xiaoshu;
        }
        return result;
    }


    public static int toInt(String str) {
        return toInt(str, 0);
    }

    /**
     * Null is checked up front; unparseable text also returns defaultValue, without printing
     * anything.
     */
    public static int toInt(String str, int defaultValue) {
        if (str == null)
            return defaultValue;

        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }

    /**
     * Removes a single leading occurrence only; a null or empty argument returns str unchanged.
     */
    public static String removeStart(String str, String remove) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(remove)) {
            return str;
        }
        if (str.startsWith(remove)) {
            return str.substring(remove.length());
        }
        return str;
    }

    /**
     * Two nulls are equal and one null is not; the lengths must match before the region comparison
     * runs over the whole length.
     */
    public static boolean equalsIgnoreCase(CharSequence cs1, CharSequence cs2) {
        if (cs1 == null || cs2 == null) {
            return cs1 == cs2;
        } else if (cs1 == cs2) {
            return true;
        } else if (cs1.length() != cs2.length()) {
            return false;
        } else {
            return regionMatches(cs1, true, 0, cs2, 0, cs1.length());
        }
    }

    /**
     * Mirrors String.regionMatches for any CharSequence: two Strings use the built-in method, and
     * anything else goes through a character loop with the same bounds checks.
     */
    static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart,
                                 CharSequence substring, int start, int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        }

        int index1 = thisStart;
        int index2 = start;
        int tmpLen = length;

        int srcLen = cs.length() - thisStart;
        int otherLen = substring.length() - start;

        // Negative offsets or length mean no match rather than an exception.
        if (thisStart < 0 || start < 0 || length < 0) {
            return false;
        }

        if (srcLen < length || otherLen < length) {
            return false;
        }

        while (tmpLen-- > 0) {
            char c1 = cs.charAt(index1++);
            char c2 = substring.charAt(index2++);

            if (c1 == c2) {
                continue;
            }

            if (!ignoreCase) {
                return false;
            }

            // A pair fails only if it differs both upper-cased and lower-cased; checking both
            // covers characters whose case mappings are not symmetric.
            if ((Character.toUpperCase(c1) != Character.toUpperCase(c2))
                    && (Character.toLowerCase(c1) != Character.toLowerCase(c2))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Input is epoch milliseconds as text; unparseable text leaves 0, so the epoch start is
     * formatted. Locale.CHINA fixes the locale, while the time zone stays the default.
     */
    public static String long2Date_YMD(String millSeconds) {
        long longTime = 0;
        try {
            longTime = Long.parseLong(millSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = new Date(longTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

        return sdf.format(date);
    }

    /**
     * format is a SimpleDateFormat pattern; an invalid pattern makes the constructor throw
     * IllegalArgumentException, which is not caught here.
     */
    public static String long2Date_byFormat(String millSeconds, String format) {
        long longTime = 0;
        try {
            longTime = Long.parseLong(millSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date date = new Date(longTime);
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /**
     * Seconds are scaled to milliseconds and sent through the string overload, so both units share
     * one formatting path.
     */
    public static String long2Date_YMD(long seconds) {
        long millSeconds = seconds * 1000;
        return long2Date_YMD(millSeconds + "");
    }

    public static String long2Date_byFormat(long seconds, String format) {
        long millSeconds = seconds * 1000;
        return long2Date_byFormat(millSeconds + "", format);
    }


    /**
     * Returns "" if Gson throws; on success the whole JSON is logged at info level.
     */
    public static String objectToJson(Object source) {
        Gson gson = new Gson();
        String json = "";
        try {
            json = gson.toJson(source);
            Log.i(TAG, " object to json " + json);
        } catch (Exception e) {
            Log.e(TAG, "object to json failed" + e.getMessage());
        }

        return json;
    }

    /**
     * Codes "11" to "51" map to five label resources; any other code, null included, maps to the
     * high-definition label. Null is returned only when context is null.
     */
    public static String getDefinitionNameByQuality(Context context, String quality) {
        if (context == null) {
            LogUtil.e(TAG, "getDefinitionNameByQuality(), context is null");
            return null;
        }
        if ("11".equals(quality)) {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_standard_definition);
        } else if ("21".equals(quality)) {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_high_definition);
        } else if ("31".equals(quality)) {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_very_highit);
        } else if ("41".equals(quality)) {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_1080p);
        } else if ("51".equals(quality)) {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_4k);
        } else {
            return MdApiResManager.getResources(context).getString(R.string.edu_quality_high_definition);
        }
    }

    /**
     * Reverse of getDefinitionNameByQuality: the label is compared with each localized resource
     * string and that entry's code is returned. The default is "21", so an unknown label
     * round-trips to the high-definition label.
     */
    public static String getIntegerQualityByDefinitionName(Context context, String quality) {
        if (context == null) {
            LogUtil.e(TAG, "getDefinitionNameByQuality(), context is null");
            return null;
        }
        if (MdApiResManager.getResources(context).getString(R.string.edu_quality_standard_definition).equals(quality)) {
            return "11";
        } else if (MdApiResManager.getResources(context).getString(R.string.edu_quality_high_definition).equals(quality)) {
            return "21";
        } else if (MdApiResManager.getResources(context).getString(R.string.edu_quality_very_highit).equals(quality)) {
            return "31";
        } else if (MdApiResManager.getResources(context).getString(R.string.edu_quality_1080p).equals(quality)) {
            return "41";
        } else if (MdApiResManager.getResources(context).getString(R.string.edu_quality_4k).equals(quality)) {
            return "51";
        } else {
            return "21";
        }
    }

    /**
     * Rebuilds the query in order of first appearance of each name: "a=1&b=2" with ("b","3")
     * becomes "a=1&b=3", and with ("c","3") becomes "a=1&b=2&c=3". An empty param or value returns
     * the uri untouched.
     */
    public static Uri addOrReplaceUriParameter(Uri uri, String param, String value) {
        Log.d(TAG, "addOrReplaceUriParameter-----------");
        if (uri == null) {
            return null;
        }
        if (!TextUtils.isEmpty(param) && !TextUtils.isEmpty(value)) {
            Set<String> params = uri.getQueryParameterNames();
            // clearQuery drops the old query, so every kept key is re-added below;
            // getQueryParameter returns only the first value of a repeated key, so duplicates
            // collapse to one.
            Uri.Builder newBuilder = uri.buildUpon().clearQuery();
            if (params != null) {
                if (params.size() > 0) {
                    for (String key : params) {
                        String newValue = "";
                        if (key.equals(param)) {
                            newValue = value;
                        } else {
                            newValue = uri.getQueryParameter(key);
                        }
                        newBuilder.appendQueryParameter(key, newValue);
                    }
                    // Appends the parameter only when no existing key matched it, so a replaced
                    // key keeps its original position.
                    if (!params.contains(param)) {
                        newBuilder.appendQueryParameter(param, value);
                    }
                } else {
                    newBuilder.appendQueryParameter(param, value);
                }
            }
            uri = newBuilder.build();
        }
        return uri;
    }

    /**
     * Types 1 to 5 map to price-period labels, and any other type yields ""; context must be
     * non-null.
     */
    public static String formatVipMenuDesc(int type, Context context) {
        if (type == 1) {
            return MdApiResManager.getResources(context.getApplicationContext()).getString(R.string.edu_price_monthly);
        } else if (type == 2) {
            return MdApiResManager.getResources(context.getApplicationContext()).getString(R.string.edu_price_quarter);
        } else if (type == 3) {
            return MdApiResManager.getResources(context.getApplicationContext()).getString(R.string.edu_price_half_year);
        } else if (type == 4) {
            return MdApiResManager.getResources(context.getApplicationContext()).getString(R.string.edu_price_year);
        } else if (type == 5) {
            return MdApiResManager.getResources(context.getApplicationContext()).getString(R.string.edu_price_auto_monthly);
        } else {
            return "";
        }
    }

    /**
     * Same rebuild as addOrReplaceUriParameter, skipping the named key; repeated keys keep only
     * their first value, and an empty param returns the uri unchanged.
     */
    public static Uri deleteUriParameter(Uri uri, String param) {
        Log.d(TAG, "deleteUriParameter-----------");
        if (uri == null) {
            return null;
        }
        if (TextUtils.isEmpty(param)) {
            return uri;
        }
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newBuilder = uri.buildUpon().clearQuery();
        if (params != null) {
            if (params.size() > 0) {
                for (String key : params) {
                    if (!key.equals(param)) {
                        newBuilder.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }
            }
        }
        uri = newBuilder.build();
        return uri;
    }

    /**
     * Removes one trailing slash unless the path is just "/": "/a/" gives "/a". path must be
     * non-null.
     */
    public static String stripTrailingSlash(String path) {
        return path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * True when key begins with any entry; an empty entry matches every key.
     */
    public static boolean startsWith(String[] entries, final String key) {
        for (String entry : entries) {
            if (key.startsWith(entry)) return true;
        }
        return false;
    }

    /**
     * Scans from the end, so it returns the index of the last element ending with name, or -1.
     */
    public static int containsName(List<String> names, final String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).endsWith(name)) return i;
        }
        return -1;
    }

    /**
     * Returns the text after the last '/', or the whole path when there is none: "/a/b.txt" gives
     * "b.txt".
     */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        int s = path.lastIndexOf('/');
        if (s > -1) {
            path = path.substring(s + 1);
        }
        return path;
    }

    /**
     * One trailing slash is ignored first: "/a/b/" gives "/a", "/a" gives "/", and a path with no
     * slash comes back as is. path must be non-null.
     */
    public static String getParent(String path) {
        if (TextUtils.equals("/", path)) {
            return path;
        }

        String s = path;
        if (path.endsWith("/")) {
            s = path.substring(0, path.length() - 1);
        }

        int parentPos = s.lastIndexOf('/');
        if (parentPos > 0) {
            return s.substring(0, parentPos);
        } else if (parentPos == 0) {
            return "/";
        } else {
            return s;
        }

    }

    public static String removeFileProtocole(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            return path.substring(7);
        } else {
            return path;
        }
    }

    /**
     * 获取一个随机的昵称后缀(一个随机大小写字母和4位数字)
     *
     * @return 昵称后缀
     */
    public static String getRandomNickSuffix() {
        // Math.random() is in [0,1), so the number lands in 1000..9999 and always has four digits.
        int randomInt = (int) ((Math.random() * 9 + 1) * 1000);
        return UnifiedForMatUtil.getRandomZimu(1) + randomInt;
    }

    /**
     * 获取随机大小写字母
     *
     * @param length 生成的字符串长度
     * @return 随机字母组成的字符串
     */
    public static String getRandomZimu(int length) {
        //定义一个字符串（A-Z，a-z）即52位；
        String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        //由Random生成随机数
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        //长度为几就循环几次
        for (int i = 0; i < length; ++i) {
            //产生0-51的数字
            int number = random.nextInt(52);
            //将产生的数字通过length次承载到sb中
            sb.append(str.charAt(number));
        }
        //将承载的字符转换成字符串
        return sb.toString();
    }

    /**
     * 根据毫秒数计算出时间(00:00) 或 (00:00:00)
     *
     * @param time        毫秒数
     * @param includeHour 小时为0时是否仍输出小时
     * @return 格式化后的时间
     */
    public static String formatTimeStringFromMS(long time, boolean includeHour) {
        // Milliseconds are truncated to whole seconds first; hours print only when nonzero or when
        // includeHour is set, zero-padded below 10. So 65000 gives "01:05", or "00:01:05" with
        // includeHour, and 3725000 gives "01:02:05".
        LogUtil.i(TAG, "getTimeStringFromMS(), time: ", time);

        time = time / 1000;
        String msg = "";

        long hour = time / 3600;
        if (hour >= 0 && hour <= 9) {
            if (hour != 0) {
                msg += "0" + hour + ":";
            } else if (includeHour) {
                msg += "0" + hour + ":";
            }
        } else if (hour >= 0) {
            msg += hour + ":";
        } else {
            // Reached only for negative input, where hour is below zero.
            if (includeHour) {
                msg += "00:";
            }
        }

        long minute = (time % 3600) / 60;
        if (minute >= 0 && minute <= 9) {
            msg += "0" + minute + ":";
        } else if (minute < 0) {
            // Negative input gives negative remainders, which print as zero fields.
            msg += "00:";
        } else {
            msg += minute + ":";
        }

        long second = time % 60;
        if (second >= 0 && second <= 9) {
            msg += "0" + second;
        } else if (second < 0) {
            msg += "00";
        } else {
            msg += second;
        }
        LogUtil.i(TAG, "getTimeStringFromMS(), result: ", msg);

        return msg;
    }
}
