/*
 * Stateless static helpers for a home-page module. They turn cent amounts, second or millisecond
 * counts and epoch values into display strings, and parse integers with fallbacks. They also
 * compare text case-insensitively, rewrite Uri query strings, and trim path strings. Others map
 * quality codes to localized definition names and back, map plan types to labels, and make random
 * nickname suffixes. The only field is the log tag, so the methods can be called in any order. The
 * Context-taking ones read string resources from the application context, and several overloads
 * delegate to each other, for example formatMoney(String) going through toInt and
 * formatMoneyNoChineseWord.
 */
package com.ju.homepage.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.ju.homepage.imp.R;
import com.ju.lib.utils.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

public class UnifiedForMatUtil {
    private static final String TAG = "UnifiedForMatUtil";

    /**
     * Returns -1 when the text is null or not a decimal int, after printing the stack trace; the
     * string "-1" also yields -1, so the result alone doesn't tell the two cases apart.
     */
    public static int parseString2Int(String string) {
        int result = -1;
        try {
            result = Integer.parseInt(string);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds, and formats in the device's default time
     * zone. The separators are placed unquoted into the pattern, so y "/" and m "/" give the
     * pattern "yyyy/MM/dd", and letters passed as separators would be read as pattern letters.
     */
    public static String formatTime2Date(long seconds, String y, String m) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy" + y + "MM" + m + "dd");
        String s = simpleDateFormat.format(new Date(seconds * 1000));
        return s;
    }

    /**
     * Same seconds-to-date conversion, with Chinese year, month and day characters as separators,
     * in the default time zone.
     */
    public static String formatTime2ymd(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String s = simpleDateFormat.format(new Date(seconds * 1000));
        return s;
    }

    /**
     * Dash-separated variant that also takes seconds, not milliseconds.
     */
    public static String formatTime2Lineymd(long seconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String s = simpleDateFormat.format(new Date(seconds * 1000));
        return s;
    }

    /**
     * Hours appear only when nonzero and are not padded, while minutes and seconds are zero-padded
     * to two digits. With mark ":", 3725 gives hour 1, min 2, sec 5, so "1:02:05", and 65 gives
     * "01:05".
     */
    public static String formatSecond2Time(long second, String mark) {
        long hour = second / 3600;
        long min = (second % 3600) / 60;
        long sec = second % 60;

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour);
            sb.append(mark);
        }

        // For non-negative input the minutes are always written, even when zero, so the result
        // always has at least two parts.
        if ((min >= 0) && (min < 10)) {
            sb.append(0);
            sb.append(min);
            sb.append(mark);
        } else if (min >= 10) {
            sb.append(min);
            sb.append(mark);
        }

        if ((sec >= 0) && (sec < 10)) {
            sb.append(0);
            sb.append(sec);
        } else if (sec >= 10) {
            sb.append(sec);
        }

        LogUtil.d(TAG, "formatSecond2Time(), result: ", sb);

