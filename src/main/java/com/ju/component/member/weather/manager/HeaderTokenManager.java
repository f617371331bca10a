/*
 * Keeps cached current-weather and forecast results, fetches them on a background HandlerThread
 * through two request beans, and pushes each accepted result to HeaderServiceManager. Requests
 * from refreshWeatherInfo, loadData and the getters become messages that doHandleMessage turns
 * into fetchWeatherInfo or fetchWeatherForecastInfo calls. Each outcome is then either stored with
 * its uptime timestamp and refreshed again an hour later, or retried after one second. The getters
 * return a cached value only while it is under an hour old and its city matches
 * HeaderDataManager's city setting. Nothing is fetched until setAppToken supplies a non-empty
 * token.
 */
package com.ju.component.member.weather.manager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.component.member.weather.bean.HiCloudWeatherForecastInfo;
import com.ju.component.member.weather.bean.HiCloudWeatherInfo;
import com.ju.component.member.weather.bean.PlaceInfo;
import com.ju.component.member.weather.util.HeaderUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysold.weather.bean.WeatherForecastBean;
import com.ju.sysold.weather.bean.WeatherInfoBean;
import com.ju.sysold.weather.entity.WeatherForecastInfoResp;
import com.ju.sysold.weather.entity.WeatherInfoParams;
import com.ju.sysold.weather.entity.WeatherInfoResp;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeaderTokenManager {
    private static final String TAG = "juui7-HeaderTokenManager";

    /**
     * Serves as both the freshness window checked by isWeatherForecastDataValidate and the delay
     * before the next scheduled forecast refresh.
     */
    private static final long WEATHER_FORECAST_DATA_VALIDATE_DURATION = 3600000L; // 1hour, in milliseconds
    /**
     * Message codes for the two refresh loops; doHandleMessage removes pending messages of a kind
     * before scheduling the next one, so each loop normally has one message queued.
     */
    private static final int MSG_REFRESH_WEATHER_FORECAST = 2;
    private static final long WEATHER_DATA_VALIDATE_DURATION = 3600000L; // 1hour, in milliseconds
    private static final int MSG_REFRESH_WEATHER_INFO = 1;

    private HeaderServiceManager mServiceManager;

    /**
     * While empty, loadData returns early and both fetch methods return reply code -1 without
     * making a request.
     */
    private String mAppToken = "";

    /**
     * SystemClock.uptimeMillis() values taken when the last result was accepted; ages are measured
     * against them, and uptime does not advance in deep sleep.
     */
    private long mFetchWeatherDataTime;
    private long mFetchWeatherForecastDataTime;

    /**
     * Consecutive failed attempts per loop. With the count at 4 after four failures, the fifth
     * attempt is accepted whatever it returns and the count resets to 0.
     */
    private int mRefreshWeatherCount = 0;
    private int mRefreshWeatherForecastCount = 0;

    private HiCloudWeatherInfo mWeatherInfo;
    private HiCloudWeatherForecastInfo mWeatherForecastInfo;
    private Handler mHandler;

    /**
     * Request beans that perform the network calls; init calls onCreate on both with the
     * application context.
     */
    private WeatherInfoBean mWeatherInfoBean = new WeatherInfoBean();
    private WeatherForecastBean mWeatherForecastBean = new WeatherForecastBean();

    /**
     * Holds the application context weakly; getInstance reinitialises when it is missing or
     * cleared.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Holder class defers creating the singleton until its first use, with initialisation made
     * thread-safe by class loading.
     */
    private static class SingletonHolder {
        public static HeaderTokenManager sInstance = new HeaderTokenManager();
    }
    /**
     * The first call must pass a non-null context, because only then does init create mHandler,
     * which most other methods use without a null check.
     */
    public static HeaderTokenManager getInstance(Context context) {
        if (context != null) {
            if(SingletonHolder.sInstance.mContextRef == null || SingletonHolder.sInstance.mContextRef.get() == null ) {
                SingletonHolder.sInstance.mContextRef = new WeakReference<>(context.getApplicationContext());
                SingletonHolder.sInstance.init();
            }
        }
        return SingletonHolder.sInstance;
    }

    /**
     * Called from init after mHandler exists, because loadData may send messages to it.
     */
    public void start() {
        mServiceManager = HeaderServiceManager.getInstance(mContextRef.get());
        loadData();
    }

    /**
     * Replaces any pending message of either kind with an immediate one carrying placeInfo; that
     * same placeInfo is then passed on to every retry and hourly refresh.
     */
    public void refreshWeatherInfo(PlaceInfo placeInfo) {
        LogUtil.i(TAG, "re-get weather forecast data, placeInfo:", placeInfo);
        mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
        Message.obtain(mHandler, MSG_REFRESH_WEATHER_INFO, placeInfo).sendToTarget();

        mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);
        Message.obtain(mHandler, MSG_REFRESH_WEATHER_FORECAST, placeInfo).sendToTarget();
    }

    /**
     * Stops both refresh loops until a later call queues a new message.
     */
    public void removeAllMessages() {

        LogUtil.i(TAG, "removeAllMessages" );
        mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
        mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);

    }

    /**
     * The handler thread must be created before start(), since start() reaches loadData, which
     * posts to mHandler. A JuSysException from either bean's onCreate is only printed.
     */
    private void init() {
        HandlerThread ht = new HandlerThread("HeaderTokenManager Thread");
        ht.start();
        mHandler = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                doHandleMessage(msg);
            }
        };

        start();


        // oldBean
        try {
            mWeatherInfoBean.onCreate(mContextRef.get());
            mWeatherForecastBean.onCreate(mContextRef.get());
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the handler thread, so fetches block that thread rather than the caller.
     */
    private void doHandleMessage(Message msg) {
        LogUtil.i(TAG, "doHandleMessage, msg:", msg);

        switch (msg.what) {
            case MSG_REFRESH_WEATHER_INFO: {
                // Messages from loadData and the getters carry no object, so placeInfo stays null
                // and the fetch falls back to HeaderUtils.getLocationFromMd().
                PlaceInfo placeInfo = null;
                if (msg.obj instanceof PlaceInfo) {
                    placeInfo = (PlaceInfo) msg.obj;
                }

                mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
                HiCloudWeatherInfo weatherInfo = fetchWeatherInfo(placeInfo);
                // Accepts a result with a non-empty city name and reply code 0 or 1, or any result
                // once more than three attempts have failed. A forced accept can therefore store
                // and broadcast a failure object.
                if ((weatherInfo != null && (!TextUtils.isEmpty(weatherInfo.mCityName)) && (weatherInfo.mReplyCode == 1 || weatherInfo.mReplyCode == 0))
                        || (mRefreshWeatherCount > 3)) {
                    mWeatherInfo = weatherInfo;
                    mRefreshWeatherCount = 0;
                    mFetchWeatherDataTime = SystemClock.uptimeMillis();
                    mServiceManager.notifyWeatherInfoChanged(weatherInfo);
                    mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
                    // Schedules the next refresh one hour later, keeping the same placeInfo.
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_INFO, placeInfo), WEATHER_DATA_VALIDATE_DURATION);
                } else {
                    mRefreshWeatherCount ++;
                    mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
                    // Retries after 1000 ms; the counter decides when a result is taken
                    // regardless.
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_INFO, placeInfo), 1000);
                }
                break;
            }
            case MSG_REFRESH_WEATHER_FORECAST: {
                PlaceInfo placeInfo = null;
                if (msg.obj instanceof PlaceInfo) {
                    placeInfo = (PlaceInfo) msg.obj;
                }
                LogUtil.i(TAG, "doHandleMessage, placeInfo:", placeInfo);

                mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);
                HiCloudWeatherForecastInfo weatherForecastInfo = fetchWeatherForecastInfo(placeInfo);
                // Same acceptance rule as current weather, but isRightCase also requires a
                // non-empty forecast list.
                if (isRightCase(weatherForecastInfo)) {
                    mWeatherForecastInfo = weatherForecastInfo;
                    mRefreshWeatherForecastCount = 0;
                    mFetchWeatherForecastDataTime = SystemClock.uptimeMillis();
                    // Reads the field into a local and checks it for null before notifying
                    // listeners.
                    HeaderServiceManager manager = mServiceManager;
                    if (manager != null) {
                        manager.notifyWeatherForecastInfoChanged(weatherForecastInfo);
                    }
                    mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_FORECAST, placeInfo), WEATHER_FORECAST_DATA_VALIDATE_DURATION);
                } else {
                    mRefreshWeatherForecastCount ++;
                    mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_FORECAST, placeInfo), 1000);
                }
                break;
            }
            default:
                LogUtil.w(TAG, "doHandleMessage, invalid msg:", msg);
                break;
        }
    }

    /**
     * Returns true for a forecast with a non-empty list, a city name and reply code 0 or 1, or
     * unconditionally once mRefreshWeatherForecastCount exceeds 3.
     */
    private boolean isRightCase(HiCloudWeatherForecastInfo weatherForecastInfo) {
        return (weatherForecastInfo != null && (weatherForecastInfo.mWeatherForecastList != null && !weatherForecastInfo.mWeatherForecastList.isEmpty())
                && (!TextUtils.isEmpty(weatherForecastInfo.mCityName)) && (weatherForecastInfo.mReplyCode == 1 || weatherForecastInfo.mReplyCode == 0))
                || (mRefreshWeatherForecastCount > 3);
    }

    /**
     * Starts both loops immediately with no place, but only when a token is present and no current
     * weather is cached; a cached forecast alone does not stop it.
     */
    private void loadData() {

        if (TextUtils.isEmpty(mAppToken)) {
            LogUtil.i(TAG, "initHiCloudService: Fetching token is failed.");
            return;
        }

        if (mWeatherInfo != null ) {
            return ;
        }

        LogUtil.i(TAG, "initHiCloudService: Fetching token is success.");
        mHandler.sendEmptyMessage(MSG_REFRESH_WEATHER_INFO);
        mHandler.sendEmptyMessage(MSG_REFRESH_WEATHER_FORECAST);
    }

    /**
     * Before init has created mHandler the token is only stored; init later calls loadData through
     * start().
     */
    public void setAppToken(String token) {
        mAppToken = token;
        if (mHandler != null) {
            loadData();
        }
    }

    /**
     * Returns the cached weather while it is valid, making sure a refresh is queued for when it
     * expires. Example: data fetched 20 minutes ago gives offset 1,200,000 and delay 2,400,000, so
     * the refresh fires at the one-hour mark.
     */
    public HiCloudWeatherInfo getHiCloudWeatherInfo() {
        if (isWeatherDataValidate()) {
            if (!mHandler.hasMessages(MSG_REFRESH_WEATHER_INFO)) {
                long offset = SystemClock.uptimeMillis() - mFetchWeatherDataTime;
                long delay = WEATHER_DATA_VALIDATE_DURATION - offset;
                LogUtil.i(TAG, "getHiCloudWeatherInfo, delay:", delay, ", offset:", offset);
                // This message has no place object, so the refresh uses the fallback location.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_INFO), delay);
            }
            return mWeatherInfo;
        } else {
            // Returns null and replaces any pending refresh with an immediate one; callers get
            // data on a later call or through the service manager's notification.
            mHandler.removeMessages(MSG_REFRESH_WEATHER_INFO);
            mHandler.sendEmptyMessage(MSG_REFRESH_WEATHER_INFO);
            return null;
        }
    }

    /**
     * Mirrors getHiCloudWeatherInfo for forecasts, with its own timestamp and message code.
     */
    public HiCloudWeatherForecastInfo getHiCloudWeatherForecastInfo() {
        if (isWeatherForecastDataValidate()) {
            if (!mHandler.hasMessages(MSG_REFRESH_WEATHER_FORECAST)) {
                long offset = SystemClock.uptimeMillis() - mFetchWeatherForecastDataTime;
                long delay = WEATHER_FORECAST_DATA_VALIDATE_DURATION - offset;
                LogUtil.i(TAG, "getHiCloudWeatherForecastInfo, delay:", delay, ", offset:", offset);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_REFRESH_WEATHER_FORECAST), delay);
            }
            return mWeatherForecastInfo;
        } else {
            mHandler.removeMessages(MSG_REFRESH_WEATHER_FORECAST);
            mHandler.sendEmptyMessage(MSG_REFRESH_WEATHER_FORECAST);
            return null;
        }
    }

    /**
     * Valid when the data is under an hour old and its non-empty city equals the city setting.
     * When both the cached city and the setting are empty, the data is accepted regardless of its
     * age.
     */
    private boolean isWeatherDataValidate() {
        long nowDataTime = SystemClock.uptimeMillis();
        if (mWeatherInfo != null
                && ((nowDataTime - mFetchWeatherDataTime) < WEATHER_DATA_VALIDATE_DURATION)
                && (!TextUtils.isEmpty(mWeatherInfo.mCityName))
                && mWeatherInfo.mCityName.equals(getCitySettingValue())) {
            LogUtil.i(TAG, "isWeatherDataValidate, Weather Data from HiCloud is still validate.");
            return true;
        } else if (mWeatherInfo != null && TextUtils.isEmpty(mWeatherInfo.mCityName)
                && TextUtils.isEmpty(getCitySettingValue())){
            LogUtil.i(TAG, "Weather Data from HiCloud is still validate, with city is empty." );
            return true;
        }
        return false;
    }

    /**
     * Same rule as isWeatherDataValidate, with a non-empty forecast list also required in the
     * timed branch but not in the empty-city branch.
     */
    private boolean isWeatherForecastDataValidate() {
        long nowDataTime = SystemClock.uptimeMillis();
        if (mWeatherForecastInfo != null
                && ((nowDataTime - mFetchWeatherForecastDataTime) < WEATHER_FORECAST_DATA_VALIDATE_DURATION)
                && (mWeatherForecastInfo.mWeatherForecastList != null && !mWeatherForecastInfo.mWeatherForecastList.isEmpty())
                && (!TextUtils.isEmpty(mWeatherForecastInfo.mCityName))
                && mWeatherForecastInfo.mCityName.equals(getCitySettingValue())) {
            LogUtil.i(TAG, "isWeatherForecastDataValidate, Weather Data from HiCloud is still validate.");
            return true;
        } else if (mWeatherForecastInfo != null  && TextUtils.isEmpty(mWeatherForecastInfo.mCityName)
                && TextUtils.isEmpty(getCitySettingValue())) {
            LogUtil.i(TAG, "Weather Data from HiCloud is still validate, with city is empty." );
            return true;
        }
        return false;
    }

    /**
     * Reply codes returned: 0 when no city can be determined, -1 when the token is empty, -2 when
     * the request fails, returns nothing, or returns incomplete fields.
     */
    private HiCloudWeatherInfo fetchWeatherInfo(PlaceInfo placeInfo) {
        LogUtil.i(TAG, "fetchWeatherInfo, placeInfo:", placeInfo);

        // A missing province or city makes the whole place come from
        // HeaderUtils.getLocationFromMd().
        if (placeInfo == null || TextUtils.isEmpty(placeInfo.province) || TextUtils.isEmpty(placeInfo.city)) {
            placeInfo = HeaderUtils.getLocationFromMd();
        }

        if (TextUtils.isEmpty(placeInfo.city)) {
            LogUtil.e(TAG, "fetchWeatherInfo, invalid placeInfo:", placeInfo);

            return new HiCloudWeatherInfo(0);
        }
        if (TextUtils.isEmpty(mAppToken)) {
            LogUtil.e(TAG, "Error: Launcher App Token is NULL." );
            return new HiCloudWeatherInfo(-1);
        }

        try {
            WeatherInfoResp bean = null;
            WeatherInfoParams params = new WeatherInfoParams(placeInfo.city, placeInfo.province, null);
            try {
                // A JuSysException is only printed; bean stays null and the method returns -2.
                bean = mWeatherInfoBean.request2(params);
            } catch (JuSysException e) {
                e.printStackTrace();
            }

            if (bean != null && bean.response != null) {
                int temperature = bean.response.temperature;
                int airQuality = bean.response.aqi;
                String weatherName = bean.response.weatherName;
                String weatherCode = bean.response.weatherCode;
                String windDirectionName = bean.response.windDirectionName;
                String windForce = "" + bean.response.windForce;

                // Only air quality (must be 0 or more), weather code and weather name are checked;
                // temperature and wind fields are passed through as received.
                if (airQuality >= 0 && !TextUtils.isEmpty(weatherCode) && !TextUtils.isEmpty(weatherName)) {
                    HiCloudWeatherInfo weatherInfo = new HiCloudWeatherInfo(placeInfo.province, placeInfo.city, airQuality,
                            temperature, weatherCode, weatherName, windDirectionName, windForce);
                    LogUtil.i(TAG, "fetchWeatherInfo return HiCloudWeatherInfo:" + weatherInfo);
                    return weatherInfo;
                } else {
                    LogUtil.e(TAG, "Reply info from HiCloud is invalidate, with info = [ aqi = " + airQuality +
                            "; tempt = " + temperature + "; weatherCode = "+ weatherCode + "; weatherName = " + weatherName +
                            "; windDirectionName = " + windDirectionName + "; windForce = " + windForce+"].");
                    return new HiCloudWeatherInfo(-2);
                }
            } else {
                LogUtil.e(TAG, "Reply info from HiCloud is NULL.");
                return new HiCloudWeatherInfo(-2);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while handle fetching Weather data", e);
            return new HiCloudWeatherInfo(-2);
        }
    }

    /**
     * Same fallback and reply codes as fetchWeatherInfo, except a JuSysException from request2
     * reaches the outer catch directly. The result takes its city from the place used, which
     * isWeatherForecastDataValidate later compares with the setting.
     */
    private HiCloudWeatherForecastInfo fetchWeatherForecastInfo(PlaceInfo placeInfo) {
        if (placeInfo == null || TextUtils.isEmpty(placeInfo.province) || TextUtils.isEmpty(placeInfo.city)) {
            placeInfo = HeaderUtils.getLocationFromMd();
        }
        LogUtil.i(TAG, "fetchWeatherForecastInfo, placeInfo:", placeInfo);

        if (TextUtils.isEmpty(placeInfo.city)) {
            LogUtil.e(TAG, "fetchWeatherForecastInfo, invalid placeInfo:", placeInfo);
            return new HiCloudWeatherForecastInfo(0);
        }
        if (TextUtils.isEmpty(mAppToken)) {
            LogUtil.e(TAG, "Error: Launcher App Token is NULL." );
            return new HiCloudWeatherForecastInfo(-1);
        }

        try {
            WeatherInfoParams params = new WeatherInfoParams(placeInfo.city, placeInfo.province, null);
            WeatherForecastInfoResp bean = mWeatherForecastBean.request2(params);

            if (bean != null && bean.response != null) {
                // publishTime is converted with String.valueOf, so a missing value becomes the
                // text "null" rather than null.
                String publishTime = String.valueOf(bean.response.publishTime);
                List<WeatherForecastInfoResp.WeatherForecastInfo> weatherForecastList = bean.response.weatherForecastList;
                if (weatherForecastList != null && !weatherForecastList.isEmpty()) {
                    HiCloudWeatherForecastInfo weatherForecastInfo = new HiCloudWeatherForecastInfo(publishTime, placeInfo.city, weatherForecastList);
                    LogUtil.i(TAG, "fetchWeatherForecastInfo return HiCloudWeatherForecastInfo:" + weatherForecastInfo);
                    return weatherForecastInfo;
                } else {
                    LogUtil.e(TAG, "Reply weather forecast info from HiCloud is invalidate,weatherForecastList is empty" );
                    return new HiCloudWeatherForecastInfo(-2);
                }
            } else {
                LogUtil.e(TAG, "Reply Weather Forecast info from HiCloud is NULL.");
                return new HiCloudWeatherForecastInfo(-2);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while handle fetching WeatherForecast data", e);
            return new HiCloudWeatherForecastInfo(-2);
        }
    }

    /**
     * Reads the configured city from HeaderDataManager on each call; both validity checks compare
     * cached city names with it.
     */
    private String getCitySettingValue() {
        return HeaderDataManager.getInstance(mContextRef.get()).getCityName();
    }

    /**
     * Clears both caches so the getters return null and queue refreshes; timestamps, counters and
     * pending messages are kept, and loadData may start the loops again.
     */
    public void release(){
        mWeatherInfo = null;
        mWeatherForecastInfo = null;
    }
}
