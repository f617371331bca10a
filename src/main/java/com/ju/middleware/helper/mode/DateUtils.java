/*
 * Formats and compares calendar dates as yyyy-MM-dd strings in the China locale, and renders
 * second-based timestamps with a pattern the caller supplies. Each method builds its own
 * SimpleDateFormat, so the methods share no state.
 */
package com.ju.middleware.helper.mode;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getCurrentDateString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Reads the time from SystemTimeBean.Helper, while getDateString starts from new Date().
        return sdf.format(SystemTimeBean.Helper.currentTimeMillis());
    }


    /**
     * 获取相对今天偏移pos天的日期 日期格式为yyyy-MM-dd
     * @param pos 偏移天数
     */
    public static String getDateString(int pos) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date date1 = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Calendar is lenient by default, so an offset past the month's end rolls over: the last
        // day of a month plus 1 becomes the first day of the next month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + pos);
        Date time = calendar.getTime();
        try {
            // Formatting and then parsing again drops the time of day before the final format.
            date1 = simpleDateFormat.parse(simpleDateFormat.format(time));
        } catch (Exception e) {
            e.printStackTrace();
            date1 = null;
        }
        return simpleDateFormat.format(date1);
    }


    /**
     * 计算两个日期之间的间隔天数
     */
    public static long getGapDayCount(String pre, String bac) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        long gapDayCount = 0;
        try {
            Date previous = simpleDateFormat.parse(pre);
            Date behind = simpleDateFormat.parse(bac);

            long preSecond = previous.getTime();//结果是毫秒
            long behindSecond = behind.getTime();

            // Integer division truncates toward zero. Dates two days apart give 2, and the same
            // pair in reverse order gives -2. If either string fails to parse, the method returns
            // 0.
            gapDayCount = (behindSecond - preSecond) / (24 * 3600 * 1000);//精确到日
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gapDayCount;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(String seconds, String format) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds) || TextUtils.isEmpty(format)) {
            return "";
        }
        String result = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            // Appending "000" turns seconds into milliseconds, so "1" becomes 1000 ms. An invalid
            // pattern throws inside the try block, and the method then returns "".
            result = sdf.format(new Date(Long.valueOf(seconds + "000")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
