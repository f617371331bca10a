/*
 * Supplies the current time for the SDK from a library clock object created once by init, falling
 * back to System.currentTimeMillis when init has not run or that clock throws. The seconds,
 * milliseconds and formatted-string methods all read through currentTimeMillisFromHiSDK, so they
 * share one source.
 */
package com.ju.sdk.message.mqtt.util;

import android.app.Application;
import android.content.Context;

import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取时间和设置时间。
 */
public class SystemTime {

    private static final String TAG = "HiMsgSdk-SystemTime";

    private static Application mContext = null;
    private static com.zalmevik.hitv.hicloud.clock.SystemTime mSystemTime;

    /**
     * Only the first call takes effect; the clock is built from the application context and the
     * device id, and later calls with other contexts are ignored.
     */
    public static final void init(Context c) {
        if (mContext == null) {
            mContext = (Application) c.getApplicationContext();
            mSystemTime = com.zalmevik.hitv.hicloud.clock.SystemTime.getInstance(mContext, DeviceConfig.getDeviceId(c));
        }
    }

    public static final void setServerTime(long serverTimeMillis) {
    }

    public static final long currentTimeSeconds() {
        return currentTimeMillisFromHiSDK() / 1000;
    }

    public static final long currentTimeMillis() {
        return currentTimeMillisFromHiSDK();
    }

    /**
     * 从HiSDK获取时间，如果没有初始化或获取失败，则返回系统时间
     */
    public static long currentTimeMillisFromHiSDK() {
        if (mSystemTime != null) {
            try {
                return mSystemTime.currentTimeMillis();
            } catch (Exception e) {
                LogUtil.e(TAG, "currentTimeMillisFromHiSDK Exception = " + e.getMessage());
                return currentTimeMillisFromSystem();
            }
        }
        // Reached on every read before init, so each such read logs this error.
        LogUtil.e(TAG, "you need call SystemTime.init(Context c) .");
        return currentTimeMillisFromSystem();
    }

    private static long currentTimeMillisFromSystem() {
        return System.currentTimeMillis();
    }

    public static String currentTimeHHMMSS() {
        return currentTimeString("HH:mm:ss");
    }

    /**
     * Builds a new SimpleDateFormat in the default time zone and locale on each call, so
     * concurrent callers share no formatter.
     */
    public static String currentTimeString(String format) {
        long now = currentTimeMillisFromHiSDK();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        LogUtil.i(TAG, "now is " + now);
        return formatter.format(new Date(now));
    }

}
