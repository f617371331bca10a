/*
 * Keeps the latest indoor home-environment data and outdoor weather in one lazily created,
 * process-wide instance and passes them on to other components. Each setter stores its value and
 * posts an EventBus event so subscribers can read it back through the getters. setHomeInfoBean
 * also picks temperature, humidity and PM2.5 out of the indoor states and broadcasts them to the
 * small-screen receiver. startAiotApp reads both stored values and either launches the AIOT
 * activity with them as extras or, when that package is missing, opens a loading activity with a
 * JSON launch description built by buildParam. sendWeatherDataToAiot broadcasts integer readings
 * through the application context.
 */
package com.ju.middleware.ui.adapt.iot;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.middleware.ui.adapt.iot.event.IotChangeEvent;
import com.ju.middleware.ui.adapt.iot.event.WeatherChangeEvent;
import com.ju.sysold.weather.entity.WeatherInfoResp;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * class:IotDataManager
 * </p>
 * <p>
 * description:智能家居数据中转站单例
 * </p>
 */
public class IotDataManager {
    private static final String TAG = "IotDataManager";
    public static final String JUUI_TO_AIOT_ACTION = "com.zalmevik.aiot.from.juui";
    public static final String JUUI_TO_SMALL_SCREEN_WEATHER_ACTION = "com.ju.smallscreen.in.juui.weather";
    public static final String AIOT_TO_JUUI_ACTION = "com.zalmevik.aiot.to.juui";
    private static final String AIOT_PKG_NAME = "com.zalmevik.aiot";
    private static final String AIOT_CLS_NAME = "com.ju.iot.homepage.ui.HomeActivity";
    /**
     * Placeholder for a missing reading; isEmptyEnvironment treats it the same as an empty string.
     */
    private static final String EMPTY_VALUE = "--";
    private static final String TYPE_TEMPERATURE = "temperature";
    private static final String TYPE_HUMIDITY = "humidity";
    private static final String TYPE_PM25 = "pm25";

    /**
     * 1=查询第三方天气，2=JUUI天气同步到AIOT，3=使用开发板天气
     */
    public static class VodType {
        public static final int QUERY_OUTDOOR_WEATHER = 1;
        public static final int SYNC_INDOOR_WEATHER = 2;
        public static final int USE_DOOR_WEATHER = 3;
    }

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile IotDataManager sInstance;

    private IotDataManager() {

    }

    /**
     * The first null check skips the lock once the instance exists; the second, made under the
     * class lock, stops two threads that both passed the first check from each creating an
     * instance.
     */
    public static IotDataManager getInstance() {
        if (sInstance == null) {
            synchronized (IotDataManager.class) {
                if (sInstance == null) {
                    sInstance = new IotDataManager();
                }
            }
        }
        return sInstance;
    }

    // 房间氛围指数
    private GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean mHomeInfoBean;

    public GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean getHomeInfoBean() {
        return mHomeInfoBean;
    }

    public void setHomeInfoBean(Context context, GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean homeInfoBean) {
        this.mHomeInfoBean = homeInfoBean;
        // The event is posted before the small-screen broadcast and also when homeInfoBean is
        // null, so subscribers see a cleared value too.
        EventBus.getDefault().post(new IotChangeEvent());
        // 发送室内气候参数到小屏
        if(null != homeInfoBean) {
            // Outdoor home data is stored and announced but is not forwarded to the small screen.
            if(!homeInfoBean.isOutdoorEnvironment) {
                // Each reading starts as the placeholder, so a code missing from states is sent as
                // "--".
                String temperature = EMPTY_VALUE;
                String humidity = EMPTY_VALUE;
                String pm25 = EMPTY_VALUE;
                // states is iterated without a null check, so a non-outdoor bean must carry a
                // non-null list; null entries are skipped, and if a code repeats, the last entry
                // wins.
                for(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.StatesBean stat : homeInfoBean.states) {
                    if(null != stat) {
                        // TextUtils.equals accepts null, so an entry with a null code matches none
                        // of the three types.
                        if (TextUtils.equals(TYPE_TEMPERATURE, stat.code)) {
                            temperature = stat.value;
                        } else if (TextUtils.equals(TYPE_HUMIDITY, stat.code)) {
                            humidity = stat.value;
                        } else if (TextUtils.equals(TYPE_PM25, stat.code)) {
                            pm25 = stat.value;
                        }
                    }
                }
                // isEmptyEnvironment is true for any value that is neither empty nor "--".
                // So this sends unless all three values are null, empty or "--".
                if (isEmptyEnvironment(temperature) || isEmptyEnvironment(humidity) || isEmptyEnvironment(pm25)) {
                    // For example, temperature "23" with humidity and pm25 still "--" is sent, and
                    // the other two go out as "--".
                    sendSmallScreenWeather(context, temperature, humidity, pm25);
                } else {
                    LogUtil.i(TAG, "temperature,humidity,pm25  null or is --");
                }
            }
        } else {
            LogUtil.i(TAG, "homeInfoBean is null");
        }
    }

    // 室外天气
    private WeatherInfoResp.ResponseBean mWeatherInfoReplay;

    public WeatherInfoResp.ResponseBean getWeatherInfoReplay() {
        return mWeatherInfoReplay;
    }

    public void setWeatherInfoReplay(WeatherInfoResp.ResponseBean weatherInfoReplay) {
        this.mWeatherInfoReplay = weatherInfoReplay;
        // Only the event is posted here; unlike setHomeInfoBean, nothing is broadcast, and a null
        // value is announced the same way.
        EventBus.getDefault().post(new WeatherChangeEvent());
    }

