/*
 * Shows a calendar panel with two parts: a side bar with today's weekday, month, day and lunar
 * text, and a seven-column month grid fed by CalendarAdapter. The grid can page forward up to
 * eleven months from the current one. After inflation, calendarInit reads today's date into
 * mCurrentYear, mCurrentMonth, mCurrentDay and mCalendar, binds the views, and passes the date and
 * the jump offset to the adapter. Every later page change repeats updateData, notifyDataSetChanged
 * and addYearMonthToTop in that order. Arrow clicks and the first D-pad left or right press page
 * the grid, show() resets it to the current month and fades it in, and a time broadcast receiver
 * refreshes everything when the date changes.
 */
package com.ju.component.member.weather.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.manager.HeaderDataManager;
import com.ju.component.member.weather.util.CalendarUtil;
import com.ju.component.member.weather.util.HeaderUtils;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.SystemTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CustomCalendar extends RelativeLayout implements IPanel {
    private static final String TAG = "juui7-CustomCalendar";
    private static final boolean DEBUG = false;
    private static final String SPACE_STRING = " ";
    private TextView mToday;//today
    private ImageView mPreImage;//left arrow
    private ImageView mNextImage;//right arrow
    private TextView mMonday;
    private TextView mTuesday;
    private TextView mWednesday;
    private TextView mThursday;
    private TextView mFriday;
    private TextView mSaturday;
    private TextView mSunday;
    private Context mContext;
    // 左侧的星期+时间
    private TextView mSysWeekDay;
    private TextView mSysMonth;
    private TextView mSysDay;
    private TextView mSysLunarDate; // 农历字符串显示
    /**
     * Time of the last date refresh. CalendarUtil is built on it, and the receiver compares each
     * new time against it.
     */
    private Calendar mCalendar;
    private CalendarUtil mCalendarUtil;
    private ObjectAnimator mHideAnim;

    private TextView mCurYearMonth;
    private CalendarAdapter mCalAdapter = null ;
    private LinearLayout mCalendarLayout;
    private LinearLayout mCalendarSheetLayout;
    private ImageView mSheetShadow = null;
    /**
     * Number of months ahead of the current month shown in the grid. The paging methods keep it
     * between 0 and 11.
     */
    private int mJumpMonth = 0;      // click arrow jump month
    /**
     * Passed to the adapter together with mJumpMonth; the methods here only ever set it to 0.
     */
    private int mJumpYear = 0;       // click arrow jump year
    private int mCurrentYear = 0;        // current year
    /**
     * 1-based, because it comes from the "M" pattern, unlike Calendar.MONTH which counts from 0.
     */
    private int mCurrentMonth = 0;      //current month
    private int mCurrentDay = 0;      //current date
    /**
     * Month names for non-Chinese headers, indexed by month number minus one.
     */
    private String[] mUsMonthNum;
    /**
     * Base duration in milliseconds, set in calendarInit; the fades use a third of it.
     */
    private int mAnimDuration;
    /**
     * Prevents a second registration of mReceiver, since both calendarInit and onAttachedToWindow
     * try to register it.
     */
    private boolean mTimeReceiverRegistered = false;

    public CustomCalendar(Context context) {
        super(context);
        init(context, null, -1);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CustomCalendar(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr, defStyle);
    }

    /**
     * Inflates without attaching, then adds the view to root when one is given. The layout's root
     * element must be a CustomCalendar or the cast fails. mContext is set here only after
     * onFinishInflate has already run with the constructor's context.
     */
    public static CustomCalendar inflate(Context context, int layoutId, ViewGroup root) {
        LayoutInflater inflater = LayoutInflater.from(context);
        CustomCalendar calendar = (CustomCalendar) inflater.inflate(layoutId, root, false);
        if (root != null) {
            root.addView(calendar);
        }
        calendar.mContext = context;
        return calendar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only once inflation has finished, so all view lookup and setup happens
        // here rather than in the constructors.
        calendarInit();
    }

    private void init(Context context, AttributeSet attr, int defStyle) {
        // Keeps the first non-null context; a later call cannot replace it.
        if (mContext == null && context != null) {
            mContext = context;
        }
    }

    private void calendarInit(){
        LogUtil.i(TAG, "calendarInit()");
        //获取时间
        Date sysDate = new Date(SystemTime.currentTimeMillis());
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(SystemTime.currentTimeMillis());
        mCalendarUtil = new CalendarUtil(mContext, mCalendar);

        // The pattern gives unpadded numbers separated by single spaces, so splitting on a space
        // yields year, month and day in that order; for March the middle token is 3.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy M d");
        String dateText = dateFormat.format(sysDate);
        mCurrentYear = Integer.parseInt(dateText.split(SPACE_STRING)[0]);
        mCurrentMonth = Integer.parseInt(dateText.split(SPACE_STRING)[1]);
        mCurrentDay = Integer.parseInt(dateText.split(SPACE_STRING)[2]);

        mToday = (TextView) findViewById(R.id.today);
        mCalendarLayout = (LinearLayout) findViewById(R.id.calendar_layout);
        mPreImage = (ImageView) findViewById(R.id.img_previous);
        mNextImage = (ImageView) findViewById(R.id.img_next);
        mMonday = (TextView) findViewById(R.id.mon);
        mTuesday = (TextView) findViewById(R.id.tue);
        mWednesday = (TextView) findViewById(R.id.wen);
        mThursday = (TextView) findViewById(R.id.thu);
        mFriday = (TextView) findViewById(R.id.fri);
        mSaturday = (TextView) findViewById(R.id.sat);
        mSunday = (TextView) findViewById(R.id.sun);
        mCurYearMonth = (TextView) findViewById(R.id.currentMonth);
        mSysWeekDay = (TextView) findViewById(R.id.weekday);
        mSysMonth = (TextView) findViewById(R.id.month);
        mSysDay = (TextView) findViewById(R.id.day);
        mSysLunarDate = (TextView) findViewById(R.id.lunar_day);

        mSheetShadow = (ImageView) findViewById(R.id.sheet_shadow);
        mSheetShadow.setImageDrawable(HeaderUtils.getBgDrawable(mContext));
        mCalendarSheetLayout = (LinearLayout) findViewById(R.id.calendar_sheet);

        GridView gridView = (GridView) findViewById(R.id.grid_view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // One week per row; the grid fills its parent and cannot take focus itself.
        gridView.setNumColumns(7);
        gridView.setVerticalSpacing(mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dimen_12));
        gridView.setHorizontalSpacing(mContext.getResources()
                .getDimensionPixelOffset(R.dimen.dimen_12));
        gridView.setFocusable(false);
        gridView.setLayoutParams(params);
        mUsMonthNum = mContext.getResources().
                getStringArray(R.array.member_UsMonthNumber);

        mAnimDuration = 300;

        // When a background URL is configured, GlideUtils loads it into the shadow view, and the
        // default drawable set above is passed along with it.
        String bgUrl = HeaderDataManager.getInstance(mContext).getPlaceDialogBackground();
        if (!TextUtils.isEmpty(bgUrl)) {
            GlideUtils.loadImageView(mContext, bgUrl,
                    HeaderUtils.getBgDrawable(mContext), mSheetShadow, new ITransformation[0]);
        }

        // updateData must run before updateLeftSideBar and addYearMonthToTop, because both read
        // values back from the adapter.
        if (mCalAdapter == null) {
            mCalAdapter = CalendarAdapter.getInstance(mContext);
        }
        mCalAdapter.updateData(mJumpMonth, mJumpYear, mCurrentYear, mCurrentMonth,
                mCurrentDay);

        updateLeftSideBar();

        gridView.setAdapter(mCalAdapter);
        addYearMonthToTop();
        mPreImage.setOnClickListener(mClickEvent);
        mNextImage.setOnClickListener(mClickEvent);
        registerTimeReceiver();
    }

    /**
     * Listens for the per-minute tick, manual clock changes and time zone changes. A failed
     * registration leaves the flag false, so the next attach tries again.
     */
    private void registerTimeReceiver() {
        if (mTimeReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        Context context = getContext();
        if (context != null) {
            try {
                context.registerReceiver(mReceiver, filter);
                mTimeReceiverRegistered = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerTimeReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unRegisterTimeReceiver();
    }

    /**
     * The flag is cleared only when unregistering succeeds. An exception, such as for a receiver
     * that is not registered, is printed and ignored.
     */
    private void unRegisterTimeReceiver() {
        Context context = getContext();
        if (context != null) {
            try {
                context.unregisterReceiver(mReceiver);
                mTimeReceiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the first ACTION_DOWN of a left or right key pages the grid and consumes the event.
     * Held-key repeats, key-up events and all other keys go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                enterPreMonth();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                enterNextMonth();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * For Chinese, the header joins the year, year suffix, month and month suffix from resources.
     * Otherwise the adapter's month string is parsed and used as a 1-based index, so "3" picks
     * mUsMonthNum[2], which is upper-cased and followed by the year.
     */
    private void addYearMonthToTop() {
        String lang = Locale.getDefault().getLanguage();
        String yearMonthString;

        if (!lang.isEmpty() && lang.equals("zh")) {
            yearMonthString = mCalAdapter.getShowYear()
                    + mContext.getResources().getString(R.string.member_uijuui7_calendar_year)
                    + mCalAdapter.getShowMonth()
                    + mContext.getResources().getString(R.string.member_uijuui7_calendar_month);
        } else {
            yearMonthString = mUsMonthNum[Integer.parseInt(mCalAdapter.getShowMonth()) - 1].toUpperCase()
                    + " " + mCalAdapter.getShowYear();
        }

        mCurYearMonth.setText(yearMonthString);
    }

    /**
     * Advances one month while mJumpMonth is below 11. Reaching 11 hides the next arrow, and
     * further presses do nothing: from 10, one press gives 11 and a second press is ignored. Any
     * forward step makes the previous arrow visible again.
     */
    private void enterNextMonth() {
        LogUtil.i(TAG, "enterNextMonth() mJumpMonth = " + mJumpMonth);
        if (mJumpMonth > 0 || mJumpMonth == 0) {
            if (mJumpMonth < 11) {
                mJumpMonth = mJumpMonth + 1;
                mPreImage.setVisibility(View.VISIBLE);
                if (mJumpMonth == 11) {
                    mNextImage.setVisibility(View.INVISIBLE);
                }
                mCalAdapter.updateData(mJumpMonth, mJumpYear, mCurrentYear,
                        mCurrentMonth, mCurrentDay);
                mCalAdapter.notifyDataSetChanged();
                addYearMonthToTop();
            }
        }
    }

    /**
     * Mirrors enterNextMonth: steps back only while mJumpMonth is above 0, shows the next arrow
     * again, and hides the previous arrow on reaching 0.
     */
    private void enterPreMonth() {
        LogUtil.i(TAG, "enterPreMonth() mJumpMonth = " + mJumpMonth);
        if (mJumpMonth > 0) {
            if (mJumpMonth < 11 || mJumpMonth == 11) {
                mJumpMonth = mJumpMonth - 1;
                mNextImage.setVisibility(View.VISIBLE);
                if (mJumpMonth == 0) {
                    mPreImage.setVisibility(View.INVISIBLE);
                }
                mCalAdapter.updateData(mJumpMonth, mJumpYear, mCurrentYear,
                        mCurrentMonth, mCurrentDay);
                mCalAdapter.notifyDataSetChanged();
                addYearMonthToTop();
            }
        }
    }

    /**
     * Returns the grid to offset zero, where only forward paging is possible, hence the previous
     * arrow is hidden and the next arrow shown.
     */
    private void enterCurMonth() {
        mJumpMonth = 0;
        mJumpYear = 0;
        mPreImage.setVisibility(View.INVISIBLE);
        mNextImage.setVisibility(View.VISIBLE);
        mCalAdapter.updateData(mJumpMonth, mJumpYear, mCurrentYear,
                mCurrentMonth, mCurrentDay);
        mCalAdapter.notifyDataSetChanged();
        addYearMonthToTop();
    }

    /**
     * Reloads the fixed labels from string resources so they follow the current locale, then
     * redraws the side bar.
     */
    public void updateResources() {
        mToday.setText(R.string.member_uijuui7_today);
        mMonday.setText(R.string.member_uijuui7_mon);
        mTuesday.setText(R.string.member_uijuui7_tue);
        mWednesday.setText(R.string.member_uijuui7_wen);
        mThursday.setText(R.string.member_uijuui7_thu);
        mFriday.setText(R.string.member_uijuui7_fri);
        mSaturday.setText(R.string.member_uijuui7_sat);
        mSunday.setText(R.string.member_uijuui7_sun);
        updateLeftSideBar(); // 更新星期几+时间月份显示，支持中英文切换显示
    }

    @Override
    public View getView() {
        return null ;
    }

    @Override
    public void show() {
        // Resets to the current month on every call and moves focus to the calendar layout. It
        // then fades in from alpha 0 to 1 over mAnimDuration / 3 (100 ms), after a delay of
        // mAnimDuration (300 ms).
        LogUtil.i(TAG, "show called");
        setBackgroundResource(R.drawable.member_system_overlay_04);
        mSheetShadow.setBackgroundResource(R.drawable.member_surface_shadow_sheet);
        mCalendarSheetLayout.setBackgroundResource(R.drawable.member_sheet_bg);
        enterCurMonth();
        mCalendarLayout.setBackgroundResource(R.drawable.member_la_sb_calendar_bg_focus);
        mCalendarLayout.requestFocus();
        setVisibility(VISIBLE);
        setAlpha(0);
        animate()
                .alpha(1)
                .setDuration(mAnimDuration / 3)
                .setStartDelay(mAnimDuration).start();
    }

    @Override
    public void hide() {
        LogUtil.i(TAG, "hide called");
    }

    @Override
    public int getPanelVisibility() {
        // Reports VISIBLE only for VISIBLE; INVISIBLE is reported as GONE.
        return (getVisibility() == View.VISIBLE) ? VISIBLE : GONE;
    }

    //监听视图是否可见变化
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        LogUtil.d(TAG, "onVisibilityChanged called, visible=" + visibility);
    }

    //隐藏
    private void hideWithAnimation() {
        // Starts a fade-out only while the panel is visible and no fade-out is running, so
        // repeated calls do not stack animators. mAnimatorListener calls hide() at the end and
        // clears mHideAnim, so the next call builds a new animator.
        LogUtil.i(TAG, "hideWithAnimation");
        if (getPanelVisibility() == View.VISIBLE
                && (mHideAnim == null || !mHideAnim.isRunning())) {
            mHideAnim = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            mHideAnim.setDuration(mAnimDuration / 3);
            mHideAnim.addListener(mAnimatorListener);
            mHideAnim.start();
        } else {
            LogUtil.i(TAG, "No need to hide, just return");
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.i(TAG, "action received:" + action);
            if (action == null) {
                LogUtil.w(TAG, "mReceiver null action");
                return;
            }
            else if (Intent.ACTION_TIME_TICK.equals(action)
                    || Intent.ACTION_TIME_CHANGED.equals(action)
                    || Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                // Any time earlier than mCalendar is ignored, or earlier than the build time when
                // mCalendar is null, so a clock set backwards causes no refresh.
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(SystemTime.currentTimeMillis());
                Date oldTime = new Date(Build.TIME);
                if (mCalendar != null) {
                    oldTime = new Date(mCalendar.getTimeInMillis());
                }
                long newTime = calendar.getTime().getTime();
                if (newTime < oldTime.getTime()) {
                    return;
                }
                // 得到当前系统日期
                Date sysDate = new Date(SystemTime.currentTimeMillis());
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy M d");
                String dateText = dateFormat.format(sysDate);
                int year = Integer.parseInt(dateText.split(SPACE_STRING)[0]);
                int month = Integer.parseInt(dateText.split(SPACE_STRING)[1]);
                int day = Integer.parseInt(dateText.split(SPACE_STRING)[2]);
                LogUtil.i(TAG, "day:" + day + "month:" + month + "year:" + year);
                LogUtil.i(TAG, "mCurrentDay:" + mCurrentDay + "mCurrentMonth:" + mCurrentMonth
                        + "mCurrentYear:" + mCurrentYear);
                // Ordinary minute ticks within the same day end here with nothing changed. Only a
                // new year, month or day triggers a refresh.
                boolean sameDate = day == mCurrentDay && month == mCurrentMonth
                        && year == mCurrentYear;
                LogUtil.i(TAG, "mReceiver, time changed, sameDate: " + sameDate);
                if (!sameDate) {
                    // The stored date and calendar are updated before the adapter, CalendarUtil
                    // and UI are refreshed, because updateCalendarUI reads them back.
                    mCurrentYear = year;
                    mCurrentMonth = month;
                    mCurrentDay = day;
                    mCalendar = calendar;
                    mCalAdapter.updateSystemTimeData();
                    mCalendarUtil.resetCalendar(mCalendar);
                    updateCalendarUI();
                }
            }
        }
    };

    // 该方法中，会调用updateLeftSideBar()对农历/星期/时间/月份等进行更新
    private void updateCalendarUI() {
        enterCurMonth();
        updateLeftSideBar();
    }

    /**
     * For Chinese, the month is Calendar.MONTH + 1 with the month suffix, and the day is the plain
     * day number. Other languages split CalendarUtil's common date string on a space, taking the
     * first token as the month and the second as the day, so that string needs at least two
     * tokens. The lunar text is set for every language.
     */
    private void updateLeftSideBar() {
        LogUtil.i(TAG, "updateLeftSideBar");
        // 国际化支持
        // 语言为"zh"时显示中文星期+月+日，其他语言使用通用日期格式
        String lang = Locale.getDefault().getLanguage();
        if (!lang.isEmpty() && lang.equals("zh")) {
            mSysWeekDay.setText(mCalendarUtil.getChineseDayOfWeek());
            mSysMonth.setText((mCalendar.get(Calendar.MONTH) + 1) +
                    mContext.getResources().getString(R.string.member_uijuui7_calendar_month));
            mSysDay.setText(mCalendar.get(Calendar.DATE) + "");
        } else {
            mSysWeekDay.setText(mCalendarUtil.getCommonDayOfWeek());
            mSysMonth.setText(mCalendarUtil.getCommonDate(Calendar.MONTH).split(
                    SPACE_STRING)[0]);
            mSysDay.setText(mCalendarUtil.getCommonDate(Calendar.MONTH).split(
                    SPACE_STRING)[1]);
        }
        mSysLunarDate.setText(mCalendarUtil.getChineseDateString(false));
        LogUtil.i(TAG, "updateLeftSideBar, mSysLunarDate:" + mSysLunarDate.getText());

        // 农历显示字体是否变色, 用数字标志
        switch (mCalAdapter.getFestivalFlag()) {
            // 红色
            case 1:
            case 2:
                mSysLunarDate.setTextColor(mContext.getResources().getColor(R.color.color_F1485D));
                break;
            // 绿色
            case 3:
                mSysLunarDate.setTextColor(mContext.getResources().getColor(R.color.color_26E176));
                break;
            // 默认(白色)
            default:
                mSysLunarDate.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));
                break;
        }
    }

    private Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            hide();
            mHideAnim = null;
        }
    };

    /**
     * @brief 点击事件监听，点击上个月，下个月按钮跳转显示
     */
    public OnClickListener mClickEvent = new OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Matches clicks by view id, so the two arrows need distinct ids.
            if (id == mPreImage.getId()) {
                enterPreMonth();
            } else if (id == mNextImage.getId()) {
                enterNextMonth();
            }
        }
    };
}
