/*
 * Keeps the latest weather snapshot for the current province and city, and turns weather warnings
 * into on-screen notifications. Construction reads the stored location and schedules a refresh
 * task. That task, location events and getWeather all lead into getData, which requests warnings
 * and, on some device types, current conditions, then stores a WeatherData that is valid for one
 * hour. The pending refresh is held in mScheduledFuture, and scheduling a new one cancels the old
 * one first. Warnings are deduplicated by a tag built from city, alarm id and publish time,
 * checked against a database table and the notification manager, and table rows older than two
 * days are purged.
 */
package com.ju.component.member.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenmevik.app.CinesenseNotification;
import com.fenmevik.app.CinesenseNotificationManager;
import com.ju.component.member.MemberApiImp;
import com.ju.component.member.imp.R;
import com.ju.component.member.weather.bean.HeadWeatherWarning;
import com.ju.component.member.weather.bean.LocationData;
import com.ju.component.member.weather.bean.WeatherData;
import com.ju.device.ability.DeviceAbility;
import com.ju.device.ability.LinkTvSystemProperties;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.datalayer.database.asist.WhereBuilder;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.distribution.event.LocationEvent;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysold.weather.bean.WeatherInfoBean;
import com.ju.sysold.weather.bean.WeatherWarningInfoBean;
import com.ju.sysold.weather.entity.WeatherInfoParams;
import com.ju.sysold.weather.entity.WeatherInfoResp;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp;
import com.ju.video.util.SystemTime;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WeatherModule {
    private static final String TAG = "memberImp-WeatherModule";
    /**
     * Notification id passed with each tag to addNotification and notificationExists, so posting
     * and the duplicate check use the same key pair.
     */
    public static final int WEATHER = 19901215;

    /**
     * Location read by getData; replaced by startFreshWeatherTask, so a new location takes effect
     * on the next refresh run.
     */
    private LocationData mLocationData;
    /**
     * Latest snapshot returned by getGeographicData; getData replaces it on every call, including
     * the early return when no location is known.
     */
    private WeatherData mGeographicData;
    /**
     * Seconds, used both as the refresh interval and as the snapshot's validity span: 60 * 60 =
     * 3600, one hour.
     */
    private final static long WEATHER_DATA_REFRESH_DURATION = 60 * 60L;
    private WeatherInfoBean mWeatherInfoBean = new WeatherInfoBean();
    private WeatherWarningInfoBean mWeatherWarningInfoBean = new WeatherWarningInfoBean();
    private CinesenseNotificationManager mManager;
    /**
     * Handle of the pending refresh; cancel(false) lets a run that has already started finish.
     */
    private ScheduledFuture<?> mScheduledFuture;
    private Context mContext;
    /**
     * Stays null if the data service lookup throws; the warning table helpers then return early,
     * and confirmFirstInsert returns false so no warning is posted.
     */
    private IDataService mJuOrm;

    public WeatherModule(Context context) {
        init(context);
    }

    private void init(Context context) {
        LogUtil.d(TAG, "init");
        mContext = context.getApplicationContext();
        mManager = new CinesenseNotificationManager(context);
        try {
            mJuOrm = MemberApiImp.getPlatService(IDataService.class);
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "init, orm error:", throwable);
        }
        // Placeholder so getGeographicData returns a non-null snapshot before the first refresh
        // completes.
        setGeographicData(new WeatherData(-2));
        try {
            // Both beans are set up before getData calls request2 on them; a failure is only
            // printed and init continues.
            mWeatherInfoBean.onCreate(context);
            mWeatherWarningInfoBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        // Registered before the first refresh is scheduled, so a location event arriving early
        // reschedules the refresh with zero delay.
        MemberApiImp.getPlatService(IEventDistributionService.class).register(new LocationEventSubscriber());
        // May be null when no province or city is known; getData then stores a placeholder without
        // making any request.
        LocationData geographic = getLocalLocationData();
        //第一次定位延迟30s再请求天气消息
        int delayTime = 30;
        startFreshWeatherTask(geographic, delayTime);
    }

    /**
     * Returns null only when both names are empty, so either the province or the city alone is
     * enough to build a location.
     */
    private LocationData getLocalLocationData() {
        String province = MemberApiImp.getPlatService(ILocationService.class).getProvinceName();
        String city = MemberApiImp.getPlatService(ILocationService.class).getCityName();
        LocationData localLocationData = null;
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            localLocationData = null;
        } else {
            localLocationData = new LocationData(province, city);
            LogUtil.d(TAG,"****** getLocation Param_Print————>", localLocationData);
        }
        return localLocationData;
    }

    /**
     * With forceGetNetData false, a request is made only when the cached snapshot is missing or
     * isDataValid rejects it; getData runs on the caller's thread.
     */
    public void getWeather(boolean forceGetNetData) {
        LogUtil.i(TAG, "****** getWeather param print—forceGetNetData———>", forceGetNetData);
        if (forceGetNetData) {
            // 从网络获取数据
            getData();
        } else {
            // 先从当前model里获取数据，如果失败去网络获取
            WeatherData data = getGeographicData();
            if (data == null || !data.isDataValid()) {
                LogUtil.i(TAG,"****** getWeather param print————> no weather data ,request net info");
                getData();
            }
        }
    }

    /**
     * Blocks on the request2 calls, so the callers shown run it on the schedule pool or a worker
     * thread rather than the main thread.
     */
    protected void getData() {
        LogUtil.i(TAG, "getData1");
        // Default result, kept when the location is missing or when the conditions request fails
        // or returns unusable values.
        WeatherData weatherData = new WeatherData(-2);

        //获取location
        if (mLocationData == null) {
            LogUtil.w(TAG, "getWeatherData() location data is null");
            setGeographicData(weatherData);
            return;
        }

        //天气预警
        WeatherWarningInfoResp warningInfo = null;
        // Warnings are requested by city and province code on every call, whatever the device
        // check below decides.
        WeatherInfoParams params = new WeatherInfoParams(mLocationData.getCityCode(), mLocationData.getProvinceCode(), null);
        try{
            warningInfo = mWeatherWarningInfoBean.request2(params);
        }catch (JuSysException e) {
            e.printStackTrace();
        }
        // Conditions are requested only when the system type is 2 or the device matches one of the
        // listed types; otherwise the snapshot carries the city name, zero readings and empty
        // strings.
        if (LinkTvSystemProperties.getType() != 2
                && !DeviceAbility.INFO.isDeviceType("ToshibaDoubleNova")
                && !DeviceAbility.INFO.isDeviceType("100L9")
                && !DeviceAbility.INFO.isDeviceType("U9GPro")) {
            LogUtil.i(TAG, "getData, mWeatherInfoBean do nothing.");
            weatherData = new WeatherData(mLocationData.getCity(),0,0,0,"","","","");
        } else {
            //天气信息获取
            WeatherInfoResp response = null;
            params = new WeatherInfoParams(mLocationData.getCityCode(), mLocationData.getProvinceCode(), null);
            try{
                response = mWeatherInfoBean.request2(params);
            }catch (JuSysException e) {
                e.printStackTrace();
            }

            // An exception, a null response or a null body leaves weatherData at the default, but
            // warnings are still sent and validTime is still set below.
            if (null != response && null != response.response) {
                int wa = response.response.aqi;
                int wb = response.response.temperature;
                int wc = response.response.pm25;
                int wd = response.response.humidity;
                String we = response.response.weatherCode;
                String wf = response.response.weatherName;
                String wg = response.response.windDirectionName;
                // Integer wind force turned into text by concatenation, e.g. 3 becomes "3".
                String wh = response.response.windForce + "";
                // 3>. 检查服务返回参数是否正常
                if ( wa>=0
                        && !TextUtils.isEmpty(we)
                        && !TextUtils.isEmpty(wf)) {
                    // Constructor order is city, aqi, pm25, temperature, code, name, wind
                    // direction, wind force, so pm25 comes before temperature, unlike the order of
                    // the reads above.
                    weatherData = new WeatherData(mLocationData.getCity(),wa, wc, wb, we, wf,wg,wh);
                    try {
                        String jsonStr = JsonUtil1.toJson(response.response);
                        LogUtil.i(TAG, "send to smallscreen broadcast");
                        // The full response is also broadcast as JSON to the small screen; if that
                        // fails the error is only logged and the snapshot is kept.
                        SocialJump.getInstance().sendSmallScreenBroadcast(mContext, 8, jsonStr);
                    }catch (Exception e){
                        LogUtil.d(TAG, e, "error is ");
                    }
                } else {
                    LogUtil.i(TAG, "getWeatherData() wa = ", wa, " wc = ", we, " wn = ", wf);
                }
            } else {
                LogUtil.e(TAG, "getWeatherData() reply.response info from HiCloud is NULL.");
            }
        }
        // Warnings are handled before the snapshot is stored, so slow notification or database
        // work delays setGeographicData.
        sendWarnningWeatherInfoMessage(warningInfo);

        LogUtil.i(TAG, "getWeatherData() weatherData = ", weatherData);
        // Valid for one hour from now: 3600 seconds become 3,600,000 ms added to the current time.
        weatherData.validTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(WEATHER_DATA_REFRESH_DURATION);
        setGeographicData(weatherData);
    }

    //首页天气预警消息
    private void sendWarnningWeatherInfoMessage(WeatherWarningInfoResp warningInfo) {
        LogUtil.i(TAG, "sendWarnningWeatherInfoMessage1, warningInfo:", warningInfo);
        if (null != warningInfo && null != warningInfo.response && null != warningInfo.response.weatherWarningList) {
            List<WeatherWarningInfoResp.WeatherWarningListBean.WeatherWarningInfoBean> infoList = warningInfo.response.weatherWarningList.weatherWarningInfo;
            if (infoList == null || infoList.isEmpty()) {
                return;
            }
            // intent
            Intent intent = new Intent("com.ju.library.ui.ThirdPartnerActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("city", mLocationData != null ? mLocationData.getCity() : "");
            intent.putExtra("superAppParam", "{\"productCode\":\"1\",\"typeCode\":\"99998\",\"subTypeCode\":\"99998001\"}");

            for (WeatherWarningInfoResp.WeatherWarningListBean.WeatherWarningInfoBean warn :
                    infoList) {
                if (warn == null) {
                    continue;
                }
                intent.putExtra("weatherWarningInfo", warn.alarmPublishContent);
                try {
                    // 消息对象
                    CinesenseNotification.Builder notificationBuilder = new CinesenseNotification.Builder();
                    // Expiry is one day ahead: 24 * 60 * 60 * 1000 = 86,400,000 ms.
                    notificationBuilder.setType(20485)
                            .setExpiryTime(SystemTime.currentTimeMillis() + 24 * 60 * 60 * 1000) //设置过期时间（当前时间+1天）
                            .setMessage(warn.alarmPublishContent)  // 天气预警消息
                            .setToastMessage("收到一条天气预警信息")
                            .setActionCue("按菜单键查看详情")
                            .setToastImage(UnifiedViewTool.readBitMap(mContext, R.drawable.member_ic_noti_weather_alert_small_dark))
                            .setDialogImage(UnifiedViewTool.readBitMap(mContext, R.drawable.member_ic_noti_weather_alert_large_dark))
                            .setToastLayoutType(CinesenseNotification.LayoutType.LEFT_BUBBLE_SQUARE_IMG_LAYOUT)
                            .setNotificationClass(1)
                            .setContainerType(1)
                            .setPriorityLevel(2)
                            .setAnimationType(6)
                            .setActionIntent(intent);
                    String weatherTag = mLocationData.getCity() + warn.alarmInfoId + warn.alarmPublishTime;
                    CinesenseNotification notification = notificationBuilder.getNotification();
                    //查看最近两天是否有与作为notetag相同的通知
                    boolean confirmFirstInsert = confirmFirstInsert(weatherTag);
                    //最近两天没条相同预警信息
                    LogUtil.i(TAG, "sendWarnningWeatherInfoMessage: confirmFirstInsert" + confirmFirstInsert);
                    // Posting and recording happen together; because confirmFirstInsert checks the
                    // table first, the stored row blocks a repeat even after the notification
                    // itself is gone.
                    if (confirmFirstInsert) {
                        //发送天气预警通知
                        mManager.addNotification(weatherTag, WEATHER, notification);
                        //添加到数据表
                        insertWarning(weatherTag);
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, e, "error is ");
                }
                //删除过期的天气消息
                deleteTimeOutWarnings();
            }

        }
    }

    /**
     * Loads every stored warning row and deletes those whose age in whole days, by integer
     * division, is at least two: 47 hours gives 1 and is kept, 48 hours gives 2 and is deleted.
     * Deletion matches on weather_tag, so all rows sharing that tag are removed together.
     */
    private void deleteTimeOutWarnings() {
        if (mJuOrm == null) {
            return;
        }
        List<HeadWeatherWarning> queryNotice;
        queryNotice = mJuOrm.query(QueryBuilder.create(HeadWeatherWarning.class));
        if (queryNotice != null && !queryNotice.isEmpty()) {
            long time;
            for (HeadWeatherWarning data :
                    queryNotice) {
                time = data.getTime();
                long days = (SystemTime.currentTimeMillis() - time) / (24 * 60 * 60 * 1000);
                if (days >= 2) {
                    Log.d(TAG, "deleteTimeOutWarnings:delete one note::" + mJuOrm.delete(WhereBuilder.create(HeadWeatherWarning.class)
                            .equals("weather_tag", data.getWeather_tag())));
                }
            }
        }
    }

    /**
     * Stores the tag with the current time, which deleteTimeOutWarnings later uses to compute the
     * row's age.
     */
    private void insertWarning(String weatherTag) {
        if (mJuOrm == null) {
            return;
        }
        HeadWeatherWarning note = new HeadWeatherWarning();
        note.setWeather_tag(weatherTag);
        note.setTime(SystemTime.currentTimeMillis());
        mJuOrm.insert(note);
        Log.d(TAG, "insertWarning: insert one note");
    }

    /**
     * True only when the data service is present, no row carries this tag, and the notification
     * manager holds no notification with this tag and the WEATHER id.
     */
    private boolean confirmFirstInsert(String weatherTag) {
        if (mJuOrm == null) {
            return false;
        }
        List<HeadWeatherWarning> list = mJuOrm.query(QueryBuilder.create(HeadWeatherWarning.class).whereEquals("weather_tag", weatherTag));
        if (list != null && !list.isEmpty()) {
            Log.d(TAG, "confirmFirstInsert: has show ");
            return false;
        } else {
            return !mManager.notificationExists(weatherTag, WEATHER);
        }
    }

    /**
     * On each location event, re-reads the location service; the event is ignored while no
     * province or city is known, otherwise the refresh is rescheduled to run at once.
     */
    private class LocationEventSubscriber implements ISubscriber<LocationEvent> {

        @Override
        public void onEvent(LocationEvent locationEvent) {
            LogUtil.i(TAG, "****** onEvent LocationEvent:", locationEvent);
            LocationData locationData = getLocalLocationData();
            if (locationData != null) {
                startFreshWeatherTask(locationData, 0);
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return null;
        }
    }

    /**
     * Replaces the location and cancels the pending refresh before scheduling a new one, so a new
     * location supersedes the old schedule; delayTime is in seconds.
     */
    public void startFreshWeatherTask(LocationData locationData, int delayTime) {
        LogUtil.d(TAG, "setLocationData, locationData:", locationData);
        mLocationData = locationData;
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(false);
        }
        mScheduledFuture = ThreadManager.getSchedulePool().schedule(mRefreshWeatherTask, delayTime, TimeUnit.SECONDS);
    }

    /**
     * Refresh loop: after each getData it schedules itself again, 5 seconds later while the
     * snapshot is null, has no city name or has a reply code of -1 or lower, otherwise one hour
     * later.
     */
    private Runnable mRefreshWeatherTask = new Runnable() {
        // Counts retries: the values 0 to 3 pass the <= 3 check, so up to four 5-second retries
        // follow a failure. After that, or after a success, the count resets and the hourly
        // schedule takes over.
        private int mRefreshWeatherCount = 0;

        @Override
        public void run() {
            LogUtil.i(TAG, "mRefreshWeatherTask start...");
            // This handle may point to the current run; cancel(false) does not interrupt it.
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(false);
            }
            getData();

            if (getGeographicData() == null ||
                    TextUtils.isEmpty(getGeographicData().mCityName) ||
                    getGeographicData().mReplyCode <= -1) {
                if (mRefreshWeatherCount <= 3) {
                    ++mRefreshWeatherCount;
                    // Used only for logging; the schedule below passes 5 seconds directly.
                    long delayTime = 5000L;
                    LogUtil.i(TAG, "mRefreshWeatherTask postDelayed time:", delayTime);
                    mScheduledFuture = ThreadManager.getSchedulePool().schedule(mRefreshWeatherTask, 5, TimeUnit.SECONDS);
                    return;
                }
            }
            mRefreshWeatherCount = 0;
            // Used only for logging and equal to WEATHER_DATA_REFRESH_DURATION, which the schedule
            // uses.
            long delayTime = 3600L;
            LogUtil.i(TAG, "mRefreshWeatherTask postDelayed time:", delayTime);
            mScheduledFuture = ThreadManager.getSchedulePool().schedule(mRefreshWeatherTask, WEATHER_DATA_REFRESH_DURATION, TimeUnit.SECONDS);
        }
    };

    public WeatherData getGeographicData() {
        return mGeographicData;
    }

    /**
     * Public, so any caller can replace the snapshot that getWeather and the refresh task check.
     */
    public void setGeographicData(WeatherData geographicData) {
        mGeographicData = geographicData;
    }
}