    public void sendWeatherDataToAiot(int temperature, int humidity, int pm25) {
        LogUtil.i(TAG, "sendWeatherDataToAiot() temperature = ", temperature, ", humidity = ", humidity, ", pm25 = ", pm25);
        // Readings go out as int extras, while the small-screen broadcast carries String extras.
        Intent intent = new Intent(JUUI_TO_AIOT_ACTION);
        intent.putExtra("temperature", temperature);
        intent.putExtra("humidity", humidity);
        intent.putExtra("pm25", pm25);
        // Uses the application context from MiddlewareEnv, so the caller does not need to supply a
        // context.
        MiddlewareEnv.getInstance().getAppContext().sendBroadcast(intent);
    }

    private static boolean isEmptyEnvironment(String data) {
        LogUtil.i(TAG, "isEmptyEnvironment ", data, " ===>", TextUtils.isEmpty(data), " EMPTY_VALUE.equals(data) ", EMPTY_VALUE.equals(data));
        // Null, "" and EMPTY_VALUE give false.
        return !TextUtils.isEmpty(data) && !EMPTY_VALUE.equals(data);
    }

    private void sendSmallScreenWeather(Context context, String temperature, String humidity, String pm25) {
        LogUtil.i(TAG, "sendSmallScreenWeather() temperature = ", temperature, ", humidity = ", humidity, ", pm25 = ", pm25);
        Intent intent = new Intent(JUUI_TO_SMALL_SCREEN_WEATHER_ACTION);
        intent.putExtra("temperature", temperature);
        intent.putExtra("humidity", humidity);
        intent.putExtra("pm25", pm25);
        // Sent through SocialJump.sendBroadcastRpc with the caller's context instead of
        // Context.sendBroadcast; any of the three strings may be the "--" placeholder.
        SocialJump.getInstance().sendBroadcastRpc(context, intent);
    }

    public void startAiotApp(Context context) {
        if (context == null) {
            LogUtil.i(TAG, "startAiotApp() context is NULL");
            return;
        }
        boolean isAppInstalled = com.ju.lib.utils.system.Package.isInstalled(context, AIOT_PKG_NAME);
        LogUtil.i(TAG, "startAiotApp() isAppInstalled = ", isAppInstalled);

        // Both come from the singleton's last setter calls, and either may be null.
        GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean homeInfoBean = IotDataManager.getInstance().getHomeInfoBean();
        WeatherInfoResp.ResponseBean weatherInfoBean = IotDataManager.getInstance().getWeatherInfoReplay();
        if (isAppInstalled) {
            ComponentName componentName = new ComponentName(AIOT_PKG_NAME, AIOT_CLS_NAME);
            Intent intent = new Intent();
            intent.setPackage(AIOT_PKG_NAME);
            intent.setComponent(componentName);
            // Each group of extras is added only when its source is non-null, so the activity may
            // receive neither group, one of them or both.
            if (null != homeInfoBean) {
                intent.putExtra("homeId", homeInfoBean.homeId);
                LogUtil.i(TAG, "startAiotApp() homeId = ", homeInfoBean.homeId);
            }
            if (null != weatherInfoBean) {
                intent.putExtra("temperature", weatherInfoBean.temperature);
                intent.putExtra("humidity", weatherInfoBean.humidity);
                intent.putExtra("pm25", weatherInfoBean.pm25);
                LogUtil.i(TAG, "startAiotApp() temperature = ", weatherInfoBean.temperature, ", humidity = ", weatherInfoBean.humidity, ", pm25 = ", weatherInfoBean.pm25);
            }
            // The empty branch means FLAG_ACTIVITY_NEW_TASK is added only below API 24 or when the
            // context is not an Activity; Android requires that flag when a non-Activity context
            // starts an activity.
            if (Build.VERSION.SDK_INT >= 24 && context instanceof Activity) {
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                // Only ActivityNotFoundException is caught and logged; any other exception from
                // startActivity reaches the caller.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogUtil.e(TAG, e);
            }
        } else {
            // When the package is missing, the launch goes to this loading activity, always in a
            // new task, with buildParam's JSON under video_jump_param and downType 1.
            JumpBuilder jumpBuilder = new JumpBuilder(context, "com.ju.store.ui.AppLoadingActivity");
            jumpBuilder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            jumpBuilder.putExtra("video_jump_param", buildParam(homeInfoBean, weatherInfoBean));
            jumpBuilder.putExtra("downType", 1);
            jumpBuilder.toJump();
        }
    }

    /**
     * Builds an AppInstallEntity with startupType 4 and a list of name, value and type entries:
     * startupType 1, the package name and the class name always, then homeId and the three weather
     * ints when their beans are non-null. For example, with only weather present the list has six
     * entries.
     */
    private String buildParam(GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean homeInfoBean, WeatherInfoResp.ResponseBean weatherInfoBean) {
        AppInstallEntity entity = new AppInstallEntity();
        entity.startupType = 4;
        entity.startupUrl = new ArrayList<>();
        entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("startupType", 1, "int"));
        entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("packageName", AIOT_PKG_NAME, "String"));
        entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("className", AIOT_CLS_NAME, "String"));
        if (null != homeInfoBean) {
            entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("homeId", homeInfoBean.homeId, "String"));
        }
        if (null != weatherInfoBean) {
            entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("temperature", weatherInfoBean.temperature, "int"));
            entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("humidity", weatherInfoBean.humidity, "int"));
            entity.startupUrl.add(new AppInstallEntity.StartupUrlEntity("pm25", weatherInfoBean.pm25, "int"));
        }
        // Stays the empty string if JSON conversion throws, so the caller still receives a param,
        // but an empty one.
        String param = "";
        try {
            param = JsonUtil1.toJson(entity);
        } catch (Exception e) {
            LogUtil.i(TAG, "buildParam() e = ", e);
        }
        LogUtil.i(TAG, "buildParam() param = ", param);
        return param;
    }
}
