/*
 * Static helpers. They format large counts in 万 units and check whether sharing is possible, and
 * they send a share broadcast. They also find or create a download directory and clear another
 * package's data before ending the current process. Finally they check VIP rights through the
 * middleware environment. The only persisted input is the download path stored in shared
 * preferences under APP_DOWNLOAD_PATH, which is read here but never written.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.lib.appmanager.PackageDataManager;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.share.ISocialShare;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

public class UtilTools {
    
    private static final String TAG = "UtilTools";

    private static final String APP_DOWNLOAD_PATH = "app_download_path";

    /**
     * Values below 10000 print as they are, negatives included. Below one million, the count is
     * cut to thousands and shown with one decimal of 万: 123456 gives 123 and "12.3万", and 120000
     * gives 120 and "12万" with no ".0". From one million up, it shows whole 万 truncated, so
     * 1234567 gives "123万".
     */
    public static String countToStr(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }

        if (count < 1000 * 1000) {
            int num = count / 1000;
            if (num % 10 == 0) {
                return String.valueOf(num / 10) + "万";
            }
            return String.valueOf(num / 10.0f) + "万";
        }

        int num = count / 10000;
        return String.valueOf(num) + "万";
    }
    
    public static void shareContent(Context context) {
        LogUtil.i(TAG, "shareContent() enter");
        if (context != null) {
            // Fire-and-forget. It sends no result back and does not check whether any receiver
            // exists.
            Intent intent = new Intent("com.zalmevik.social.VOICE_CONTROL");
            intent.putExtra("keyWord", "分享");
            context.sendBroadcast(intent);
        } else {
            LogUtil.e(TAG, "shareContent-context null.");
        }
    }
    
    public static boolean canShare(Context context){
        // Sharing needs two things: one of the three social device types, and a context that
        // implements ISocialShare and currently returns non-null share data. Any other context
        // returns false.
        boolean isSocial = DeviceAbility.INFO.isDeviceType("Social_1.1")
                || DeviceAbility.INFO.isDeviceType("Social_1.0")
                || DeviceAbility.INFO.isDeviceType("Social_1.2");
        LogUtil.d(TAG, "canShare-isSocial:", isSocial);
        if(!isSocial){
            return false;
        }
        boolean canShare = false;
        if (context != null && context instanceof ISocialShare) {
            ISocialShare shareContent = (ISocialShare) context;
            if(null!=shareContent.getSocialShareData()) {
                canShare = true;
            }
        }
        LogUtil.d(TAG, "canShare:", canShare);
        return canShare;
    }

    
    public static String getDownloadPath(Context context)
    {
        // A stored path is returned as-is when it exists on disk, so no suffix is added and no
        // directory is created for it.
        String fixDownLoadPath = SharedPreferencesUtils.getString(context, APP_DOWNLOAD_PATH, "");
        if (isFileExists(fixDownLoadPath)) 
        {
            return fixDownLoadPath;
        }
        
        StringBuilder DownLoadPath = new StringBuilder();

        final String FILE_PREFIX = "/downloadApk/";
        String internalPath = context.getFilesDir().getAbsolutePath();//内置path
        String outSDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();//外置sd path
        
        //先获取内置，如果内置没有找到用已有外置sd
        if(isFileExists(internalPath))
        {
            DownLoadPath.append(internalPath);
        }
        else if(isFileExists(outSDCardPath))//外置正常
        {
            DownLoadPath.append(outSDCardPath);
            DownLoadPath.append(File.separator);
            DownLoadPath.append(context.getPackageName());
        }
        else//都不正常使用内置目录
        {
            DownLoadPath.append(context.getFilesDir().getAbsolutePath());
        }
        
        DownLoadPath.append(FILE_PREFIX);
        String downLoadFullPath = DownLoadPath.toString();
        File file = new File(downLoadFullPath);
        // The directory is created and set to mode 755 only on first use. An existing directory
        // keeps whatever permissions it already has.
        if (!file.exists()) 
        {
            file.mkdir();
            modifyAccess(downLoadFullPath);
        }
        LogUtil.i(TAG, "getDownloadPath() DownLoadPath = ", DownLoadPath);
        return downLoadFullPath;
    }
    
    private static boolean isFileExists(String path)
    {
        LogUtil.i(TAG, "check path = " + path);
        // Null and empty paths count as missing before any File is built.
        if (TextUtils.isEmpty(path)) 
        {
            return false;
        }
        
        File file = new File(path);
        if (file.exists()) 
        {
            return true;
        }
        return false;
    }
    
    private static int modifyAccess(String filePath) {
        // Returns the chmod exit status, or -999 when the command could not start or the wait was
        // interrupted. The finally block destroys the process even if waitFor throws.
        int result = -999;
        try {
            LogUtil.i(TAG, "modifyAccess() filePath = " + filePath);

            Process p = Runtime.getRuntime().exec(new String[] {"chmod", "755", filePath});
            try {
                result = p.waitFor();
            } finally {
                p.destroy();
            }
            LogUtil.i(TAG, "modifyAccess() status = ", result, " filePath = ", filePath);
        } catch (IOException | InterruptedException e) {
            LogUtil.e(TAG, "modifyAccess() Modify access error : " + e.getMessage());
        }

        return result;
    }

    /**
     * [总体功能]:清除账号和影视的缓存和数据
     */
    public static void clearData(Context ctx) {
        // The steps run in a fixed order. Cache and then user data are cleared for each package,
        // one package is force-stopped through reflection, and finally this process is killed, so
        // the caller never resumes after this call returns.
        PackageDataManager dataManager = new PackageDataManager(ctx);
        // 清除应用缓存
        dataManager.deleteCacheFile("com.zalmevik.hitv.hicloud.account", null);
        // 清除应用所有数据
        dataManager.cleanUserData("com.zalmevik.hitv.hicloud.account", null);
        // 清除应用缓存
        dataManager.deleteCacheFile("com.fenmevik.tv.vod", null);
        // 清除应用所有数据
        dataManager.cleanUserData("com.fenmevik.tv.vod", null);
        // 关闭应用
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // 反射调用系统关闭应用的方法
            Class<?> am = Class.forName("android.app.ActivityManager");
            Method forceStopPackage = am.getMethod("forceStopPackage", String.class);
            forceStopPackage.invoke(activityManager, "com.zalmevik.hitv.hicloud.account");
        } catch (Exception e) {
            e.printStackTrace();
        }
        int pid = android.os.Process.myPid();
        ProcessUtil.killProcess(pid, "UtilTools-clearData", 0);
    }
    
    /**
     * A null id array or an empty product code returns false without consulting the middleware
     * environment. An empty but non-null array is still passed through.
     */
    public static boolean hasRights(String productCodeStr, int[] productIds) {
        if (productIds == null || TextUtils.isEmpty(productCodeStr)) {
            return false;
        }
        return MiddlewareEnv.getInstance().hasVipRights(productCodeStr, productIds);
    }
}
