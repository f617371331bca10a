/*
 * Weather panel view that shows today plus three forecast days in four columns, each with a date,
 * icon, temperature, description and wind text. After inflation it takes the cached current
 * weather and forecast from HeaderServiceManager and renders them. While the panel is shown,
 * listeners store new data and post a re-render to the main thread; hide() unregisters them and
 * drops pending posts. Rendering first checks the configured city and both data sets, and switches
 * to an error view when any is missing. A full forecast fills all four columns; otherwise the
 * three later columns give way to an empty-data note, and helper methods merge day and night
 * values into display strings.
 */
package com.ju.component.member.weather.activity.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberResManager;
import com.ju.component.member.weather.bean.HiCloudWeatherForecastInfo;
import com.ju.component.member.weather.bean.HiCloudWeatherInfo;
import com.ju.component.member.weather.manager.HeaderDataManager;
import com.ju.component.member.weather.manager.HeaderServiceManager;
import com.ju.component.member.weather.manager.HiCloudListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysold.weather.entity.WeatherForecastInfoResp;

import java.util.Calendar;

/**
 * Implements IPanel through show, hide, getPanelVisibility and getView; the inflated layout must
 * contain every id looked up below, since most lookups are cast and used directly.
 */
public class WeatherForecast extends RelativeLayout implements IPanel {

    private static final boolean DEBUG = false;
    private static final String TAG = "juui7-WeatherForecast";

    /**
     * Number of columns filled, and also the minimum forecast list size for the full four-column
     * rendering; a list of 3 entries falls back to today-only output.
     */
    private static final int MAX_WEATHER_DATA = 4;
    /**
     * Unit for today's temperature is the degree Celsius sign, while the other days get only a
     * bare degree sign.
     */
    private static final String TEMPERATURE_UNIT_TODAY = "\u2103";
    private static final String TEMPERATURE_UNIT_OTHER_DAY = "\u00b0";
    /**
     * Size segment of the drawable name built in getWeatherIconById.
     */
    private static final String WEATHER_IMAGE_SIZE_BIG = "216";
    private static final String WEATHER_IMAGE_SIZE_SMALL = "144";

    // Acturally the being used city is the one that in provider, so
    // SETTINGS_CITY_NAME is unused
    private static final String SETTINGS_CITY_NAME = "settings_personal_area_city_key";
    /**
     * Component and extra that startGeneralSettings uses to open the settings activity, with
     * LaunchMode set to LaunchAreaSettings.
     */
    public static final String SETTING_PKG = "com.android.tv.settings";
    public static final String GENERAL_SETTING = "com.zalmevik.systemsettings.CommonSettingsActivity";
    public static final String AREA_SETTING_ACTION = "LaunchMode";
    public static final String AREA_SETTING_VALUE = "LaunchAreaSettings";

    private TextView mCityText = null;
    private View mWeatherContainer = null;
    /**
     * Week-day labels loaded in onFinishInflate; getWeekIndex indexes them 0..6 from the Calendar
     * day of week, so each array needs at least seven entries.
     */
    private CharSequence[] mWeekNumberCN;
    private CharSequence[] mWeekNumberEng;
    private TextView mNoteText = null;
    private TextView mDataEmptyNote = null;
    private TextView mTextError = null;
    private ImageView mDividerImage1 = null;
    private ImageView mDividerImage2 = null;
    private View mWarningContainer = null;

    /**
     * Source of cached data and change notifications; it is fetched in onFinishInflate, so show()
     * before inflation registers nothing.
     */
    private HeaderServiceManager mHiCloudManager;
    /**
     * Latest data, written by the listeners and read by the posted refresh when it runs, not when
     * it was posted.
     */
    private HiCloudWeatherForecastInfo mWeatherForecastInfo;
    private HiCloudWeatherInfo mWeatherInfo;

    private String mLocalLanguage;

