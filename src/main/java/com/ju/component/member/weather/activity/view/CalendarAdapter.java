/*
 * Builds a 42-cell month grid (six rows of seven days) for a calendar GridView, pairing each
 * Gregorian day number with lunar text from CalendarUtil. One shared instance is created lazily;
 * the first getInstance call with a non-null context stores the application context and runs init,
 * which loads the holiday and solar-term name arrays and captures today's date. updateData turns a
 * month offset into a concrete year and month and calls setData, which fills mDayNumber and
 * records today's cell and festival kind. getView then reads each "solar.lunar" entry back,
 * colouring and dimming cells and hiding an unused sixth row.
 */
package com.ju.component.member.weather.activity.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.util.CalendarUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class CalendarAdapter extends BaseAdapter {
    private int mDaysOfMonth = 0; //本月的天数
    private int mWeekOfDay = 0;    //本月的第一天
    private int mDaysOfLastMonth = 0; //上个月的天数
    /**
     * Each entry has the form "day.lunarText"; getView splits on the first dot, so cell text
     * depends on this layout.
     */
    private String[] mDayNumber = new String[42];  //一个gridview中的每日gregory,lunar
    private static final String TAG = "juui7-CalendarAdapter";
    /**
     * Month and day are not zero-padded, so the parts match String.valueOf(int) in setData; for
     * example the 5th of March gives "2024-3-5" and month "3".
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-M-d");
    /**
     * Grid index of today's cell, or -1 when the shown month does not hold today.
     */
    private int mTodayFlag = -1;		// 当天是这月的第几个item FLAG

    private int mFestivalFlag = 0;// 当天日期情况 0无 1公历节日，2农历节日，3二十四节气

    private CalendarUtil mCalendarUtil;

    private String[] LUNAR_HOLIDAY;
    private String[] SOLAR_HOLIDAY;
    private String[] SOLAR_TERMS;

    private String mShowYear = "";    //显示年份
    private String mShowMonth = "";        //显示月份
    private String mAnimalsYear = "";    //属性
    private String mLeapMonth = "";    //闰哪一个月
    private String mCyclical = "";        //天干地支

    private int mCurrentYear;
    private int mCurrentMonth;
    private int mCurrentDay;

    private String mSystemDate = "";
    private String mSystemYear = "";
    private String mSystemMonth = "";
    private String mSystemDay = "";
    private WeakReference<Context> mContextRef;

    private static class SingletonHolder {
        private static CalendarAdapter instance = new CalendarAdapter();
    }

    /**
     * Later calls ignore their context, so the holiday arrays and system date come from whichever
     * call first passed a non-null one.
     */
    public static CalendarAdapter getInstance(Context context) {
        if (null != context && SingletonHolder.instance.mContextRef == null) {
            SingletonHolder.instance.mContextRef = new WeakReference<>(context.getApplicationContext());
            SingletonHolder.instance.init();
        }
        return SingletonHolder.instance;
    }

    private Context getContext() {
        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        return context;
    }

    /**
     * The arrays are set only when the weak reference still gives a context with resources;
     * otherwise they stay null.
     */
    private void init() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(SystemTime.currentTimeMillis());
        mCalendarUtil = new CalendarUtil(getContext(), calendar);

        final WeakReference<Context> contextRef = mContextRef;
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    LUNAR_HOLIDAY = resources.getStringArray(R.array.member_CnLunarFestival);
                    SOLAR_HOLIDAY = resources.getStringArray(R.array.member_SolarHolidayArray);
                    SOLAR_TERMS = resources.getStringArray(R.array.member_CnAllTerm);
                }
            }
        }
        updateSystemTimeData();
    }

    /**
     * Public so callers can refresh "today" after midnight; the grid shows the new value only
     * after the next updateData.
     */
    public void updateSystemTimeData() {
        Date date = new Date(SystemTime.currentTimeMillis());
        mSystemDate = mSimpleDateFormat.format(date);
        String[] currentArray = mSystemDate.split("-");
        mSystemYear = currentArray[0];
        mSystemMonth = currentArray[1];
        mSystemDay = currentArray[2];
    }

    /**
     * Adds nextOffset to calendarMonth and carries whole years into the year, keeping the month in
     * 1 to 12.
     */
    public void updateData(int nextOffset, int currentYear, int calendarYear, int calendarMonth, int calendarDate) {
        mCurrentYear = currentYear + calendarYear;
        mCurrentMonth = nextOffset + calendarMonth;
        mCurrentDay = calendarDate;
        // Positive case: calendarMonth 12 and offset 1 gives 13, so 13 % 12 = 1 and the year is
        // calendarYear + 1. A total of exactly 12 takes the first branch and gives December of
        // calendarYear, not month 0.
        if (mCurrentMonth > 0) {
            if (mCurrentMonth % 12 == 0)
            {
                mCurrentYear = calendarYear + mCurrentMonth / 12 - 1;
                mCurrentMonth = 12;
            } else
            {
                mCurrentYear = calendarYear + mCurrentMonth / 12 ;
                mCurrentMonth = mCurrentMonth % 12;
            }
        } else {
            // Zero or negative totals step back a year first; offset -1 from January gives 0, so
            // the result is December of calendarYear - 1, and -1 gives November of that same year.
            mCurrentYear = calendarYear - 1 + mCurrentMonth / 12;
            mCurrentMonth = 12 + mCurrentMonth % 12;
        }
        LogUtil.i(TAG, " mCurrentYear " + mCurrentYear  + " mCurrentMonth "  +
                mCurrentMonth + " mCurrentDay " + mCurrentDay);
        setData(mCurrentYear, mCurrentMonth);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mDayNumber.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Without a live context the view is returned unfilled, which is null if no view was
        // recycled.
        Context context = getContext();
        if (null != context) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.member_weather_calendar_item, null);
            }
            ImageView view = (ImageView) convertView.findViewById(R.id.calendar_item_bg);
            TextView mSolarTextView = (TextView) convertView.findViewById(R.id.item_solar);
            TextView mLunarTextView = (TextView) convertView.findViewById(R.id.item_lunar);
            String mSolar = mDayNumber[position].split("\\.")[0];
            String mLunar = mDayNumber[position].split("\\.")[1];
            mSolarTextView.setText(mSolar);
            mLunarTextView.setText(mLunar);
            // Every cell starts white; cells inside [mWeekOfDay, mWeekOfDay + mDaysOfMonth) belong
            // to the shown month and may be recoloured by their lunar text, and all others are
            // dimmed.
            mSolarTextView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            mLunarTextView.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));

            //标记不在本月日期
            if (position < mDaysOfMonth + mWeekOfDay && position >= mWeekOfDay) {
                //设置节假日字体颜色
                if (Arrays.asList(SOLAR_HOLIDAY).contains(mLunar) || Arrays.asList(LUNAR_HOLIDAY).contains(mLunar)) {
                    // Both the solar and the lunar holiday lists are matched against the lunar
                    // text, because that text is what names a festival here.
                    mLunarTextView.setTextColor(context.getResources().getColor(R.color.color_F1485D));
                } else if (Arrays.asList(SOLAR_TERMS).contains(mLunar)) {
                    mLunarTextView.setTextColor(context.getResources().getColor(R.color.color_26E176));
                }
                mSolarTextView.setAlpha(1);
                mLunarTextView.setAlpha(1);
            } else {
                mSolarTextView.setTextColor(context.getResources().getColor(R.color.color_73FFFFFF));
                mLunarTextView.setTextColor(context.getResources().getColor(R.color.color_73FFFFFF));
            }

            if (mTodayFlag != -1) {
                @SuppressWarnings("unused")
                int todayWeekOfDay = mTodayFlag % 7;
            }

            // The highlight is set or cleared on every call, because recycled views may still
            // carry another cell's state.
            if (mTodayFlag == position) {
                view.setImageResource(R.drawable.member_btn_focused_edca);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setImageResource(0);
                view.setVisibility(View.GONE);
            }

            // Positions 35 to 41 form the sixth row, hidden when the month fits in five rows; with
            // 5 leading days and 31 days, 5 + 31 = 36 > 35, so the row stays visible.
            if (position > 34) {
                if (mDaysOfMonth + mWeekOfDay <= 35) {
                    convertView.setVisibility(View.INVISIBLE);
                } else {
                    convertView.setVisibility(View.VISIBLE);
                }
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Rewrites all 42 entries: leading cells from the previous month, then the month itself, then
     * trailing cells from the next month, numbered from 1.
     */
    private void setData(int year, int month) {
        //当传入的年份超出农历、阳历转换库对应的范围时，默认传入2049年
        if (year < 1901 || year > 2049) {
            LogUtil.e(TAG,"year is not supported. year:" + year);
            year = 2049;
        }
        // Both flags are reset so a month that does not hold today leaves no stale marker.
        mTodayFlag = -1;	//重置为默认值
        mFestivalFlag = 0;//重置为默认值
        mDaysOfMonth = mCalendarUtil.getDaysOfMonth(year, month); //某月的总天数
        mWeekOfDay = mCalendarUtil.getWeekdayOfMonth(year, month);  //某月第一天为星期几
        mDaysOfLastMonth = mCalendarUtil.getDaysOfMonth(year, month - 1); //上一个月的总天数
        int j = 1;
        for (int i = 0; i < mDayNumber.length; i++) {
            //上一个月
            if (i < mWeekOfDay) {
                // First day number shown from the previous month; with 30 days there and 3 leading
                // cells, temp is 28 and the cells read 28, 29, 30.
                int temp = mDaysOfLastMonth - mWeekOfDay + 1;
                String mLunar;
                // January's leading cells belong to December of the year before.
                if (month == 1) {
                    mLunar = mCalendarUtil.getLunarDate(year - 1, 12, temp + i);
                } else {
                    mLunar = mCalendarUtil.getLunarDate(year, month - 1, temp + i);
                }
                mDayNumber[i] = (temp + i) + "." + mLunar;//公历日期
            } else if (i < mDaysOfMonth + mWeekOfDay) {
                //本月日期
                int dayIndex = i - mWeekOfDay + 1;  //得到的日期
                String mLunar = mCalendarUtil.getLunarDate(year, month, i - mWeekOfDay + 1);
                // Today is marked only when year, month and day all equal the system date strings
                // from updateSystemTimeData.
                mDayNumber[i] = (i - mWeekOfDay + 1) + "." + mLunar;
                //对于当前月才去标记
                if (mSystemYear.equals(String.valueOf(year)) && mSystemMonth.equals(String.valueOf(month)) && mSystemDay.equals(String.valueOf(dayIndex))){
                    //标记当前日期
                    mTodayFlag = i;
                    //设置节假日接杀日标记
                    if (Arrays.asList(SOLAR_HOLIDAY).contains(mLunar)) {
                        // The checks run in this order, so a name found in more than one list gets
                        // the lowest flag.
                        mFestivalFlag = 1;
                    } else if (Arrays.asList(LUNAR_HOLIDAY).contains(mLunar)) {
                        mFestivalFlag = 2;
                    } else if (Arrays.asList(SOLAR_TERMS).contains(mLunar)) {
                        mFestivalFlag = 3;
                    }
                }
                // These values are written again for each day of the month with the same year, so
                // the last write stands; the leap month is read from CalendarUtil after this
                // month's lunar conversions.
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));
                setAnimalsYear(mCalendarUtil.getAnimalsYear(year));
                // A leapMonth of 0 becomes an empty string, so callers can test for empty instead
                // of "0".
                setLeapMonth(mCalendarUtil.leapMonth == 0 ? "" : String.valueOf(mCalendarUtil.leapMonth));
                setCyclical(mCalendarUtil.cyclical(year));
            } else {
                //下一个月
                String mLunar;
                // December's trailing cells belong to January of the next year.
                if (month == 12) {
                    mLunar = mCalendarUtil.getLunarDate(year + 1, 1, j);
                } else {
                    mLunar = mCalendarUtil.getLunarDate(year, month + 1, j);
                }
                mDayNumber[i] = j + "." + mLunar;
                j++;
            }
        }
    }

    public String getShowYear() {
        return mShowYear;
    }

    public void setShowYear(String mShowYear) {
        this.mShowYear = mShowYear;
    }

    public String getShowMonth() {
        return mShowMonth;
    }

    public void setShowMonth(String mShowMonth) {
        this.mShowMonth = mShowMonth;
    }

    public String getAnimalsYear() {
        return mAnimalsYear;
    }

    public void setAnimalsYear(String mAnimalsYear) {
        this.mAnimalsYear = mAnimalsYear;
    }

    public String getLeapMonth() {
        return mLeapMonth;
    }

    public void setLeapMonth(String mLeapMonth) {
        this.mLeapMonth = mLeapMonth;
    }

    public String getCyclical() {
        return mCyclical;
    }

    public void setCyclical(String mCyclical) {
        this.mCyclical = mCyclical;
    }

    /**
     * Returns 0 unless the last setData call covered today's month.
     */
    public int getFestivalFlag(){
        return mFestivalFlag;
    }
}