        return sb.toString();
    }

    /**
     * 判断应用信息是否存在
     */
    public static boolean checkPackageInfo(Context context, String packageName) {
        // Returns true when the package manager knows the package, including through
        // GET_UNINSTALLED_PACKAGES; a null or empty name returns false without any lookup.
        boolean status = false;
        if (packageName == null || "".equals(packageName))
            return status;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                status = true;
                Log.d("TAG", "App info: " + info.flags);

                boolean flag = false;
                if (((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) || (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    flag = true;
                }
                Log.d("TAG", "System App: " + flag);


            }
        } catch (PackageManager.NameNotFoundException e) {
            status = false;
        }
        return status;
    }

    /**
     * Treats the text as cents, and toInt turns unparsable text into 0, so "abc" yields "0元" and
     * "1050" yields "10.5元".
     */
    public static String formatMoney(String moneyStr) {
        return formatMoney(null, toInt(moneyStr), "元");
    }

    /**
     * 在有小数点时最多代2位小数点
     *
     * @param prefix  前缀
     * @param money   金额
     * @param danwei  单位
     */
    public static String formatMoney(String prefix, long money, String danwei) {

        // Prefix and unit are each skipped when null or empty, so formatMoney(null, 199, null)
        // returns just "1.99".
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }

        sb.append(formatMoneyNoChineseWord(money));

        if (!TextUtils.isEmpty(danwei))
            sb.append(danwei);

        return sb.toString();
    }

    /**
     * 将分转易读字符串（不带中文单位）
     */
    public static String formatMoneyNoChineseWord(long money) {

        // 分的小数部分
        long decimal = money % 100;

        // Integer division keeps the whole yuan. The remainder is written as tenths, then
        // hundredths only if that digit is nonzero: 1205 gives "12.05", 1250 gives "12.5", and
        // 1200 gives "12".
        String xsd = String.valueOf(money / 100);

        if (decimal > 0) {
            xsd += ".";
            xsd += decimal / 10;
            decimal = decimal % 10;
            if (decimal > 0) {
                xsd += decimal;
            }
        }

        return xsd;

    }

    /**
     * 将分转易读字符串 （不带中文单位）
     */
    public static String formatMoneyNoChineseWord1(int money) {

        // 分的小数部分
        int decimal = money % 100;

        // Keeps only the tenths digit and truncates the rest: 1205 gives "12.0", 1250 gives
        // "12.5", and 1200 gives "12".
        String xsd = String.valueOf(money / 100);

        if (decimal > 0) {
            xsd += ".";
            xsd += decimal / 10;
        }

        return xsd;
    }

    /**
     * Parses the text as cents with toInt, so null or unparsable input formats as "0".
     */
    public static String formatMoneyNoChineseWord(String moeny) {
        return formatMoneyNoChineseWord(toInt(moeny));
    }

    /**
     * Drops the cents by integer division, truncating toward zero, so 199 gives 1.
     */
    public static int formatMoneyNoDime(int money) {
        return money / 100;
    }

    /**
     * Treats the value as tenths: 123 gives "12.3" and 120 gives "12".
     */
    public static String formatNum(int money) {

        // 小数部分
        int decimal = money % 10;

        String xsd = String.valueOf(money / 10);

        if (decimal > 0) {
            xsd += ".";
            xsd += decimal;
        }
        return xsd;
    }

    public static int toInt(String integerSting) {
        return toInt(integerSting, 0);
    }

    /**
     * Returns defaultValue for null and for anything Integer.parseInt rejects, such as "1.5", " 7"
     * with a leading space, or values beyond int range.
     */
    public static int toInt(String integerSting, int defaultValue) {
        if (integerSting == null) {
            return defaultValue;
        } else {
            int intVal = defaultValue;
            try {
                intVal = Integer.parseInt(integerSting);
            } catch (NumberFormatException e) {
                intVal = defaultValue;
            }
            return intVal;
        }
    }


    /**
     * Strips remove once from the front of str; null or empty arguments, or a str that doesn't
     * start with remove, come back unchanged.
     */
    public static String removeStart(String str, String remove) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(remove)
                && str.startsWith(remove)) {
            return str.substring(remove.length());
        }
        return str;
    }

    /**
     * Two nulls count as equal and one null does not. The same reference returns true at once;
     * otherwise the lengths must match before the case-insensitive character compare runs.
     */
    public static boolean equalsIgnoreCase(CharSequence cs1, CharSequence cs2) {
        if (cs1 != null && cs2 != null) {
            return cs1 == cs2 ? true : cs1.length() == cs2.length() && regionMatches(cs1, true, 0, cs2, 0, cs1.length());
        } else {
            return cs1 == cs2;
        }
    }

    /**
     * Compares length characters of cs from thisStart with substring from start. Two Strings go to
     * String.regionMatches and any other CharSequence goes through the manual loop. The loop
     * returns false for a negative offset or length, or when either side has fewer than length
     * characters left.
     */
    static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        } else {
            int index1 = thisStart;
            int index2 = start;
            int tmpLen = length;
            int srcLen = cs.length() - thisStart;
            int otherLen = substring.length() - start;
            if (thisStart >= 0 && start >= 0 && length >= 0) {
                if (srcLen < length) {
                    return false;
                } else if (otherLen < length) {
                    return false;
                } else {
                    while (true) {
                        // remaining holds the count before the decrement, so the loop body runs
                        // exactly length times and returns true once it reaches zero.
                        int remaining = tmpLen;
                        tmpLen = remaining - 1;
                        if (remaining > 0) {
                            char c1 = cs.charAt(index1++);
                            char c2 = substring.charAt(index2++);
                            if (c1 != c2) {
                                if (!ignoreCase) {
                                    return false;
                                }

                                // Tests both the upper- and lower-case forms, the same way
                                // String.regionMatches does, so the String and non-String paths
                                // agree; 'a' and 'A' match through toUpperCase.
                                if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                                    return false;
                                }
                            }
                            continue;
                        }

                        return true;
                    }
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Parses milliseconds since the epoch and formats them with Chinese date characters in the
     * default time zone; null or unparsable text returns "" after printing the stack trace.
     */
    public static String long2Date_YMD(String time) {
        long tL = 0;
        try {
            tL = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        Date curDate = new Date(tL);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Same parsing and empty-string fallback, but formats with the caller's pattern; only the
     * parse is inside the try, so an invalid pattern throws IllegalArgumentException from
     * SimpleDateFormat.
     */
    public static String long2Date_byFormat(String time, String format) {
        long tL = 0;
        try {
            tL = Long.parseLong(time);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        Date curDate = new Date(tL);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Takes seconds, scales them to milliseconds and goes through the string overload, so 1 second
     * becomes the text "1000".
     */
    public static String long2Date_YMD(long time) {
        return long2Date_YMD("" + time * 1000);
    }

    public static String long2Date_byFormat(long time, String format) {
        return long2Date_byFormat("" + time * 1000,format);
    }

    /**
     * Serializes with a fresh Gson instance and logs the whole JSON at info level; any exception
     * is logged and "" is returned.
     */
    public static String objectToJson(Object target) {
        Gson gson = new Gson();
        String template = "";
        try {
            template = gson.toJson(target);
            Log.i(TAG," object to json " + template);
        } catch (Exception e) {
            Log.e(TAG, "object to json failed" + e.getMessage());
        }
        return template;
    }

    /**
     * Maps the quality codes "11", "21", "31", "41" and "51" to their localized names; any other
     * code, including null, falls back to the same name as "21".
     */
    public static String getDefinitionNameByQuality(Context context,String quality) {
        String definitionName = "";
        if ("11".equals(quality)) {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_standard_definition);
        } else if ("21".equals(quality)) {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_high_definition);
        } else if ("31".equals(quality)) {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_very_highit);
        } else if ("41".equals(quality)) {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_1080p);
        }else if ("51".equals(quality)) {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_4k);
        }else {
            definitionName = context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_high_definition);
        }
        return definitionName;
    }

    /**
     * Inverse of getDefinitionNameByQuality, comparing against the same five resources in the same
     * order. Unmatched or null names give "21", so an unknown code sent through the forward map
     * comes back as "21".
     */
    public static String getIntegerQualityByDefinitionName(Context context,String definitionName) {
        String quality = "";
        if (context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_standard_definition).equals(definitionName)) {
            quality = "11";
        } else if (context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_high_definition).equals(definitionName)) {
            quality = "21";
        } else if (context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_very_highit).equals(definitionName)) {
            quality = "31";
        } else if (context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_1080p).equals(definitionName)) {
            quality = "41";
        }else if (context.getApplicationContext().getResources().getString(R.string.homepage_edu_quality_4k).equals(definitionName)) {
            quality = "51";
        } else {
            quality = "21";
        }
        return quality;
    }

    /**
     * 添加或替换链接中的查询参数
     * @param uri
     * @param key
     * @param value
     * @return
     */
    public static Uri addOrReplaceUriParameter(Uri uri, String key, String value) {
        // A null uri returns null, and an empty key or value returns the uri unchanged, so this
        // method never sets a parameter to an empty value.
        Log.d(TAG,"addOrReplaceUriParameter-----------");
        if (uri == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return uri;
        }

        if (TextUtils.isEmpty(value)) {
            return uri;
        }

        // 所有已存在的参数名
        Set<String> keyNames = uri.getQueryParameterNames();

        // The query is cleared and rebuilt from the names set, which lists each name once.
        // getQueryParameter returns a name's first value, so repeated parameters collapse to one.
        // Values are decoded when read and re-encoded by appendQueryParameter.
        Uri.Builder builder = uri.buildUpon().clearQuery();

        if (keyNames != null) {
            if (keyNames.size() > 0) {

                for (String keyName : keyNames) {
                    // 确保新值不被覆盖
                    if (keyName.equals(key)) {
                        builder.appendQueryParameter(keyName, value);
                    } else {
                        builder.appendQueryParameter(keyName, uri.getQueryParameter(keyName));
                    }
                }

                // A missing key is appended after the existing ones. For "a=1&b=2" with value 3,
                // key b gives "a=1&b=3" and key c gives "a=1&b=2&c=3".
                if (!keyNames.contains(key)) {
                    builder.appendQueryParameter(key, value);
                }

            } else {
                // A uri without a query yields an empty name set, so the key becomes the only
                // parameter.
                builder.appendQueryParameter(key, value);
            }
        }

        return builder.build();
    }

    /**
     * Types 1 to 5 each pick one of five price-label string resources; any other type returns "".
     */
    public static String formatVipMenuDesc(int type,Context context){
         String desc = "";
         if(type == 1){
             desc = context.getApplicationContext().getResources().getString(R.string.homepage_edu_price_monthly);
         }else if(type == 2){
             desc = context.getApplicationContext().getResources().getString(R.string.homepage_edu_price_quarter);
         }else if(type == 3){
             desc = context.getApplicationContext().getResources().getString(R.string.homepage_edu_price_half_year);
         }else if(type == 4){
             desc = context.getApplicationContext().getResources().getString(R.string.homepage_edu_price_year);
         }else if(type == 5){
             desc = context.getApplicationContext().getResources().getString(R.string.homepage_edu_price_auto_monthly);
         }
        return desc;
    }

    /**
     * 删除链接中的某个参数值
     *
     * @param uri
     * @param key
     * @return
     */
    public static Uri deleteUriParameter(Uri uri, String key) {
        // Uses the same null and empty-key guards as addOrReplaceUriParameter, then rebuilds the
        // query without key. Repeated names collapse to their first value here too, and the query
        // is rebuilt even when key was never present.
        Log.d(TAG,"deleteUriParameter-----------");
        if (uri == null) {
            return null;
        }

        if (TextUtils.isEmpty(key)) {
            return uri;
        }

        // 所有已存在的参数名
        Set<String> keyNames = uri.getQueryParameterNames();
        Uri.Builder builder = uri.buildUpon().clearQuery();

        if (keyNames != null) {
            if (keyNames.size() > 0) {

                for (String keyName : keyNames) {
                    if (!keyName.equals(key)) {
                        builder.appendQueryParameter(keyName, uri.getQueryParameter(keyName));
                    }
                }
            }
        }

        return builder.build();
    }

    /**
     * 删除路径结尾的斜杠，如果路径为根路径，则不删除
     *
     * @param path
     * @return
     */
    public static String stripTrailingSlash(String path) {
        // Drops one trailing slash unless the path is exactly "/", so "/a/b/" gives "/a/b" and
        // "/a//" gives "/a/"; path must not be null.
        if (path.endsWith("/") && path.length() > 1) {
            return path.substring(0, path.length() - 1);
        }
        return path;
    }

    /**
     * 判断字符串是否以某个数组中的任意一个字符串开头
     *
     * @param prefixArray 开头字符串数组
     * @param string      要判断是否以此字符串开关的目标字符串
     * @return true 表示以字符串数组中任一个开头;
     *         false 表示不以此字符串数组中任意一个开头
     */
    public static boolean startsWith(String[] prefixArray, String string) {

        // Returns true on the first matching prefix. An empty prefix matches any string, an empty
        // array returns false, and neither argument may be null.
        for (String prefix : prefixArray) {
            if (string.startsWith(prefix)) {
                return true;
            }
        }

        return false;
    }

    public static int containsName(List<String> list, String str) {
        int index = -1;
        // Scans from the end, so it returns the highest index whose element ends with str, or -1
        // if none does; ["a.mp4", "b.mp4"] with ".mp4" gives 1.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i)
                    .endsWith(str)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        // Returns the text after the last slash: "a/b/c.txt" gives "c.txt", "name" stays "name",
        // and a path ending in a slash gives "".
        int sep = path.lastIndexOf('/');
        return sep > -1 ? path.substring(sep + 1) : path;
    }

    public static String getParent(String path) {
        // Keeps "/" as its own parent and drops one trailing slash first. "/a/b/" gives "/a", "/a"
        // gives "/" because the only slash is at index 0, and a path with no slash comes back
        // unchanged; path must not be null.
        if (TextUtils.equals("/", path)) {
            return path;
        } else if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        int sep = path.lastIndexOf('/');
        return sep > 0 ? path.substring(0, sep) : sep == 0 ? "/" : path;
    }

    public static String removeFileProtocole(String path) {
        if (path == null) {
            return null;
        }
        return path.startsWith("file://") ? path.substring("file://".length()) : path;
    }

    /**
     * 随机昵称后缀：1位字母 + 4位数字
     */
    public static String getRandomNickSuffix() {
        // Math.random() lies in [0, 1), so the factor lies in [1, 10) and the truncated product in
        // 1000 to 9999, always four digits; with one letter the result looks like "k4821".
        int suffix = (int) ((Math.random() * 9d + 1) * 1000);
        return getRandomZimu(1) + suffix;
    }

    /**
     * 获取随机字母组合
     *
     * @param length  字母总长度
     */
    public static String getRandomZimu(int length) {
        // Picks from 52 upper- and lower-case letters using a new Random on each call; a length of
        // 0 or less returns "".
        char[] chr = ("ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                "abcdefghijklmnopqrstuvwxyz").toCharArray();
        Random random = new Random();
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < length; i++) {
            s.append(chr[random.nextInt(chr.length)]);
        }
        return s.toString();
    }

    /**
     * 格式化时、分、秒数字，保证单位始终占2位,如果参数number小于零，代表不存在那个单位，则用00代替；
     * 如果参数number大于0小于10，则在该数字前面补0，使得构造的字符串占2位;
     * 获取时、分、秒数字显示对应的字符串
     */
    public static String formatTimeStringFromMS(long timeMs, boolean isHourExist){
        LogUtil.i(TAG, "getTimeStringFromMS(), time: ", timeMs);
        String timeString = "";
        // Counts whole seconds only and truncates the sub-second part, so 3725999 ms counts as
        // 3725 s.
        long totalSeconds = timeMs / 1000;

        long hours = totalSeconds / 3600;
        // Hours 1 to 9 are zero-padded, 10 and up are written as they are, and 0 shows as "00:"
        // only when isHourExist is set. 3725000 ms gives "01:02:05", and 125000 ms gives "02:05"
        // without the flag and "00:02:05" with it.
        if (hours >= 0 && hours <= 9) {
            if (hours != 0) {
                timeString = timeString + "0" + hours + ":";
            } else {
                if (isHourExist) {
                    timeString = timeString + "0" + hours + ":";
                }
            }
        } else if (hours >= 0) {
            timeString = timeString + hours + ":";
        } else {
            if (isHourExist) {
                timeString = timeString + "00:";
            }
        }

        // Negative input keeps its sign through division and remainder, and each negative part is
        // written as 00. For example, -5000 ms gives hours 0, minutes 0 and seconds -5, so "00:00"
        // when isHourExist is false.
        long leftSeconds = totalSeconds % 3600;
        long minutes = leftSeconds / 60;
        if (minutes >= 0 && minutes <= 9) {
            timeString = timeString + "0" + minutes + ":";
        } else if (minutes >= 0) {
            timeString = timeString + minutes + ":";
        } else {
            timeString = timeString + "00:";
        }

        long seconds = leftSeconds % 60;
        if (seconds >= 0 && seconds <= 9) {
            timeString = timeString + "0" + seconds;
        } else if (seconds >= 0) {
            timeString = timeString + seconds;
        } else {
            timeString = timeString + "00";
        }
        LogUtil.i(TAG, "getTimeStringFromMS(), result: ", timeString);
        return timeString;
    }

}