    /**
     * Base duration in ms, set in onFinishInflate; getAnimation uses a third of it.
     */
    private int mAnimDuration;
    private ObjectAnimator mHideAnim;
    /**
     * Main-looper handler from init; listener callbacks post refreshes here so view updates run on
     * the UI thread, and hide() clears its queue.
     */
    private Handler mUiHandler;

    /**
     * One row per column, with index 0 being today; each row lists the date, icon, temperature,
     * description and wind ids in that order, and the code addresses them as [column][field].
     */
    private static final int[][] sWeatherForecastViewIds = {
            {
                    R.id.date_today,
                    R.id.weather_image_toady,
                    R.id.temperature_today,
                    R.id.weather_today,
                    R.id.wind_today,
            },
            {
                    R.id.date_1,
                    R.id.weather_image_1,
                    R.id.temperature_1,
                    R.id.weather_1,
                    R.id.wind_1,
            },
            {
                    R.id.date_2,
                    R.id.weather_image_2,
                    R.id.temperature_2,
                    R.id.weather_2,
                    R.id.wind_2,
            },
            {
                    R.id.date_3,
                    R.id.weather_image_3,
                    R.id.temperature_3,
                    R.id.weather_3,
                    R.id.wind_3
            }
    };

    /**
     * Scratch references reassigned during each render; they point at whichever column was filled
     * last.
     */
    private TextView dateText;
    private ImageView weatherImage;
    private TextView temperatureText;
    private TextView weatherText;
    private TextView windText;
    private View mWeatherErrorView;

    /**
     * Recreated on every getWeekIndex call so the week day follows the current date.
     */
    private Calendar mCalendar;
    /**
     * Set in init from the constructor context and replaced by inflate(); all resource and
     * settings lookups go through it.
     */
    private Context mContext;

    public WeatherForecast(Context context) {
        super(context);
        // -1 means no default style; init ignores both attrs and defStyle.
        init(context, null, -1);
    }

