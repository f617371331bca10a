package com.ju.component.member.weather.util;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Calendar helper of the weather page: month layout of the solar calendar, the lunar date of a
 * day (or the festival or solar term that falls on it), and the year's zodiac animal and
 * sexagenary (干支) name. Months are 1..12 here.
 */
public class CalendarUtil {

    private static final String[] CHINESE_NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    private static final String[] LUNAR_MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Solar festivals by month * 100 + day.
     */
    private static final int[] SOLAR_HOLIDAY_DATES = {101, 214, 308, 501, 601, 1001, 1225};
    private static final String[] SOLAR_HOLIDAY_NAMES = {"元旦", "情人节", "妇女节", "劳动节", "儿童节", "国庆节", "圣诞节"};

    /**
     * Lunar festivals by lunar month * 100 + day (除夕, the last day of the year, is found apart).
     */
    private static final int[] LUNAR_HOLIDAY_DATES = {101, 115, 505, 707, 815, 909};
    private static final String[] LUNAR_HOLIDAY_NAMES = {"春节", "元宵节", "端午节", "七夕", "中秋节", "重阳节"};
    private static final String NEW_YEARS_EVE = "除夕";

    /**
     * The 24 solar terms, two a month from January, and the C constants of the 21st century
     * formula day = [Y * 0.2422 + C] - L (Y = year % 100, L = leap years before it).
     */
    private static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    private static final double[] SOLAR_TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};

    /**
     * Leap month (1..12) of the lunar year of the last date looked up, 0 when it has none.
     */
    public int leapMonth;

    private final Context mContext;
    private Calendar mCalendar;

    public CalendarUtil(Context context, Calendar calendar) {
        mContext = context;
        mCalendar = calendar;
    }

    public void resetCalendar(Calendar calendar) {
        mCalendar = calendar;
    }

    /**
     * Days of the month; month 0 is December of the year before and 13 January of the next.
     */
    public int getDaysOfMonth(int year, int month) {
        Calendar calendar = solarDay(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of the first day of the month, 0 for Sunday to 6 for Saturday.
     */
    public int getWeekdayOfMonth(int year, int month) {
        return solarDay(year, month, 1).get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * The solar festival, the lunar festival or the solar term of the day, else its lunar day
     * (the month's name on the first day of a lunar month, e.g. "冬月", "闰四月").
     */
    public String getLunarDate(int year, int month, int day) {
        Calendar solar = solarDay(year, month, day);
        int solarYear = solar.get(Calendar.YEAR);
        int solarMonth = solar.get(Calendar.MONTH) + 1;
        int solarDate = solar.get(Calendar.DAY_OF_MONTH);

        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean isLeap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        leapMonth = findLeapMonth(lunar);

        for (int i = 0; i < SOLAR_HOLIDAY_DATES.length; i++) {
            if (SOLAR_HOLIDAY_DATES[i] == solarMonth * 100 + solarDate) {
                return SOLAR_HOLIDAY_NAMES[i];
            }
        }
        if (!isLeap) {
            for (int i = 0; i < LUNAR_HOLIDAY_DATES.length; i++) {
                if (LUNAR_HOLIDAY_DATES[i] == lunarMonth * 100 + lunarDay) {
                    return LUNAR_HOLIDAY_NAMES[i];
                }
            }
            if (lunarMonth == 12 && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
                return NEW_YEARS_EVE;
            }
        }
        String term = getSolarTerm(solarYear, solarMonth, solarDate);
        if (term != null) {
            return term;
        }
        if (lunarDay == 1) {
            return (isLeap ? "闰" : "") + LUNAR_MONTH[lunarMonth - 1] + "月";
        }
        return getLunarDayName(lunarDay);
    }

    /**
     * The solar term on the day, or null.
     */
    public String getSolarTerm(int year, int month, int day) {
        int y = year % 100;
        for (int i = (month - 1) * 2; i < (month - 1) * 2 + 2; i++) {
            // January and February terms count the leap years before this year only.
            int leapYears = month <= 2 ? (y - 1) / 4 : y / 4;
            int termDay = (int) (y * 0.2422 + SOLAR_TERM_C[i]) - leapYears;
            if (termDay == day) {
                return SOLAR_TERMS[i];
            }
        }
        return null;
    }

    public String getAnimalsYear(int year) {
        return ANIMALS[floorMod(year - 4, 12)];
    }

    /**
     * The sexagenary name of the year, e.g. 2024 gives "甲辰".
     */
    public String cyclical(int year) {
        return GAN[floorMod(year - 4, 10)] + ZHI[floorMod(year - 4, 12)];
    }

    /**
     * "星期一" .. "星期日" of the current date.
     */
    public String getChineseDayOfWeek() {
        return "星期" + WEEK_DAYS[mCalendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public String getCommonDayOfWeek() {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(mCalendar.getTime());
    }

    /**
     * The current date as "month day" (e.g. "Dec 14"), its two parts split by a space. The field
     * names the leading part, which is always the month here.
     */
    public String getCommonDate(int field) {
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(mCalendar.getTime());
    }

    /**
     * The lunar date of the current date, e.g. "冬月十五", led by the year (e.g. "甲辰龙年") when
     * withYear is true.
     */
    public String getChineseDateString(boolean withYear) {
        ChineseCalendar lunar = new ChineseCalendar(mCalendar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean isLeap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        StringBuilder builder = new StringBuilder();
        if (withYear) {
            int year = mCalendar.get(Calendar.YEAR);
            // Before the lunar new year the lunar year is still the one before.
            if (lunarMonth > mCalendar.get(Calendar.MONTH) + 1) {
                year--;
            }
            builder.append(cyclical(year)).append(getAnimalsYear(year)).append("年");
        }
        builder.append(isLeap ? "闰" : "").append(LUNAR_MONTH[lunarMonth - 1]).append("月")
                .append(getLunarDayName(lunarDay));
        return builder.toString();
    }

    private static String getLunarDayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_PREFIX[day / 10] + CHINESE_NUMBER[(day - 1) % 10];
    }

    /**
     * Leap month of the lunar year the given date falls in, 0 when none.
     */
    private static int findLeapMonth(ChineseCalendar date) {
        ChineseCalendar calendar = (ChineseCalendar) date.clone();
        calendar.set(ChineseCalendar.MONTH, 0);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        int extendedYear = calendar.get(ChineseCalendar.EXTENDED_YEAR);
        for (int i = 0; i < 13; i++) {
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
                return calendar.get(ChineseCalendar.MONTH) + 1;
            }
            calendar.add(ChineseCalendar.MONTH, 1);
            if (calendar.get(ChineseCalendar.EXTENDED_YEAR) != extendedYear) {
                break;
            }
        }
        return 0;
    }

    private static Calendar solarDay(int year, int month, int day) {
        // GregorianCalendar rolls month 0 and 13 into the years around.
        return new GregorianCalendar(year, month - 1, day);
    }

    private static int floorMod(int value, int mod) {
        return ((value % mod) + mod) % mod;
    }
}
