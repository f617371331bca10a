/*
 * Collects key-value log events and hands them to a Reporter that is created lazily from
 * ReportManager once init has supplied a Context. Until that Reporter exists, report keeps up to
 * getCacheSize() maps in a shared list. The first report call that finds a Reporter flushes that
 * list in order before sending its own map. Before sending, every map is merged with device,
 * package, time, process and optional plugin-version fields, and its event code is split into two
 * fields by getReportMap. Subclasses supply only the app key and may widen the public parameters
 * or the cache size.
 */
package com.ju.middleware.helper.logreport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.bean.SystemTimeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 自定义日志上报实现类
 */

public abstract class AbsReporter {
	private static final String TAG = "AbsReporter";
	private Context mContext;
	/**
	 * Cached device name; an empty result is looked up again on the next call.
	 */
	private String mDeviceMsg;
	private PackageInfo mPackageInfo;
	// 当mReporter没创建时，将日志内容放入此cache中
	private List<Map<String, String>> mCache = new ArrayList<>();
	// reporter init 之前最多缓存10条数据
	private static final int CACHE_SIZE = 10;
	/**
	 * Created at most once, under the instance lock, by getReporter; it stays null while no
	 * Context is set or creation throws, so later calls retry.
	 */
	private Reporter mReporter;
	/**
	 * Null or empty leaves plugininfoversion out of the public parameters.
	 */
	private String mPluginVersionCode;

	protected AbsReporter() {
	}

	/**
	 * 初始化上报，设置上报参数
	 *
	 * @param context           Context
	 * @param pluginVersionCode 自有插件的版本号，为空则表示不需要上报，需要上报插件版本号的自行获取填入
	 */
	public void init(Context context, String pluginVersionCode) {
		// A null context is only printed as a stack trace, not rejected; it is still stored, and
		// getReporter then returns null, so reports go to the cache.
		if (context == null) {
			printException("init(), context is null");
		}
		mContext = context;
		mPluginVersionCode = pluginVersionCode;
	}

	/**
	 * 更新上报策略
	 */
	public void updateStrategy() {
		Reporter reporter = getReporter();
		if (reporter == null) {
			LogUtil.e(TAG, "updateStrategy(), reporter is null");
			return;
		}
		reporter.updateStrategy();
	}

	/**
	 * @return 获取上报url。 Map<id, urls>
	 */
	public Map<Integer, String> getReportUrls() {
		Reporter reporter = getReporter();
		if (reporter == null) {
			LogUtil.e(TAG, "updateStrategy(), reporter is null");
			return null;
		}
		return reporter.getStrategyUrls();
	}

	/**
	 * 创建一个map
	 *
	 */
	final protected Map<String, String> createMap() {
		return new HashMap<>();
	}

	/**
	 * 上报日志 1.reporter未创建时缓存数据，创建后先上报并清空缓存 2.填入公共参数
	 *
	 * @param map 由{@link #createMap()}创建的{@link Map}，不能传入其他的map，以避免发生错误
	 */
	public void report(Map<String, String> map) {
		// With no Reporter the map is cached; once the cache holds getCacheSize() entries,
		// putCache refuses it and the event is not kept.
		if (getReporter() == null) {
			LogUtil.w(TAG, "report(), mReporter not init");
			putCache(map);
			return;
		}
		// Cached maps are sent before the new one so events keep their order; they receive public
		// parameters only now, so their requesttime is the flush time.
		synchronized (mCache) {
			if (mCache.size() > 0) {
				Iterator<Map<String, String>> iterator = mCache.iterator();
				while (iterator.hasNext()) {
					Map<String, String> reportMap = iterator.next();
					Map<String, String> reportMap1 = getReportMap(reportMap);
					getReporter().report(reportMap1);
					// Removing each entry as it is sent keeps a later flush from sending it again.
					iterator.remove();
				}
			}
		}
		Map<String, String> reportMap = getReportMap(map);
		getReporter().report(reportMap);
	}

	private Reporter getReporter() {
		if (mReporter != null) {
			return mReporter;
		}
		// Checked before locking so no creation is tried without a Context, which getDeviceId
		// below needs.
		if (mContext == null || mContext.getApplicationContext() == null) {
			return null;
		}
		// The second null check under the lock keeps concurrent first calls from creating two
		// reporters.
		synchronized (this) {
			if (mReporter == null) {
				try {
					mReporter = ReportManager.getInstance(mContext.getApplicationContext(), getDeviceId(),
							String.valueOf(getAppVersionCode()))
							.getReporter(getReportAppKey());
				} catch (Throwable e) {
					e.printStackTrace();
					// A failed creation leaves mReporter null, so the next call tries again.
					return null;
				}
			}
		}
		return mReporter;
	}

	/**
	 * @param map 暂存数据
	 * @return 是否放入缓存
	 */
	private boolean putCache(Map<String, String> map) {
		synchronized (mCache) {
			// Example: with the default size of 10, the eleventh map reported before the Reporter
			// exists returns false.
			if (mCache.size() < getCacheSize()) {
				mCache.add(map);
				return true;
			}
			return false;
		}
	}

