/*
 * Turns dates into timeline labels. Today becomes 今天, yesterday becomes 昨天, and any other day
 * becomes month and day, all in the default time zone. dateToStrings maps each date through
 * formatData and then blanks any label equal to the one before it, so a run of the same day shows
 * its label only once. A null list gives an empty list.
 */
package com.ju.vod.common.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimeLineFriendlyDateUtil {
    public static final String MMDDFORMAT = "M月d日";
    public static String getFriendlyDateString(Date date) {
        // Dates are compared as formatted yyyy-MM-dd strings, so the time of day is ignored.
        // "Yesterday" is the calendar date 24 hours before now.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateFormatString = simpleDateFormat.format(date);
        String nowDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yestodayDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date(new Date().getTime() - 3600 * 24 * 1000L));
        if (nowDateString.equals(dateFormatString)) {
            return "今天";
        } else if (yestodayDateString.equals(dateFormatString)) {
            return "昨天";
        }
        // No year is shown. A date on 5 March that is neither today nor yesterday gives 3月5日.
        return new SimpleDateFormat(MMDDFORMAT).format(date);
    }
    public static ArrayList<String> getDateStringsFromDates(ArrayList<Date> dates) {
        ArrayList<String> result = new ArrayList<>();
        if (dates == null) {
            return result;
        }
        for (Date date : dates) {
            result.add(formatData(date));
        }
        return result;
    }
    public static String formatData(Date date) {
        return getFriendlyDateString(date);
    }

    /**
     * 排除某个时间滑块日期字样：与前一项相同的日期置为空串
     */
    private static ArrayList<String> excludeSomeDateString(ArrayList<String> originDates) {
        ArrayList<String> out = new ArrayList<>();
        if (originDates == null) {
            return out;
        }
        String preItem = null;
        for (int i = 0; i < originDates.size(); i++) {
            String item = originDates.get(i);
            if (isEqual(item, preItem)) {
                item = "";
                out.add(item);
            } else {
                out.add(item);
            }
            // preItem takes the original label, not the blanked one. So [今天, 今天, 昨天] becomes [今天,
            // "", 昨天]: every repeat in a run is compared with the real earlier label.
            preItem = originDates.get(i);
        }
        return out;
    }

    /**
     * Null-safe equality in which null matches only null.
     */
    private static boolean isEqual(String one, String two) {
        if (one == null ) {
            return two == null;
        }
        return one.equals(two);
    }

    public static ArrayList<String> dateToStrings(ArrayList<Date> dates) {
       return TimeLineFriendlyDateUtil.excludeSomeDateString(getDateStringsFromDates(dates));
    }

}
