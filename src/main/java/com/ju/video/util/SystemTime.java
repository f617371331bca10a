/*
 * Static facade that forwards every call, with its arguments and result unchanged, to the
 * same-named method of BaseSystemTime, so this package reads time through one place, such as the
 * request timestamp and TimeProcessor.
 */
package com.ju.video.util;

import android.content.Context;

public class SystemTime {
	public static final void init(Context context){
		BaseSystemTime.init(context);
	}

	public static final void setServerTime(long time){
		BaseSystemTime.setServerTime(time);
	}

	public static final long currentTimeSeconds(){
		return BaseSystemTime.currentTimeSeconds();
	}

	public static final long currentTimeMillis(){
		return BaseSystemTime.currentTimeMillis();
	}
	
	/**
	 * 从HiSDK里面拿到系统时间
	 */
	public static long currentTimeMillisFromHiSDK() {
		return BaseSystemTime.currentTimeMillisFromHiSDK();
	}
	public static String currentTimeHHMMSS(){
		return BaseSystemTime.currentTimeHHMMSS();
	}

	public static String currentTimeString(String format){
		return BaseSystemTime.currentTimeString(format);
	}


}
