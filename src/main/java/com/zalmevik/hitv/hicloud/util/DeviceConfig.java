/*
 * Builds the device identifiers and serial numbers the SDK reports. It draws on system properties,
 * telephony IDs, network MAC addresses, the Android ID or a random UUID, moving down that order
 * when a source is empty. getDeviceId and getPhoneDeviceId each join a fixed or model-derived
 * prefix with a code that formatDeviceCode trims or zero-pads, then lowercase the result. Hidden
 * SystemProperties are read and written by reflection in getProp, setProp and getPhoneInfo. MAC
 * lookups and the vtId sit in static caches for the life of the process, and third-party codes
 * persist under the shared preference key thirdDeviceCode, so later calls return the first value
 * stored.
 */
package com.zalmevik.hitv.hicloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

public class DeviceConfig  {

	
	/**
	 * Process-wide caches. Each getter reuses its cache only when it is non-empty, so an empty
	 * result is looked up again on the next call.
	 */
	private static String macCache ;
	
	private static String wifiMacCache ;
	
	private static String ethernetMacCache ;
	/**
	 * Kept apart from macCache because getWiredMacAddress stores MACs with colons removed and
	 * lowercased, while getMacAddress keeps them as found.
	 */
	private static String wiredMacCache ;

	private static String vtIdCache ;