	/**
	 * @return 指定 业务方的appkey
	 */
	abstract protected String getReportAppKey();

	/**
	 * 关键词定义
	 */
	public static final class ReportWord {
		public static final String EVENT_CODE = "eventcode";
		public static final String EVENT_TYPE = "eventType";
		public static final String EVENT_POS = "eventPos";
		public static final String DEVICEID = "deviceid";
		public static final String DEVICE_MSG = "devicemsg";
		public static final String APP_VERSION_CODE = "appversioncode";
		public static final String APP_VERSION_NAME = "appversionname";
		public static final String REQUEST_TIME = "requesttime";
		public static final String PACKAGE_NAME = "packagename";
		public static final String ADDITION = "addition";
		public static final String PLUGIN_INFO_VERSION = "plugininfoversion";
	}

	/**
	 * customize for custom, integrate public key
	 */
	private final Map<String, String> getReportMap(Map<String, String> map) {
		// Changes the caller's map in place; public keys overwrite any keys of the same name that
		// the caller set.
		map.putAll(getPublicParam());
		String eventCode = map.get("eventcode");
		if (!TextUtils.isEmpty(eventCode)) {
			// The event code needs at least six characters or substring throws; for example,
			// "123456" gives eventType "123" and eventPos "456", and characters past the sixth are
			// ignored.
			String eventType = eventCode.substring(0, 3);
			String eventPos = eventCode.substring(3, 6);
			map.put(ReportWord.EVENT_TYPE, eventType);
			map.put(ReportWord.EVENT_POS, eventPos);
		} else {
			LogUtil.w(TAG, "getReportMap(), eventCode is null");
		}
		if (isDebug()) {
			LogUtil.d(TAG, "getReportMap(), map = ", map);
		}
		return map;
	}

	/**
	 * customize for subclass, 公共参数
	 */
	protected Map<String, String> getPublicParam() {
		// Built fresh on each call so requesttime and addition reflect the moment of sending.
		Map<String, String> map = new HashMap<String, String>();
		map.put(ReportWord.DEVICEID, getDeviceId());
		map.put(ReportWord.DEVICE_MSG, getDeviceMessage());
		map.put(ReportWord.APP_VERSION_CODE, String.valueOf(getAppVersionCode()));
		map.put(ReportWord.APP_VERSION_NAME, getAppVersionName());
		map.put(ReportWord.REQUEST_TIME, String.valueOf(SystemTimeBean.Helper.currentTimeMillis()));
		map.put(ReportWord.PACKAGE_NAME, getPackageName());
		map.put(ReportWord.ADDITION, getAddition());
		if (!TextUtils.isEmpty(mPluginVersionCode)) {
			map.put(ReportWord.PLUGIN_INFO_VERSION, mPluginVersionCode);
		}
		return map;
	}

	protected int getCacheSize() {
		return CACHE_SIZE;
	}

	private String getDeviceId() {
		// Within this class it runs only after getReporter has checked that mContext is non-null.
		String deviceId = DeviceAbility.INFO.getDeviceId(mContext.getApplicationContext());
		LogUtil.d(TAG, "mDeviceId = ", deviceId);
		return deviceId;
	}

	private String getAppVersionName() {
		if (getPackageInfo() != null) {
			return getPackageInfo().versionName;
		}
		return "";
	}

	/**
	 * A missing PackageInfo yields -1, which also reaches ReportManager.getInstance as the version
	 * string "-1".
	 */
	private int getAppVersionCode() {
		if (getPackageInfo() != null) {
			LogUtil.d(TAG, "AppVersionCode = ", getPackageInfo().versionCode);
			return getPackageInfo().versionCode;
		}
		LogUtil.d(TAG, "AppVersionCode = ", -1);
		return -1;
	}

	private String getPackageName() {
		if (getPackageInfo() != null) {
			return getPackageInfo().packageName;
		}
		return "";
	}

	private PackageInfo getPackageInfo() {
		// A null lookup result is not cached, so the lookup repeats on each call until it returns
		// a value.
		if (mPackageInfo == null) {
			mPackageInfo = com.ju.lib.utils.system.Package.getPackageInfo(mContext);
		}
		return mPackageInfo;
	}

	private String getDeviceMessage() {
		if (!TextUtils.isEmpty(mDeviceMsg)) {
			LogUtil.d(TAG, "deviceMsg", mDeviceMsg);
			return mDeviceMsg;
		}
		mDeviceMsg = DeviceAbility.INFO.getDeviceName();
		LogUtil.d(TAG, "deviceMsg", mDeviceMsg);
		return mDeviceMsg;
	}

	private String getAddition() {
		// Records the current process id, serialized to a string by JsonUtil, as the addition
		// field.
		AdditionInfo additionInfo = new AdditionInfo();
		additionInfo.processId = String.valueOf(Process.myPid());
		return JsonUtil.serialize(additionInfo);
	}

	// when assert
	private void printException(String info) {
		Exception exception = new Exception(info);
		exception.printStackTrace();
	}

	/**
	 * Always false, so the debug log of each outgoing map in getReportMap never runs.
	 */
	private boolean isDebug() {
		return false;
	}
}