    public WeatherForecast(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public WeatherForecast(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    /**
     * onFinishInflate has already run inside inflate(), using the constructor's context; this line
     * only replaces mContext for later calls. A non-null root gets the inflated view added to it.
     */
    public static WeatherForecast inflate(Context context, int resource,
                                          ViewGroup root) {
        // The root element of resource must be this class or the cast fails; attachToRoot is
        // false, so the view is added explicitly below.
        WeatherForecast wf = (WeatherForecast) LayoutInflater.from(context)
                .inflate(resource, root, false);
        if (root != null) {
            root.addView(wf);
        }
        wf.mContext = context;
        return wf;
    }

    /**
     * Shows the warning note only when the intent names the configured city and carries non-empty
     * text. Every other case, including a null intent, makes the warning container invisible
     * rather than gone, so it keeps its layout space.
     */
    public void setWeatherWarningInfo(Intent intent) {

        boolean hasWarning = false;

        if (intent != null) {
            String city = intent.getStringExtra("city");
            String info = intent.getStringExtra("weatherWarningInfo");

            String currentCity = getCitySettingValue();
            if (!TextUtils.isEmpty(city) && city.equals(currentCity) && !TextUtils.isEmpty(info)) {
                if (mNoteText != null) {
                    mWarningContainer.setVisibility(View.VISIBLE);
                    mNoteText.setText(info);
                    hasWarning = true;
                }
            }
            if (!hasWarning) {
                mWarningContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            mWarningContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * showWeather and showError toggle the same two containers in opposite ways; showError leaves
     * the content INVISIBLE so the layout keeps its size.
     */
    public void showWeather() {
        mWeatherContainer.setVisibility(View.VISIBLE);
        mWeatherErrorView.setVisibility(View.GONE);
    }

    public void showError(String error) {
        mWeatherContainer.setVisibility(View.INVISIBLE);
        mWeatherErrorView.setVisibility(View.VISIBLE);
        mTextError.setText(error);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must be set before any getAnimation call; 300 gives 100 ms fades.
        mAnimDuration = 300;

        mCityText = (TextView) findViewById(R.id.city_text);
        // mContext is still the constructor context here, because inflate() assigns its own
        // context only after inflation returns.
        mWeekNumberCN = mContext.getResources().getStringArray(R.array.member_WeekNumberCN);
        mWeekNumberEng = mContext.getResources().getStringArray(R.array.member_WeekNumberEng);

        mWarningContainer = findViewById(R.id.weather_warning_container);
        mWeatherContainer = findViewById(R.id.weather_content);
        mNoteText = (TextView) findViewById(R.id.note_text);
        // getSystemLanguage returns zh, so getWeekIndex reads the CN array.
        mLocalLanguage = getSystemLanguage();
        mHiCloudManager = HeaderServiceManager.getInstance(mContext);

        mDividerImage1 = (ImageView) findViewById(R.id.titleDivider_2);
        mDividerImage2 = (ImageView) findViewById(R.id.titleDivider_3);
        mDataEmptyNote = (TextView) findViewById(R.id.data_empty_note);
        mTextError = (TextView) findViewById(R.id.tv_error);
        mWeatherErrorView = findViewById(R.id.weather_error_container);
        // The note starts GONE, which setViewVisibility reads as the columns-visible state.
        mDataEmptyNote.setVisibility(View.GONE);

        // Initial render from cached data; later renders come from the listeners registered in
        // show().
        if (mHiCloudManager != null) {
            mWeatherInfo = mHiCloudManager.getHiCloudWeatherInfo();
            mWeatherForecastInfo = mHiCloudManager.getHiCloudWeatherForecastInfo();
            refreshWeatherForecastViews(mWeatherForecastInfo);
        }
    }

    /**
     * Checks run in order: configured city, then forecast, then current weather, and the first
     * failing one switches to the error view and stops. With all three present, the full renderer
     * runs when the list has four or more entries; otherwise only today's column is filled from
     * current weather.
     */
    private void refreshWeatherForecastViews(HiCloudWeatherForecastInfo hiCloudWeatherForecastInfo) {
        LogUtil.i(TAG, "Enter refreshWeatherForecastViews");

        String cityName = getCitySettingValue();
        // An empty city, or one equal to the fixed literal compared here, counts as no location
        // set.
        if (TextUtils.isEmpty(cityName) || TextUtils.equals("城市", cityName)) {
            showError(getResources().getString(
                    R.string.member_uijuui7_error_no_location));
            return;
        }

        HiCloudWeatherInfo currentWeatherInfo = mWeatherInfo;

        // Resets to the content view before the remaining checks, which may switch back to the
        // error view.
        showWeather();

        if (hiCloudWeatherForecastInfo == null) {
            LogUtil.w(TAG,
                    "refreshWeatherForecastViews failed due to invalidate WeatherForecastInfo");
            showError(getResources().getString(
                    R.string.member_uijuui7_weather_get_error));
            return;
        }
        LogUtil.i(TAG, "mHiCloudWeatherForecastInfo:" + hiCloudWeatherForecastInfo);

        if (currentWeatherInfo == null) {
            LogUtil.w(TAG, "Cannot get current weather info, so hide weather forecast");
            showError(getResources().getString(
                    R.string.member_uijuui7_weather_get_error));
            return;
        }

        LogUtil.i(TAG, "Current weatherInfo data: " + currentWeatherInfo);

        mCityText.setText(cityName);

        // Only the first four entries are read, so longer lists are accepted and truncated.
        if (hiCloudWeatherForecastInfo.mWeatherForecastList != null
                && hiCloudWeatherForecastInfo.mWeatherForecastList.size() >= MAX_WEATHER_DATA) {
            weatherCaseOne(currentWeatherInfo, hiCloudWeatherForecastInfo);
            return;
        }

        // Not enough forecast data: show only today's current weather
        String today_forecast = "";
        String today_temp = "";
        String today_dayWeatherName = "";
        String today_dayWindDirectionName = "";
        // Starts as the wind suffix string; when a wind force is present it becomes force plus
        // suffix and is appended to the direction, e.g. direction D and force 3 give D, then 3,
        // then the suffix.
        String today_dayRegion = mContext.getResources().getString(
                R.string.member_uijuui7_la_weather_forecast_wind);

        weatherImage = (ImageView) findViewById(sWeatherForecastViewIds[0][1]);
        temperatureText = (TextView) findViewById(sWeatherForecastViewIds[0][2]);
        weatherText = (TextView) findViewById(sWeatherForecastViewIds[0][3]);
        windText = (TextView) findViewById(sWeatherForecastViewIds[0][4]);

        // Today's column is filled only when the current weather names the same city as the
        // settings; otherwise its texts stay empty and the icon falls back to the default from the
        // empty code.
        if (TextUtils.isEmpty(currentWeatherInfo.mCityName) ||
                TextUtils.isEmpty(currentWeatherInfo.mWeatherName)) {
            LogUtil.i(TAG, "refreshWeatherForecastViews, "
                    + "current weather data and weather forecast data are all empty");
        } else if (currentWeatherInfo.mCityName.equals(cityName)) {

            // The current weather code doubles as the icon id for getWeatherIconById.
            if (weatherCaseTwo(currentWeatherInfo)) {
                today_forecast = currentWeatherInfo.mWeatherCode;
            }

            // String.valueOf never returns an empty string, so in effect the temperature is shown
            // only when the weather code is non-empty.
            if (!TextUtils.isEmpty(String.valueOf(currentWeatherInfo.mTemperature))
                    && !TextUtils.isEmpty(currentWeatherInfo.mWeatherCode)) {
                today_temp = currentWeatherInfo.mTemperature + TEMPERATURE_UNIT_TODAY;
            }

            today_dayWeatherName = currentWeatherInfo.mWeatherName;
            today_dayWindDirectionName = currentWeatherInfo.mWindDirectionName;

            if (currentWeatherInfo.mWindForce != null) {
                if (!TextUtils.isEmpty(currentWeatherInfo.mWindForce)) {
                    today_dayRegion = currentWeatherInfo.mWindForce + today_dayRegion;
                    today_dayWindDirectionName += today_dayRegion;
                }
            }
        } else {
            LogUtil.i(TAG, "refreshWeatherForecastViews, the city for current weather is "
                    + currentWeatherInfo.mCityName + " and the city in setting is " + cityName
                    + ", so don't show current weather as today weather data");
        }

        // An empty today_forecast yields the default icon.
        Drawable todayDrawable = getWeatherIconById(today_forecast);
        weatherImage.setImageDrawable(todayDrawable);
        temperatureText.setText(today_temp);
        weatherText.setText(today_dayWeatherName);
        windText.setText(today_dayWindDirectionName);
        // Hides columns 1..3 and the dividers and shows the empty-data note, unless the note is
        // already visible.
        setViewVisibility(View.INVISIBLE);
        showError(getResources().getString(
                R.string.member_uijuui7_weather_get_error));

    }

    /**
     * Fills all four columns from list entries 0..3, leaving column 0's date label as
     * updateResources set it. Each field prefers the forecast's day value and falls back to night
     * data; for today it may also fall back to the current weather.
     */
    private void weatherCaseOne(HiCloudWeatherInfo currentWeatherInfo,
                                HiCloudWeatherForecastInfo hiCloudWeatherForecastInfo) {
        for (int count = 0; count < MAX_WEATHER_DATA; count++) {
            WeatherForecastInfoResp.WeatherForecastInfo forecastInfo = hiCloudWeatherForecastInfo.mWeatherForecastList
                    .get(count);
            // Column 0 keeps its fixed today label.
            if (count != 0) {
                dateText = (TextView) findViewById(sWeatherForecastViewIds[count][0]);
                String text = getWeekIndex(count);
                dateText.setText(text);
            }

            // A failed icon lookup is logged and skipped, so the temperature, description and wind
            // for the column are still set.
            try {
                weatherImage = (ImageView) findViewById(sWeatherForecastViewIds[count][1]);
                String dayWeatherCode;

                // Icon code order is the forecast day code, then today's current code if the
                // current weather has a name, then the night code.
                if (!TextUtils.isEmpty(forecastInfo.dayWeatherCode)) {
                    dayWeatherCode = forecastInfo.dayWeatherCode;
                } else if (count == 0 &&
                        currentWeatherInfo.mWeatherName != null &&
                        !TextUtils.isEmpty(currentWeatherInfo.mWeatherName)) {
                    dayWeatherCode = currentWeatherInfo.mWeatherCode;
                } else {
                    dayWeatherCode = forecastInfo.nightWeatherCode;
                }

                Drawable drawable = getWeatherIconById(dayWeatherCode);

                weatherImage.setImageDrawable(drawable);
            } catch (Exception e) {
                LogUtil.e(TAG, "refreshWeatherForecastViews: " + e);
                e.printStackTrace();
            }

            temperatureText = (TextView) findViewById(sWeatherForecastViewIds[count][2]);
            String temperature;
            // For today with no forecast day temperature, the current temperature is used alone;
            // otherwise day and night are merged, e.g. day 25 and night 18 give 18~25.
            if (count == 0 && TextUtils.isEmpty(forecastInfo.dayTemperature)
                    && !TextUtils.isEmpty(String.valueOf(currentWeatherInfo.mTemperature))) {
                temperature = String.valueOf(currentWeatherInfo.mTemperature);
            } else {
                temperature = getIntDataString(forecastInfo.dayTemperature,
                        String.valueOf(forecastInfo.nightTemperature));
            }
            // Only column 0 gets the Celsius sign; e.g. column 2 with 18~25 shows 18~25 followed
            // by the bare degree sign.
            if (!TextUtils.isEmpty(temperature)) {
                if (count == 0) {
                    temperature += TEMPERATURE_UNIT_TODAY;
                } else {
                    temperature += TEMPERATURE_UNIT_OTHER_DAY;
                }
            }
            temperatureText.setText(temperature);

            weatherText = (TextView) findViewById(sWeatherForecastViewIds[count][3]);
            String dayWeatherName;
            if (weatherCaseThree(count, forecastInfo, currentWeatherInfo)) {
                dayWeatherName = currentWeatherInfo.mWeatherName;
            } else {
                dayWeatherName = getDataString(forecastInfo.dayWeatherName,
                        forecastInfo.nightWeatherName);
            }
            weatherText.setText(dayWeatherName);

            windText = (TextView) findViewById(sWeatherForecastViewIds[count][4]);
            // Wind text is the day direction (empty if missing) followed by the force range from
            // getWindInfo, e.g. direction D with day force 3 gives D5~6 plus the level suffix.
            String dayWindDirection = getDataString(forecastInfo.dayWindDirectionName, "");
            String voice = getWindInfo(String.valueOf(forecastInfo.dayWindForce),
                    String.valueOf(forecastInfo.nightWindForce));
            String wind = dayWindDirection + voice;
            windText.setText(wind);

        }

        // Restores columns 1..3 and the dividers and hides the empty-data note if an earlier
        // today-only render hid them.
        setViewVisibility(View.VISIBLE);

    }

    /**
     * True when the current weather code is non-empty; TextUtils.isEmpty already covers null.
     */
    private boolean weatherCaseTwo(HiCloudWeatherInfo currentWeatherInfo) {
        if (currentWeatherInfo.mWeatherCode != null && !TextUtils.isEmpty(currentWeatherInfo.mWeatherCode)) {
            return true;
        }

        return false;

    }

    /**
     * True only for today's column when the forecast lacks a day description and the current
     * weather has one.
     */
    private boolean weatherCaseThree(int count, WeatherForecastInfoResp.WeatherForecastInfo hiWeatherForecast,
                                     HiCloudWeatherInfo currentWeatherInfo) {
        if (count == 0
                && TextUtils.isEmpty(hiWeatherForecast.dayWeatherName)
                && currentWeatherInfo.mWeatherName != null
                && !TextUtils.isEmpty(currentWeatherInfo.mWeatherName)) {
            return true;
        }

        return false;

    }

    /**
     * Uses the day force, or the night force when the day string is empty, and turns a positive
     * integer n into the range n+2~n+3 with the level suffix; e.g. 3 gives 5~6. Zero, negative and
     * non-numeric input keep the fixed default text, the last after logging the parse error.
     */
    private String getWindInfo(String dayWindForce, String nightWindForce) {
        LogUtil.d(TAG, "getWindInfo: " + dayWindForce + ":::" + nightWindForce);
        String show_wind = "微风";

        if (TextUtils.isEmpty(dayWindForce)) {
            dayWindForce = nightWindForce;
        }

        if (!TextUtils.isEmpty(dayWindForce)) {
            try {
                Integer val = Integer.valueOf(dayWindForce);
                if (val > 0) {
                    Integer maxWindForce = val + 2;
                    Integer minWindForce = maxWindForce + 1;
                    show_wind = maxWindForce + "~" + minWindForce + "级";
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return show_wind;
    }

    /**
     * Empty or null ids get the default icon. Any other id goes through
     * MemberResManager.fetchIdOfPlugin with the host's own drawable of that name as its fallback,
     * which the host's resource manager answers for the host's context. weatherCaseOne catches a
     * failed lookup.
     */
    private Drawable getWeatherIconById(String id) {
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.member_ic_weather_216_99);
        if (!TextUtils.isEmpty(id)) {
            // Example: id 01 gives member_ic_weather_216_01.
            String name = "member_ic_weather_" + WEATHER_IMAGE_SIZE_BIG + "_" + id;
            int drawable_id = MemberResManager.fetchIdOfPlugin(mContext, name, "drawable",
                    mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName()));
            drawable = mContext.getResources().getDrawable(drawable_id);
        }
        return drawable;
    }

    /**
     * mIndex is the number of days ahead of today. Calendar counts Sunday as 1, so subtracting 1
     * puts Sunday at 0; e.g. Friday (6) with mIndex 2 gives (5 + 2) % 7 = 0, the Sunday entry.
     */
    private String getWeekIndex(int mIndex) {
        String weekIndex;
        mCalendar = Calendar.getInstance();

        int dayOfWeek = (mCalendar.get(Calendar.DAY_OF_WEEK) - 1 + mIndex) % 7;
        if (mLocalLanguage.equals("zh")) {
            weekIndex = mWeekNumberCN[dayOfWeek].toString();
        } else {
            weekIndex = mWeekNumberEng[dayOfWeek].toString();
        }

        return weekIndex;
    }

    /**
     * Merges two numeric strings as low~high: 25 and 18 give 18~25, 18 and 25 also give 18~25, and
     * equal values give one value. An empty day returns the night value as is, an empty night
     * returns the day value, and non-numeric input gives day~night unsorted.
     */
    private String getIntDataString(String dayData, String nightData) {
        String val = dayData;
        if (!TextUtils.isEmpty(dayData)) {
            if (TextUtils.isEmpty(nightData)) {
                return dayData;
            }
            try {
                int iDayData = Integer.parseInt(dayData);
                int iNightData = Integer.parseInt(nightData);
                if (iNightData < iDayData) {
                    val = nightData + "~" + dayData;
                } else if (iNightData > iDayData) {
                    val = dayData + "~" + nightData;
                } else {
                    val = nightData;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                val = dayData + "~" + nightData;
            }
        } else {
            val = nightData;
        }

        return val;
    }

    /**
     * Returns the night text when the day text is empty. Otherwise it returns the day text,
     * followed by the forecast-to string and the night text when the two differ after trimming;
     * e.g. Sunny and Cloudy give Sunny, the to-string, then Cloudy, while Sunny and " Sunny " give
     * Sunny.
     */
    private String getDataString(String dayData, String nightData) {
        String val;
        if (TextUtils.isEmpty(dayData)) {
            val = nightData;
        } else {
            if (!TextUtils.isEmpty(nightData)
                    && !nightData.trim().equals(dayData.trim())) {
                val = dayData
                        + (mContext.getResources()
                        .getString(R.string.member_uijuui7_la_weather_forecast_to) + nightData);
            } else {
                val = dayData;
            }
        }

        return val;
    }

    /**
     * Keeps an existing mContext; field initialisers run before this call, so mContext is null
     * here and takes the constructor context.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (mContext == null && context != null) {
            mContext = context;
        }

        mUiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registers both listeners so that data changes re-render the panel, then makes it visible.
     */
    @Override
    public void show() {
        LogUtil.i(TAG, "show weather");
        if (mHiCloudManager != null) {
            mHiCloudManager.addWeatherForecastListener(mWeatherForcastListener);
            mHiCloudManager.addWeatherListener(mWeatherInfoListener);
        }

        this.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters the listeners and drops queued refreshes but does not change the view's
     * visibility; hideWithAnimation fades alpha to 0 before calling it.
     */
    @Override
    public void hide() {
        LogUtil.i(TAG, "hide weather");
        if (mHiCloudManager != null) {
            mHiCloudManager.removeWeatherForecastListener(mWeatherForcastListener);
            mHiCloudManager.removeWeatherListener(mWeatherInfoListener);
        }

        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Opens the settings activity with the area-setting extra; NEW_TASK lets a non-activity
     * context start it.
     */
    private void startGeneralSettings() {
        ComponentName cn = new ComponentName(SETTING_PKG, GENERAL_SETTING);
        Intent intent = new Intent();
        intent.setComponent(cn);
        intent.putExtra(AREA_SETTING_ACTION, AREA_SETTING_VALUE);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Reports INVISIBLE as GONE, so callers see only VISIBLE or GONE.
     */
    @Override
    public int getPanelVisibility() {
        return (getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visible) {
        super.onVisibilityChanged(changedView, visible);

        LogUtil.d(TAG, "onVisibilityChanged called, visible=" + visible);
    }

    /**
     * Fades out only when the panel is visible and no tracked fade is running; the end listener
     * then calls hide().
     */
    private void hideWithAnimation() {
        LogUtil.i(TAG, "hideWithAnimation");
        if (getPanelVisibility() == View.VISIBLE
                && (mHideAnim == null || !mHideAnim.isRunning())) {
            ObjectAnimator hideAnim = getAnimation(false);
            hideAnim.addListener(mAnimatorListener);
            hideAnim.start();
        } else {
            LogUtil.i(TAG, "No need to hide, just return");
        }
    }

    /**
     * Runs hide() once the fade ends and clears mHideAnim.
     */
    private final Animator.AnimatorListener mAnimatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            hide();

            mHideAnim = null;
        }
    };

    /**
     * The city comes from HeaderDataManager; refresh compares it with the city in the current
     * weather, and warnings compare it with the intent's city.
     */
    private String getCitySettingValue() {
        return HeaderDataManager.getInstance(mContext).getCityName();
    }

    /**
     * Null updates are dropped, keeping the previous forecast. The field is written on the calling
     * thread, and the render is posted to the main thread.
     */
    private final HiCloudListener.WeatherForecastListener mWeatherForcastListener = new HiCloudListener.WeatherForecastListener() {
        @Override
        public void notifyWeatherForecastChanged(final HiCloudWeatherForecastInfo weatherForecastInfo) {
            LogUtil.d(TAG, "notifyWeatherForecastChanged: ");
            if (weatherForecastInfo == null) {
                LogUtil.w(TAG, "null weather forecast info received from provider");
                return;
            }

            mWeatherForecastInfo = weatherForecastInfo;

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshWeatherForecastViews(mWeatherForecastInfo);
                }
            });
        }
    };

    /**
     * A change in current weather also re-renders with the stored forecast, since today's column
     * and the validity checks depend on both.
     */
    private final HiCloudListener.WeatherInfoListener mWeatherInfoListener = new HiCloudListener.WeatherInfoListener() {
        @Override
        public void notifyWeatherInfoChanged(HiCloudWeatherInfo hiCloudWeatherInfo) {
            if (hiCloudWeatherInfo == null) {
                LogUtil.w(TAG, "null weather info received from provider");
                return;
            }

            mWeatherInfo = hiCloudWeatherInfo;

            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshWeatherForecastViews(mWeatherForecastInfo);
                }
            });

        }
    };

    /**
     * Re-applies language-dependent text: the city name, the today label for column 0, week-day
     * labels for columns 1..3, and both note texts. This overwrites mNoteText, so a shown warning
     * is replaced by the default note string.
     */
    public void updateResources() {
        mLocalLanguage = getSystemLanguage();
        mCityText.setText(getCitySettingValue());

        for (int count = 0; count < MAX_WEATHER_DATA; count++) {
            TextView dateText = (TextView) findViewById(sWeatherForecastViewIds[count][0]);
            if (count == 0) {
                dateText.setText(R.string.member_uijuui7_la_weather_forecast_today_text);
            } else {
                dateText.setText(getWeekIndex(count));
            }
        }

        mNoteText.setText(R.string.member_uijuui7_la_weather_forecast_note);
        mDataEmptyNote.setText(R.string.member_uijuui7_la_weather_forecast_data_empty_note);
    }

    /**
     * Alpha fade: enter goes from 0 to 1 with deceleration, otherwise from 1 to 0 with
     * acceleration; the duration is mAnimDuration / 3 with integer division, 100 ms for 300.
     */
    private ObjectAnimator getAnimation(boolean enter) {
        LogUtil.i(TAG, "getAnimation(" + enter + ")");
        float start;
        float end;
        ObjectAnimator anim = null;
        if (enter) {
            anim = ObjectAnimator.ofFloat(this, "alpha", start = 0.0f, end = 1.0f);
            anim.setInterpolator(new DecelerateInterpolator());
        } else {
            anim = ObjectAnimator.ofFloat(this, "alpha", start = 1.0f, end = 0.0f);
            anim.setInterpolator(new AccelerateInterpolator());
        }

        anim.setDuration(mAnimDuration / 3);

        return anim;
    }

    /**
     * Acts only when the empty-data note is not already in the state opposite to the requested
     * value. It touches only columns 1..3 and the dividers, and gives the note the opposite state.
     */
    private void setViewVisibility(int visibility) {
        // E.g. a VISIBLE request while the note is GONE, as right after onFinishInflate, returns
        // at once.
        if (mDataEmptyNote.getVisibility() == (visibility == View.VISIBLE ? View.GONE : View.VISIBLE)) {
            return;
        }

        mDividerImage1.setVisibility(visibility);
        mDividerImage2.setVisibility(visibility);
        mDataEmptyNote.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        for (int count = 1; count < MAX_WEATHER_DATA; count++) {
            ((TextView) findViewById(sWeatherForecastViewIds[count][0])).setVisibility(visibility);
            ((ImageView) findViewById(sWeatherForecastViewIds[count][1])).setVisibility(visibility);
            ((TextView) findViewById(sWeatherForecastViewIds[count][2])).setVisibility(visibility);
            ((TextView) findViewById(sWeatherForecastViewIds[count][3])).setVisibility(visibility);
            ((TextView) findViewById(sWeatherForecastViewIds[count][4])).setVisibility(visibility);
        }

    }

    /**
     * Fixed at zh, so getWeekIndex always reads the CN week-day array.
     */
    private String getSystemLanguage() {
        return "zh";
    }

    @Override
    public View getView() {
        return null;
    }

}
