/*
 * Copies APK files bundled under assets/apk/<name>/ into the app's private files directory and
 * installs those that are absent or newer than the installed package. Two resource arrays drive
 * it: package names checked by getUninstallPackageNames, and folder names that copyAssetsFiles
 * walks. For each copied file it checks free space, sets file modes, compares versionCode and
 * versionName with a fresh installed-package list, and installs silently when INSTALL_PACKAGES is
 * granted. After the pass, or on an early stop, .apk files in the files directory are deleted.
 * getInstance must run before copyAssetsFiles, which reads the static context it stores.
 */
package com.ju.juui.installer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.fenmevik.tv.vod.R;
import com.ju.lib.appmanager.AppInstallResult;
import com.ju.lib.appmanager.AppManager;
import com.ju.lib.utils.file.AndroidOsFileUtils;
import com.ju.lib.utils.log.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileInstallUntils {

    private static FileInstallUntils INSTANCE = null;
    /**
     * Last result of checkPermission in installAPK; 0 equals PackageManager.PERMISSION_GRANTED.
     */
    public static int PERMISSION;
    private static final int INSTALL_SUCCEEDED = 1;
    private static final int INSTALL_UNFINISHED = 2;
    private static final String TAG = "FileInstallUntils";

    /**
     * Replaced on every getInstance call, unlike the arrays read by the constructor.
     */
    private static Context mContext;
    private String[] mPlayerPckName;
    /**
     * Folder names under assets/apk, read from resources when the instance is created.
     */
    private String[] mPlayerNameSort;
    /**
     * Installed packages at construction, refreshed at the start of each copyAssetsFiles call.
     */
    private List<PackageInfo> mPackagesList;

    private FileInstallUntils(Context context) {
        mPackagesList = context.getPackageManager().getInstalledPackages(0);
        mPlayerPckName = context.getResources().getStringArray(R.array.update_pck_name);
        mPlayerNameSort = context.getResources().getStringArray(R.array.update_name_sort);
    }

    public static FileInstallUntils getInstance(Context context) {
        LogUtil.i(TAG, "getInstance-");
        // The context is updated even when the instance exists, so copyAssetsFiles and installAPK
        // use the latest one.
        mContext = context;
        if (INSTANCE == null) {
            INSTANCE = new FileInstallUntils(context);
        }
        return INSTANCE;
    }

    /**
     * 检测指定包名的应用程序是否存在，并返回其 PackageInfo。
     *
     * @param context     上下文对象
     * @param packagename 要检测的应用程序包名
     * @return PackageInfo 如果应用程序存在，返回其 PackageInfo；否则返回 null
     */
    public static PackageInfo checkApp(Context context, String packagename) {
        PackageInfo packageinfo = null;
        if (TextUtils.isEmpty(packagename)) {
            return null;
        }
        try {
            // A missing package throws NameNotFoundException, which is printed and leaves the
            // result null.
            packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageinfo;
    }


    /**
     * 获取未安装的组件名
     *
     * @param context
     * @return
     */
    public static String getUninstallPackageNames(Context context) {
        // Names of packages that are not installed are joined with a leading comma that is then
        // cut off, e.g. "a","b" gives ",a,b" and then "a,b". The result is empty when the arrays
        // are empty or differ in length, or when every package is installed.
        String allUninatallPackagesList = "";
        String[] staticPackages = context.getResources().getStringArray(R.array.update_pck_name);
        String[] staticPackagesName = context.getResources().getStringArray(R.array.update_name_sort);
        // The two arrays are paired by index; the folder name, not the package name, is what gets
        // listed.
        if (staticPackages.length != 0 && (staticPackages.length == staticPackagesName.length)) {
            for (int i = 0; i < staticPackages.length; i++) {
                if (checkApp(context, staticPackages[i]) == null) {
                    allUninatallPackagesList = allUninatallPackagesList + "," + staticPackagesName[i];
                }
            }
            if (!TextUtils.isEmpty(allUninatallPackagesList)) {
                allUninatallPackagesList = allUninatallPackagesList.substring(1);
            }
        }
        LogUtil.i(TAG, "未安装的组件---", allUninatallPackagesList,"");
        return allUninatallPackagesList;
    }


    /**
     * 将assets文件夹中的apk类型文件复制到安装目录
     *
     * @param context
     */
    public void copyAssetsFiles(Context context) {

        AssetManager assetManager = context.getAssets();
        String[] paths = null;
        // Refreshed so the version checks in readyInstallApk compare against what is installed
        // now.
        mPackagesList = context.getPackageManager().getInstalledPackages(0);

        File installationDir = mContext.getFilesDir();//为用户提供的专用目录，用于存储应用数据,既内置存储上的应用私有目录，/data/data/<package-name>/files
        String filesName = installationDir.getAbsolutePath();//应用私有目录的路径,/data/data/<package-name>/files

        for (int index = 0; index < mPlayerNameSort.length; index++) {

            try {
                // Each folder name gives a subdirectory of assets/apk whose files are copied in
                // turn.
                paths = assetManager.list("apk/" + mPlayerNameSort[index]);//assets下目标文件夹列表
            } catch (IOException e) {
                e.printStackTrace();
            }
            // This returns from the whole method, so folders after this one are not processed.
            if (paths == null) { //assets下无目标文件，则直接删除期files下全部的apk文件
                deleteFilesByName(context.getFilesDir());
                return;
            }
            for (String path : paths) {
                OutputStream myOutput = null;
                InputStream myInput = null;
                long fileSize = 0;
                long inMemorySize;
                try {
                    myInput = assetManager.open("apk/" + mPlayerNameSort[index] + "/" + path);//打开文件
                    // available() is taken as the asset's full size for the free-space check.
                    fileSize = myInput.available();
                    inMemorySize = getAvailableInternalMemorySize();
                    // Example: 30,000,000 bytes free and a 40,000,000-byte asset stops the pass
                    // and deletes .apk files already copied.
                    if (inMemorySize < fileSize) {//可用内存是否小于文件大小
                        myInput.close();//关闭文件
                        deleteFilesByName(context.getFilesDir());//内部存储空间不足 删除已经拷贝成功的文件
                        return;
                    } else {
                        LogUtil.i(TAG, "inMemorySize <  fileSize:", "inMemorySize=", inMemorySize, "--fileSize=", fileSize);
                    }
                    // The copy is named after the asset alone, so equal file names in two folders
                    // are written to one path.
                    myOutput = context.openFileOutput(path, Context.MODE_PRIVATE);//指定要写入的文件的名称，指定了文件的读写权限
                    byte[] buffer = new byte[1024];//缓冲区
                    int length;
                    while ((length = myInput.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);//写字节到（指定）文件
                    }
                    myInput.close();//将缓冲区内的数据write出去并关闭流
                    myOutput.flush();
                    myOutput.close();
                } catch (IOException e) {
                    LogUtil.i(TAG, "copyAssetsFiles--Failed to copy asset file: ", path);
                    closeQuietly(myInput);
                    closeQuietly(myOutput);
                }

                String str = filesName + "/" + path;
                // Modes are set on the files directory and on the copied file before the install
                // check, with the same mode value silenceInstallApk uses.
                AndroidOsFileUtils.setPermissions(new File(filesName).getAbsolutePath(), 509, -1, -1);
                AndroidOsFileUtils.setPermissions(new File(str).getAbsolutePath(), 509, -1, -1);
                // isFrontPage is true here, so installAPK either installs silently or, without the
                // permission, does nothing.
                readyInstallApk(mContext, str, mPackagesList, true); // 前台APK
            }
        }
        // The copies are removed once every folder is handled.
        deleteFilesByName(context.getFilesDir());//安装流程结束后删除files目录下的apk文件
    }

    private static void closeQuietly(Closeable stream) {
        // Null streams are skipped, and a failing close is only printed, so the other stream still
        // gets closed.
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //获取内部存储空间可用空间
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();  //得到内部存储器位置(data文件)
        StatFs stat = new StatFs(path.getPath());//取得路径，管理存储空间，检索文件系统状态
        long blockSize = stat.getBlockSize();//获取每个数据块的大小
        long availableBlocks = stat.getAvailableBlocks();//获取可用数据块的数量
        // Free bytes are blocks times block size, e.g. 1,000 blocks of 4,096 bytes give 4,096,000.
        return availableBlocks * blockSize;
    }

    /**
     * 删除srcDir目录下的apk文件
     *
     * @param srcDir
     */
    static void deleteFilesByName(File srcDir) {
        try {
            // Missing directories and plain files are ignored; only direct children are checked,
            // with no recursion.
            if (srcDir == null || !srcDir.exists() || srcDir.isFile()) {
                return;
            }

            File[] subFiles = srcDir.listFiles();
            if (subFiles == null || subFiles.length <= 0) {
                return;
            }

            for (int i = 0; i < subFiles.length; i++) {
                File file = subFiles[i];
                // Matched on the path ending in .apk, so other files are kept.
                if (file != null && file.toString().endsWith(".apk")) {
                    file.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param upgradeVersionName 更新版本号
     * @param oldVersionName     旧版本号
     * @return true 更新， false不更新
     */
    public static boolean compareVersionName(String upgradeVersionName, String oldVersionName) {
        LogUtil.i(TAG, "--compareVersionName--upgradeVersion==", upgradeVersionName, "--localVersion==", oldVersionName);
        String[] newVersions = upgradeVersionName.split("\\.");
        String[] localVersions = oldVersionName.split("\\.");
        int updateLen = newVersions.length;
        int localLen = localVersions.length;
        int count = 0;
        // When the new version has more parts, equal leading parts make it newer: "1.2.3" against
        // "1.2" ends with count 2 equal to localLen, so true, while "1.3.0" against "1.2" returns
        // true at the second part.
        if (updateLen > localLen) {
            int i = 0;
            try {
                for (i = 0; i < localLen; i++) {
                    if (Integer.parseInt(newVersions[i]) > Integer.parseInt(localVersions[i])) {
                        return true;
                    } else if (Integer.parseInt(newVersions[i]) < Integer.parseInt(localVersions[i])) {
                        return false;
                    } else if (Integer.parseInt(newVersions[i]) == Integer.parseInt(localVersions[i])) {
                        count++;
                    }
                }
            } catch (Exception e) {
                //版本号解析异常时停止比较，此时count必小于localLen，按不更新处理
            }
            if (count == localLen) {
                return true;
            } else {
                return false;
            }
        } else {
            // The first differing part decides. Indexing is in range because updateLen ≤ localLen.
            // A non-numeric part stops the comparison and is treated as no update.
            try {
                for (int i = 0; i < updateLen; i++) {
                    if (Integer.valueOf(newVersions[i]) > Integer.valueOf(localVersions[i])) {
                        return true;
                    } else if (Integer.valueOf(newVersions[i]) < Integer.valueOf(localVersions[i])) {
                        return false;
                    }
                }
            } catch (NumberFormatException e) {
                //版本号解析异常时停止比较，按不更新处理
            }
        }
        // Equal versions, and a shorter new version with equal leading parts such as "1.2" against
        // "1.2.1", reach here and mean no update.
        return false;
    }

    /**
     * 静默安装：先判断更新的包和现版本的比较，确定是否更新
     *
     * @param context
     * @param file        apk完整路径
     * @param oldPackages
     * @param isFrontPage 是否是前台程序
     */

    private void readyInstallApk(Context context, String file, List<PackageInfo> oldPackages, boolean isFrontPage) {
        String package_name = null;
        int package_version = 0;
        LogUtil.i(TAG, "detectFileInstall: ");
        //检测
        PackageManager pm = context.getPackageManager();
        // A file that cannot be parsed as an APK gives null and is skipped without installing.
        PackageInfo info = pm.getPackageArchiveInfo(file, PackageManager.GET_META_DATA);
        if (info != null) {
            package_name = info.packageName;
            package_version = info.versionCode;
        } else {
            return;
        }
        int oldpackages_length = oldPackages.size();
        // The installed list is scanned for the same package name; with an empty list the loop
        // never runs and nothing is installed.
        for (int i = 0; i < oldpackages_length; i++) {
            PackageInfo old = oldPackages.get(i);
            if (package_name.equals(old.packageName)) {
                // Either test suffices: versionCode 5 against 5 with versionName "2.1" against
                // "2.0" still installs.
                if (package_version > old.versionCode || compareVersionName(info.versionName, old.versionName)) {
                    LogUtil.i(TAG, "detectFileInstall-- exit，update--", "--packageName==", package_name, "-update-versionCode==", package_version, "-old-versionCode==", old.versionCode);
                    installAPK(context, file, package_name, isFrontPage);
                } else {
                    LogUtil.i(TAG, "detectFileInstall-- exit，not update--", "--packageName==", package_name);
                }
                break;
            }
            // Reached only on the last element without an earlier match, since a match breaks out
            // first.
            if (i == oldpackages_length - 1) {
                // 已安装列表中不存在该包，直接安装
                LogUtil.e(TAG, "detectFileInstall-- not exit, install--", "--packageName==", package_name);
                installAPK(context, file, package_name, isFrontPage);
            }
        }

    }

    /**
     * @param context
     * @param file        完整路径文件名
     * @param packagename 包名
     * @param isFrontPage 是否安装在前台
     */
    private void installAPK(Context context, String file, String packagename, boolean isFrontPage) {
        // Permission is checked for this app's own package name, taken from the stored context.
        int code = context.getPackageManager().checkPermission(Manifest.permission.INSTALL_PACKAGES, mContext.getPackageName());
        PERMISSION = code;
        if (!TextUtils.isEmpty(file)) {
            LogUtil.i(TAG, "*******PERMISSION", PERMISSION, "--isFrontPage=", isFrontPage);
            // Granted and front page installs silently; a non-front request opens the system
            // installer view whatever the permission; front page without permission does nothing.
            if (PERMISSION == 0 && isFrontPage) {
                //静默安装
                silenceInstallApk(context, file);
            } else {
                if (isFrontPage == false) {
                    Uri uri = Uri.fromFile(new File(file));

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required to start an activity from a context that may not be an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                }

            }

        }
    }

    /* 静默安装
     * @param context
     * @param filePath 保存路径
     */
    public static AppInstallResult silenceInstallApk(Context context, String filePath) {
        try {
            // 0775：所有者和组可读写执行，其他用户可读可执行
            AndroidOsFileUtils.setPermissions(filePath, 509, -1, -1);
        } catch (Exception e) {
            LogUtil.i(TAG, "silenceInstallApk, error, e: ", e);
        }
        // The install is attempted even if setting the mode failed, and its result goes back to
        // the caller.
        AppInstallResult result = AppManager.appSilenceInstall(context, filePath);
        return result;
    }
}
