/*
 * Fetches a device model class from the cloud and caches it in memory and in startup shared
 * preferences, next to fixed configuration values built at construction. The constructor schedules
 * a first fetch after 20 seconds and registers a receiver for the panel-on broadcast. Each such
 * broadcast schedules a network check 10 seconds later. If connected, that check fetches at once,
 * cancelling the startup fetch if it is still pending; otherwise it registers a connectivity
 * receiver that fetches on the first connection. Every fetch goes through
 * mUpdateAbilityConfigRunnable into getDeviceAbilityConfigure, which reuses one DeviceRequestBean
 * and allows three retries.
 */
package com.ju.middleware.imp.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ju.base.data.utils.SharePreferenceUtil;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.plugin.DeviceAbilityConfigureInfo;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.api.service.plugin.IPluginManageService;
import com.ju.middleware.app.init.ApplicationObjShareHelper;
import com.ju.middleware.app.init.IInitBean;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.utils.IRetryStrategy;
import com.ju.sysonline.ability.bean.CloudDeviceAbilityConfigRequestBean;
import com.ju.sysonline.ability.entity.DeviceAbilityConfigure;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DevicePluginAbilityService implements IDevicePluginAbilityService {

    private static final String TAG = "DeviceAbilityManager";

    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * Created by the first fetch and reused afterwards; it becomes null again only when its
     * onCreate fails.
     */
    private DeviceRequestBean mRequestBean;

    private Context mContext;

    /**
     * The same object is returned to every caller; deviceModelType is filled in later by a fetch
     * or from preferences, and the other fields are set once in the constructor.
     */
    private DeviceAbilityConfigureInfo mConfigureInfo;

    /**
     * Non-null only while waiting for connectivity; it also keeps a second receiver from being
     * registered.
     */
    private BroadcastReceiver mNetworkReceiver;

    /**
     * Preference key under which the fetched model class is kept across restarts.
     */
    final String DeviceModelTypeKey = "deviceModelTypeKey";

    /**
     * Maps each base media name that getBuildBaseMedia can return to the index string given by
     * getBaseMediaIndex.
     */
    private static final Map<String, String> BASE_MEDIA_INDEX_MAP = new HashMap<>();

    static {
        BASE_MEDIA_INDEX_MAP.put("tencent", "1011");
        BASE_MEDIA_INDEX_MAP.put("iqiyi", "1015");
        BASE_MEDIA_INDEX_MAP.put("youku", "1007");
    }

    private interface CallbackOnNetConnect {
        void onNetConnect();
    }

    /**
     * 延时10s发送获取请求
     */
    private static final long REQUEST_DEVICE_ABILITY_CONFIG_DELAY = 10;

    /**
     * 启动时延时20s发送获取请求
     */
    private static final long START_UP_REQUEST_DEVICE_ABILITY_CONFIG_DELAY = 20;

    /**
     * Holds the startup fetch, so cancelLastRequest can cancel it when a network-triggered fetch
     * runs first.
     */
    ScheduledFuture scheduledFuture = null;

    private void registerOnNetChangedEvent() {
        // The connected-now path and the connectivity-receiver path both end in this callback.
        onSTRReceiver(HostComponentContextHolder.get().getApplication(), new CallbackOnNetConnect() {
            @Override
            public void onNetConnect() {
                // The receiver is dropped before fetching, and clearing the field lets a later
                // panel-on register a fresh one.
                if (mNetworkReceiver != null) {
                    HostComponentContextHolder.get().getHostApplication().unregisterReceiver(mNetworkReceiver);
                    mNetworkReceiver = null;
                }
                // Cancels the pending startup fetch so it does not repeat the request sent on the
                // next line.
                cancelLastRequest();
                mUpdateAbilityConfigRunnable.run();
            }
        });
    }


    private synchronized void cancelLastRequest() {
        // cancel(false) does not interrupt a fetch that is already running, and the field is
        // cleared only when a cancel was tried.
        if (scheduledFuture != null && !scheduledFuture.isDone()) {
            scheduledFuture.cancel(false);
            scheduledFuture = null;
        }
    }

    private void onSTRReceiver(Context context, CallbackOnNetConnect callback) {
        boolean isNetConnect = isNetConnect(context);
        // A receiver is registered only when none is pending and the network is down; if one is
        // already waiting, this call adds nothing and relies on it.
        if (mNetworkReceiver == null) {
            if (!isNetConnect) {
                mNetworkReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (intent == null) {
                            return;
                        }
                        LogUtil.d(TAG, "mNetworkReceiver onReceive:", intent.getAction());
                        // Signal-strength actions are watched as well as connectivity, and each
                        // broadcast re-checks the active network; only a connected state fires the
                        // callback.
                        if (isNetConnect(context)) {
                            callback.onNetConnect();
                        }
                    }
                };
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
                filter.addAction("android.net.wifi.RSSI_CHANGED_FROM_N");
                context.registerReceiver(mNetworkReceiver, filter);
            }
        }
        // When the network is already connected, the fetch runs directly on this thread with no
        // receiver involved.
        if (isNetConnect) {
            callback.onNetConnect();
        }
    }

    private static boolean isNetConnect(Context app) {
        ConnectivityManager connMgr = (ConnectivityManager) app.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Counts as connected only when an active network exists and is both available and
        // connected; with no active network the result is false.
        boolean isNetConnect = (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
        LogUtil.d(TAG, "isNetConnect=", isNetConnect);
        return isNetConnect;
    }

    private static String getBuildBaseMedia() {
        int baseMediaIndex = ApplicationObjShareHelper.getData(IInitBean.IInitParam.class).getBaseMediaIndex();
        // Index 0 maps to tencent, 2 to iqiyi and 4 to youku; any other value, such as 1 or 3,
        // falls back to iqiyi.
        switch (baseMediaIndex) {
            case 0:
                return "tencent";
            case 2:
                return "iqiyi";
            case 4:
                return "youku";
            default:
                return "iqiyi";
        }
    }

    public DevicePluginAbilityService(Context context, String apiVersion) {
        // Every field except deviceModelType is fixed here; deviceModelType stays unset until a
        // fetch succeeds or getDeviceModelType loads it from preferences.
        DeviceAbilityConfigureInfo info = new DeviceAbilityConfigureInfo();
        info.license = "icntv";
        info.baseMedia = getBuildBaseMedia();
        info.deviceAbilityType = "Light";
        info.apiVersion = apiVersion;
        info.isOffline = 0;
        mConfigureInfo = info;
        mContext = context;
        IntentFilter filter = new IntentFilter(ACTION_STR_POWER_ON);
        // The panel-on receiver is registered once here and is what triggers every later fetch.
        BroadcastUtil.registerReceiver(HostComponentContextHolder.get().getHostApplication(), mReceiver, filter);

        // The first fetch runs 20 seconds after construction and is saved so a network-triggered
        // fetch can cancel it.
        scheduledFuture = ThreadManager.getSchedulePool().schedule(mUpdateAbilityConfigRunnable, START_UP_REQUEST_DEVICE_ABILITY_CONFIG_DELAY, TimeUnit.SECONDS);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            LogUtil.d(TAG, "onReceive:", intent.getAction());
            // Each panel-on broadcast schedules its own check, so two broadcasts close together
            // lead to two checks.
            ThreadManager.getSchedulePool().schedule(new Runnable() {
                @Override
                public void run() {
                    registerOnNetChangedEvent();
                }
            }, REQUEST_DEVICE_ABILITY_CONFIG_DELAY, TimeUnit.SECONDS);
        }
    };

    private Runnable mUpdateAbilityConfigRunnable = new Runnable() {
        @Override
        public void run() {
            getDeviceAbilityConfigure();
        }
    };

    @Override
    public void notifyPluginInstallResult(IPluginManageService.IReleasePluginCallback.Result result) {
    }

    @Override
    public DeviceAbilityConfigureInfo getDeviceAbilityConfigureInfo() {
        return mConfigureInfo;
    }

    @Override
    public void getDeviceAbilityConfigureInfo(IDevicePluginAbilityService.ICallback callback) {
        // Answers at once on the calling thread with the same shared object the no-argument
        // overload returns.
        callback.onResult(mConfigureInfo);
    }

    @Override
    public String getLicense() {
        return mConfigureInfo.license;
    }

    @Override
    public String getBaseMedia() {
        return mConfigureInfo.baseMedia;
    }

    @Override
    public String getBaseMediaIndex() {
        // Gives the index for tencent, iqiyi or youku, so "youku" gives "1007"; any other base
        // media gives null.
        return BASE_MEDIA_INDEX_MAP.get(getBaseMedia());
    }

    @Override
    public String getDeviceAbilityType() {
        return mConfigureInfo.deviceAbilityType;
    }

    @Override
    public String getDeviceModelType() {
        // Preferences are read only while the in-memory value is null, and an empty stored string
        // leaves it null, so the next call reads them again.
        if (mConfigureInfo.deviceModelType == null) {
            SharedPreferences startUpSp = com.ju.base.data.utils.SharePreferenceUtil.getStartUpSp();
            if (startUpSp != null) {
                String deviceModelType = startUpSp.getString(DeviceModelTypeKey, "");
                if (!TextUtils.isEmpty(deviceModelType)) {
                    mConfigureInfo.deviceModelType = deviceModelType;
                }
            }
        }
        LogUtil.d(TAG, "getDeviceModelType=", mConfigureInfo.deviceModelType);
        return mConfigureInfo.deviceModelType;
    }

    public void getDeviceAbilityConfigure() {
        // The request bean is created once and reused. A failure in onCreate is logged, the bean is
        // dropped so the next call creates it again, and no request is sent this time.
        if (mRequestBean == null) {
            mRequestBean = new DeviceRequestBean();
            try {
                LogUtil.i(TAG, " getDeviceAbilityConfigure onCreate");
                mRequestBean.onCreate(mContext);
            } catch (JuSysException e) {
                e.printStackTrace();
                mRequestBean = null;
                return;
            }
        }

        CloudDeviceAbilityConfigRequestBean.Param param = new CloudDeviceAbilityConfigRequestBean.Param();
        // Three retries with a delay of 2^tries seconds: getDelay(1) is 2000 ms, getDelay(2) is
        // 4000 and getDelay(3) is 8000.
        param.mRetryStrategy = new IRetryStrategy() {
            @Override
            public int getRetryTimes() {
                return 3;
            }

            @Override
            public int getDelay(int tries) {
                return (int) Math.pow(2, tries) * 1000;
            }
        };
        mRequestBean.request2(param,
                new AbsRequestBean.IResultCallback<DeviceAbilityConfigure, CloudDeviceAbilityConfigRequestBean.Param>() {
                    @Override
                    public void onSuccess(DeviceAbilityConfigure deviceAbilityConfigure, CloudDeviceAbilityConfigRequestBean.Param param) {
                        // Only a response with data updates the model class, first in memory and
                        // then in startup preferences, so getDeviceModelType can use it after a
                        // restart; a null or data-less response keeps the previous value.
                        if (deviceAbilityConfigure != null && deviceAbilityConfigure.data != null) {
                            LogUtil.i(TAG, " getDeviceAbilityConfigure success ", deviceAbilityConfigure.data.deviceModelClass);
                            DevicePluginAbilityService.this.mConfigureInfo.deviceModelType = deviceAbilityConfigure.data.deviceModelClass;
                            SharedPreferences startUpSp = com.ju.base.data.utils.SharePreferenceUtil.getStartUpSp();
                            if (startUpSp != null) {
                                startUpSp.edit().putString(DeviceModelTypeKey, DevicePluginAbilityService.this.mConfigureInfo.deviceModelType).apply();
                            }
                        } else {
                            LogUtil.i(TAG, " getDeviceAbilityConfigure failed ", deviceAbilityConfigure);
                        }
                    }

                    @Override
                    public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e, CloudDeviceAbilityConfigRequestBean.Param param) {
                        // Failures are only logged and no further fetch is scheduled here; the
                        // next panel-on or a new instance tries again.
                        LogUtil.i(TAG, " getDeviceAbilityConfigure failed ", e);
                    }
                });
    }
}
