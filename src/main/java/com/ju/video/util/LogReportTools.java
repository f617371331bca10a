/*
 * Holds the static identity values for the play-quality log reporter and initializes that reporter
 * once an Application context is available. LogReportInit registers an anonymous
 * PlayQualityCommonLogInfo whose getters delegate to this class's static getters instead of
 * copying the values. checkReportState retries init while it has not succeeded. Helpers lowercase
 * map keys and cache a debug system property.
 */
package com.ju.video.util;

import android.app.Application;
import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playquality.PlayQualityCommonLogInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LogReportTools {
	private static final String TAG = "LogReportTools";
	/**
	 * Set true only when init runs with an Application. A non-Application context leaves it false,
	 * so checkReportState tries again.
	 */
	public static boolean reportSDKReady;
	private static String reportSDK20Flag = "";
	/**
	 * "-1" marks an unset id, and both id setters restore it for null or empty input.
	 */
	private static String subscriberId = "-1";
	private static String customerId = "-1";
	/**
	 * Stays null until a non-empty value is set, because empty input is ignored rather than reset.
	 */
	private static String apiVersion;

	public static void checkReportState() {
		if (!reportSDKReady) {
			LogReportInit(com.ju.video.stat.Tools.getsContext());
		}
	}

	public static void LogReportInit(Context context) {
		try {
			PlayQualityCommonLogInfo playQualityCommonLogInfo = new PlayQualityCommonLogInfo() {
				@Override
				public String getApiversion() {
					return LogReportTools.getApiVersion();
				}

				@Override
				public String getCustomerid() {
					return LogReportTools.getCustomerId();
				}

				@Override
				public String getSubscriberid() {
					return LogReportTools.getSubscriberId();
				}

				@Override
				public String getDeviceId() {
					return com.ju.video.stat.Tools.getDeviceId();
				}

				@Override
				public String getDeviceMsg() {
					return com.ju.video.stat.Tools.getDeviceMessage();
				}
			};
			// A context that is not an Application is skipped without logging.
			if (context instanceof Application) {
				LogReporter.getInstance().init((Application) context, playQualityCommonLogInfo);
				reportSDKReady = true;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "reportSDK init fail exception is", e.getMessage());
			reportSDKReady = false;
		}
	}

	public static String getApiVersion() {
		return apiVersion;
	}

	public static void setApiVersion(String apiVersion) {
		if (TextUtils.isEmpty(apiVersion)) {
			return;
		}
		LogReportTools.apiVersion = apiVersion;
	}

	public static String getCustomerId() {
		return customerId;
	}

	public static void setCustomerId(String customerId) {
		LogReportTools.customerId = TextUtils.isEmpty(customerId) ? "-1" : customerId;
	}

	public static String getSubscriberId() {
		return subscriberId;
	}

	public static void setSubscriberId(String subscriberId) {
		LogReportTools.subscriberId = TextUtils.isEmpty(subscriberId) ? "-1" : subscriberId;
	}

	/**
	 * Returns null, not an empty map, for null or empty input. Keys that lowercase alike collide,
	 * so "Mac" and "mac" leave one entry with whichever value came last.
	 */
	public static HashMap<String, String> MapValueToLowerCase(Map<String, String> originMap) {
		HashMap<String, String> targetMap = new HashMap<String, String>();
		if (originMap == null || originMap.isEmpty()) {
			LogUtil.e(TAG, "MapValueToLowerCase fail because originMap is null");
			return null;
		}
		Iterator<Map.Entry<String, String>> entries = originMap.entrySet().iterator();
		while (entries.hasNext()) {
			Map.Entry<String, String> entry = entries.next();
			// String.valueOf turns a null key or value into the text "null", so such entries are
			// kept.
			String key = String.valueOf(entry.getKey());
			if (!TextUtils.isEmpty(key)) {
				String value = String.valueOf(entry.getValue());
				targetMap.put(key.toLowerCase(), value);
			}
		}
		// Runs after lowercasing, so an input key "WLANMAC" is dropped too.
		targetMap.remove("wlanmac");
		targetMap.remove("lanmac");
		return targetMap;
	}

	public static String getReportSDK20Flag() {
		// The property is read only while the cached flag is empty. Once it holds a value,
		// including the default "0", it is not read again.
		if (TextUtils.isEmpty(reportSDK20Flag)) {
			reportSDK20Flag = SystemProperties.get("log.tag.JHK.DEBUG.LOG.REPORT", "0");
		}
		return reportSDK20Flag;
	}
}
