/*
 * Installs an APK without user interaction by calling PackageManager.installPackage through
 * reflection and then blocking until a result code arrives. The method is synchronized, so only
 * one install runs at a time, and the wait happens inside that lock. A static result field links
 * the two sides: it is reset to 0 before the call, set by the observer callback on another thread,
 * and polled once per second. The method returns codes 2 to 7 for its own failures, or else the
 * code the system reports.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.lang.reflect.Method;

public class AppInstaller {
    private static final String TAG = "AppInstallerTag";

    /**
     * 0 means no result yet; volatile so that the polling thread sees the value written by the
     * callback thread.
     */
    private static volatile int sSystemInstallResult;

    /**
     * Cached after the first call, so later calls reuse the first Context's PackageManager.
     */
    private static PackageManager sPkgManager;

    /**
     * Passed to installPackage as its install flags.
     */
    private static final int INSTALL_REPLACE_EXISTING = 2;

    private static class PackageInstallObserver extends IPackageInstallObserver.Stub {
        @Override
        public void packageInstalled(String packageName, int returnCode) {
            LogUtil.i(TAG, "packageName = " + packageName + " returnCode = " + returnCode);
            synchronized (this) {
                // Writing a non-zero code here is what ends the polling loop in
                // getSynInstallResult.
                sSystemInstallResult = returnCode;
            }
        }
    }

    public synchronized static int silentInstall(Context context, String apkPath, String pkgName) {
        LogUtil.i(TAG, "silentInstall context = " + context + " apkPath = " + apkPath + " pkgName = " + pkgName);
        if (null == sPkgManager) {
            sPkgManager = context.getPackageManager();
            if (null == sPkgManager) {
                LogUtil.i(TAG, "fail to get sPkgManager");
                // Codes 2 (no PackageManager), 3 (package name null or empty) and 4 (APK missing
                // or empty) are returned before any install starts.
                return 2;
            }
        }
        if (null == pkgName) {
            LogUtil.i(TAG, "pkgName is null");
            return 3;
        } else if (pkgName.isEmpty()) {
            LogUtil.i(TAG, "pkgName is empty");
            return 3;
        }
        if (!AppUpdateUtil.isApkLegal(apkPath)) {
            return 4;
        }
        // Reset before the call so that a code left over from an earlier install does not end this
        // wait at once.
        sSystemInstallResult = 0;
        Uri uri = Uri.fromFile(new File(apkPath));
        LogUtil.i(TAG, " already exist, replace it");
        PackageInstallObserver installObserver = new PackageInstallObserver();
        try {
            Class<IPackageInstallObserver> observerClz;
            // installPackage is looked up by its full parameter list, so the observer interface
            // class is loaded here to serve as one of the parameter types.
            observerClz = (Class<IPackageInstallObserver>) Class.forName("android.content.pm.IPackageInstallObserver");
            Method method = sPkgManager.getClass().getDeclaredMethod("installPackage", Uri.class, observerClz,
                    int.class, String.class);
            method.setAccessible(true);
            LogUtil.i(TAG, "open permission result = " + AppUpdateUtil.chmodFile755(apkPath));
            LogUtil.i(TAG, "sPkgManager = " + sPkgManager + " uri = " + uri + " observer = " + installObserver + " installFlags = " + INSTALL_REPLACE_EXISTING + " pkgName = " + " already exist, replace it");
            method.invoke(sPkgManager, uri, installObserver, INSTALL_REPLACE_EXISTING, "com.fenmevik.tv.vod");
            LogUtil.i(TAG, "installPackage invoke end");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to find or invoke the method returns 5 without waiting.
            return 5;
        }
        return getSynInstallResult();
    }

    // 轮询等待安装结果，超时 300 秒
    private static int getSynInstallResult() {
        LogUtil.i(TAG, "getSynInstallResult()");
        long timer = 0;
        while (true) {
            LogUtil.i(TAG, "sSystemInstallResult = " + sSystemInstallResult);
            if (0 != sSystemInstallResult) {
                LogUtil.i(TAG, "install result has come!");
                return sSystemInstallResult;
            }
            try {
                LogUtil.i(TAG, "timer = " + timer + "ms");
                Thread.sleep(1000);
                timer += 1000;
                // Checked after each one-second sleep, so the timeout falls after the 301st sleep:
                // timer reaches 300000 after 300 sleeps, which is not greater, and 301000 then
                // returns 6.
                if (timer > 300000L) {
                    LogUtil.i(TAG, "Install timeout!");
                    return 6;
                }
            } catch (InterruptedException e) {
                LogUtil.i(TAG, "InterruptedException ocurred");
                e.printStackTrace();
                // Interruption ends the wait with 7.
                return 7;
            }
        }
    }
}
