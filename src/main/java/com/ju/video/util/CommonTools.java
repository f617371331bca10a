/*
 * Small helpers that parse numbers with a fallback, copy a map while dropping entries whose key or
 * value is null or empty, and send a broadcast while logging rather than throwing on failure.
 */
package com.ju.video.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonTools {

	private static final String TAG = "CommonTools2";

	public static int getIntFromString(String str,int ret) {
		// A null, empty or unparsable string returns the passed default unchanged, for example
		// ("12a", 0) returns 0.
		if (!TextUtils.isEmpty(str)) {
			try {
				ret = Integer.parseInt(str);
			} catch (Exception e) {
				LogUtil.i(TAG, "parseInt error:", e.getMessage());
			}
		}
        return ret;
    }
	public static long getLongFromString(String str) {
		// -1 is returned when the string is empty or not a valid long.
		long ret = -1;
		if (!TextUtils.isEmpty(str)) {
			try {
				ret = Long.parseLong(str);
			} catch (Exception e) {
				LogUtil.i(TAG, "parseInt error:", e.getMessage());
			}
		}
        return ret;
    }
	public static long getLongFromString(String str,Long ret) {
		if (!TextUtils.isEmpty(str)) {
			try {
				ret = Long.parseLong(str);
			} catch (Exception e) {
				LogUtil.i(TAG, "parseInt error:", e.getMessage());
			}
		}
        return ret;
    }

	/**
	 * 从一遍历符合条件的KV对添加到map中
	 * @param map 待遍历的map
	 * @param returnMap 需要填充的map，可为空
	 * @return 填充后的map，map为空时返回null
	 */
	public static ConcurrentHashMap<String, String> filterNullMap(Map<String, String> map, ConcurrentHashMap<String, String> returnMap) {
		// A null or empty source gives null even when returnMap is passed, so callers must handle
		// null.
		if (map != null && !map.isEmpty()) {
			if (returnMap == null){
				returnMap = new ConcurrentHashMap<String, String>();
			}
			for (Map.Entry<String, String> entry : map.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				// Both null and empty keys or values are dropped, which also keeps nulls out of
				// the ConcurrentHashMap, since it rejects them.
				if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
					returnMap.put(key, value);
				}
			}
			return returnMap;
		}
		return null;
	}

	public static void sendBroadcast(Context context, Intent intent) {
    	LogUtil.d(TAG, "sendBroadcast context: ", context, " intent: ", intent);
    	// Null arguments are silently ignored, and exceptions thrown by the send are logged, not
    	// rethrown.
    	if (context == null || intent == null) {
    		return;
    	}
		try {
			context.sendBroadcast(intent);
		} catch (Exception e) {
			LogUtil.e(TAG, "sendBroadcast exception:", e.getMessage());
		}
	}
}
