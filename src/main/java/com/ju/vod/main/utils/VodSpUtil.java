/*
 * Reads the host app's SharedPreferences through the platform ISharedPreferenceService, with a
 * default file for boolean lookups.
 */
package com.ju.vod.main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.vod.VodApiImp;

import java.util.Objects;

public class VodSpUtil {

    private static final String TAG = "VodSPUtil";

    private static final String DEFAULT_FILE_NAME = "ju";


    /**
     * @Title: getPlatSP
     * @Description: 获取平台SP
     * @Param @param fileName 文件名
     * @Return SharedPreferences
     */
    public static SharedPreferences getPlatSP(String fileName) {
        // Defaults to MODE_PRIVATE.
        return getPlatSP(fileName, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPlatSP(String fileName, int mode) {
        SharedPreferences sharedPreferences = null;
        if (VodApiImp.getPlatService(ISharedPreferenceService.class) != null) {
            // Null when the service is absent; the requireNonNull only guards the second lookup of
            // the same service.
            sharedPreferences = Objects.requireNonNull(
                    VodApiImp.getPlatService(ISharedPreferenceService.class)).getHostSp(
                    fileName, mode);
        }
        return sharedPreferences;
    }

    /**
     * 根据key 获取平台的SP
     *
     * @param key
     * @param defaultValue
     * @return 平台SP不存在时返回false
     */
    public static boolean getBooleanFromPlatSP(String key, boolean defaultValue) {

        SharedPreferences sharedPreferences = getPlatSP(DEFAULT_FILE_NAME);
        if (sharedPreferences == null) {
            // Returns false here even if defaultValue is true, so callers cannot tell a missing
            // store from a stored false.
            return false;
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }


}
