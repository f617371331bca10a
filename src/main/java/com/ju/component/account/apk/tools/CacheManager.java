/*
 * Stores account values in a private SharedPreferences file named "default", opened through
 * AccountSharedPreferencesUtils with the context that setPlatContext saves. put encrypts every
 * value except Booleans with AESUtil.AESEncrypt and stores it as a string. get reverses this and
 * picks the decoding from the type of the default it is given. updateLoginInfo and getRefreshToken
 * apply login rules on top of put, get and remove.
 */
package com.ju.component.account.apk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.component.account.apk.utils.AESUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.account.utils.SDKUtils;

/**
 * desc   : 存储类
 */
public class CacheManager {
    private static final String TAG = "CacheManager";
    private static final String FILE_NAME = "default";
    /**
     * All methods share this context. Until setPlatContext has been called, put and remove do
     * nothing and get returns its default.
     */
    private static Context sContext = null;

    public static void setPlatContext(Context context) {
        sContext = context;
    }

    /**
     * put object 缓存
     */

    public static void put(String key, Object object) {
        if (sContext == null) {
            LogUtil.i(TAG, "put, context is null");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            LogUtil.i(TAG, "put, empty key:", key);
            return;
        }
        if (object == null) {
            LogUtil.i(TAG, "put, object is null.");
            return;
        }

        SharedPreferences sp = AccountSharedPreferencesUtils.getSharedPreferences(sContext, FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        // Only Booleans are stored raw. Every other type, including types not listed here, is
        // stored as the encrypted text of its string form, so 42 is written as AESEncrypt("42").
        if (object instanceof String) {
            editor.putString(key, AESUtil.AESEncrypt((String) object));
        } else if (object instanceof Integer) {
            editor.putString(key, AESUtil.AESEncrypt(object + ""));
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putString(key, AESUtil.AESEncrypt(object + ""));
        } else if (object instanceof Long) {
            editor.putString(key, AESUtil.AESEncrypt(object + ""));
        } else {
            editor.putString(key, AESUtil.AESEncrypt(object + ""));
        }
        editor.apply();
    }

    /**
     * get 获得缓存 如果没有则返回默认值
     */
    public static Object get(String key, Object defaultObject) {
        if (sContext == null) {
            LogUtil.i(TAG, "get context is null");
            return defaultObject;
        }
        SharedPreferences sp = AccountSharedPreferencesUtils.getSharedPreferences(sContext, FILE_NAME, Context.MODE_PRIVATE);
        // Booleans skip decryption because put writes them with putBoolean.
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // The fallback is the encrypted default, so a missing key takes the same decrypt-and-parse
        // path. For example, Integer.MIN_VALUE becomes AESEncrypt("-2147483648"), decrypts back
        // and parses to the same number.
        String temp = sp.getString(key, AESUtil.AESEncrypt(defaultObject + ""));

        if (defaultObject instanceof String) {
            return !SDKUtils.isEmpty(temp) ? AESUtil.AESDecrypt(temp) : defaultObject;
        } else if (defaultObject instanceof Integer) {
            try {
                return !SDKUtils.isEmpty(temp) ? Integer.parseInt(AESUtil.AESDecrypt(temp)) : defaultObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (defaultObject instanceof Float) {
            try {
                return !SDKUtils.isEmpty(temp) ? Float.parseFloat(AESUtil.AESDecrypt(temp)) : defaultObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (defaultObject instanceof Long) {
            try {
                return !SDKUtils.isEmpty(temp) ? Long.parseLong(AESUtil.AESDecrypt(temp)) : defaultObject;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached when parsing throws or the default is of another type, such as Double.
        // Values of such types can be written by put but are never decoded here.
        return defaultObject;
    }

    /**
     * 移除缓存
     */
    public static void remove(String key) {
        if (sContext == null) {
            LogUtil.i(TAG, "remove context is null");
            return;
        }
        SharedPreferences sp = AccountSharedPreferencesUtils.getSharedPreferences(sContext, FILE_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();

        editor.remove(key);

        editor.apply();
    }

    public static void updateLoginInfo(String accessToken, int customerId, int subscriberId) {
        put("refresh_token", accessToken);
        put("subscriber_id", subscriberId);
        // The old customerId is read before the new one is written, so the comparison is against
        // the previous account. A missing value reads as Integer.MIN_VALUE, so a first login also
        // clears the stored password unless the new id is itself Integer.MIN_VALUE.
        Object localCustomerId = get("customerId", Integer.MIN_VALUE);
        if(!(localCustomerId instanceof Integer) || customerId != (Integer) localCustomerId) {
            remove("password");
        }
        put("customerId", customerId);
    }

    public static String getRefreshToken() {
        String token = (String) get("refresh_token", "");
        // A non-empty token shorter than 15 characters is treated as invalid: it is deleted from
        // storage and "" is returned in its place.
        if (!SDKUtils.isEmpty(token) && token.length() < 15) {
            remove("refresh_token");
            token = "";
        }
        return token;
    }
}