	/**
	 * 获取系统属性
	 *
	 * @param propName
	 * @return
	 */
	public static final String getProp(String propName) {
		// Calls the hidden android.os.SystemProperties.get(String) by reflection. Any failure,
		// including the class or method being unavailable, yields "" instead of an exception.
		try {

			Class<?> classType = null;
			classType = Class.forName("android.os.SystemProperties");
			Method getMethod = null;
			getMethod = classType.getMethod("get", new Class<?>[] { String.class });
			String retVal = (String) getMethod.invoke(classType, new Object[] { propName });
			return retVal;

		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 设置系统属性
	 *
	 * @param key
	 * @param value
	 */
	public static final void setProp(String key, String value) {
		// Uses the same reflection path as getProp with set(String, String). Failures are only
		// printed, so the caller cannot tell whether the property was written.
		try {
			Class<?> classType = null;
			classType = Class.forName("android.os.SystemProperties");
			Method setMethod = classType.getMethod("set", new Class<?>[] { String.class, String.class });
			setMethod.invoke(classType, new Object[] { key, value });

		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * get device featurecode
	 *
	 * @return ro.product.hitdeviceprefix
	 */
	public static final String getFeatureCode() {
		return getProp("ro.product.hitdeviceprefix");
	}

	public static final void setDevSerial(String serNum) {
		setProp("persist.sys.devicecode", serNum);
	}

	/**
	 * Compared against characters 3 to 5 of the device prefix in getDeviceId to choose the
	 * telephony ID as the tail source.
	 */
	private static String hitTypeCode = "007";
	private static String digitAlphabet = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";

	/**
	 * 非x安卓机器需要从外部传入{ro.hmct.ota.product}
	 * 
	 * @param otaProduct
	 * @param deviceCodeTailor
	 * @return
	 */
	public static final String getPhoneDeviceId(String otaProduct, String deviceCodeTailor) {
		// The prefix plus product is trimmed, spaces become '-', and the result is cut or
		// right-padded with zeros to exactly 24 characters before the tail is added. For example,
		// product "AB 12" gives "86300bAB-12" (11 chars) plus 13 zeros, then the tail, all
		// lowercased.
		String ketPrefix = "86300b";
		StringBuffer buffer = new StringBuffer(ketPrefix);
		buffer.append(otaProduct);
		String deviceidStr = buffer.toString().trim().replace(' ', '-');
		int length = deviceidStr.length();
		if (length >= 24) {
			deviceidStr = deviceidStr.substring(0, 24);
		} else {
			deviceidStr = padRightZeros(deviceidStr, 24);
		}
		return (deviceidStr + deviceCodeTailor).toLowerCase();
	}

	/**
	 * 对其他安卓机器的Id获取
	 * 
	 * @param context
	 * @param bMEID
	 *            true -> 通过TelephonyManager获取IMEI/MEID
	 * @return
	 */
	public static final String getPhoneDeviceId(Context context, boolean bMEID) {
		// When the feature-code property is set, the TV path in getDeviceId handles the device and
		// bMEID is ignored.
		String deviceCode = getProp("ro.product.hitdeviceprefix");
		if (!TextUtils.isEmpty(deviceCode)) {
			return getDeviceId(context);
		}

		String s1 = "862fff00fffefff00000fffe";

		// The model comes from the first non-empty of three properties. It replaces the fixed
		// 24-character prefix, and in buildDeviceCode it lets a telephony ID be returned
		// unformatted.
		String otaProduct = getProp("ro.hmct.internal.model");
		if (TextUtils.isEmpty(otaProduct)) {
			otaProduct = getProp("ro.hmct.ota.product");
			if (TextUtils.isEmpty(otaProduct)) {
				otaProduct = getProp("ro.hmct.product.fullname");
			}
		}

		if (!TextUtils.isEmpty(otaProduct)) {
			s1 = "86300b" + otaProduct;
			s1 = s1.trim().replace(' ', '-');
			int length = s1.length();
			if (length >= 24) {
				s1 = s1.substring(0, 24);
			} else {
				s1 = padRightZeros(s1, 24);
			}

		} else {
			s1 = "862fff00fffefff00000fffe";
		}

		// Shares the preference file and key with the third-party branch of getDeviceId, so
		// whichever method stores first fixes the code that both return. Once stored, bMEID and
		// hardware changes no longer affect the result.
		SharedPreferences sharedPreferences = context.getSharedPreferences("thirdDeviceCode", Context.MODE_PRIVATE);
		String thirdDeviceCode = sharedPreferences.getString("thirdDeviceCode", "");
		if (TextUtils.isEmpty(thirdDeviceCode)) {
			boolean hasModel = !TextUtils.isEmpty(otaProduct);
			thirdDeviceCode = buildDeviceCode(context, bMEID, hasModel);
			sharedPreferences.edit().putString("thirdDeviceCode", thirdDeviceCode).apply();
		}

		return (s1 + thirdDeviceCode).toLowerCase();

	}

	/**
	 * Chooses the tail in this order: telephony ID, then brand + model + Wi-Fi MAC, then a random
	 * UUID. MAC example: brand "Abc", model "X-1" and MAC "AA:BB:CC:DD:EE:FF" give
	 * "abcx1aabbccddeeff" (17 chars), left-padded with 15 zeros to 32. A longer string keeps its
	 * last 32 chars, so the MAC part survives.
	 */
	private static String buildDeviceCode(Context context, boolean bMEID, boolean hasModel) {
		String deviceCode = getPhoneMeid(context, bMEID);
		SDKUtil.logIfLoggable("HiCloudSDK", "str1:= " + deviceCode);
		if (TextUtils.isEmpty(deviceCode)) {
			String deviceCode1 = getWifiMacAddress(context);
			SDKUtil.logIfLoggable("HiCloudSDK", "getWifiMacAddress:= " + deviceCode1);
			if (TextUtils.isEmpty(deviceCode1)
					|| "02:00:00:00:00:00".equals(deviceCode1)) {
				// "xyz" plus 32 hex digits is 35 chars. formatDeviceCodeRange keeps the first 32,
				// so the marker stays and the last three UUID digits are dropped.
				deviceCode = getUUID();
				SDKUtil.logIfLoggable("HiCloudSDK", "getUUID():= " + deviceCode);
				deviceCode = "xyz" + deviceCode;
				deviceCode = formatDeviceCodeRange(deviceCode, 0, 32);
			} else {
				deviceCode1 = deviceCode1.replace(":", "").toLowerCase();
				deviceCode = sanitizeAlnum(Build.BRAND) + sanitizeAlnum(Build.MODEL) + deviceCode1;
				deviceCode = formatDeviceCode(deviceCode, 32);
			}
		} else {
			SDKUtil.logIfLoggable("HiCloudSDK", "deviceCode:= " + deviceCode);
			// With a model-based prefix the telephony ID is returned at its own length. Without
			// one, it is cut to its last 32 chars or left-padded with zeros.
			if (hasModel) {
				return deviceCode;
			}
			deviceCode = formatDeviceCode(deviceCode, 32);
		}

		return deviceCode;
	}

	/**
	 * Keeps only ASCII letters and digits, lowercased. Null or empty input gives "", so Build
	 * fields can be concatenated without checks.
	 */
	private static String sanitizeAlnum(String s) {
		if (TextUtils.isEmpty(s)) {
			return "";
		}
		return s.replaceAll("[^a-zA-Z0-9]", "").trim().toLowerCase();
	}

	public static String getProduct() {
		// getPhoneInfo returns null for empty values, which is what lets each fallback here take
		// effect.
		String product = getPhoneInfo("ro.hmct.ota.product");
		if (product == null) {
			product = getPhoneInfo("ro.ota.product");
		}
		if (product == null) {
			product = Build.MODEL;
		}
		return product;
	}

	public static String getPhoneMeid(Context context, boolean bMEID) {
		String deviceId = null;
		// Up to API 28 with bMEID set, tries getImei(0) by reflection, then the MEID property,
		// then getDeviceId, moving on while the value is null or all zeros; a SecurityException
		// keeps the earlier value. Otherwise only the first entry of the IMEI property is used,
		// and empty or all-zero values become "".
		if (bMEID && android.os.Build.VERSION.SDK_INT <= 28) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = getImeiFromManager(context, tm);
			if (deviceId == null || isAllZeros(deviceId))
				deviceId = getMeidFromProp(context);

			if ((deviceId == null || isAllZeros(deviceId)) && tm != null) {
				try {
					deviceId = tm.getDeviceId();
				} catch (SecurityException e) {
					e.printStackTrace();
				}
			}
		} else {
			deviceId = firstImei(getPhoneInfo("gsm.phone.imei"));
			SDKUtil.logIfLoggable("HiCloudSDK","Imei:= " + deviceId);
			if (TextUtils.isEmpty(deviceId) || isAllZeros(deviceId)) {
				deviceId = "";
			}
		}
		return deviceId;
	}

	/**
	 * Multi-slot properties hold comma-separated IDs, so "111,222" gives "111". Null or empty
	 * input is returned unchanged.
	 */
	private static String firstImei(String dualImei) {
		if (!TextUtils.isEmpty(dualImei)) {
			final String[] imeiArray = dualImei.split(",");
			String imei = imeiArray[0];
			return imei;
		}
		return dualImei;
	}

	private static String getImeiFromManager(Context context, TelephonyManager tm) {
		String imei = null;
		// Above API 19, getImei(int) is looked up by reflection, and any exception leaves imei
		// null so the caller falls back.
		if (Build.VERSION.SDK_INT > 19) {
			if (tm != null) {
				Class<?> cls = tm.getClass();
				try {
					Method getImeiMethod = cls.getMethod("getImei", int.class);
					imei = (String) getImeiMethod.invoke(tm, 0);
					logPhoneInfo("getImei return=" + imei);
				} catch (Exception ex) {
					ex.printStackTrace();
					logPhoneInfo("Exception=" + ex.toString());
				}
			}
		} else {
			imei = firstImei(getPhoneInfo("gsm.phone.imei"));
		}
		return imei;
	}

	private static String getMeidFromProp(Context context) {
		String meid = getPhoneInfo("gsm.phone.meid");
		logPhoneInfo("getMeid return=" + meid);
		return meid;
	}

	/**
	 * Unlike getProp, this passes null as the default and turns empty values and any exception
	 * into null, so callers test for null rather than empty.
	 */
	public static String getPhoneInfo(String key) {
		String tele_info = null;
		try {
			Class<?> clazz = Class.forName("android.os.SystemProperties");
			Method method = clazz.getMethod("get", new Class[] { String.class,
					String.class });

			tele_info = (String) method.invoke(clazz, new Object[] { key, null });
			logPhoneInfo(key + ":" + tele_info);
			if (tele_info != null && !tele_info.isEmpty()) {
				return tele_info;
			}
		} catch (Exception e) {
			logPhoneInfo(e.getMessage());
			return null;
		}
		return null;
	}

	/**
	 * Requires non-null input; returns true only for one or more '0' characters, such as "000000".
	 */
	private static boolean isAllZeros(String meid) {
		return meid.matches("[0]+");
	}

	private static final void logPhoneInfo(String msg) {
		SDKUtil.logIfLoggable("SDK", "[PhoneUtils] " + msg);
	}

	public static final String getDeviceId(Context context) {
		return getDeviceId(context,false);
	}
	/** DeviceId的生成逻辑 */
	public static final String getDeviceId(Context context,boolean bExpand) {
		// Picks one of three tail sources. The third-party source is used when the feature code is
		// empty or the app is listed and bExpand is false. The telephony ID is used when
		// characters 3 to 5 equal hitTypeCode. Otherwise the tail is the vtId or the MAC code. The
		// tail width starts at 8 and becomes 32 on the third-party branch or when the prefix has
		// '2' at index 2.
		String deviceCode = getProp("ro.product.hitdeviceprefix");
		String applicationcode = context.getApplicationContext().getPackageName();
		StringBuffer buffer = new StringBuffer("");
		String vtId = "";
		int bit = 8;
		if (TextUtils.isEmpty(deviceCode) || isExpandApp(applicationcode,bExpand)) {
			deviceCode = "862fff00fffefff00000fffe";
			String channel = getChannelId(context);
			if(TextUtils.isEmpty(channel)){
				channel = "00";
			}else{
				// With a channel, the prefix is "86203600", then the channel, then "fff00000fffe".
				// Without one, the fixed prefix stays and "00" is passed to buildThirdDeviceCode,
				// which matches no channel-specific model property.
				deviceCode = "86203600"+ channel + "fff00000fffe";
			}
			bit = 32;
				SharedPreferences sp = context.getSharedPreferences(
						"thirdDeviceCode", Context.MODE_PRIVATE);
				String s = sp.getString("thirdDeviceCode", "");
				if (TextUtils.isEmpty(s)) {
					s = buildThirdDeviceCode(context,channel);
					sp.edit().putString("thirdDeviceCode", s).apply();
				}
				vtId = s;
			} else if (deviceCode.substring(3, 6).equals(hitTypeCode)) {
			vtId = getTelephonyDeviceId(context);
			if (vtId == null) {
				vtId = "";
			}
		} else {
			try {
				vtId = DeviceConfig.getProp("ro.product.vtid.support");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// "1" selects the reflected vtId, which throws if the permission is missing. Any other
			// value, including "" from a failed read, selects the MAC-based code.
			if ("1".equals(vtId)) {
				vtId = getVtIdCached(context);
			} else {
				vtId = getMacDeviceCode(context);
			}
		}
		buffer.append(deviceCode);
		// Example: a prefix with '2' at index 2 gets a 32-char tail. A prefix with another
		// character there keeps 8, such as the MAC tail "ccddeeff".
		if ("2".equals(String.valueOf(deviceCode.charAt(2)))) {
			bit = 32;
		}
		buffer.append(formatDeviceCode(vtId, bit));
		deviceCode = buffer.toString();
		return deviceCode.toLowerCase();
	}

	/**
	 * Returns the cached vtId when non-empty. Otherwise the caller must hold the permission or a
	 * RuntimeException is thrown, and the hidden Build.getVtId is called by reflection. Only a
	 * non-empty result is cached, and failures yield "".
	 */
	private static String getVtIdCached(Context context) {
		String vtId = "";
		if (!TextUtils.isEmpty(vtIdCache)) {
			vtId = vtIdCache;
			return vtId;
		}

		if (context.checkCallingOrSelfPermission("android.permission.QUERY_VTID_STATE") != PackageManager.PERMISSION_GRANTED) {
			throw new RuntimeException("not have android.permission.QUERY_VTID_STATE");
		}

		try {
			Class<?> buildClz = Class.forName("android.os.Build");
			Method method = buildClz.getDeclaredMethod("getVtId");
			vtId = (String) method.invoke(null);
			if(!TextUtils.isEmpty(vtId)) {
				vtIdCache = vtId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vtId != null ? vtId : "";
	}

	/**
	 * Falls back from the MAC to the Android ID, and only when both are empty returns a UUID code.
	 * Otherwise the chosen value is stripped of colons and joined after brand and model, keeping
	 * the last 32 chars. Two channels take the model from their own system property, with
	 * Build.MODEL as the fallback.
	 */
	private static String buildThirdDeviceCode(Context context,String channel) {
		String wlanaddress = getMacAddress(context);
		if (TextUtils.isEmpty(wlanaddress)
				|| "02:00:00:00:00:00".equals(wlanaddress)) {
			wlanaddress = getAndroidID(context);
			if (TextUtils.isEmpty(wlanaddress)) {
				wlanaddress = getUUID();
				SDKUtil.logIfLoggable("HiCloudSDK", "getThirdDeviceCode:= " + wlanaddress);
				wlanaddress = "xyz" + wlanaddress;
				wlanaddress = formatDeviceCodeRange(wlanaddress, 0, 32);
				return wlanaddress;
			}
		}
		wlanaddress = wlanaddress.replace(":", "").toLowerCase();
		SDKUtil.logIfLoggable("HiCloudSDK", "getThirdDeviceCode:= " + wlanaddress);
		String model = "";
		if("f00e".equals(channel)){
			model = getProp("ro.product.hisense.model");
		}else if("f016".equals(channel)){
			model = getProp("persist.letv.model");
		}
		if(TextUtils.isEmpty(model)) {
			model = Build.MODEL;
		}
		String deviceCode = sanitizeAlnum(Build.BRAND) + sanitizeAlnum(model)+ wlanaddress;
		deviceCode = formatDeviceCode(deviceCode, 32);
		return deviceCode;
	}

	public static final String getThirdTVDeviceId(Context context) {
		// The fixed prefix has '2' at index 2, so bit is always 32, and channel "0000" means
		// Build.MODEL is used. Nothing is stored in preferences, so a UUID-based result differs on
		// every call.
		String str = "86200300fffefff00000fffe";
		StringBuffer buffer = new StringBuffer("");
		buffer.append(str);
		int bit = 8;
		if ("2".equals(String.valueOf(str.charAt(2)))) {
			bit = 32;
		}
		String deviceCode = buildThirdDeviceCode(context,"0000");
		buffer.append(formatDeviceCode(deviceCode, bit));
		return buffer.toString().toLowerCase();
	}

	/**
	 * 007类型码对应的生成方式，IMEI
	 *
	 * @param context
	 * @return
	 */
	private static String getTelephonyDeviceId(final Context context) {
		// Returns null only when the service lookup fails or yields null; getDeviceId turns that
		// into "".
		TelephonyManager tm = null;
		try {
			tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (tm != null) {
			try {
				return tm.getDeviceId();
			} catch (SecurityException e) {
				e.printStackTrace();
				// "" like the other vtId sources; null would fail in formatDeviceCode.
				return "";
			}
		}
		return null;
	}

	/**
	 * 基于mac地址的生成方式
	 *
	 * @param context
	 * @return
	 */
	private static String getMacDeviceCode(Context context) {
		// Keeps the last 8 hex digits of the stripped MAC: "AA:BB:CC:DD:EE:FF" becomes
		// "aabbccddeeff" and then "ccddeeff". With no MAC, the result is eight zeros.
		String deviceCode = "";
		String wlanaddress = getMacAddress(context);
		if (!TextUtils.isEmpty(wlanaddress)) {
			wlanaddress = wlanaddress.replace(":", "").toLowerCase();
			deviceCode = formatDeviceCode(wlanaddress, 8);
		} else {
			deviceCode = "00000000";
		}
		SDKUtil.logIfLoggable("HiCloudSDK", "getDeviceCode:= " + deviceCode);
		return deviceCode;
	}

	/**
	 * 获取mac地址
	 *
	 * @param context
	 * @return
	 */
	public static String getMacAddress(final Context context) {
		// Sources in order: cache, the flow-MAC property, the eth0 sysfs file (first 17 chars, the
		// length of a colon-separated MAC), then the eth0/eth1 interface only if the file read
		// threw IOException, then Wi-Fi. The result is cached as found, but an empty one is
		// retried on the next call.
		String deviceCode = "";
		if(!TextUtils.isEmpty(macCache)){
			deviceCode = macCache;
			return deviceCode;
		}
		String flowMac = getProp("persist.sys.ad.flow.mac");
		if (!TextUtils.isEmpty(flowMac)) {
			macCache = flowMac;
			return flowMac;
		}
		String str = null;
		try {
			str = readFileText("/sys/class/net/eth0/address").substring(0, 17);
			Log.e("DeviceConfig", "mac_tmp" + str);
		} catch (IOException e) {
			Log.e("DeviceConfig", "" + e.getMessage());
			str = getEthernetMacAddr(context);
		}
		if (TextUtils.isEmpty(str)) {
			SDKUtil.logIfLoggable("HiCloudSDK", "wlan mac is null  to getWiredMacAddress ");
			str = getWifiMacAddress(context);
		}
		if (str != null) {
			deviceCode = str;
		}
		macCache = deviceCode;
		return deviceCode;
	}
	
	
	/**
	 * Uses the same sources as getMacAddress but returns the MAC without colons and lowercased.
	 * Wi-Fi is tried whenever the wired value is empty, and the result is cached in wiredMacCache,
	 * separately from macCache.
	 */
	public static String getWiredMacAddress(final Context context) {
		String deviceCode = "";
		if(!TextUtils.isEmpty(wiredMacCache)){
			deviceCode = wiredMacCache;
			return deviceCode;
		}
		String wlanMac = getProp("persist.sys.ad.flow.mac");
		if (!TextUtils.isEmpty(wlanMac)) {
			wlanMac = wlanMac.replace(":", "").toLowerCase();
			deviceCode = wlanMac;
			wiredMacCache = deviceCode;
			return deviceCode;
		}

		String str = null;
		try {
			str = readFileText("/sys/class/net/eth0/address").substring(0, 17);
		} catch (IOException e) {
			e.printStackTrace();
			str = getEthernetMacAddr(context);
		}
		if (!TextUtils.isEmpty(str)) {
			str = str.replace(":", "").toLowerCase();
			wiredMacCache = str;
			return str;
		}
		str = getWifiMacAddress(context);
		if (!TextUtils.isEmpty(str)) {
			str = str.replace(":", "").toLowerCase();
			wiredMacCache = str;
			return str;
		}
		
		
		return "";
	}

	public static String getWifiMacAddress(Context context) {
		// From API 26 the MAC comes from the wlan0 NetworkInterface, as uppercase hex pairs joined
		// by ':'. On API 23 to 25 it comes from the wlan0 sysfs file, and below that from
		// WifiManager.
		if(!TextUtils.isEmpty(wifiMacCache)) return wifiMacCache;
		String deviceCode = null;
		boolean bGot = false;
		SDKUtil.logIfLoggable("HiCloudSDK", "Build.VERSION.SDK_INT=" + Build.VERSION.SDK_INT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				List<NetworkInterface> all = Collections.list(NetworkInterface
						.getNetworkInterfaces());
				if (all != null && !all.isEmpty()) {
					for (NetworkInterface nif : all) {
						SDKUtil.logIfLoggable("HiCloudSDK","nif.getName()=" + nif.getName());
						if (nif.getName().equalsIgnoreCase("wlan0")) {
							byte[] macBytes = nif.getHardwareAddress();
							SDKUtil.logIfLoggable("HiCloudSDK", "nif.getName()=" + macBytes);
							if (macBytes != null) {
								StringBuilder res1 = new StringBuilder();
								for (byte b : macBytes) {
									SDKUtil.logIfLoggable("HiCloudSDK", "macBytes=" + b);
									res1.append(String
											.format("%02X:", Byte.valueOf(b)));
								}
								SDKUtil.logIfLoggable("HiCloudSDK", "res1=" + res1);
								if (res1.length() > 0) {
									// Removes the trailing ':' the loop leaves after the last
									// byte.
									res1.deleteCharAt(res1.length() - 1);
								}
								deviceCode = res1.toString();
								break;
							}
						}
					}
				} else {
					SDKUtil.logIfLoggable("HiCloudSDK", "all is null");
				}
					Log.i("DeviceConfig",
							"getNetworkInterfaces=" + deviceCode);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			bGot = true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			
			try {
				deviceCode = readFileText("/sys/class/net/wlan0/address").substring(0, 17);;
			} catch (IOException e) {
				e.printStackTrace();
				// bGot is set here only on IOException, so on API 23 to 25 the fallback below
				// retries the file only after a failed read.
				bGot = true;
			}
			Log.i("DeviceConfig", "wlan0address="+deviceCode);
			
		} else {
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = null;
			try {
				info = wifi.getConnectionInfo();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(info != null) {
				deviceCode = info.getMacAddress();
			}
			Log.i("DeviceConfig", "WIFI_SERVICE="+deviceCode);
			bGot = true;
		}
			// Empty values and 02:00:00:00:00:00, with or without colons, trigger one more read of
			// the wlan0 file, but only when bGot is true.
			if(deviceCode==null ||"".equals(deviceCode) || "020000000000".equals(deviceCode) || "02:00:00:00:00:00".equals(deviceCode)){
			// fall back to reading the wlan0 address file
			if(bGot){
				try {
					deviceCode = readFileText("/sys/class/net/wlan0/address").substring(0, 17);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.i("DeviceConfig", "getWifiMacFromFile finally="+deviceCode);
			}
		}
		// Never returns null. An empty value is cached but ignored by the cache check on entry.
		wifiMacCache=deviceCode != null ? deviceCode:"";
		return deviceCode != null ? deviceCode:"";
	}

	private static String readFileText(String filename) throws IOException {
		// Reads the whole file in 1024-char chunks. An IOException from opening or reading reaches
		// the caller, which uses it to pick another source.
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filename));
		char[] buf = new char[1024];
		int numRead = 0;
		while ((numRead = reader.read(buf)) != -1) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
		}
		reader.close();
		return fileData.toString();
	}

	/**
	 * deviceCode长度为deviceCodeSize则直接返回deviceCode，多余则保留末尾deviceCodeSize位，少则在左面补0
	 * 
	 * @param deviceCode
	 * @param deviceCodeSize
	 * @return
	 */
	private static String formatDeviceCode(String deviceCode, int deviceCodeSize) {
		SDKUtil.logIfLoggable("HiCloudSDK", "devicecod from formatDeviceCode====" + deviceCode);
		// Example: "aabbccddeeff" with size 8 gives "ccddeeff"; with size 32 it gives 20 zeros
		// followed by the 12 digits. deviceCode must be non-null.
		int sublen = deviceCode.length() - deviceCodeSize;
		if (sublen >= 0) {
			deviceCode = deviceCode.substring(deviceCode.length() - deviceCodeSize);
		} else {
			deviceCode = padLeftZeros(deviceCode, deviceCodeSize);
		}
		return deviceCode;
	}
	
	private static String formatDeviceCodeRange(String deviceCode, int beginIndex,int endIndex) {
		// Unlike formatDeviceCode, a long input keeps its leading chars from beginIndex. A short
		// input is left-padded to endIndex regardless of beginIndex.
		if (deviceCode.length() >= endIndex ) {
			deviceCode = deviceCode.substring(beginIndex,endIndex);
		} else {
			deviceCode = padLeftZeros(deviceCode, endIndex);
		}
		Log.d("test","devicecod from formatDeviceCode====" + deviceCode);
		return deviceCode;
	}

	private static String padLeftZeros(String inputString, int length) {
		// Never truncates: input already at or above length is returned unchanged.
		int len = length - inputString.length();
		StringBuffer sb = new StringBuffer();
		while (len > 0) {
			sb.append("0");
			len--;
		}
		sb.append(inputString);
		return sb.toString();
	}

	private static String padRightZeros(String inputString, int length) {
		// Appends zeros after the input without truncating, so callers cut long values first.
		int len = length - inputString.length();
		StringBuffer sb = new StringBuffer();
		sb.append(inputString);
		while (len > 0) {
			sb.append("0");
			len--;
		}

		return sb.toString();
	}

	/**
	 * @Description getDomainName 获取域名
	 * @return String 未配置时返回默认域名
	 */
	public static final String getDomainName() {
		// Tries two properties in order, then a built-in default host, so the result is never
		// empty.
		String domainName = DeviceConfig.getProp("ro.domain.name");
		if (TextUtils.isEmpty(domainName))
			domainName = DeviceConfig.getProp("sys.domain.name");
		if (TextUtils.isEmpty(domainName))
			domainName = "api.tvcloud.example";
		return domainName;
	}

	/**
	 * 获取设备型号
	 *
	 * @return
	 */
	public static String getModel() {
		// Uses the same three-property order as the model lookup in getPhoneDeviceId, with
		// Build.MODEL as the last fallback.
		String brand = getProp("ro.hmct.internal.model");
		if (TextUtils.isEmpty(brand)) {
			brand = getProp("ro.hmct.ota.product");
			if (TextUtils.isEmpty(brand)) {
				brand = getProp("ro.hmct.product.fullname");
				if (TextUtils.isEmpty(brand)) {
					brand = Build.MODEL;
				}
			}
		}
		return brand;
	}

	/**
	 * Description:获取bccode
	 */
	public static String getBcCode(Context context) {
		String bcCode = "";
		String result = "";
		Cursor cursor = null;
		try {
			// Reads the BcCode column of the first row. The value is kept only if isAsciiSafe
			// passes; otherwise "" is returned. If an exception occurs after the read, the raw
			// value read so far is returned without that check.
			cursor = context.getContentResolver()
					.query(Uri
									.parse("content://com.zalmevik.hitv.hicloud.account/bcCode/"),
							null, null, null, null);
			if (null != cursor && cursor.moveToFirst()) {
				result = cursor.getString(cursor.getColumnIndex("BcCode"));
				if (SDKUtil.isAsciiSafe(result)) {
					bcCode = result;
				}
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			bcCode = result;
		} finally {
			if (null != cursor) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return bcCode;
	}

	/**
	 * Description:电视的 serialNo 计算规则
	 */
	public static String getSerialTVNo(Context context) {
		// deviceId holds the wired MAC and wifiMac holds getDeviceId, so the hashed string is
		// device id, then MAC, then bc code, separated by '|'.
		String deviceId = getWiredMacAddress(context);
		String wifiMac = getDeviceId(context);
		String bcCode = getBcCode(context);

		String str = "";
		str = wifiMac + "|" + deviceId + "|" + bcCode;
		return Md5.md5(str);
	}

	public static String getSerialPhoneNo(Context context, boolean bMEID) {
		String deviceId = getPhoneDeviceId(context, bMEID);
		// Appending "||" gives the string three '|'-separated fields, the last two empty. The
		// digest is rendered by getString, and null is returned if MD5 is unavailable.
		deviceId = deviceId + "||";

		String result = null;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			// getBytes uses the platform default charset.
			byte[] input = deviceId.getBytes();
			byte[] output = md.digest(input);
			result = getString(output);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;

	}

	/*
	 * Description:将byte数组转换成字符串形式
	 */
	public static String getString(byte[] b) {
		// Appends each byte as a signed decimal with no separator: {0x0F, (byte) 0xF0} gives
		// "15-16". Output length varies with the byte values.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(b[i]);
		}
		return sb.toString();
	}

	private static String getUUID() {
		// A random UUID with dashes removed: 32 lowercase hex digits, new on every call.
		String str = java.util.UUID.randomUUID().toString();
		str = str.replaceAll("-", "");
		return str;
	}

	public static String getAndroidID(Context context) {
		try {
			// Any exception from the lookup yields "".
			return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}catch( Exception e ){
			e.printStackTrace();
		}
		return "";
	}

	public static String getEthernetMacAddr(Context context) {
		// Tries eth0, and eth1 only if eth0 does not exist; the MAC is uppercase hex with colons.
		// Any exception or missing address returns "" without caching.
		if(!TextUtils.isEmpty(ethernetMacCache)) {
			return ethernetMacCache;
		}
		StringBuilder res1 = new StringBuilder();
		try {
			NetworkInterface ni = NetworkInterface.getByName("eth0");
			if (ni == null) {
				Log.d("getEthernetMacAddr", "getEthernetMacAddr use eth1");
				ni = NetworkInterface.getByName("eth1");
			}else{
				Log.d("getEthernetMacAddr", "getEthernetMacAddr use eth0");
			}

			byte[] macBytes = ni.getHardwareAddress();
			if (macBytes == null || macBytes.length == 0) {
				return "";
			}
			for (byte b : macBytes) {
				res1.append(String.format("%02X:", b));
			}
			if (res1.length() > 0) {
				res1.deleteCharAt(res1.length() - 1);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
		ethernetMacCache = res1.toString();
		return res1.toString();
	}


	public static String getChannelId(Context context){
		// Reads this app's THIRD_PARTY_CHANNEL manifest meta-data. Any exception yields "", and
		// getDeviceId treats empty or null as no channel.
		String channel = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 
					PackageManager.GET_META_DATA);
			channel = applicationInfo.metaData.getString("THIRD_PARTY_CHANNEL");
		}catch( Exception e ){
			e.printStackTrace();
		}
		return channel;
	}
	
	public static boolean isExpandApp(String packageName,boolean bExpand) {
		// bExpand forces false. Otherwise only the four listed packages return true, which sends
		// them down the third-party branch of getDeviceId even when the feature-code property is
		// set.
		if(bExpand){
			return false;
		}
		if ("com.ju.tv.kids".equals(packageName)
				|| "com.ju.tv.edca".equals(packageName)
				|| "com.hxgl.tv.playlet".equals(packageName)
				|| "com.ju.tv.playlet".equals(packageName)) {
			return true;
		}
		return false;
	}
}
