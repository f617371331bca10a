/*
 * Records the application context and package name in shared Global fields, clears an appupdate
 * cache directory the first time it is ever constructed, and starts update checks. The domain and
 * HTTPS setting are static, so a setter called on any instance changes them for every instance,
 * and other code reads them through getDomain and isHttps. The three update methods use the same
 * guard: they do nothing if Global.sIsUpgrading is already set and nothing if the token is empty.
 * Otherwise they store the token, set the flag and start a check task. This class sets the flag
 * but never clears it.
 */
package tv.quaritix.android.appupdate.api.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import tv.quaritix.android.appupdate.api.AppUpdateApi;
import tv.quaritix.android.appupdate.checkupdate.CheckAppUpdateByButton;
import tv.quaritix.android.appupdate.checkupdate.CheckAppUpdateService;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.SUSLog;

/**
 *  @brief App update API implementation.
 */
public class AppUpdateApiImpl implements AppUpdateApi {
	private static final String TAG = "AppUpdateApiImplTag";
	private final Context mContext;
	/**
	 * Static and mutable, so setDomain on one instance is seen by every caller of getDomain.
	 */
	private static String DOMAIN = "upgrade-coreapp.example";
	private static boolean HTTPS = true;
	/**
	 *  @brief The constructor of the apk-update API.
   *  @param context The context of the current application
	 */
	public AppUpdateApiImpl(Context context) {
		mContext = context;
		Global.sContext = mContext;
		Global.sPkgName = context.getPackageName();
		SUSLog.d(TAG, "sPkgName = " + Global.sPkgName);
		
		// The flag is written as false before the old value is acted on, so only the first
		// construction over the lifetime of the app's stored data sees true; apply commits in the
		// background.
		SharedPreferences sp = mContext.getSharedPreferences("upgrade", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		boolean first_run = sp.getBoolean("IsFirstRun", true);
		editor.putBoolean("IsFirstRun", false);
		editor.apply();
		if (first_run) {
			SUSLog.d(TAG, "is first run");
			// clear cache.
			String upgradeDirPrefix = mContext.getFilesDir().getAbsolutePath();
			// An empty files path skips the cleanup instead of clearing a directory built from a
			// bare "/appupdate/".
			if (TextUtils.isEmpty(upgradeDirPrefix)) {
				SUSLog.d(TAG, "fail to get upgradeDirPrefix");
			} else {
				// The directory is the files path plus "/appupdate/", so a files dir of /x/files
				// gives /x/files/appupdate/.
				AppUpdateUtil.clearDirAll(upgradeDirPrefix + "/appupdate/");
			}
		} else {
			SUSLog.d(TAG, "not the first run");
		}
	}

	public AppUpdateApiImpl setDomain(String domain) {
		// A null or empty domain is ignored and the previous value is kept; returning this allows
		// calls such as setDomain(d).setHttps(false) to be chained.
		if (!TextUtils.isEmpty(domain)) {
			DOMAIN = domain;
		}
		return this;
	}

	public AppUpdateApiImpl setHttps(boolean b) {
		HTTPS = b;
		return this;
	}

	public static String getDomain() {
		return DOMAIN;
	}

	public static boolean isHttps() {
		return HTTPS;
	}

	@Override
	public void update(String token) {
    SUSLog.d(TAG, "update, domain" + DOMAIN);
		if (!Global.sIsUpgrading) {
			// An empty token returns without logging and leaves sIsUpgrading false, so a later
			// call can still start a check.
			if (!TextUtils.isEmpty(token)) {
				Global.token = token;
				Global.sIsUpgrading = true;
				// Mode 0 here; updateForService reaches the same task with mode 1.
				CheckAppUpdateService.NewCheckAppUpdateTask(mContext, token, DOMAIN, 0);
			}
		} else {
			SUSLog.d(TAG, "upgrade already running");
		}
	}

	@Override
	public void updateByButton(String token) {
    SUSLog.d(TAG, "updateByButton, domain" + DOMAIN);
		if (!Global.sIsUpgrading) {
			if (!TextUtils.isEmpty(token)) {
				Global.token = token;
				Global.sIsUpgrading = true;
				// Same guard as update, but the task is started through CheckAppUpdateByButton.
				CheckAppUpdateByButton.NewCheckAppUpdateTask(mContext, token, DOMAIN, 0);
			}
		} else {
			SUSLog.d(TAG, "upgrade already running");
		}
	}

	@Override
	public void updateForService(String token) {
    SUSLog.d(TAG, "updateForService, domain" + DOMAIN);
		if (!Global.sIsUpgrading) {
			if (!TextUtils.isEmpty(token)) {
				Global.token = token;
				Global.sIsUpgrading = true;
				// Differs from update only in passing 1 as the last argument.
				CheckAppUpdateService.NewCheckAppUpdateTask(mContext, token, DOMAIN, 1);
			}
		} else {
			SUSLog.d(TAG, "upgrade already running");
		}
	}
}
