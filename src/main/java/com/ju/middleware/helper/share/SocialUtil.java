/*
 * Helpers for sharing content: building a SocialShareData from a component and a jump bundle,
 * mapping product line codes, and finding the foreground package, a launcher activity and whether
 * a package is installed. buildShareData first adds the activity name to the caller's bundle, then
 * stores toJsonString of that bundle as the share object's extra. The foreground lookup runs a
 * shell pipeline and parses its first output line with findPackageName. The dynamics page glance
 * time is read from shared preferences under a fixed key.
 */
package com.ju.middleware.helper.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.jump.in.JumpUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.sysonline.homepage.entity.DataShowInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 朋友圈的工具类
 */
public final class SocialUtil {
    private static final String TAG = "SocialUtil";
    // 动态页面浏览时间
    private static final String KEY_DYNAMICS_GLANCE_TIME =
            "social_dynamics_glance_time";

    /**
     * 从当前的Activity的组件构建对应的SocialShareData
     * @param componentName
     * @param productCode
     * @param typeCode
     * @param id 只能是Long，否则当大于2147483648时会不准
     * @param bundle
     * @return SocialShareData
     */
    public static SocialShareData buildShareData(ComponentName componentName,
                                                 int productCode,
                                                 String typeCode,
                                                 long id,
                                                 Bundle bundle) {
        SocialShareData socialShareData = new SocialShareData();
        socialShareData.packageName = componentName.getPackageName();
        socialShareData.activityName = componentName.getClassName();
        socialShareData.productCode = productCode;
        socialShareData.typeCode = typeCode;
        socialShareData.id = id;
        socialShareData.license = LicenseHelper.LICENSE_CODE;
        //解析bundle获取title，poster
        TileShowBean tileShowBean =
                JumpUtil.getInstance().parseDataTile(bundle);
        // Title and poster stay null when the bundle does not parse into a tile with show info.
        if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
            DataShowInfo dataShowInfo=  tileShowBean.getShowInfo();
            socialShareData.title = dataShowInfo.getTitle();
            socialShareData.poster = dataShowInfo.getFrontPic();
        }
        // The caller's bundle is modified: activityName is added before serialization, so it
        // appears inside extra and also stays in the bundle afterward. The bundle is dereferenced
        // here, so it must not be null.
        bundle.putString("activityName", socialShareData.activityName);
        socialShareData.extra = toJsonString(bundle);
        LogUtil.i(TAG, "buildShareData, componentName=", componentName,
                ",productCode=", productCode, ",typeCode=", typeCode,
                ",id=", id, ",bundle=", bundle);
        return socialShareData;
    }

    /**
     * 转化可社交分析的产品线代码
     * @param productCode productCode
     * @return SocialShareData-ProductCode
     */
    public static int toSocialProductCode(String productCode) {
        int saveProductCode;
        // Only "1", "2", "3", "14", "21" and "31" map to a ProductCode, and any other string, null
        // included, yields 0. For example, "14" gives HISING (14) and "5" gives 0.
        if ("1".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.VIDEO;
        } else if ("2".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.EDU;
        } else if ("3".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.SHOPPING;
        } else if ("14".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.HISING;
        } else if ("21".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.KIDS;
        } else if ("31".equals(productCode)) {
            saveProductCode = SocialShareData.ProductCode.FITNESS;
        } else {
            saveProductCode = 0;
        }
        LogUtil.i(TAG, "toSocialProductCode, productCode=", productCode,
                ",socialProductCode=", saveProductCode);
        return saveProductCode;
    }

    /**
     * 获取当前的package
     * @return package
     */
    public static String getTopActivityPackageName() {
        InputStream inputStream = null;
        BufferedReader stdInput = null;
        Process process = null;
        try {
            // 通过 linux 命令获取当前前台 Activity
            ProcessBuilder builder = new ProcessBuilder("sh", "-c",
                    "dumpsys activity activities | grep mResumedActivity");
            // 设置正确的Error Stream的标志
            builder.redirectErrorStream(true);
            // Because stderr is merged into stdout, an error message could be the first line read.
            // findPackageName then returns "" unless that text contains a slash.
            process = builder.start();
            inputStream = process.getInputStream();
            stdInput = new BufferedReader(new InputStreamReader(
                    inputStream, "UTF-8"));
            // Only the first output line is parsed. The method returns "" when the command prints
            // nothing or any exception is thrown.
            String line = stdInput.readLine();
            LogUtil.i(TAG, "getTopActivityPackageName line=", line);
            if (line != null) {
                return findPackageName(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed on every path, including the early
            // return inside try.
            try {
                if (process != null) {
                    process.getOutputStream().close();
                }
                if (stdInput != null) {
                    stdInput.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }

    /**
     * 获取LAUNCHER的Activity名称
     *
     * @param context     context
     * @param packageName 包名
     * @return 包名对应的Activity名称
     */
    public static String findLauncherActivityName(Context context,
                                                  String packageName) {
        // Returns null for a null or empty package name and when the package has no launcher
        // activity. If the package has several, the first in query order is returned.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
        if (resolveInfos != null && !resolveInfos.isEmpty()) {
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                    return resolveInfo.activityInfo.name;
                }
            }
        }
        return null;
    }

    /**
     * 判断应用是否安装
     * @param context context
     * @param packagePath 包名
     * @return 是否安装
     */
    public static boolean isPackageInstalled(Context context,
                                             String packagePath) {
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled with their data
            // kept, so such packages report true.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(packagePath,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            if (applicationInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "isPackageInstalled, error:", e);
        }
        return false;
    }

    /**
     * 将bundle转为string保存
     * @param bundle bundle
     * @return string
     */
    public static String toJsonString(Bundle bundle) {
        // Null gives an empty string rather than "{}"; an empty bundle gives "{}".
        if (bundle == null) {
            return "";
        }
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // Each value goes through JSONObject.wrap, so arrays and collections become JSON
                // types. A key that fails to be added is logged and skipped, and the other keys
                // are kept. For example, a bundle with id=5 and name=a yields {"id":5,"name":"a"},
                // with key order not guaranteed.
                jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (JSONException e) {
                LogUtil.w(TAG, "toJsonString, e=", e);
            }
        }
        return jsonObject.toString();
    }

    /**
     * 获取正在运行对PackageName
     * @param locationStr locationStr
     * @return 包名
     */
    private static String findPackageName(String locationStr) {
        // Takes the first space-separated token containing a slash and returns the part before the
        // slash. For example, "mResumedActivity: ActivityRecord{1a2b u0
        // com.example.app/.MainActivity t7}" yields "com.example.app", and a line with no slash
        // yields "".
        String[] content = locationStr.split(" ");
        if (content != null) {
            for (String activityName : content) {
                if (activityName.contains("/")) {
                    return activityName.split("/")[0];
                }
            }
        }
        return "";
    }

    /**
     * 获取页面浏览时间
     * @param context context
     * @return 时间戳
     */
    public static long getDynamicsGlanceTime(Context context) {
        // Returns 0 when nothing is stored under the key, so callers should treat 0 as no recorded
        // glance.
        long dynamicsGlanceTime = SharedPreferencesUtils.getLong(context,
                KEY_DYNAMICS_GLANCE_TIME, 0);
        LogUtil.i(TAG, "getDynamicsGlanceTime: time=", dynamicsGlanceTime);
        return dynamicsGlanceTime;
    }
}
