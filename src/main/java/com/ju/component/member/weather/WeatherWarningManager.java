/*
 * Singleton that owns the WeatherModule and forces a weather fetch whenever network connectivity
 * goes from down to up. init registers a receiver for connectivity and signal-strength broadcasts.
 * The first broadcast within six seconds of init is ignored. Later broadcasts are debounced by two
 * seconds on the main looper, after which connectivity is checked on a worker thread. Only a
 * change into the connected state, tracked in mConnected, triggers getWeather(true).
 */
package com.ju.component.member.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ju.component.member.utils.AndroidUtil;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

public class WeatherWarningManager {
    private static final String TAG = "memberImp-WeatherWarningManager";
    private Context mContext;
    private static volatile WeatherWarningManager sInstance;
    public static final int TIME_SIX_SECONDS = 6000;
    /**
     * Created in the constructor, which also schedules the module's first refresh.
     */
    private WeatherModule mWeatherModule;

    /**
     * Starts false, so the first connected result after startup triggers a fetch.
     */
    private boolean mConnected;
    //响应网络广播的开始标记
    private boolean isFirstNetworkRegister = true;
    private static final int MSG_RESET_NETWORK_FLAG = 1;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESET_NETWORK_FLAG) {
                isFirstNetworkRegister = false;
            }
        }
    };
    private WeatherWarningManager(Context context) {
        mContext = context.getApplicationContext();
        // 天气
        mWeatherModule = new WeatherModule(context);
    }

    /**
     * Double-checked locking on the volatile field; only the context from the first call is used,
     * and later arguments are ignored.
     */
    public static WeatherWarningManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WeatherWarningManager.class) {
                if (sInstance == null) {
                    sInstance = new WeatherWarningManager(context);
                }
            }
        }
        return sInstance;
    }

    public void init() {
        registerBroadCastReceiver(mContext);
        resetNetworkFlagLater();
    }

    /**
     * Removes any queued reset so only one is pending, then queues it TIME_SIX_SECONDS, 6000 ms,
     * later.
     */
    private void resetNetworkFlagLater() {
        if (mHandler.hasMessages(MSG_RESET_NETWORK_FLAG)) {
            mHandler.removeMessages(MSG_RESET_NETWORK_FLAG);
        }
        mHandler.sendEmptyMessageDelayed(MSG_RESET_NETWORK_FLAG, TIME_SIX_SECONDS);
    }

    private void registerBroadCastReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED_FROM_N");
        context.registerReceiver(mNetworkReceiver, intentFilter);
    }
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "mNetworkReceiver: intent：" + intent.getAction());
            // Each later broadcast restarts a two-second delay, so a burst of broadcasts produces
            // one check two seconds after the last of them.
            if (!isFirstNetworkRegister) {
                mHandler.removeCallbacks(mRefreshNetState);
                mHandler.postDelayed(mRefreshNetState, 2 * 1000);
            } else {
                isFirstNetworkRegister = false;
                // The pending reset is dropped because the flag is already cleared.
                if (mHandler.hasMessages(MSG_RESET_NETWORK_FLAG)) {
                    mHandler.removeMessages(MSG_RESET_NETWORK_FLAG);
                }
            }
        }
    };
    private Runnable mRefreshNetState = new Runnable() {
        @Override
        public void run() {
            loadNetWorkInfo();
        }
    };

    public void loadNetWorkInfo() {
        LogUtil.i(TAG, "loadNetWorkInfo");
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // On the listed device type, connectivity is read through the RPC path instead of
                // the local one.
                Boolean state = DeviceAbility.INFO.isDeviceType("Social_1.0") ?
                        AndroidUtil.getRpcNetInfo(mContext).isConnect() : AndroidUtil.getNetInfo(mContext).isConnect();
                // A null result counts as disconnected.
                boolean status = state == null ? false : state.booleanValue();
                internetStatusChange(status);
            }
        });
    }
    /**
     * Fetches only on a false-to-true change; repeated true results or a drop to false only update
     * mConnected.
     */
    private void internetStatusChange(boolean status) {
        if (status &&
                mConnected != status) {
            ThreadManager.getPool().execute(new Runnable() {
                @Override
                public void run() {
                    mWeatherModule.getWeather(true);
                }
            });
        }
        mConnected = status;
    }
}
