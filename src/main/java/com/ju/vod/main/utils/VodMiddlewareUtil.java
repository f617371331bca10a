/*
 * Small helpers for the VOD module: payment signatures built by appending a platform secret to the
 * data and hashing with MD5, installed-package version lookup, date and price formatting, resource
 * lookup with an application-context fallback, and writes to the host's SharedPreferences through
 * the platform service.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.ju.common.basp.MD5;
import com.ju.encryption.api.KeyId;
import com.ju.encryption.imp.EncryptionManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.vod.VodApiImp;
import com.ju.vod.common.detail.JuApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VodMiddlewareUtil {

    private static final String TAG = "VodMiddlewareUtil";

    public static final String USERTY_SUBSCRIPID = "0";
    public static final String USERTY_DEVICEID = "1";
    public static final String USERTY_CUSTOMERID = "2";

    /**
     * @Title: getPaymentMD5Key
     * @Description: md5 key
     * @Return String
     */
    public static String getPaymentMD5Key(String data) {
        // The secret follows the data; changing the order or the key id changes every digest.
        String key = data + EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD);
        return MD5.md5(key);
    }

    public static String getPaymentMD5KeyVISION(String data) {
        // Same scheme with the VISION key id.
        String key = data + EncryptionManager.getEncryption().getSecretKey(KeyId.JUUI_MD5_KEY_VOD_VISION);
        return MD5.md5(key);
    }

    public static int getPackageVersionCode(String packageName) {
        int versionCode = 0;
        try {
            // Returns 0 when the package is not installed, as NameNotFoundException is caught
            // below.
            PackageInfo packageInfo = JuApplication.sContext.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;

            } else {
                LogUtil.e(TAG, "get versionCode pkgInfo is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "get versionCode NameNotFoundException error");

        }
        return versionCode;
    }


    /**
     * @Title: secondChangeDate
     * @Description: 将毫秒数表示的时间转换指定日期格式（yyyy.MM.dd）
     * @Return String    返回类型
     */
    public static String secondChangeDate(long second) {
        // The argument is epoch milliseconds despite its name; Calendar and SimpleDateFormat use
        // the device's default time zone and locale, so the same value can give different dates on
        // differently configured devices.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(second);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static Resources getPRResource(Context context) {
        if (null == context) {
            return JuApplication.sContext.getResources();
        }
        return context.getResources();
    }

    /**
     * 将金额从分成换成元的
     */
    public static String formatMoney(int price) {
        // Integer arithmetic on cents: 1234 gives "12." + 3 + 4 = "12.34", and 5 gives "0.05".
        return new StringBuffer().append(price / 100 + ".").append(price % 100 / 10).append(price % 10).toString();
    }

    /**
     * 将金额从分成换成元的
     */
    public static String formatMoney(String price) {
        int t = 0;
        try {
            // Unparseable or null text leaves t at 0, so the result is "0.00".
            t = Integer.valueOf(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return new StringBuffer().append(t / 100 + ".").append(t % 100 / 10).append(t % 10).toString();
    }


    /**
     * 将金额从分成换成元的
     */
    public static String formatMoney2Yuan(int price) {
        // Drops the fraction when the value is whole: 1200 gives "12", 1250 gives "12.5" via
        // Double's toString.
        double result = price / 100.0;
        long i = (long) result;
        if (result == i) {
            return String.valueOf(i);
        } else {
            return String.valueOf(result);
        }
    }


    private static SharedPreferences getPlatSharedPreferences(String fileName, int mode) {
        SharedPreferences sharedPreferences = null;
        // Null when the platform has no ISharedPreferenceService registered; callers must check.
        if (VodApiImp.getPlatService(ISharedPreferenceService.class) != null) {
            sharedPreferences = VodApiImp.getPlatService(
                    ISharedPreferenceService.class).getHostSp(
                    fileName, mode);
        }

        return sharedPreferences;
    }


    public static void putString(String fileName, String key, String value) {
        try {
            if (getPlatSharedPreferences(fileName, Context.MODE_PRIVATE) != null) {
                // commit() writes synchronously; failures are logged and swallowed, so callers get
                // no signal.
                getPlatSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
            } else {
                LogUtil.i(TAG, "ISharedPreferenceService==null");
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "putString failed");
        }
    }

}
