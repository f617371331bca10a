/*
 * Keeps one process-wide clock and serves the current time from it. onCreate finds an Application
 * from the given context and stores a SystemTime built with the device id in Helper's static
 * field. It does this only while that field is still empty. Helper's time methods all go through
 * currentTimeMillisFromHiSDK, which reads that shared field and uses System.currentTimeMillis when
 * the field is unset or its call throws, so the methods work before onCreate, just on the local
 * clock.
 */
package com.ju.syscommon.bean;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalmevik.hitv.hicloud.clock.SystemTime;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Name : 系统的时间
 */
public class SystemTimeBean extends AbsBean {

    private static final String TAG = "SystemTimeBean";

    @Override
    public void onCreate(Context context) throws JuSysException {
        super.onCreate(context);
        // Once a clock is stored, later onCreate calls return here, so the first successful call
        // decides the instance.
        if (Helper.getSystemTime() != null) {
            return;
        }
        LogUtil.i(TAG, "onCreate()");

        Application application = null;
        // Takes the context itself if it is an Application, otherwise its application context; a
        // null context leaves application as null.
        if (context != null) {
            if (context instanceof Application) {
                application = (Application) context;
            } else if (context.getApplicationContext() instanceof Application) {
                application = (Application) context.getApplicationContext();
            }
        }

        // No clock is stored on this path, so Helper keeps answering from the local clock.
        if (application == null) {
            LogUtil.w(TAG, "onCreate(), application is null");
            return;
        }

        SystemTime time = SystemTime.getInstance(application, DeviceConfig.getDeviceId(context));
        Helper.setSystemTime(time);
    }

    public static class Helper {

        /**
         * Shared by every Helper method; stays null until onCreate or setSystemTime stores a
         * value.
         */
        private static SystemTime sSystemTime = null;

        public static SystemTime getSystemTime() {
            return sSystemTime;
        }

        /**
         * Replaces any stored instance, which onCreate never does; storing null sends all time
         * methods back to the local clock.
         */
        public static void setSystemTime(SystemTime systemTime) {
            sSystemTime = systemTime;
        }

        /**
         * 获取当前系统时间，单位：秒
         *
         * @return 时间秒数
         */

        public static final long currentTimeSeconds() {
            // Integer division truncates, e.g. 12999 ms gives 12 s.
            return currentTimeMillisFromHiSDK() / 1000;
        }

        /**
         * 获取当前系统时间，单位：毫秒
         *
         * @return 时间毫秒数
         */
        public static final long currentTimeMillis() {
            return currentTimeMillisFromHiSDK();
        }

        /**
         * 获取当前系统时间
         * 优先使用hitv-cloud-sdk时间，不可用时使用system时间
         */
        public static long currentTimeMillisFromHiSDK() {
            if (sSystemTime != null) {
                try {
                    return sSystemTime.currentTimeMillis();
                } catch (Exception e) {
                    Log.e(TAG, "currentTimeMillisFromHiSDK Exception = " + e.getMessage());
                    return currentTimeMillisFromSystem();
                }
            } else {
                // Logged on every call made while no clock is stored.
                Log.e(TAG, "you need call SystemTimeBean.init(Context c) .");
                return currentTimeMillisFromSystem();
            }
        }

        /**
         * 获取当前系统时间
         *
         * @return 时间毫秒数
         */
        private static long currentTimeMillisFromSystem() {
            return System.currentTimeMillis();
        }

        /**
         * 获取当前系统时间,格式化输出
         * 时分秒
         *
         * @return 格式化时间
         */
        public static String currentTimeHHMMSS() {
            long time = currentTimeMillisFromHiSDK();
            // A new formatter on each call, using the default time zone and 24-hour hours; a time
            // 3,723,000 ms after local midnight formats as "01:02:03".
            DateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Log.i(TAG, "now is " + time);
            String timeStr = formatter.format(new Date(time));
            return timeStr;
        }

    }
}
