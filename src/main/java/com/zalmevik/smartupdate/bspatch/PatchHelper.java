/*
 * Builds a new APK by applying a patch file to an existing file through the native applyPatch
 * method. It then makes the output readable and executable and can hand it to the system
 * installer. getInstance keeps one shared instance and loads the native "Patcher" library the
 * first time it runs, while the static context is replaced by whichever context the latest caller
 * passed. getApkFilePath uses that context to find an installed package's APK path, which can
 * serve as the old file for patchFile.
 */
package com.zalmevik.smartupdate.bspatch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.FileUtils;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class PatchHelper {
    public static final int PATCH_SUCCESS = 0;
    private static PatchHelper patchHelper;
    private static Context sContext;
    private static final String TAG = "PatchHelperTag";

    /**
     * The library load sits in the constructor, so it runs only once per process, on the first
     * getInstance call with a non-null context; no instance exists before that.
     */
    private PatchHelper(Context mContext) {
        sContext = mContext;
        System.loadLibrary("Patcher");
    }

    public static PatchHelper getInstance(Context context) {
        if (context == null) {
            return null;
        }

        if (patchHelper == null) {
            patchHelper = new PatchHelper(context);
        }

        // Overwritten on every call, even when the instance already exists, so getPackageInfo
        // always uses the context given last.
        sContext = context;

        return patchHelper;
    }

    public String getApkFilePath(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            PackageInfo info = this.getPackageInfo(packageName);
            // sourceDir is the path of the installed base APK; an unknown package is logged and
            // yields null instead of an exception.
            return info.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private PackageInfo getPackageInfo(String packageName) throws PackageManager.NameNotFoundException {
        return sContext.getPackageManager().getPackageInfo(packageName, 0);
    }

    public int patchFile(String oldApkPath, String newApkPath, String patchFile) {
        Log.d(TAG, "patchFile(String oldApkPath = " + oldApkPath + ", String newApkPath = " + newApkPath
                + ", String patchFile = " + patchFile + ")");
        // An empty path returns -101 and a missing old or patch file returns -102, both before the
        // native code is reached; otherwise the native result is returned unchanged.
        if (TextUtils.isEmpty(oldApkPath) || TextUtils.isEmpty(newApkPath) || TextUtils.isEmpty(patchFile)) {
            return -101;
        }
        File oldFile = new File(oldApkPath);
        File patchFileName = new File(patchFile);
        if (oldFile.exists() && patchFileName.exists()) {
            int ret = this.applyPatch(oldApkPath, newApkPath, patchFile);
            Log.d(TAG, "applyPatch result = " + ret);
            File newFileF = new File(newApkPath);
            // Permissions are changed whatever applyPatch returned, so chmod runs on the output
            // path even after a failed patch.
            chmodFile(newFileF);
            return ret;
        } else {
            return -102;
        }
    }

    public native int applyPatch(String oldApkPath, String newApkPath, String patchFile);

    public void installApk(Context mContext, String newFilePath) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + newFilePath),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Returns false only for a null file; a non-zero exit from chmod or an exception from exec
     * falls back to FileUtils.setPermissions with mode 509, and the method still reports true.
     */
    public static boolean chmodFile(File file) {
        if (file == null) {
            return false;
        }
        Process process = null;
        try {
            String[] cmd = {"chmod", "755", file.getAbsolutePath()};
            process = Runtime.getRuntime().exec(cmd);
            if (process.waitFor() == 0) {
                Log.d(TAG, "chmod success");
                return true;
            }
            Log.d(TAG, "chmod fail & begin to use setPermissions");
            FileUtils.setPermissions(file.getAbsolutePath(), 509, -1, -1);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.setPermissions(file.getAbsolutePath(), 509, -1, -1);
            return true;
        } finally {
            // The child process is destroyed in finally, so it is released on the success path and
            // on every fallback path.
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    Log.d(TAG, "Unexpected error - " + e.getMessage());
                }
            }
        }
    }
}
