/*
 * Wraps LoganSquare's parse, parse-list, parse-map and serialize calls in static helpers. Each
 * helper returns null when its input is null or when the library throws IOException, so callers
 * cannot tell bad input apart from a parse failure. Every successful call logs its elapsed time in
 * milliseconds. Parse failures are logged with the code from DataJsonFailCode.
 */
package com.ju.component.account.utils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * An Util class for parsing JSON data
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * For example, parse(null, Foo.class) returns null without calling the library, and malformed
     * JSON also returns null once the IOException is logged.
     */
    public static <E> E parse(String jsonString, Class<E> jsonObjectClass) {
        if (jsonString == null || jsonObjectClass == null) {
            return null;
        }
        try {
            // The duration is taken from wall-clock milliseconds around the library call only, so
            // it leaves out the null checks.
            long currentTime = System.currentTimeMillis();
            E e = LoganSquare.parse(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parse(String jsonString, Class<E> jsonObjectClass), duration : ", System.currentTimeMillis() - currentTime);
            return e;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, e);
        }
        return null;
    }

    /**
     * Same contract as parse, but failures are logged at info level and no stack trace is printed.
     */
    public static <E> List<E> parseList(String jsonString, Class<E> jsonObjectClass) {
        if (jsonString == null || jsonObjectClass == null) {
            return null;
        }
        try {
            long currentTime = System.currentTimeMillis();
            List<E> list = LoganSquare.parseList(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parseList(String jsonString, Class<E> jsonObjectClass), duration : ", System.currentTimeMillis() - currentTime);
            return list;
        } catch (IOException e) {
            LogUtil.i(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, e);
        }
        return null;
    }

    /**
     * Returns null for a null object. It also catches NullPointerException, for example from a
     * null field the mapper cannot handle, and then only prints the stack trace.
     */
    public static <E> String serialize(E object) {
        if (object == null) {
            return null;
        }
        try {
            long currentTime = System.currentTimeMillis();
            String string = LoganSquare.serialize(object);
            LogUtil.d(TAG, "serialize(E object), duration : ", System.currentTimeMillis() - currentTime);
            return string;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The map is keyed by the JSON object's field names, and its values are parsed as
     * jsonObjectClass. Nulls are handled as in parse.
     */
    public static <E> Map<String, E> parseMap(String jsonString, Class<E> jsonObjectClass) {
        if (jsonString == null || jsonObjectClass == null) {
            return null;
        }

        try {
            long currentTime = System.currentTimeMillis();
            Map<String, E> map = LoganSquare.parseMap(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parseMap(String jsonString, Class<E> jsonObjectClass), duration : ", System.currentTimeMillis() - currentTime);
            return map;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, e);
        }
        return null;
    }

    /**
     * JSON_FILTER is the compile-time string "005020", made by joining the category prefix and a
     * sub-code.
     */
    public final static class DataJsonFailCode {
        private static final String DATAJSON = "005";
        // 过滤解析错误
        public static final String JSON_FILTER = DATAJSON + "020";
    }

}
