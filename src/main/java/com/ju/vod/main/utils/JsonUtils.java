/*
 * Reads values from org.json objects and returns a default (0, "" or a given value) when the
 * object or key is null, the key is missing, or it holds JSON null. JSONException can still come
 * from type errors in getJSONArray, getString on an array element, or getInt.
 */
package com.ju.vod.main.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * Json解析工具类
 */
public class JsonUtils {
    private static final String TAG = "JsonUtil";

    /**
     * 将数组中的内容以固定分隔符进行拼接，并返回String
     *
     * @param json          JSONObject
     * @param jsonElementId 数组名字
     * @param separator     分隔符
     * @return strBuilder.toString()
     */
    public static String getStringFromJSONArray(final JSONObject json, final String jsonElementId, final char separator) throws JSONException {
        return getStringFromJSONArrayWithDefault(json,jsonElementId,separator,"");
    }

    public static String getStringFromJSONArrayWithDefault(final JSONObject json, final String jsonElementId, final char separator, String defaultValue) throws JSONException {
        if (json != null && json.has(jsonElementId) && !json.isNull(jsonElementId)) {
            JSONArray propertyJsonArray = json.getJSONArray(jsonElementId);
            // An empty array also returns defaultValue.
            if (propertyJsonArray == null || propertyJsonArray.length() == 0) {
                return defaultValue;
            }
            StringBuilder strBuilder = new StringBuilder();
            for (int propertyIndex = 0; propertyIndex < propertyJsonArray.length(); propertyIndex++) {
                // Each element is padded with a space on both sides, and the separator goes
                // between elements. For example, ["a","b"] with ',' gives " a , b ".
                strBuilder.append(" "+propertyJsonArray.getString(propertyIndex)+" ");
                if (propertyIndex != propertyJsonArray.length() - 1) {
                    strBuilder.append(separator);
                }
            }
            return strBuilder.toString();
        }else{
            return defaultValue;
        }
    }

    /***
     * 解析Json数据拿到某个key值，为空，或者key不存在，则返回0
     * @param json JsonObject
     * @param key jsonObject，的key值
     */
    public static int getInt(JSONObject json, String key)throws JSONException{
        if (json == null || key == null || !json.has(key)
                || json.isNull(key)) {
            return 0;
        }
        // A value that cannot be read as an int makes getInt throw JSONException.
        return json.getInt(key);

    }

    /**
     * 解析Json数据拿到某个key值，获取字符串信息
     * @param json JsonObject
     * @param key jsonObject，的key值
     * @param defaultValue 如果key不存在或值为空，返回默认的defaultValue
     * @return
     */
    public static String getStringWithDefault(final JSONObject json, final String key, final String defaultValue) throws JSONException {
        if (json == null || key == null || !json.has(key)
                || json.isNull(key)) {
            return defaultValue;
        }

        // A key that is present but holds an empty string also gives defaultValue. optString turns
        // values that are not strings into text.
        return json.optString(key).isEmpty() ? defaultValue : json.optString(key);
    }

    /**
     * 解析Json数据拿到某个key值，获取字符串信息
     * @param json JsonObject
     * @param key jsonObject，的key值
     * @return
     */
    public static String getString(JSONObject json, String key)throws JSONException{
        return getStringWithDefault(json, key, "");
    }

    /**
     * 功能描述：点播内容类型，固定返回"1001"
     */
    public static String getVODContentTypeByCategoryID(int type) {
        return "1001";
    }


}
