/*
 * Reads and caches device identity values such as model, series, board and device ID from system
 * properties on first use. init registers a listener on the TV system manager, and when that
 * service becomes available it fills the device message, version, model and OTA build date, then
 * notifies the callback set through setDeviceServiceReadyCallback. Until that happens, those four
 * getters return null. The build date is formatted as a year letter plus month and day, taken from
 * the newer of two build timestamp properties.
 */
package com.ju.video.util;

import android.content.Context;
import android.os.SystemProperties;

import com.fenmevik.tv.IManagerStateListener;
import com.fenmevik.tv.SystemManager;
import com.fenmevik.tv.TvManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.DeviceInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseDevice {

	private static final String TAG = "BaseDevice2";

	private static String sFeatureCode; // 厂商ID
	private static String sSeries; // 机型系列
	private static String sModelName; // 机型号
	private static String sDeviceMessage; // 设备信息
	private static String sDeviceVersion; // 设备版本
	private static String sDeviceId;


	public static final void init(Context context){
		initSomeDeviceInfo(context);
	}

	/**
	 * 厂商ID
	 */
	public static final String getFeatureCode() {
		// Each cached getter stores the property value with an "" default, so it is read once and
		// reused afterwards.
		if (sFeatureCode != null) {
			return sFeatureCode;
		}

		sFeatureCode = SystemProperties.get("ro.product.hitdeviceprefix", "");
		return sFeatureCode;

	}

	/**
	 * 机型系列
	 */
	public static final String getSeries() {
		if (sSeries != null) {
			return sSeries;
		}
		sSeries = SystemProperties.get("ro.tv.series", "");

		return sSeries;

	}

	/**
	 * 机型号
	 */
	public static final String getModelName() {
		if (sModelName != null) {
			return sModelName;
		}

		sModelName = SystemProperties.get("ro.product.hisense.model",
				"");

		return sModelName;
	}

	/**
	 * "设备信息"
	 */
	public static final String getDeviceMessage() {

		return sDeviceMessage;
	}

	/**
	 * "版本信息"
	 */
	public static final String getDeviceVersion() {

		return sDeviceVersion;
	}

	/**
	 * 设备id
	 */
	public static final String getDeviceId(Context context) {
		if (sDeviceId != null) {
			return sDeviceId;
		}

		// A null context returns "N" without caching, so a later call with a context can still
		// load and cache the real ID.
		if (context == null) {
			return "N";
		}

		sDeviceId = DeviceInfoUtils.getDeviceId(context);
		return sDeviceId;

	}

	private static String sProductName;

	/**
	 * K681
	 */
	public static final boolean isK681() {
		if (sProductName != null) {
			return sProductName.contains("K681");
		}

		sProductName = SystemProperties.get("ro.product.series",
				"");
		return sProductName.contains("K681");

	}

	/**
	 * Only one callback is kept, and setting a new one replaces the old; it is run from the
	 * service-available listener.
	 */
	private static DeviceServiceReadyCallback mDeviceServiceReadyCallback;

	private static final void initSomeDeviceInfo(Context context) {
		try {

			// Failures here are caught and logged, so on devices without the TV service the device
			// message and related fields remain null.
			final SystemManager system = TvManager.getInstance()
					.getSystemManager(context.getApplicationContext());
			system.addManagerStateListener(new IManagerStateListener() {

				@Override
				public void onServiceUnavailable() {
					LogUtil.e(TAG, "SystemManager - onServiceUnavailable");
				}

				@Override
				public void onServiceAvailable() {
					LogUtil.i(TAG, "SystemManager - onServiceAvailable");
					final String productName = system.getProductName();
					final String plmNumber = system.getPLMNumber();
					final String swVersion = system.getSoftwareVersion();

					final String otaBuildDate = BaseDevice.getBuildDateShowStr();

					if (productName != null && plmNumber != null && swVersion != null) {
						// Example: productName "P", swVersion "V12.3" and plmNumber "ABC123" give
						// message "P12123", version "V12.3." followed by the build-date string,
						// and model "P12".
						sDeviceMessage = productName
								+ swVersion.substring(1,swVersion.indexOf("."))
								+ plmNumber.substring(plmNumber.length() - 3);
						StringBuilder sb = new StringBuilder(swVersion)
								.append(".").append(otaBuildDate);
						sDeviceVersion = sb.toString();
						sDeviceModel = productName
								+ swVersion.substring(1,swVersion.indexOf("."));
					} else {
						sDeviceMessage = "unknown";
						sDeviceVersion = "unknown";
						sDeviceModel = "unknown";
						LogUtil.e(TAG,"SystemManager - onServiceAvailable - productName plmNumber swVersion null");
					}

					// The build date is stored even when the other values fall back to "unknown".
					sOtaBuildDate = otaBuildDate;

					LogUtil.i(TAG, "SystemManager sDeviceMessage:",sDeviceMessage, " sDeviceVersion:", sDeviceVersion+" sDeviceModel:"+ sDeviceModel+ " sOtaBuildDate:"+ sOtaBuildDate);

					if (mDeviceServiceReadyCallback != null) {
						mDeviceServiceReadyCallback.onServiceAvailable();
					}
				}
			});

		} catch (NoClassDefFoundError e) {
			LogUtil.e(TAG, "NoClassDefFoundError",e);
		} catch (Throwable t) {
			LogUtil.e(TAG, "Throwable",t);
		}
	}

	private static String sModel;
	private static String sDevice;
	private static String sBoard;

	public static String getBuildDateShowStr() {
		Date buildDate = BaseDevice.getBuildDate();

		if (buildDate == null)
			return "";

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(buildDate);
		int year = calendar.get(Calendar.YEAR);
		// year encoded as a letter starting at 'A' for 2010 and earlier
		char letter = 'A';
		// Example: a 2023 build gives 13 steps past 'A', so 'N', and a 5 March date yields
		// "N0305"; the letter cycles every 26 years.
		if (year > 2010) {
			letter += ( year - 2010)%('z'-'a'+1);
		}
		SimpleDateFormat df = new SimpleDateFormat("MMdd");
		return letter + df.format(buildDate);
	}

	private static Date getBuildDate() {
		long sysBuildUTC = getLong("ro.build.date.utc");
		long dataBuildUTC = getLong("ro.data.build.date.utc");
		// Property values are in seconds; the later of the system and data build times is used and
		// turned into milliseconds.
		long buildTime = sysBuildUTC > dataBuildUTC ? sysBuildUTC : dataBuildUTC;
		Date date = new Date(buildTime * 1000);
		LogUtil.i(TAG, "sysBuildUTC:", sysBuildUTC, " - dataBuildUTC:", dataBuildUTC, " - buildTime:", buildTime, " - date:", date);
		return date;
	}

	private static long getLong(String prop) {
		try {
			// A missing or non-numeric value yields -1 through the NumberFormatException branch.
			return Long.parseLong(SystemProperties.get(prop));
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String sOtaVersion;

	public static String getOtaVersion() {
		return sOtaVersion;
	}

	public static void setOtaVersion(String sOtaVersion) {
		BaseDevice.sOtaVersion = sOtaVersion;
	}

	public static String getDevice() {
		if (sDevice != null) {
			return sDevice;
		}
		sDevice = SystemProperties.get("ro.product.device", "");
		return sDevice;
	}

	public static String getModel() {
		if (sModel != null) {
			return sModel;
		}
		sModel = SystemProperties.get("ro.product.model", "");
		return sModel;
	}

	public static String getBoard() {
		if (sBoard != null) {
			return sBoard;
		}
		sBoard = SystemProperties.get("ro.product.board", "");
		return sBoard;
	}

	private static String sDeviceModel;

	public static String getsDeviceModel() {
		return sDeviceModel;
	}

	private static String sOtaBuildDate;

	public static String getsOtaBuildDate() {
		return sOtaBuildDate;
	}

	public static void setDeviceServiceReadyCallback(
			DeviceServiceReadyCallback callback) {
		mDeviceServiceReadyCallback = callback;
	}
}
