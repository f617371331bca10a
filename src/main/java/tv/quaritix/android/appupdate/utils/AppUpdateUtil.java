package tv.quaritix.android.appupdate.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bradalor.cloud.sdk.bean.global.ErrorInfo;
import com.bradalor.cloud.sdk.bean.global.ReplyInfo;
import com.bradalor.cloud.sdk.bean.upgrade.AppDiffUpgradeReply;
import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

import tv.quaritix.android.appupdate.R;
import tv.quaritix.android.appupdate.bean.AppUpdateInfo;
import tv.quaritix.android.appupdate.global.Global;
import tv.quaritix.android.appupdate.inface.InstallMethodInterface;
import tv.quaritix.android.appupdate.report.EventReporter;

public class AppUpdateUtil {
    private static final String TAG = AppUpdateUtil.class.getSimpleName()
            + "Tag";
    private static Toast toast = null;

    public static InstallMethodInterface mInterface;

    /**
     * 手机是否连上网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null) {
                return netInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * 获取当前apk版本信息
     *
     * @param ctx
     * @return
     */
    public static PackageInfo getAppLocalVersion(Context ctx) {

        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_PERMISSIONS);

            SUSLog.d(TAG, "packageName = " + info.packageName
                    + " versionCode = " + info.versionCode + " versionName = "
                    + info.versionName);
            return info;
        } catch (Throwable ee) {
            ee.printStackTrace();
        }
        return null;
    }

    /**
     * 网络是否连接上但是不能上网
     *
     * @param result
     * @return
     */
    public static boolean isNetWorkError(ReplyInfo result) {

        boolean isNetworkError = false;
        if (result == null) {
            isNetworkError = true;
        } else if (result.getReply() == 1) { // 网络不通
            if (result.getError() != null) {
                if ("000000".equals(result.getError().getErrorCode())
                        || "000001"
                        .equals(result.getError().getErrorCode())
                        || "900001"
                        .equals(result.getError().getErrorCode())) {
                    isNetworkError = true;
                }
            }
        }
        return isNetworkError;
    }

    /**
     * 判断当前页面是否处于前台展示
     *
     * @param context
     * @return
     */
    public static boolean isAppVisible(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                System.out.println(appProcess.importance);
                if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || appProcess.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    SUSLog.d("前台", appProcess.processName);
                    return true;
                } else {
                    SUSLog.d("后台", appProcess.processName);
                    return false;
                }
            }

        }
        return false;
    }

    public interface CustomHandler {
        boolean onCheckAppUpgradeError(ErrorInfo errorInfo);

        boolean onShowToast(String text);

        boolean handleForceBackKey();
    }

    public static CustomHandler sCustomHandler;

    public static void showToast(Context context, String text) {
        if (sCustomHandler != null) {
            if (sCustomHandler.onShowToast(text)) {
                return;
            }
        }

        if (toast == null) {
            TextView tv = new TextView(context);
            tv.setBackgroundResource(R.drawable.upg_toast_frame);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(18);
            tv.setPadding(20, 10, 20, 10);
            tv.setText(text);

            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30);
            toast.setView(tv);
        } else {
            TextView tv = (TextView) toast.getView();
            tv.setText(text);
        }
        toast.show();
    }

    /**
     * 下载临时文件路径
     *
     * @param url
     * @param versionCode
     * @param fileBasePath
     * @return
     */
    public static String getDownloadFileTmpPath(String url, int versionCode,
                                                String fileBasePath) {

        return getDownloadFilePath(url, versionCode, fileBasePath) + ".tmp";

    }

    /**
     * 差分包下载临时文件路径
     *
     * @param url
     * @param versionCode
     * @param fileBasePath
     * @return
     */
    public static String getDownloadDiffFileTmpPath(String url, int versionCode,
                                                    String fileBasePath) {

        return getDownloadFilePath(url, versionCode, fileBasePath) + "_diff.tmp";

    }

    /**
     * 下载文件路径
     *
     * @param url
     * @param versionCode
     * @param fileBasePath
     * @return
     */
    public static String getDownloadFilePath(String url, int versionCode,
                                             String fileBasePath) {

        SUSLog.d(TAG, "getDownloadFilePath url = " + url + " versionCode = "
                + versionCode + " dirPath = " + fileBasePath);

        String filename = url.toString().substring(
                url.toString().lastIndexOf("/") + 1, url.toString().length());
        int dot = filename.lastIndexOf(".");
        if (dot == -1) {
            filename = filename + "_" + versionCode;
        } else {

            String prefix = filename.substring(0, filename.lastIndexOf("."));

            String suffix = filename.substring(filename.lastIndexOf(".") + 1,
                    filename.length());
            filename = prefix + "_" + versionCode + "." + suffix;
        }

        SUSLog.d(TAG, "newFileName = " + filename);

        filename = fileBasePath + filename;
        return filename;
    }

    /**
     * file下载文件的权限
     *
     * @param filePath
     * @return
     */
    public static int modifyAccess(String filePath) {
        int val = -999;
        try {
            SUSLog.d(TAG, "filePath=" + filePath);
            String command = "chmod 777 " + filePath;
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
            try {
                val = process.waitFor();
            } finally {
                process.destroy();
            }
            if (val == 0) {
                SUSLog.d(TAG, "chmod succeed");
            } else {
                SUSLog.d(TAG, "chmod failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return val;
    }

    /**
     * @param filePath 文件地址
     * @return
     */
    public static boolean chmodFile(String filePath) {
        SUSLog.d(TAG, "chmodFile filePath = " + filePath);

        if (filePath == null) {
            return false;
        }

        Process process = null;
        try {
            String cmd = "chmod 755 " + filePath;
            process = Runtime.getRuntime().exec(cmd);
            int status = process.waitFor();
            if (status == 0) {
                Log.d(TAG, "chmod success:" + filePath);
            } else {
                Log.d(TAG, "chmod fail & begin to use setPermissions");
                FileUtils.setPermissions(filePath, 0775, -1, -1); // rwxrwxr-x
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            FileUtils.setPermissions(filePath, 0775, -1, -1); // rwxrwxr-x
            return true;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    SUSLog.d(TAG, "Unexpected error - " + e.getMessage());
                }
            }
        }
    }

    /**
     * 文件是否存在
     * <p>
     * Title: isFileExists
     * <p>
     * Description
     *
     * @param filePath
     * @return
     */

    public static boolean isFileExists(String filePath) {
        File file = new File(filePath);
        boolean isE = file.exists();
        if (isE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除file or dir
     *
     * @param dir -- delete files under dir
     *            <p>
     *            Title: deleteFile
     *            <p>
     *            Description
     */
    public static void deleteFiles(String dir) {
        SUSLog.d(TAG, "deleteFiles dir = " + dir);

        File file = new File(dir);
        File[] files;
        if (file.isDirectory()) {
            files = file.listFiles();
        } else {
            files = file.getParentFile().listFiles();
        }

        if (files == null) {
            SUSLog.d(TAG, "files is null");
            return;
        }

        for (File f : files) {
            if (f.delete()) {
                SUSLog.d(TAG, "success to delete this file:" + f.getAbsolutePath());
            } else {
                SUSLog.d(TAG, "fail to delete this file:" + f.getAbsolutePath());
            }
        }
    }

    /**
     * 安装apk
     *
     * @param context
     * @param path
     */
    public static void installApk(Context context, String path) {
        if (mInterface != null && mInterface.installMethod(context, path)) {
            return;
        }
        File file = new File(path);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.i(TAG, "installApk: getFile:" + file);
            uri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".update.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        Log.i(TAG, "installApk: getUri:" + uri);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        ((Activity) context).startActivityForResult(intent, 100);
    }

    /**
     * 上报安装开始
     */
    public static void reportInstallbegin() {
        Global.sIsInstall = true;
        EventReporter.reportInfo("08", Integer.MIN_VALUE);
    }

    /**
     * 向系统发出广播让系统停止当前的应用
     *
     * @param context
     */
    public static void finishApp(Context context) {

        SUSLog.d(TAG, "finishApp context = " + context);
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.hicloud.update.finishapp"
                + context.getPackageName());
        intent.putExtra("packagename", context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 比较md5的值
     *
     * @return
     */
    public static boolean checkMd5(String filepath, String md5) {

        SUSLog.d(TAG, "checkMd5 filePath = " + filepath + " md5 = " + md5);

        if (TextUtils.isEmpty(filepath)) {
            return false;
        }

        if (!isFileExists(filepath)) {
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            return true;
        }

        String fileMd5 = Md5.md5sum(filepath);
        SUSLog.d(TAG, "fileMd5 = " + fileMd5);
        if (md5.equalsIgnoreCase(fileMd5)) {
            return true;
        }
        return false;
    }

    public static void initDownloadPath(Context context,
                                        AppUpdateInfo appUpdateInfo) {

        chmodFile(context.getFilesDir().getAbsolutePath());

        File f = new File(appUpdateInfo.getDownloadDirPath());
        if (!isFileExists(appUpdateInfo.getDownloadDirPath())) {
            f.mkdir();
        }
        chmodFile(appUpdateInfo.getDownloadDirPath());
    }

    /**
     * 剩余内存足够下载
     *
     * @param totalBytes
     * @return
     */
    public static boolean isFlashEnoughForDownload(long totalBytes) {
        StatFs statFlash = new StatFs(Environment.getDataDirectory().getPath());
        long blockSizeFlash = statFlash.getBlockSize();
        long blockCountFlash = statFlash.getBlockCount();
        long totalSizeFlash = blockCountFlash * blockSizeFlash;

        long availableBlocks = statFlash.getAvailableBlocks();
        long availableSpace = availableBlocks * blockSizeFlash;

        if (availableSpace < totalBytes * 2 + 50 * 1024 * 1024) {
            SUSLog.d(TAG, "FLASH使用情况  block大小:" + blockSizeFlash + ",block数目:"
                    + blockCountFlash + ",总大小:" + totalSizeFlash / 1024 + "KB");

            SUSLog.d(TAG, "可用的block数目：:" + availableBlocks + ",可用大小:"
                    + availableSpace / 1024 + "KB");
            return false;
        } else {
            return true;
        }

    }

    /**
     * 截取小数后两位
     *
     * @param value
     * @return
     */
    public static String getDouble(double value) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    public static long getDirSize(String path) {

        if (null == path) {
            SUSLog.d(TAG, "path is null");
            return -3;
        }

        if (path.isEmpty()) {
            SUSLog.d(TAG, "path is empty");
            return -2;
        }

        return getDirSize(new File(path));
    }

    public static long getDirSize(File file) {

        long size = 0;

        if (file.exists()) {
            if (file.isDirectory()) {

                File[] children = file.listFiles();
                if (null == children) {
                    SUSLog.d(TAG, "children is null");
                    return -2;
                }
                if (children.length == 0) {
                    SUSLog.d(TAG, "children is empty");
                    return -3;
                }
                for (File f : children) {
                    long childSize = getDirSize(f);
                    if (childSize > 0) {
                        size += childSize;
                    }
                }

            } else {
                size = file.length();
            }
        } else {
            SUSLog.d(TAG, "file not exist");
            size = -1;
        }
        return size;
    }

    public static void clearSp() {
        SUSLog.d(TAG, "clearSp");

        SharedPreferences sp = Global.sContext.getSharedPreferences(
                "upgrade", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("newversionCode", 0);
        editor.putInt("loglevel", 0);
        editor.putString("reportType", "");
        editor.putString("downloadPath", "");
        editor.commit();
    }

    /**
     * 服务是否有升级
     *
     * @param appUpgradeReply
     * @return
     */
    public static boolean haveUpdate(AppUpgradeReply appUpgradeReply) {
        SUSLog.d(TAG, "haveUpdate appUpgradeReply = " + appUpgradeReply);

        if (appUpgradeReply == null) {
            return false;
        } else {
            int reply = appUpgradeReply.getReply();
            if (reply != 0) {
                SUSLog.d(TAG, "reply = " + reply);
                return false;
            }
        }

        // updateFlag 为 1 或 2 时表示有升级
        int updateFlag = appUpgradeReply.getUpdateFlag();
        SUSLog.d(TAG, "updateFlag = " + updateFlag);

        if (1 == updateFlag
                || 2 == updateFlag) {

            if (appUpgradeReply instanceof AppDiffUpgradeReply) {
                SUSLog.d(TAG, "have diff upgrade");
                Global.setIsDiffUpgrade(true);
            } else {
                SUSLog.d(TAG, "have full upgrade");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清空目录
     *
     * @param dir
     * @return
     */
    public static boolean clearDirAll(String dir) {
        Log.d(TAG, "clearDirAll dir = " + dir);

        if (TextUtils.isEmpty(dir)) {
            return false;
        }

        File rootDir = new File(dir);
        if (!rootDir.exists()) {
            Log.d(TAG, dir + " does not exist");
            return false;
        }

        File[] children = rootDir.listFiles();

        if (children == null) {
            Log.d(TAG, "children is null");
            return true;
        }

        Log.d(TAG, "fileCount = " + children.length);

        if (children.length == 0) {
            Log.d(TAG, dir + " contain nothing");
            return true;
        }

        String fullName = "";

        boolean success = true;

        for (File f : children) {
            fullName = f.getAbsolutePath();
            if (f.isDirectory()) {
                success = clearDirAll(fullName) && success;
            } else {
                Log.d(TAG, "delete file : " + fullName);
                f.delete();

                if (f.exists()) {
                    Log.d(TAG,
                            "fail to delete this file : " + f.getAbsolutePath());
                    success = false;
                }
            }
        }

        if (!success) {
            Log.d(TAG, "fail to clear cache dir");
        }

        return success;
    }

}
