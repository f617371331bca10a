/*
 * Gives the current time from a clock object of the hicloud SystemTime class, falling back to the
 * device clock. init must run first: until then, or whenever the clock object throws, every
 * reading comes from System.currentTimeMillis and an error is logged.
 */
package com.zalmevik.unifiedplayer;

import android.app.Application;
import android.content.Context;

import com.ju.lib.utils.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 返回系统时间。
 * <p>第一步：调用  SystemTime.init(Context c) ;
 * <br>第二步：调用currentTimeSeconds() / currentTimeMillis();
 *
 */
public class SystemTime {
	private final static String TAG = "SystemTime";
	private static com.zalmevik.hitv.hicloud.clock.SystemTime sSystemTime;
	private static Application sContext;
	
	public static final void init(Context c, String appId) {
		// Only the first call takes effect; later calls are ignored, even with a different context
		// or appId.
		if (sContext == null ) {
			sContext = (Application) c.getApplicationContext();
			sSystemTime = com.zalmevik.hitv.hicloud.clock.SystemTime.getInstance(sContext, appId);
		}
	}
	
	public static final long currentTimeSeconds () {
		// Integer division truncates, so a value ending in 1,700 ms drops the 700 and adds 1
		// second.
		return (currentTimeMillisFromHiSDK()/1000);
	}

	public static final long currentTimeMillis () {
		return currentTimeMillisFromHiSDK();
	}

	public static final void setServerTime (long serverTime) {
	}
	

	
	public static long currentTimeMillisFromHiSDK () {
		if (sSystemTime != null) {
			try {
				long ts = sSystemTime.currentTimeMillis();
				return ts;
			} catch (Exception e) {
				LogUtil.e(TAG,"currentTimeMillisFromHiSDK Exception = ", e.getMessage());
				return currentTimeMillisFromSystem();
			}
		}else {
			LogUtil.e(TAG,"you need call SystemTime.init(Context c) .");
			return currentTimeMillisFromSystem();
		}
	}
	
	private static long currentTimeMillisFromSystem(){
		return System.currentTimeMillis();
	}
	


    public static String currentTimeHHMMSS() {
        long nowMili = SystemTime.currentTimeMillisFromHiSDK();
        // SimpleDateFormat uses the device's default time zone, so the string shows local
        // wall-clock time for the millisecond value read above.
        SimpleDateFormat date = new SimpleDateFormat("HH:mm:ss");
        LogUtil.i(TAG,"now is ", nowMili);
        return  date.format(new Date(nowMili));
    }
	
}
