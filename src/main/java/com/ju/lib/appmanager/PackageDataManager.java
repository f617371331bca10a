/*
 * Lists installed apps, looks one up by package name, clears an app's cache or user data, and
 * reads an app's cache, data and code sizes. Clear and size requests report through an
 * IPackageCallback. Problems found here go to onFailure with an ErrorCode value. Results from
 * hidden PackageManager methods, called by reflection, arrive later through the two observer
 * stubs. On Android O and above, sizes are read synchronously from StorageStatsManager, so the
 * callback fires before getUserDataInfo returns. getPackagesSpaceInfo runs getUserDataInfo for
 * each entry of a list through LoopLogic and stores each successful result on that AppInfo.
 */
package com.ju.lib.appmanager;

import android.annotation.TargetApi;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.appmanager.entity.AppInfo;
import com.ju.lib.appmanager.entity.PackageStatus;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.base.LoopLogic;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageDataManager {

	private static final String TAG = "PackageDataManager";
	private final Context mContext;
	/**
	 * Default messages for the two error codes raised here without an underlying exception; filled
	 * once by the constructor and read by the parameter and context checks.
	 */
	private Map<Integer, String> mExtraErrors = new HashMap<>();

	/**
	 * 构造函数
	 * @param context 需要传入有效参数
	 */
	public PackageDataManager(Context context) {
		// Callers must pass a non-null context: getPackageData reports a null one as
		// CONTEXT_IS_NULL, but the other methods call it directly.
		mContext = context;
		initExtraErrors();
	}

	private void initExtraErrors() {
		mExtraErrors.put(ErrorCode.CONTEXT_IS_NULL, "context is null");
		mExtraErrors.put(ErrorCode.PARAM_IS_INVALID, "param is invalid");
	}

	/**
	 * 删除应用缓存数据
	 * @param packageName 包名，需要传入有效参数
	 * @param callback 回调，需要传入有效参数，结果通过异步返回
	 */
	public void deleteCacheFile(final String packageName, final IPackageCallback callback) {
		// An empty or null name fails at once with PARAM_IS_INVALID, and no system call is made.
		if (TextUtils.isEmpty(packageName)) {
			Log.d(TAG, "deleteCacheFile(), packageName is empty");
			onFailure(callback, ErrorCode.PARAM_IS_INVALID, mExtraErrors.get(ErrorCode.PARAM_IS_INVALID));
			return;
		}

		PackageManager packageManager = mContext.getPackageManager();
		try {
			// deleteApplicationCacheFiles is looked up by name at run time because it is a hidden
			// PackageManager method; if the running PackageManager lacks it, NoSuchMethodException
			// is reported as NO_SUCH_METHOD_EXCEPTION.
			Method method = packageManager.getClass().getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class);
			// When the call goes through, the outcome comes later through PackageDataObserver, not
			// from this method.
			method.invoke(packageManager, packageName, new PackageDataObserver(callback));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.d(TAG, "deleteCacheFile(), e : " + e);
			onFailure(callback, ErrorCode.NO_SUCH_METHOD_EXCEPTION, e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.d(TAG, "deleteCacheFile(), e : " + e);
			onFailure(callback, ErrorCode.ILLEGAL_ACCESS_EXCEPTION, e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Log.d(TAG, "deleteCacheFile(), e : " + e);
			onFailure(callback, ErrorCode.INVOCATION_TARGET_EXCEPTION, e.getMessage());
		}
	}

	/**
	 * 清除应用数据
	 * @param packageName 包名，需要传入有效参数
	 * @param callback 回调，需要传入有效参数，结果通过异步返回
	 */
	public void cleanUserData(final String packageName, final IPackageCallback callback) {
		if (TextUtils.isEmpty(packageName)) {
			Log.d(TAG, "cleanUserData(), packageName is empty");
			onFailure(callback, ErrorCode.PARAM_IS_INVALID, mExtraErrors.get(ErrorCode.PARAM_IS_INVALID));
			return;
		}

		PackageManager packageManager = mContext.getPackageManager();
		try {
			// Same reflective pattern as deleteCacheFile, against clearApplicationUserData; each
			// caught exception type maps to its own ErrorCode.
			Method method = packageManager.getClass().getMethod("clearApplicationUserData", String.class, IPackageDataObserver.class);
			method.invoke(packageManager, packageName, new PackageDataObserver(callback));
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Log.d(TAG, "cleanUserData(), e : " + e);
			onFailure(callback, ErrorCode.NO_SUCH_METHOD_EXCEPTION, e.getMessage());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.d(TAG, "cleanUserData(), e : " + e);
			onFailure(callback, ErrorCode.ILLEGAL_ACCESS_EXCEPTION, e.getMessage());
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Log.d(TAG, "cleanUserData(), e : " + e);
			onFailure(callback, ErrorCode.INVOCATION_TARGET_EXCEPTION, e.getMessage());
		}
	}

	/**
	 * 获取空间使用信息（8.0以上）
	 * @param packageName 包名
	 * @return PackageStats
	 * @throws JuPlatException 上下文或参数无效
	 * @throws NameNotFoundException 包名错误
	 * @throws IOException 获取信息失败
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private PackageStats getPackageData(String packageName) throws JuPlatException, NameNotFoundException, IOException {
		// The context is checked before the name, so a null context is reported even when
		// packageName is also null.
		if (mContext == null) {
			throw new JuPlatException(ErrorCode.CONTEXT_IS_NULL, mExtraErrors.get(ErrorCode.CONTEXT_IS_NULL));
		}
		if (packageName == null) {
			throw new JuPlatException(ErrorCode.PARAM_IS_INVALID, mExtraErrors.get(ErrorCode.PARAM_IS_INVALID));
		}
		StorageStatsManager storageStatsManager = (StorageStatsManager) mContext.getSystemService(Context.STORAGE_STATS_SERVICE);
		// Queries the default internal volume for the calling user only; an unknown package
		// surfaces as NameNotFoundException and a failed query as IOException.
		StorageStats storageStats = storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, android.os.Process.myUserHandle());

		// Copies the StorageStats byte counts into a PackageStats so both API paths hand the same
		// type to the callback; app bytes become codeSize.
		PackageStats stats = new PackageStats(packageName);
		stats.cacheSize = storageStats.getCacheBytes();
		stats.dataSize = storageStats.getDataBytes();
		stats.codeSize = storageStats.getAppBytes();
		return stats;
	}

	/**
	 * 获取用户信息大小<b>（结果返回单位为：byte）</b>
	 * @param packageName 包名，需要传入有效参数
	 * @param callback 回调，需要传入有效参数，结果通过回调返回
	 */
	public void getUserDataInfo(final String packageName, final IPackageCallback<PackageStats> callback) {
		if (TextUtils.isEmpty(packageName)) {
			Log.d(TAG, "getUserDataSize(), packageName is empty");
			onFailure(callback, ErrorCode.PARAM_IS_INVALID, mExtraErrors.get(ErrorCode.PARAM_IS_INVALID));
			return;
		}

		// From Android O the sizes are read here synchronously; below it the hidden
		// getPackageSizeInfo is invoked and the result arrives later through PackageStatsObserver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				PackageStats stats = getPackageData(packageName);
				onSuccess(callback, stats);
			} catch (JuPlatException e) {
				e.printStackTrace();
				// JuPlatException already carries its ErrorCode, CONTEXT_IS_NULL or
				// PARAM_IS_INVALID, so that code is passed on unchanged.
				onFailure(callback, e.getCode(), e.getMessage());
			} catch (NameNotFoundException e) {
				e.printStackTrace();
				onFailure(callback, ErrorCode.NAME_NOT_FOUND_EXCEPTION, e.getMessage());
			} catch (IOException e) {
				e.printStackTrace();
				onFailure(callback, ErrorCode.IO_EXCEPTION, e.getMessage());
			}
		} else {
			PackageManager packageManager = mContext.getPackageManager();
			try {
				Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
				method.invoke(packageManager, packageName, new PackageStatsObserver(callback));
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				Log.d(TAG, "getUserDataSize(), e : " + e.getMessage());
				onFailure(callback, ErrorCode.NO_SUCH_METHOD_EXCEPTION, e.getMessage());
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				Log.d(TAG, "getUserDataSize(), e : " + e.getMessage());
				onFailure(callback, ErrorCode.ILLEGAL_ACCESS_EXCEPTION, e.getMessage());
			} catch (InvocationTargetException e) {
				e.printStackTrace();
				Log.d(TAG, "getUserDataSize(), e : " + e.getMessage());
				onFailure(callback, ErrorCode.INVOCATION_TARGET_EXCEPTION, e.getMessage());
			}
		}
	}

	/**
	 * With a null callback, results and errors are dropped without any report.
	 */
	private void onFailure(IPackageCallback callback, int code, String errorMsg) {
		if (callback == null) {
			return;
		}
		callback.onFailure(code, errorMsg);
	}

	private void onSuccess(IPackageCallback callback, Object dataInfo) {
		if (callback == null) {
			return;
		}
		callback.onSuccess(dataInfo);
	}

	/**
	 * 获取手机安装的APP列表
	 * @param isIncludeSystemApp 是否包含系统应用
	 * @return 应用对象列表
	 */
	public List<AppInfo> getPackages(boolean isIncludeSystemApp) {
		List<AppInfo> packageList = new ArrayList<>();
		PackageManager packageManager = mContext.getPackageManager();
		// 获取手机内所有应用
		List<PackageInfo> packages = packageManager.getInstalledPackages(0); // 参数为状态过滤条件
		// Without system apps, a package is kept only when FLAG_SYSTEM is clear in its application
		// flags; for example flags 0x1 drop it and 0x0 keep it. Either way, entries for which
		// constructAppInfo returns null are skipped.
		for (int i = 0; i < packages.size(); ++i) {
			PackageInfo packageInfo = packages.get(i);
			if (isIncludeSystemApp) {
				AppInfo appInfo = constructAppInfo(packageInfo);
				if (appInfo != null) {
					packageList.add(appInfo);
				}
			} else {
				// 非系统应用
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
					AppInfo appInfo = constructAppInfo(packageInfo);
					if (appInfo != null) {
						packageList.add(appInfo);
					}
				}
			}
		}
		return packageList;
	}

	/**
	 * 获取特定的包安装信息
	 * @param packageName 包名，需要传入有效参数
	 * @return 特定的AppInfo
	 */
	public AppInfo getSpecificPackage(String packageName) {
		// Returns null for a null name or when nothing matches; otherwise builds AppInfo from the
		// first exact, case-sensitive match in a full scan of installed packages.
		if (packageName == null) {
			return null;
		}
		PackageManager packageManager = mContext.getPackageManager();
		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		AppInfo appInfo = null;
		for (int i = 0; i < packages.size(); ++i) {
			if (packages.get(i).packageName.equals(packageName)) {
				appInfo = constructAppInfo(packages.get(i));
				break;
			}
		}
		return appInfo;
	}

	/**
	 * 获取应用空间信息
	 * @see PackageStats
	 * @param list AppInfo列表，需要传入有效参数，结果写入各元素的packageStatus
	 * @param callback 回调，某个应用空间信息获取失败时回调
	 * @throws JuPlatException 参数异常
	 */
	public void getPackagesSpaceInfo(final List<AppInfo> list, long time, final IPackageCallback callback) throws JuPlatException {
		// A null list fails with code 0 rather than one of the ErrorCode values.
		if (list == null) {
			throw new JuPlatException(0, "list is null");
		}

		// time is handed to LoopLogic unchanged.
		final LoopLogic<AppInfo> loopLogic = new LoopLogic<>(list, time);

		loopLogic.process(new LoopLogic.IMethod<AppInfo>() {
			@Override
			public void run(final AppInfo entry) {
				// Each entry ends in exactly one reduceCount call, on success or on failure, so
				// LoopLogic sees one completion per list element.
				getUserDataInfo(entry.getPackageName(), new IPackageCallback<PackageStats>() {
					@Override
					public void onSuccess(PackageStats dataInfo) {
						// The entry's packageStatus is replaced only on success; a failed entry
						// keeps its previous value, and the error goes to the caller's callback
						// instead.
						PackageStatus packageStatus = new PackageStatus();
						packageStatus.setCacheSize(dataInfo.cacheSize);
						packageStatus.setCodeSize(dataInfo.codeSize);
						packageStatus.setDataSize(dataInfo.dataSize);

						entry.setPackageStatus(packageStatus);

						loopLogic.reduceCount();
					}

					@Override
					public void onFailure(int code, String replyJsonStr) {
						if (callback != null) {
							callback.onFailure(code, replyJsonStr);
						}

						loopLogic.reduceCount();
					}
				});
			}
		});
	}

	/**
	 * Returns null only when convert does, that is for a null PackageInfo or context.
	 */
	private AppInfo constructAppInfo(PackageInfo packageInfo) {
		return new AppInfo().convert(packageInfo, mContext);
	}

	/**
	 * Receives the asynchronous result of getPackageSizeInfo on devices below Android O.
	 */
	private static class PackageStatsObserver extends IPackageStatsObserver.Stub {

		private IPackageCallback<PackageStats> mCallback;

		public PackageStatsObserver(IPackageCallback<PackageStats> callback) {
			mCallback = callback;
		}

		@Override
		public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) throws RemoteException {
			Log.d(TAG, "onGetStatsCompleted(), packageStats : " + packageStats + ", succeeded : " + succeeded);
			if (mCallback == null) {
				return;
			}
			// The stats go to onSuccess whatever succeeded is; clearing mCallback afterwards
			// limits each observer to one delivery.
			mCallback.onSuccess(packageStats);
			mCallback = null;
		}
	}

	/**
	 * Receives completion of cache deletion or user-data clearing. The Boolean succeeded flag is
	 * passed to onSuccess, so a failed removal arrives as onSuccess(false), not onFailure. Unlike
	 * PackageStatsObserver, it keeps its callback after delivering.
	 */
	private static class PackageDataObserver extends IPackageDataObserver.Stub {
		private IPackageCallback mCallback;

		public PackageDataObserver(IPackageCallback callback) {
			mCallback = callback;
		}
		//删除完成回调
		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			Log.d(TAG, "onRemoveCompleted(), packageName : " + packageName + ",   succeeded  :" + succeeded);
			if (mCallback == null) {
				return;
			}
			mCallback.onSuccess(succeeded);
		}
	}

	/**
	 * 错误码
	 */
	public static final class ErrorCode {
		/**
		 * Codes 33 and 34 have messages in mExtraErrors; codes 35 to 39 each match one caught
		 * exception type and carry that exception's message.
		 */
		public static final int CONTEXT_IS_NULL = 33;
		public static final int PARAM_IS_INVALID = 34;

		public static final int NO_SUCH_METHOD_EXCEPTION = 35;
		public static final int ILLEGAL_ACCESS_EXCEPTION = 36;
		public static final int INVOCATION_TARGET_EXCEPTION = 37;
		public static final int NAME_NOT_FOUND_EXCEPTION = 38;
		public static final int IO_EXCEPTION = 39;
	}
}
