/*
 * Provides the current time from a shared SystemTime clock instance, created by init for the
 * device ID, and falls back to System.currentTimeMillis() when init has not run or the clock
 * throws.
 */
package com.ju.video.util;

import android.app.Application;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseSystemTime {

	private static final String TAG = "BaseSystemTime2";
	private static com.zalmevik.hitv.hicloud.clock.SystemTime sSystemTime;
	private static Application sContext;

	public static final void setServerTime(long time) {
	}

	public static final void init(Context context) {
		// Only the first call creates the clock; later calls are ignored even with another
		// context.
		if (sContext == null) {
			sContext = (Application) context.getApplicationContext();
			sSystemTime = com.zalmevik.hitv.hicloud.clock.SystemTime.getInstance(sContext, BaseDevice.getDeviceId(context));
		}
	}

	public static final long currentTimeSeconds() {
		// Integer division truncates, so 1999 ms gives 1 second.
		return currentTimeMillisFromHiSDK()/1000;
	}

	public static final long currentTimeMillis() {
		return currentTimeMillisFromHiSDK();
	}

	public static long currentTimeMillisFromHiSDK() {
		if (sSystemTime != null) {
			try {
				return sSystemTime.currentTimeMillis();
			} catch (Exception igonre) {
				LogUtil.e(TAG, "currentTimeMillisFromHiSDK Exception = ", igonre.getMessage());
				return currentTimeMillisFromSystem();
			}
		} else {
			LogUtil.e(TAG, "you need call SystemTime.init(Context c) .");
			return currentTimeMillisFromSystem();
		}
	}

	private static long currentTimeMillisFromSystem() {
		return System.currentTimeMillis();
	}

	public static String currentTimeHHMMSS() {
		return currentTimeString("HH:mm:ss");
	}

	public static String currentTimeString(String format) {
		long now = currentTimeMillisFromHiSDK();

		// A new formatter is built on each call, using the default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		LogUtil.i(TAG, "now is " ,now);
		return dateFormat.format(new Date(now));
	}
}
