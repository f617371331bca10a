/*
 * Static helpers for the update flow: reading installed version codes, naming download files,
 * changing file permissions, checking free space, measuring and clearing directories, and backing
 * off between retries. Most methods log their input and return a negative number or a boolean
 * instead of throwing. The size and space methods use distinct negative codes for each kind of bad
 * input, so callers can tell those cases apart from real sizes.
 */
package com.ju.homepage.data.source.otaupdate.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.ju.lib.utils.file.AndroidOsFileUtils;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;

public class AppUpdateUtil {
    private static final String TAG = "AppUpdateUtilTag";

    // 获取Apk版本号

    /**
     * 提供了获取apk版本号这个需求，为整数形式
     *
     * @param context：获取版本号需要对应应用的Context
     * @param packageName：需要版本号的Apk的包名
     */
    public static int getVersionCode(Context context, String packageName) {
        LogUtil.i(TAG, "getVersionCode context = ", context, " pkgName = ", packageName);
        PackageManager pkgManager = context.getPackageManager();
        try {
            // Returns -1 if the info is null and -2 if the package is not installed; any other
            // result is the installed versionCode.
            PackageInfo pkgInfo = pkgManager.getPackageInfo(packageName, 4096);
            if (null == pkgInfo) {
                return -1;
            }
            LogUtil.i(TAG, "packageName=", pkgInfo.packageName, ", versionCode=", pkgInfo.versionCode, ", versionName=",
                    pkgInfo.versionName);
            return pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "getVersionCode NameNotFoundException context = ", context, " pkgName = ", (packageName));
            return -2;
        }
    }

    /**
     * Appends the version code before the file extension of the last URL path segment. For
     * example, a URL ending in /dir/app.apk with version 12 gives app_12.apk, a segment with no
     * dot gives app_12, and app.v2.apk gives app.v2_12.apk, because only the last dot counts. A
     * null URL throws.
     */
    public static String getDownloadFileName(String downloadUrl, long versionCode) {
        LogUtil.i(TAG, "getDownloadFilePath url = ", downloadUrl, " versionCode = ", Long.valueOf(versionCode));
        String downloadFileName = downloadUrl.toString().substring(downloadUrl.toString().lastIndexOf("/") + 1,
                downloadUrl.toString().length());
        String newFileName;
        if (-1 == downloadFileName.lastIndexOf(".")) {//no suffix
            newFileName = downloadFileName + "_" + versionCode;
        } else {
            newFileName = downloadFileName.substring(0, downloadFileName.lastIndexOf(".")) + "_" + versionCode + "." + downloadFileName.substring(downloadFileName.lastIndexOf(".") + 1, downloadFileName.length());
        }
        LogUtil.i(TAG, "newFileName = ", newFileName);
        return newFileName;
    }

    public static boolean chmodFile(String filePath) {
        LogUtil.i(TAG, "chmodFile filePath = ", filePath);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = true;
        Process process = null;
        try {
            String perm = "chmod 755 " + filePath;
            process = Runtime.getRuntime().exec(perm);
            // waitFor blocks until chmod exits; exit code 0 counts as success.
            if (process.waitFor() == 0) {
                LogUtil.i(TAG, "chmod success:", filePath);
            } else {
                Log.d(TAG, "chmod fail & begin to use setPermissions");
                AndroidOsFileUtils.setPermissions(filePath, 509, -1, -1);
                // After a non-zero exit, this false result sends the method on to chmodFile755
                // below.
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidOsFileUtils.setPermissions(filePath, 509, -1, -1);
            result = true;
        } finally {
            try {
                if (process != null) {
                    // Destroyed in every case so the child process is not left running.
                    process.destroy();
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "Unexpected error - ", e.getMessage());
            }
        }
        if (result) {
            return true;
        }
        LogUtil.i(TAG, "try 755");
        return chmodFile755(filePath);
    }

    /**
     * Runs the same chmod steps as chmodFile but returns the outcome directly, with no second
     * attempt.
     */
    public static boolean chmodFile755(String filePath) {
        LogUtil.i(TAG, "chmodFile755 filePath = ", filePath);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        boolean result = true;
        Process process = null;
        try {
            String perm = "chmod 755 " + filePath;
            // 创建子进程
            process = Runtime.getRuntime().exec(perm);
            if (process.waitFor() == 0) {
                LogUtil.i(TAG, "chmod success:", filePath);
            } else {
                Log.d(TAG, "chmod fail & begin to use setPermissions");
                AndroidOsFileUtils.setPermissions(filePath, 509, -1, -1);
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AndroidOsFileUtils.setPermissions(filePath, 509, -1, -1);
            result = true;
        } finally {
            try {
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                LogUtil.i(TAG, "Unexpected error - ", e.getMessage());
            }
        }
        return result;
    }

    /**
     * Returns false only when the file still exists after deletion; null, empty, directory and
     * missing paths all count as done.
     */
    public static boolean delete(String filePath) {
        LogUtil.i(TAG, "delete filePath = ", filePath);
        if (null == filePath) {
            LogUtil.i(TAG, "filePath is null");
            return true;
        }
        if (filePath.isEmpty()) {
            LogUtil.i(TAG, "filePath is empty");
            return true;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            LogUtil.i(TAG, filePath, " is directory");
            return true;
        }
        if (!file.exists()) {
            LogUtil.i(TAG, "file not exist, no need not delete");
            return true;
        }
        LogUtil.i(TAG, "file.delete() = ", file.delete());
        if (file.exists()) {
            LogUtil.i(TAG, "fail to delete ", filePath);
            return false;
        }
        return true;
    }

    public static boolean hasSufficientSpace(long apkSize) {
        // 50 * 1024 * 1024 is 52428800 and fits in an int. For a 100 MiB APK, the need is 2 *
        // 104857600 + 52428800 = 262144000 bytes.
        long necessarySpace = 2 * apkSize + 50 * 1024 * 1024;//安装包两倍大小之外，至少还须剩余50MB的空间
        LogUtil.i(TAG, "hasSufficientSpace necessarySpace = ", necessarySpace, " apkSize = ", apkSize);
        File file = Environment.getDataDirectory();
        if (null == file) {
            LogUtil.i(TAG, "Warning! root is null");
            // Without a data directory the check passes, so the caller goes ahead.
            return true;
        }
        long availableSpace = getAvailableSize(file.getPath());
        LogUtil.i(TAG, "availableSpace = ", availableSpace);
        // The negative error codes from getAvailableSize are always smaller than a positive need,
        // so any lookup failure reads as not enough space.
        return availableSpace >= necessarySpace;
    }

    /**
     * Returns free bytes for a directory, or an error code: -5 null, -4 empty, -3 missing, -2 a
     * regular file (which is deleted first), -1 StatFs failure.
     */
    public static long getAvailableSize(String path) {
        LogUtil.i(TAG, "getAvailableSize dir = ", path);
        if (path == null) {
            LogUtil.i(TAG, "dir is null");
            return -5L;
        }
        if (path.isEmpty()) {
            LogUtil.i(TAG, "dir is empty");
            return -4L;
        }
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            LogUtil.i(TAG, "dirFile not exist");
            return -3L;
        } else if (!pathFile.isDirectory()) {
            LogUtil.i(TAG, "dirFile not a directory! It is a file, for download cache, delete it!");
            pathFile.delete();
            return -2L;
        }
        try {
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            // Free space is the number of available blocks times the block size, for example 1000
            // blocks of 4096 bytes gives 4096000.
            long result = availableBlocks * blockSize;
            LogUtil.i(TAG, "availableSpace = ", result, " blockSize = ", blockSize, " availableBlocks = ",
                    availableBlocks);
            return result;
        } catch (Exception e) {
            LogUtil.i(TAG, "getAvailableSize Exception");
            e.printStackTrace();
        }
        return -1L;
    }

    /**
     * Adds -3 for null and -2 for an empty path to the codes of the File overload.
     */
    public static long getDirSize(String path) {
        if (null == path) {
            LogUtil.i(TAG, "path is null");
            return -3L;
        }
        if (path.isEmpty()) {
            LogUtil.i(TAG, "path is empty");
            return -2L;
        }
        File file = new File(path);
        return getDirSize(file);
    }

    /**
     * Adds up file lengths recursively. It returns -1 for a missing path, -2 when the directory
     * cannot be listed and -3 for an empty directory, so an empty top-level directory gives -3,
     * not 0.
     */
    public static long getDirSize(File file) {
        if (!file.exists()) {
            LogUtil.i(TAG, "file not exist");
            return -1L;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (null == children) {
                LogUtil.i(TAG, "children is null");
                return -2L;
            }
            if (children.length == 0) {
                LogUtil.i(TAG, "children is empty");
                return -3L;
            }
            long totalSize = 0;
            for (File child : children) {
                long childSize = getDirSize(child);
                // Only positive child results are added, so empty subdirectories with their -3,
                // and zero-length files, add nothing instead of lowering the total.
                if (childSize > 0) {
                    totalSize += childSize;
                }
            }
            return totalSize;
        } else {
            return file.length();
        }
    }

    public static void printPkgInfo(Context context) {
        LogUtil.i(TAG, "printPkgInfo context = ", context);
        PackageManager pkgManager = context.getPackageManager();
        if (null == pkgManager) {
            LogUtil.i(TAG, "pkgManager is null");
            return;
        }
        PackageInfo pkgInfo;
        try {
            pkgInfo = pkgManager.getPackageInfo(context.getPackageName(), 0);
            if (null == pkgInfo) {
                LogUtil.i(TAG, "pkgInfo is null");
                return;
            }
            LogUtil.i(TAG, "pkgInfo.versionCode = ", pkgInfo.versionCode, " pkgInfo.versionName = ", pkgInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, "printPkgInfo exception");
            e.printStackTrace();
        }
    }

    /**
     * Reads an Android system property and gives the default when it is not set.
     */
    public static String getProp(String key, String defaulValue) {
        LogUtil.i(TAG, "getProp key = ", key, " defaulValue = ", defaulValue);
        String value = SystemProperties.get(key, defaulValue);
        return value;
    }

    /**
     * True only for a non-empty path to an existing entry whose length is not 0; the content is
     * not checked.
     */
    public static boolean isApkLegal(String apkPath) {
        LogUtil.i(TAG, "isApkLegal apkPath = ", apkPath);
        if (null == apkPath) {
            LogUtil.i(TAG, "apkPath is null");
            return false;
        }
        if (apkPath.isEmpty()) {
            LogUtil.i(TAG, "apkPath is empty");
            return false;
        }
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            LogUtil.i(TAG, apkPath, " not exist");
            return false;
        }
        if (0 == apkFile.length()) {
            LogUtil.i(TAG, "apkFile is empty");
            return false;
        }
        LogUtil.i(TAG, apkFile, " is legal");
        return true;
    }

    /**
     * Deletes files at every depth but keeps the directories themselves. It returns false for an
     * empty path, a missing directory or any file that survives deletion, and true when there is
     * nothing to list.
     */
    public static boolean clearDirAll(String dirPath) {
        LogUtil.i(TAG, "clearDirAll dir = ", dirPath);
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            LogUtil.i(TAG, dirPath, " does not exist");
            return false;
        }
        File[] filesToDeleted = dirFile.listFiles();
        if (null == filesToDeleted) {
            LogUtil.i(TAG, "children is null");
            return true;
        }
        LogUtil.i(TAG, "fileCount = ", filesToDeleted.length);
        if (filesToDeleted.length == 0) {
            LogUtil.i(TAG, dirPath, " contain nothing");
            return true;
        }
        boolean allFileDeleted = true;
        for (File fileToDelete : filesToDeleted) {
            String path = fileToDelete.getAbsolutePath();
            if (fileToDelete.isDirectory()) {
                // The recursive call comes first so that each subdirectory is still cleared after
                // an earlier failure; && would otherwise skip it.
                allFileDeleted = clearDirAll(path) && allFileDeleted;
            } else {
                LogUtil.i(TAG, "delete file : ", path);
                fileToDelete.delete();
                if (fileToDelete.exists()) {
                    LogUtil.i(TAG, "fail to delete this file : ", fileToDelete.getAbsolutePath());
                    allFileDeleted = false;
                }
            }
        }
        if (!allFileDeleted) {
            LogUtil.i(TAG, "fail to clear cache dir");
        }
        return allFileDeleted;
    }

    /**
     * True only for the three listed codes; any other value, null included, gives false.
     */
    public static boolean isRandomError(String errorCode) {
        LogUtil.i(TAG, "isRandomError errorCode = ", errorCode);
        if ("000000".equals(errorCode)
                || "000001".equals(errorCode)
                || "900001".equals(errorCode)) {
            return true;
        }
        return false;
    }

    /**
     * True only for the four listed codes; any other value, null included, gives false.
     */
    public static boolean isTokenError(String errorCode) {
        LogUtil.i(TAG, "isTokenError errorCode = ", errorCode);
        if ("100026".equals(errorCode)
                || "100027".equals(errorCode)
                || "100028".equals(errorCode)
                || "100030".equals(errorCode)) {
            return true;
        }
        return false;
    }

    /**
     * Sleeps base * 2^(i+1) seconds, for example base 1 and i 0 gives 2000 ms, i 2 gives 8000 ms,
     * and base 0.5 with i 1 gives 2000 ms.
     */
    public static void powSleep(double base, double i) {
        LogUtil.i(TAG, "powSleep base = ", base, " i = ", i);
        double power = Math.pow(2, i + 1);//2的(i+1)次方
        double mutiplePower = base * (power * 1000);
        sleep(mutiplePower);
    }

    private static void sleep(double timeMils) {
        LogUtil.i(TAG, "sleep timeMillis = ", timeMils);
        // The cast drops any fraction of a millisecond.
        long timeMillis = (long) timeMils;
        try {
            Thread.sleep(timeMillis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Sets the interrupt flag again so callers can still see the interruption after this
            // method returns.
            Thread.currentThread().interrupt();
        }
    }

}
