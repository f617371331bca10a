/*
 * Static helpers for the MQTT messaging SDK that build reports, look up app and device facts,
 * check network state and build the MQTT client id. reportGetParameterFail and
 * reportExceptionPushMessage go through reportException, which adds common fields in putComonDate
 * and then hands the map to the SDK report object. reportBusinessSendRecviceMessage goes through
 * reportMessageLog, which adds its own field set and uses only constantlyReport. Shared static
 * state is the Gson parser, the cached client id sClientId and the control-party value cached in
 * Const. Several lookups catch their exceptions and return 0, an empty string, null or false
 * instead.
 */
package com.ju.sdk.message.mqtt.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalmevik.hitv.hicloud.util.DeviceConfig;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sdk.message.mqtt.HiMqttSdkInstance;
import com.ju.sdk.message.mqtt.MessageInfo;
import com.ju.sdk.message.mqtt.bean.V2MessageBean;
import com.ju.sdk.message.mqtt.dao.param.handler.IHandler.HandlerType;
import com.ju.sdk.message.mqtt.manager.TokenManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	private static final String TAG = "HiMsgSdk-CommonUtils";

	/**
	 * Shared Gson instance, used only by reportExceptionPushMessage to parse MessageInfo.
	 */
	private static Gson mGson = new Gson();

	/**
	 * 根据传入的信息，上报信息到服务器<br>
	 */
	public static void reportException(HashMap<String, String> map) {
		// Uses this class's TAG for the log line that putComonDate writes.
		reportException(map, TAG);
	}

	/**
	 * 根据传入的信息，上报信息到服务器<br>
	 */
	public static void reportException(HashMap<String, String> map, String tag) {
		// A null map is ignored. Otherwise the caller's map is filled in place, so any keys it
		// already set that share names with the common fields are overwritten.
		if (map == null) {
			return;
		}
		putComonDate(map, tag, HiMqttSdkInstance.getInstance().getContext());
		// The map goes to the regular report first. For a businesstag starting with 2001 it is
		// then marked and sent again through constantlyReport; e.g. businesstag 2001003 with
		// eventMessage x becomes x,constantlyReport, and with no eventMessage it becomes
		// constantlyReport.
		HiMqttSdkInstance.getInstance().getReport().report(map);

		/**
		 * 消息中心业务日志需要常规上报（根据业务等级，如果是重要日志）<br>
		 */
		if (map.containsKey("businesstag")) {
			String businesstag = map.get("businesstag");
			if (!TextUtils.isEmpty(businesstag) && businesstag.startsWith("2001")) {
				map.put("eventMessage", map.containsKey("eventMessage") ? map.get("eventMessage") + ",constantlyReport" : "constantlyReport");
				HiMqttSdkInstance.getInstance().getReport().constantlyReport(map);
			}
		}
	}

	/**
	 * 记录消息中心的业务日志<br>
	 * 
	 */
	private static void reportMessageLog(HashMap<String, String> map) {
		if (map == null) {
			return;
		}
		// Business logs get their own common fields (logstamp 203, version 1.0, msglabel 1).
		// Unlike reportException they get no mac, ip or appKey, and they are sent only through
		// constantlyReport.
		Context context = HiMqttSdkInstance.getInstance().getContext();
		map.put("deviceid", DeviceConfig.getDeviceId(context));
		map.put("customerid", TokenManager.getInstance(context).getCustomerId());
		map.put("appversionname", getVersionName(context.getPackageName(), context));
		map.put("appversioncode", getVersionCode(context.getPackageName(), context) + "");
		map.put("packagename", context.getPackageName());
		map.put("msglabel", String.valueOf(1));
		map.put("devicemsg", DeviceAbility.INFO.getDeviceName());
		map.put("sessionid", UUID.randomUUID().toString().replace("-", ""));
		map.put("logstamp", "203");
		map.put("version", "1.0");
		map.put("eventTime", SystemTime.currentTimeMillis() + "");

		// eventType and eventPos are derived only when the caller gave no eventType. eventcode
		// 005001 yields 005 and 001; 1234567 yields 123 and 567, dropping the middle; codes
		// shorter than 6 characters derive nothing.
		if (!map.containsKey("eventType") && map.containsKey("eventcode")) {
			String eventcodeStr = map.get("eventcode");
			if (!TextUtils.isEmpty(eventcodeStr) && eventcodeStr.length() >= 6) {
				map.put("eventType", eventcodeStr.substring(0, 3));
				map.put("eventPos", eventcodeStr.substring(eventcodeStr.length() - 3));
			}
		}

		LogUtil.i(TAG, "reportMessageLog, map:", map.toString());
		HiMqttSdkInstance.getInstance().getReport().constantlyReport(map);
	}

	/**
	 * 上报业务消息的收发日志<br>
	 * 
	 * @param eventcode
	 * @param eventMessage
	 */
	public static void reportBusinessSendRecviceMessage(String eventcode, String eventMessage) {
		V2MessageBean messageEntity = null;
		// A parse failure is logged and not rethrown, and the report then carries only eventcode,
		// eventMessage and clientId.
		try {
			messageEntity = JsonUtil1.fromJson(eventMessage, V2MessageBean.class);
		} catch (Exception e) {
			LogUtil.i(TAG, "reportSendMessage gson parse error");
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("eventcode", eventcode);
		map.put("eventMessage", eventMessage);
		// clientId is the cached MQTT client id returned by getMqttSn.
		map.put("clientId", getMqttSn(HiMqttSdkInstance.getInstance().getContext()));
		if (messageEntity != null) {
			map.put("pushtype", messageEntity.getPushType() + "");
			map.put("groupid", messageEntity.getTargetGroupId());
			map.put("businesstag", messageEntity.getBusinessTag());
			map.put("identifier", messageEntity.getIdentifier());
			map.put("messageid", messageEntity.getMessageId());
			// globalsessionid reuses the message id, and msgid and msgSeq both carry getMsgSeq.
			// messageSendTimeStamp is the time this log is built.
			map.put("globalsessionid", messageEntity.getMessageId());
			map.put("messageReceivedTimeStamp", messageEntity.getMessageReceivedTimeStamp() + "");
			map.put("messageSendTimeStamp", SystemTime.currentTimeMillis() + "");
			map.put("msgtype", "-1");
			map.put("msgid", String.valueOf(messageEntity.getMsgSeq()));
			map.put("msgSeq", String.valueOf(messageEntity.getMsgSeq()));
		}
		reportMessageLog(map);
	}

	/**
	 * 在消息上报的时候添加共同的参数<br>
	 * 
	 */
	private static void putComonDate(HashMap<String, String> map, String tag, Context context) {
		// Common fields for exception reports use logstamp 27 and version 1.1. sessionid is a
		// fresh UUID per report with its four hyphens removed, so 36 characters become 32.
		map.put("deviceid", DeviceConfig.getDeviceId(context));
		map.put("customerid", TokenManager.getInstance(context).getCustomerId());
		map.put("devicemsg", DeviceAbility.INFO.getDeviceName());
		map.put("mac", getMacAddress());
		map.put("appKey", HiMqttSdkInstance.getInstance().getMqttAppKey());
		map.put("appversionname", getVersionName(context.getPackageName(), context));
		map.put("appversioncode", getVersionCode(context.getPackageName(), context) + "");
		map.put("ip", getLocalIpAddress());
		map.put("eventTime", SystemTime.currentTimeMillis() + "");
		map.put("logstamp", "27");
		map.put("version", "1.1");
		map.put("sessionid", UUID.randomUUID().toString().replace("-", ""));

		// This is the same derivation as in reportMessageLog. reportGetParameterFail presets
		// eventType for any non-null type, so the derivation is skipped for those reports.
		if (!map.containsKey("eventType") && map.containsKey("eventcode")) {
			String eventcodeStr = map.get("eventcode");
			if (!TextUtils.isEmpty(eventcodeStr) && eventcodeStr.length() >= 6) {
				map.put("eventType", eventcodeStr.substring(0, 3));
				map.put("eventPos", eventcodeStr.substring(eventcodeStr.length() - 3));
			}
		}

		LogUtil.i(tag, map.toString());
	}

	/**
	 * 获取系统的ottTVControlParty并缓存<br>
	 * 
	 * 
	 */
	public static String getOttTVControlParty(Context context) {

		// The result is cached in the shared static Const.OTTTVCONTROLPARTY. While that is empty
		// or null, the provider is queried again on each call, so a failed lookup is retried next
		// time.
		if (TextUtils.isEmpty(Const.OTTTVCONTROLPARTY)) {
			Uri uri = Uri.parse("content://com.zalmevik.provider.licenses/license");
			String[] projection = new String[] { "ottTVControlParty" };

			String controlParty = null;
			ContentResolver resolver;
			try {
				resolver = context.getContentResolver();
				if (resolver != null) {
					Cursor cursor = resolver.query(uri, projection, null, null, null);
					try {
						// Only the first column of the first row is read. The cursor is closed in
						// finally even if reading throws.
						if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
							controlParty = cursor.getString(0);
							LogUtil.i(TAG, "getOttTVControlParty controlParty = ", controlParty);
						}
					} finally {
						if (cursor != null) {
							cursor.close();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Const.OTTTVCONTROLPARTY = controlParty;
		}
		LogUtil.i(TAG, "getOttTVControlParty controlParty = ", Const.OTTTVCONTROLPARTY);
		return Const.OTTTVCONTROLPARTY;
	}

	/**
	 * getVersionCode 获取版本号<br>
	 * 
	 */
	public static int getVersionCode(String packageName, Context context) {
		// Returns 0 when the package is not found or the lookup throws.
		int vercode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			vercode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vercode;
	}

	/**
	 * getVersionName 获取VersionName<br>
	 * 
	 */
	public static String getVersionName(String packageName, Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
			return packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Falls back to an empty string when the lookup throws.
		return "";
	}

	/**
	 * getMacAddress 获取MAC地址<br>
	 * 
	 */
	public static String getMacAddress() {
		String macAddress = DeviceConfig.getMacAddress(HiMqttSdkInstance.getInstance().getContext());
		return formatString(macAddress);
	}

	/**
	 * formatString 格式化字符串<br>
	 * 
	 */
	public static String formatString(String mac) {
		// Keeps only ASCII letters and digits and cuts the result to 12 characters. For example,
		// aa:bb:cc:dd:ee:ff becomes aabbccddeeff, and 0123456789abcdef becomes 0123456789ab.
		StringBuffer strBuffer = new StringBuffer();
		Pattern pt = Pattern.compile("[0-9a-zA-Z]+");

		Matcher matcher = pt.matcher(mac);

		while (matcher.find()) {
			strBuffer.append(matcher.group());
		}
		String formatStr = strBuffer.toString();
		if (strBuffer.length() > 12) {
			formatStr = strBuffer.substring(0, 12);
		}
		return formatStr;
	}

	/**
	 * 获取ip地址<br>
	 * 
	 */
	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address in enumeration order, which may be IPv4 or
			// IPv6. It returns null when there is none or a SocketException occurs.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return null;
	}

	/**
	 * 判断当前是否有网络连接<br>
	 * 
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Returns false when the connectivity service or an active network is missing, or when the
		// active network is not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 通用获取参数失败上报<br>
	 */
	public static void reportGetParameterFail(String eventMessage, HandlerType type) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Each listed handler type maps to a fixed eventType, eventPos and matching six-digit
		// eventcode; e.g. TokenHandler gives 001, 001 and 001001, and unlisted types fall to
		// 006000. A null type sets no codes at all.
		if (type != null) {
			if (HandlerType.TokenHandler.equals(type)) {
				params.put("eventType", "001");
				params.put("eventPos", "001");
				params.put("eventcode", "001001");
			} else if (HandlerType.ChannelHandler.equals(type)) {
				params.put("eventType", "002");
				params.put("eventPos", "000");
				params.put("eventcode", "002000");
			} else if (HandlerType.ConfigureHandler.equals(type)) {
				params.put("eventType", "003");
				params.put("eventPos", "000");
				params.put("eventcode", "003000");
			} else if (HandlerType.RtMessageHandler.equals(type)) {
				params.put("eventType", "005");
				params.put("eventPos", "001");
				params.put("eventcode", "005001");
			} else if (HandlerType.NoRtMessageHandler.equals(type)) {
				params.put("eventType", "005");
				params.put("eventPos", "002");
				params.put("eventcode", "005002");
			} else {
				params.put("eventType", "006");
				params.put("eventPos", "000");
				params.put("eventcode", "006000");

			}
		}
		params.put("eventMessage", eventMessage);

		// 上传异常信息到服务器

		reportException(params);
	}

	/**
	 * 获取当前进程名<br>
	 * 
	 */
	public static synchronized String getProcessName(Context context) {
		// Synchronized on the class. It scans for the entry whose pid equals this process and
		// returns null when the list is null or no named entry matches.
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return null;
		}
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.pid == Process.myPid() && appProcess.processName != null) {
				return appProcess.processName;
			}
		}
		return null;
	}

	/**
	 * Process-wide cache of the client id. Once it is non-empty, later calls return it without
	 * reading SharedPreferences again.
	 */
	private static String sClientId = "";

	public static String getMqttSn(Context mContext) {
		if (!TextUtils.isEmpty(sClientId)) {
			return sClientId;
		}
		// The suffix is stored under MQTT_SN_UUID_TAG and limited to 34 characters.
		sClientId = getMqttSn(mContext, "MQTT_SN_UUID_TAG", 34);
		return TextUtils.isEmpty(sClientId) ? "" : sClientId;
	}

	/**
	 * @desc <br>
	 *       appKey_deviceId, followed by a random suffix:<br>
	 *       1. get the cached suffix from sp, if not cached, then<br>
	 *       2. create a new suffix and cache it
	 * 
	 */
	private static String getMqttSn(Context mContext, String tag, int maxLength) {
		// Builds appKey_deviceId, then appends _suffix. The suffix is read from a
		// SharedPreferences file and key both named by tag, or created once and saved with
		// apply(), so a saved suffix keeps the id stable across restarts.
		String clientId = HiMqttSdkInstance.getInstance().getMqttAppKey() + "_" + DeviceConfig.getDeviceId(mContext);
		try {
			SharedPreferences sPrefs = mContext.getSharedPreferences(tag, Context.MODE_PRIVATE);
			if (null == sPrefs) {
				return clientId;
			}
			String appKeyCache = sPrefs.getString(tag, "");
			if (!TextUtils.isEmpty(appKeyCache)) {
				clientId += "_" + appKeyCache;
			} else {
				// A UUID string is 36 characters long, so it is cut to its first maxLength
				// characters, which is 34 for the client id.
				String randomStr = UUID.randomUUID().toString().replace("_", "");
				if (!TextUtils.isEmpty(randomStr) && randomStr.length() > maxLength) {
					randomStr = randomStr.substring(0, maxLength);
				}
				sPrefs.edit().putString(tag, randomStr).apply();
				clientId += "_" + randomStr;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clientId;
	}

	/**
	 * 统计检测APP是否安装<br>
	 * 
	 */
	public static boolean checkAPPInstall(Context context, String packName) {
		try {
			// Any lookup failure, including a package that is not installed, yields false.
			PackageInfo info = context.getPackageManager().getPackageInfo(packName, 0);
			if (info != null) {
				return true;
			} else {
				return false;
			}
		} catch (NameNotFoundException exception) {
			LogUtil.i(TAG, "checkAPPInstall", "app not install");
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 消息推送本地解析异常上报<br>
	 * 
	 */
	public static void reportExceptionPushMessage(String eventCode, String message) {
		MessageInfo messageEntity = null;
		try {
			// If parsing fails, the raw text is reported as eventMessage in place of the parsed
			// fields.
			messageEntity = mGson.fromJson(message, MessageInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("eventcode", eventCode);
		if (messageEntity != null) {
			map.put("msgSeq", messageEntity.getMsgSeq() + "");
			map.put("msgtype", String.valueOf(messageEntity.getMsgType()));
			map.put("messageid", messageEntity.getMessageId());
			map.put("businesstag", messageEntity.getBusinessTag());
			map.put("identifier", messageEntity.getIdentifier());
		} else {
			map.put("eventMessage", message);
		}

		reportException(map);
	}

	/**
	 * Returns true only when this app's own package name equals one fixed name. An exception from
	 * getPackageName yields false.
	 */
	public static boolean isCinema(Context context) {
		try {
			String packageName = context.getPackageName();
			if ("com.jhk.tv.cinema".equals(packageName)) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

}
