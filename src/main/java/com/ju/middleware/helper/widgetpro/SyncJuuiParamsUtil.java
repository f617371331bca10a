/*
 * Keeps one process-wide map of HTTP common parameters taken from a license content provider and
 * passes it on to HttpCommonParam. syncParams first applies the copy saved in SharedPreferences,
 * then queries the provider. A successful query replaces the map and saves the raw JSON for the
 * next start, and getParam reads whichever map was applied last.
 */
package com.ju.middleware.helper.widgetpro;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.utils.HttpCommonParam;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 从 license provider 同步 http 公共参数，并缓存到 SharedPreferences
 */
public class SyncJuuiParamsUtil {
    private static final String TAG = "SyncJuuiParamsUtil";
    /**
     * Last applied parameter map; updateCommonParams replaces it as a whole rather than merging
     * into it, and it stays null until a sync applies something.
     */
    private static Map<String, String> sCache;

    private static final String PREF_NAME = "juui_common_params";
    private static final String KEY_NAME = "http_params";

    /**
     * 根据key获取参数
     */
    public static String getParam(String key) {
        // Returns an empty string before any map has been applied, but null when a map exists that
        // lacks the key.
        return sCache != null ? sCache.get(key) : "";
    }

    /**
     * 从commontparams中获取数据
     *
     * @param context
     */
    public static void syncParams(Context context) {
        // load from sharedPreference
        Map<String, String> params = loadParams(context);
        // Applying the saved copy first keeps parameters available even when the provider query
        // below fails or returns nothing.
        if (params != null && !params.isEmpty()) {
            updateCommonParams(params);
        }

        // query content provider
        ContentResolver contentResolver = context.getContentResolver();
        Map<String, String> paramMap = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(HTTP_COMMON_PARAM, null, null, null, null);
            // Only the first row's httpcommonparam column is read, parsed as a JSON object of
            // string values.
            if (null != cursor && cursor.moveToFirst()) {
                String param = cursor.getString(cursor.getColumnIndex("httpcommonparam"));
                if (!TextUtils.isEmpty(param)) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Map<String, String>>() {
                    }.getType();
                    paramMap = gson.fromJson(param, type);

                    if (paramMap != null) {
                        updateCommonParams(paramMap);
                    }

                    // Stores the raw JSON text rather than the parsed map, and loadParams parses
                    // it again.
                    saveParams(context, param);
                }
            }
        } catch (Exception e) {
            // Any exception from the query, column lookup or parsing is logged and swallowed,
            // which leaves the previously applied map in place.
            LogUtil.e("DataQueryUtil", e.getMessage());
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogUtil.e("DataQueryUtil", e.getMessage());
            }
        }
    }

    /**
     * 保存参数
     *
     * @param context
     * @param params
     */
    private static void saveParams(Context context, String params) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(KEY_NAME, params);
        edit.apply();
    }

    /**
     * load保存的参数值
     *
     * @param context
     */
    private static Map<String, String> loadParams(Context context) {
        // Returns an empty map when nothing is saved; Gson can return null for stored text such as
        // "null", which syncParams checks for.
        Map<String, String> params = new HashMap<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String paramsStr = sharedPreferences.getString(KEY_NAME, "");
        if (!TextUtils.isEmpty(paramsStr)) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            params = gson.fromJson(paramsStr, type);
        }
        return params;
    }

    /**
     * 传递到httpapi中
     *
     * @param params
     */
    private static void updateCommonParams(Map<String, String> params) {
        LogUtil.i(TAG, "updateCommonParams: params=" , params);
        sCache = params;
        HttpCommonParam.setCommonParamsWidgetPro(params);
    }

    //------------------------------------协议--------------------------------//

    public static final String LICENSE_AUTHORITY = "com.zalmevik.provider.licenses";
    /** http 公共参数 Uri */
    public static final Uri HTTP_COMMON_PARAM = Uri.parse("content://" + LICENSE_AUTHORITY + "/httpcommonparam");
}
