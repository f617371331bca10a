/*
 * Stores two per-user social settings as strings in one SharedPreferences file. The public
 * saveCache and getCache check the context and turn the type into a key prefix. The private
 * helpers then append the current customer's id to form the real key, so each customer keeps
 * separate values. A missing context, an unknown type or a missing customer id is logged and
 * skipped. A read that fails for any of these reasons returns an empty string.
 */
package com.ju.middleware.data.social;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

/**
 * 类描述：聊天和好友同步的本地缓存
 */
public class SocialSyncCacheUtil {


    private static final String SP_FILENAME = "social_settings_sync_cache";

    private static final String SP_KEY_AUTOACCEPT_PREFIX = "social_sync_cache_autoaccept_";//自动接受好友的缓存的key前缀，真正用的key还要拼上customerId
    private static final String SP_KEY_ALLOWSTRANGER_PREFIX = "social_sync_cache_allowstranger_";//是否接受陌生人聊天的缓存的key前缀


    public static final int TYPE_AUTOACCEPT = 10;//自动接受好友
    public static final int TYPE_ALLOWSTRANGER = 11;//是否接受陌生人聊天

    private static final String TAG = "SocialSyncCacheUtil";

    /**
     * 保存到本地缓存
     */
    public static void saveCache(Context context, int type, String value) {
        // Without a context no preferences can be opened, so nothing is saved.
        if (context == null) {
            LogUtil.e(TAG, "saveCache()  context is null.");
            return;
        }

        // Only TYPE_AUTOACCEPT and TYPE_ALLOWSTRANGER yield a prefix; any other type gives an
        // empty one and is rejected.
        String keyPrefix = getKeyPrefix(type);
        if (!TextUtils.isEmpty(keyPrefix)) {
            saveCacheInternal(context, keyPrefix, value);
        } else {
            LogUtil.e(TAG, "saveCache()  type is invalid.");
        }
    }

    /**
     * 从本地缓存获取值
     *
     * @return value
     */
    public static String getCache(Context context, int type) {
        // Empty string is the result for a null context, an invalid type, a missing customer id or
        // a key never saved.
        String cache = "";
        if (context == null) {
            LogUtil.e(TAG, "getCache()  context is null.");
            return cache;
        }

        String keyPrefix = getKeyPrefix(type);
        if (!TextUtils.isEmpty(keyPrefix)) {
            cache = getCacheInternal(context, keyPrefix);
        } else {
            LogUtil.e(TAG, "getCache()  type is invalid.");
        }
        return cache;
    }

    /**
     * 真正保存到本地缓存
     */
    private static void saveCacheInternal(Context context, String keyPrefix, String value) {
        LogUtil.i(TAG, "saveCacheInternal()  keyPrefix = ", keyPrefix, ",  value = ", value);

        // Key example: type 10 with customer id "123" gives "social_sync_cache_autoaccept_123".
        String customerId = getCustomerId();
        // With no id, the write is skipped rather than stored under the bare prefix.
        if (!TextUtils.isEmpty(customerId)) {
            SharedPreferencesUtils.putString(context, SP_FILENAME, keyPrefix + customerId, value);
        } else {
            LogUtil.e(TAG, "saveCacheInternal()  customerId is null.");
        }
    }

    /**
     * 获取本地缓存
     */
    private static String getCacheInternal(Context context, String keyPrefix) {
        String cache = "";

        String customerId = getCustomerId();
        if (!TextUtils.isEmpty(customerId)) {
            // "" is the default when this customer has never saved this setting.
            cache = SharedPreferencesUtils.getString(context, SP_FILENAME, keyPrefix + customerId, "");
        } else {
            LogUtil.e(TAG, "getCacheInternal()  customerId is null.");
        }
        LogUtil.i(TAG, "getCacheInternal()  keyPrefix = ", keyPrefix, ",  cache = ", cache);
        return cache;
    }

    /**
     * 获取customerId
     */
    private static String getCustomerId() {
        // Stays empty when there is no CustomerInfo, which callers treat as having no customer.
        String customerId = "";
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null) {
            customerId = customerInfo.getCustomerId();
        }

        return customerId;
    }

    /**
     * 获取key的前缀
     */
    private static String getKeyPrefix(int type) {
        if (type == TYPE_AUTOACCEPT) {
            return SP_KEY_AUTOACCEPT_PREFIX;
        } else if (type == TYPE_ALLOWSTRANGER) {
            return SP_KEY_ALLOWSTRANGER_PREFIX;
        }

        return "";
    }
}
