/*
 * Keeps a clock anchored to server time. setCurrentTime stores the server's seconds together with
 * the seconds since boot at that moment, and each reader adds the boot time elapsed since then.
 * Before setCurrentTime is called both anchors are 0, so the readers return time since boot.
 */
package com.ju.vod.main.utils;

import android.os.SystemClock;

import com.ju.lib.utils.log.LogUtil;

public class SystemTime {

	private static volatile long sServerTime = 0;
	private static volatile long sAndroidInitTime = 0;
	private static final String TAG = "SystemTime";
	
	public static final void setCurrentTime(final long serverTimeSeconds) {
		sServerTime = serverTimeSeconds;
		sAndroidInitTime = SystemClock.elapsedRealtime() / 1000;
		LogUtil.i(TAG, "sServerTime = " + sServerTime
				+ ", sAndroidInitTime" + sAndroidInitTime);
	}
	
	public static final long currentTimeSeconds() {
		long androidNow = SystemClock.elapsedRealtime() / 1000;
		// Example: server time 1000 set when the boot clock read 50 s; at a boot clock of 80 s
		// this returns 1000 - 50 + 80 = 1030.
		return sServerTime - sAndroidInitTime + androidNow;
	}

	public static final long currentTimeMillis() {
		long currentBoot = SystemClock.elapsedRealtime();
		long timeOffset = sServerTime - sAndroidInitTime;

		// The boot clock keeps its millisecond precision here, but the offset was taken in whole
		// seconds, so the result can differ by up to a second from currentTimeSeconds() * 1000.
		return currentBoot + timeOffset * 1000;
	}

	public static final long getServerTime() {
		return sServerTime;
	}
}
