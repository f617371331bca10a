/*
 * Builds a new APK by applying a patch file to an old APK through a native library, then sets the
 * output's file permissions. getInstance creates one shared instance on its first non-null call,
 * which loads the Patcher library, and stores the latest context for package lookups.
 * getApkFilePath finds an installed package's APK path, usable as the old APK. patchFile checks
 * its inputs, calls the native applyPatch, logs the output's MD5 and runs chmodFile on the output.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.download.core.DownloadTask;
import com.ju.lib.utils.file.AndroidOsFileUtils;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

public class PatchHelper {
    /**
     * patchFile returns applyPatch's code unchanged for callers to compare with this; its own
     * input checks return -101 to -103 instead.
     */
    public static final int PATCH_SUCCESS = 0;
    private static final String TAG = PatchHelper.class.getSimpleName() + "Tag";
    private static PatchHelper patchHelper;
    /**
     * Static and overwritten by every non-null getInstance call, so package lookups use the
     * context from the most recent call.
     */
    private static Context sContext;

    private PatchHelper(Context context) {
        sContext = context;
        // Runs once, since the constructor only runs when no instance exists yet; the native
        // applyPatch depends on this library being loaded.
        System.loadLibrary("Patcher");
    }

    public static PatchHelper getInstance(Context context) {
        if (context == null) {
            // A null context returns null without creating the instance or loading the library.
            return null;
        }
        if (patchHelper == null) {
            patchHelper = new PatchHelper(context);
        }
        sContext = context;
        return patchHelper;
    }

    /**
     * 根据应用包名获取其apk存放路径
     *
     * @param pkgName 应用包名
     * @return apk存放路径，包括文件名
     */
    public String getApkFilePath(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        try {
            // A package that is not installed throws NameNotFoundException, which is printed and
            // turned into null.
            return getPackageInfo(pkgName).applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private PackageInfo getPackageInfo(String pkgName) throws PackageManager
            .NameNotFoundException {
        return sContext.getPackageManager().getPackageInfo(pkgName, 0);
    }

    public native int applyPatch(String oldApkPath, String newApkPath, String
            patchFile);

    public int patchFile(String oldApkPath, String newApkPath, String patchFilePath) {
        Log.d(TAG, "patchFile(String oldApkPath = " + oldApkPath + ", "
                + "String newApkPath = " + newApkPath + ", String patchFile = " + patchFilePath +
                ")");

        // Codes: -101 for any empty path, -102 for a missing old APK, -103 for a missing patch
        // file; newApkPath only has to be non-empty.
        if (TextUtils.isEmpty(oldApkPath) || TextUtils.isEmpty(newApkPath) || TextUtils.isEmpty
                (patchFilePath)) {
            return -101;

        }

        File oldApkPathFile = new File(oldApkPath);
        File patchFileFile = new File(patchFilePath);

        if (!oldApkPathFile.exists()) {
            LogUtil.i(TAG, "Warning! oldApkPathFile not exist");
            return -102;
        }
        if (!patchFileFile.exists()) {
            LogUtil.i(TAG, "Warning! patchFileFile not exist");
            return -103;
        }

        int result = applyPatch(oldApkPath, newApkPath, patchFilePath);

        // The MD5 is logged and permissions changed whatever result applyPatch returned.
        File target = new File(newApkPath);
        String md5 = DownloadTask.getMd5ByFile(target);
        //把包的权限改为755
        LogUtil.i(TAG, "applyPatch result = " + result, ",and md5 is:::", md5);
        chmodFile(target);
        return result;
    }

    /**
     * change the permission of a special file
     *
     * @return boolean<br>
     *         true:  a change was attempted<br>
     *         false: file is null
     */
    public static boolean chmodFile(File file) {
        if (file == null) {
            return false;
        }

        Process process = null;
        String command = "";

        try {
            command = "chmod 755 " + file.getAbsolutePath();

            // The chmod shell command is tried first; a non-zero exit status or any exception
            // falls back to AndroidOsFileUtils.setPermissions.
            process = Runtime.getRuntime().exec(command);

            if (process.waitFor() == 0) {
                Log.d(TAG, "chmod success");
            } else {
                Log.d(TAG, "chmod fail & begin to use setPermissions");
                AndroidOsFileUtils.setPermissions(file.getAbsolutePath(), 0775, -1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidOsFileUtils.setPermissions(file.getAbsolutePath(), 0775, -1, -1);
        } finally {
            if (process != null) {
                try {
                    // Destroying in finally ends the child process whether waitFor returned or
                    // threw.
                    process.destroy();
                } catch (Exception ex) {
                    Log.d(TAG, "Unexpected error - " + ex.getMessage());
                }
            }
        }

        // True for any non-null file, whether or not either attempt changed the permissions.
        return true;
    }
}
