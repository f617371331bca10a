/*
 * Converts between JSON and model objects through LoganSquare, with parsers for streams, strings,
 * lists, string-keyed maps and parameterized types, and matching serializers. Every method returns
 * null straight away when any argument is null. Otherwise it wraps the LoganSquare call between
 * TraceUtil.begin and a TraceUtil.end in finally, and logs the elapsed milliseconds through
 * LogUtil.d. Parsers turn an IOException into a null result plus an error log carrying the
 * JSON_FILTER code; serializers turn it into null with only a printed stack trace.
 */
package com.ju.lib.utils.jsonxml;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * JSON工具
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";


    /**
     * JSON解析入口异常错误码
     */
    public static final class DataJsonFailCode {
        /**
         * Prefix shared by the failure codes in this class; JSON_FILTER appends its own part to
         * it, giving the string 005020.
         */
        private static final String DATAJSON = "005";
        public static final String JSON_FILTER = DATAJSON + "020";
    }

    /**
     * InputStream转JsonObject结构体
     *
     * @param inputStream       数据流
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return
     */
    public static <E> E parse(InputStream inputStream, Class<E> jsonObjectClass) {

        // Null input returns before any trace section opens, so begin and end are only ever called
        // as a pair for calls that reach LoganSquare.
        if(inputStream==null || jsonObjectClass==null){
            return null;
        }

        E e = null;

        try {
            // Begin sits inside try so that the finally block's end runs for it even when parsing
            // throws, including unchecked exceptions that are not caught here and still propagate.
            TraceUtil.begin("JsonUtil-parse1");

            // Wall-clock timing taken after begin, so the logged duration covers only the
            // LoganSquare call: for example, start 1000 and end 1012 logs 12.
            long start = System.currentTimeMillis();
            e = LoganSquare.parse(inputStream, jsonObjectClass);
            LogUtil.d(TAG, "parse(InputStream is, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            // The failure is not rethrown; e stays null and is returned, so callers cannot tell a
            // read error apart from null input.
            exception.printStackTrace();
            LogUtil.e(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, exception);
        } finally {
            TraceUtil.end();
        }

        return e;
    }

    /**
     * Json字符串转JsonObject结构体
     *
     * @param jsonString        Json字符串
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return
     */
    public static <E> E parse(String jsonString, Class<E> jsonObjectClass) {

        // An empty string passes this check and goes on to LoganSquare.
        if(jsonString==null || jsonObjectClass==null){
            return null;
        }

        E e = null;

        try {
            // Each parse overload has its own trace label, so the different parse paths can be
            // told apart in a trace.
            TraceUtil.begin("JsonUtil-parse2");

            long start = System.currentTimeMillis();
            e = LoganSquare.parse(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parse(String jsonString, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            // Message and code are the same for every parser; only the stack trace and the debug
            // duration line name the overload.
            LogUtil.e(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, exception);
        } finally {
            TraceUtil.end();
        }

        return e;
    }

    /**
     * Json字符串转JsonObject结构体List
     *
     * @param jsonString        Json字符串
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return
     */
    public static <E> List<E> parseList(String jsonString, Class<E> jsonObjectClass) {

        if(jsonString==null || jsonObjectClass==null){
            return null;
        }

        List<E> listE = null;

        try {
            TraceUtil.begin("JsonUtil-parseList1");

            long start = System.currentTimeMillis();
            // The string must hold a JSON array whose elements map to jsonObjectClass; the list is
            // returned as LoganSquare builds it.
            listE = LoganSquare.parseList(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parseList(String jsonString, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            LogUtil.e(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, exception);
        } finally {
            TraceUtil.end();
        }

        return listE;
    }

    /**
     * Json字符串转JsonObject结构体Map
     *
     * @param jsonString        Json字符串
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return
     */
    public static <E> Map<String, E> parseMap(String jsonString, Class<E> jsonObjectClass) {

        if (jsonString == null || jsonObjectClass == null) {
            return null;
        }

        Map<String, E> stringEMap = null;

        try {
            TraceUtil.begin("JsonUtil-parseMap1");

            long start = System.currentTimeMillis();
            // Expects a JSON object whose values all map to jsonObjectClass; its member names
            // become the String keys of the result.
            stringEMap = LoganSquare.parseMap(jsonString, jsonObjectClass);
            LogUtil.d(TAG, "parseMap(String jsonString, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            LogUtil.e(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, exception);
        } finally {
            TraceUtil.end();
        }

        return stringEMap;
    }

    /**
     * Json字符串转带泛发类型的对象
     *
     * @param jsonString        Json字符串
     * @param jsonObjectType    Type type = new ParameterizedType<结构体Class>() {}.getType();
     * @param <E>
     * @return
     */
    public static <E> E parse(String jsonString, ParameterizedType<E> jsonObjectType) {

        if(jsonString==null || jsonObjectType==null){
            return null;
        }

        E e = null;

        try {
            TraceUtil.begin("JsonUtil-parse3");

            long start = System.currentTimeMillis();
            // The ParameterizedType carries generic arguments past erasure, so a generic wrapper
            // type can be parsed with its element types intact.
            e = LoganSquare.parse(jsonString, jsonObjectType);
            LogUtil.d(TAG, "parse(String jsonString, ParameterizedType<E> jsonObjectType), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            LogUtil.e(TAG, "JSONException parseFilterData", DataJsonFailCode.JSON_FILTER, exception);
        } finally {
            TraceUtil.end();
        }

        return e;
    }

    /**
     * 将一个JsonObject结构体序列化为JSON字符串
     *
     * @param object    JsonObject结构体实例
     * @param <E>
     * @return 序列化成功的JSON字符串，如果发生异常，返回null
     */
    public static <E> String serialize(E object) {

        // Only the object is checked, because LoganSquare picks the mapper from the object's
        // runtime class.
        if(object == null){
            return null;
        }

        String jsonString = null;

        try {
            TraceUtil.begin("JsonUtil-serialize");

            long start = System.currentTimeMillis();
            jsonString = LoganSquare.serialize(object);
            LogUtil.d(TAG, "serialize(E object), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        } finally {
            TraceUtil.end();
        }

        return jsonString;
    }

    /**
     * 将JsonObject结构体列表序列化为JSON字符串
     *
     * @param list              JsonObject结构体实例列表
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return 序列化成功的JSON字符串，如果发生异常，返回null
     */
    public static <E> String serialize(List<E> list, Class<E> jsonObjectClass) {

        if(list == null || jsonObjectClass==null){
            return null;
        }

        String jsonString = null;

        try {
            // All serializers share one trace label, unlike the parsers, so their trace sections
            // cannot be told apart by name.
            TraceUtil.begin("JsonUtil-serialize");

            long start = System.currentTimeMillis();
            jsonString = LoganSquare.serialize(list, jsonObjectClass);
            LogUtil.d(TAG, "serialize(List<E> list, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            // Failures here print a stack trace but write nothing through LogUtil, unlike the
            // parsers.
            exception.printStackTrace();
            return null;
        } finally {
            TraceUtil.end();
        }

        return jsonString;
    }

    /**
     * 将JsonObject结构体Map序列化为JSON字符串
     *
     * @param map               Map对象
     * @param jsonObjectClass   结构体Class
     * @param <E>
     * @return 序列化成功的JSON字符串，如果发生异常，返回null
     */
    public static <E> String serialize(Map<String, E> map, Class<E> jsonObjectClass) {

        if(map == null || jsonObjectClass == null){
            return null;
        }

        String jsonString = null;

        try {
            TraceUtil.begin("JsonUtil-serialize");

            long start = System.currentTimeMillis();
            jsonString = LoganSquare.serialize(map, jsonObjectClass);
            LogUtil.d(TAG, "serialize(Map<String, E> map, Class<E> jsonObjectClass), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        } finally {
            TraceUtil.end();
        }

        return jsonString;
    }

    /**
     * 将一个JsonObject结构体实例序列化为JSON字符串
     *
     * @param object                JsonObject结构体实例
     * @param jsonObjectClassType   Type type = new ParameterizedType<结构体实例Class>() {}.getType();
     * @param <E>
     * @return 序列化成功的JSON字符串，如果发生异常，返回null
     */
    public static <E> String serialize(E object, ParameterizedType<E> jsonObjectClassType) {

        if(object==null || jsonObjectClassType==null){
            return null;
        }

        String jsonString = null;

        try {
            TraceUtil.begin("JsonUtil-serialize");

            long start = System.currentTimeMillis();
            // Suits generic wrapper objects, whose type arguments the runtime class alone would
            // lose.
            jsonString = LoganSquare.serialize(object, jsonObjectClassType);
            LogUtil.d(TAG, "serialize(E object, ParameterizedType<E> parameterizedType), duration : ", (System.currentTimeMillis() - start));
        } catch (IOException exception) {
            exception.printStackTrace();
            return null;
        } finally {
            TraceUtil.end();
        }

        return jsonString;
    }
}
