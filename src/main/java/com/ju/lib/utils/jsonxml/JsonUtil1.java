/*
 * Converts between JSON and Java objects with Gson, and checks whether a string holds exactly one
 * strict JSON value. Each conversion returns null at once for a null argument. Otherwise it builds
 * a fresh Gson, times the call and logs the milliseconds through LogUtil.i. Each method logs and
 * prints only the Gson exception it catches, then returns null in its place. The complex-map-key
 * variants build their Gson with enableComplexMapKeySerialization. isGoodJson reads the input
 * strictly and accepts it only when nothing follows the first value.
 */
package com.ju.lib.utils.jsonxml;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Type;

/**
 * Json转换工具类(基于gson框架)
 *
 */
public class JsonUtil1 {

    private static  final String TAG = "LogEngine_t_JsonUtil";

    /**
     * 将json转成类型为classOfT指定类型的对象
     *
     * @param json json字符串
     * @param classOfT  要转化成对象的类型
     * @param <T>   转化对象类型的泛型
     * @return
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T object = null;

        if(null == json||null==classOfT){
            return object;
        }
        try {
            long beginTime = System.currentTimeMillis();
            // A new Gson is built on every call, so no Gson instance is shared between calls or
            // threads.
            object = new Gson().fromJson(json, classOfT);
            LogUtil.i(TAG,"fromJson(String json, Class<T> classOfT)   time= ",System.currentTimeMillis()-beginTime);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG,"fromJson(String json, Class<T> classOfT)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 将json字符串转化成typeOfT指定类型的对象。
     *
     * @param json json 字符串
     * @param typeOfT   指定要转换成的对象类型
     * @param <T>   指定要转换成的对象类型的泛型
     * @return
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        T object = null;


        if(null == json || null==typeOfT){
            return object;
        }
        try {
            long beginTime = System.currentTimeMillis();
            // typeOfT, such as one built with Gson's TypeToken, keeps generic arguments that a
            // Class cannot carry.
            object = new Gson().fromJson(json, typeOfT);
            LogUtil.i(TAG,"fromJson(String json, Type typeOfT)   time= ",System.currentTimeMillis()-beginTime);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG,"fromJson(String json, Type typeOfT)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 将初始化好json字符串reader对象，转化成typeOfT指定类型的对象。
     *
     * @param json  初始化好json字符串reader对象
     * @param typeOfT    指定要转换成的对象类型
     * @param <T>   指定要转换成的对象类型的泛型
     * @return
     */
    public static <T> T fromJson(Reader json, Type typeOfT) {
        T object = null;

        if(null == json || null==typeOfT){
            return object;
        }

        try {

            long beginTime = System.currentTimeMillis();
            // Reading from a Reader can fail on I/O as well as on malformed input, so both
            // exceptions are caught; the reader is left open for the caller.
            object = new Gson().fromJson(json, typeOfT);
            LogUtil.i(TAG,"fromJson(Reader json, Type typeOfT)   time= ",System.currentTimeMillis()-beginTime);
        } catch (JsonIOException e) {
            LogUtil.e(TAG,"fromJson(Reader json, Type typeOfT)  failed ,exception= ",e);
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG,"fromJson(Reader json, Type typeOfT)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return object;
    }

    /**
     *
     *支持复杂的hashmap解析
     *
     * @param json json字符串
     * @param classOfT  要转化成对象的类型
     * @param <T>   转化对象类型的泛型
     * @return
     */
    public static <T> T fromJsonEnableComplexMapKeySerialization(String json, Class<T> classOfT) {
        T object = null;

        if(null == json||null==classOfT){
            return object;
        }
        try {
            long beginTime = System.currentTimeMillis();
            // The builder is configured and a Gson created on every call, and that setup cost
            // falls inside the logged time because beginTime is taken first.
            Gson gson  = new GsonBuilder().enableComplexMapKeySerialization().create();
            object = gson.fromJson(json, classOfT);
            LogUtil.i(TAG,"fromJsonEnableComplexMapKeySerialization(String json, Class<T> classOfT)   time= ",System.currentTimeMillis()-beginTime);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG,"fromJsonEnableComplexMapKeySerialization(String json, Class<T> classOfT)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return object;
    }


    /**
     *
     *支持复杂的hashmap解析
     *
     * @param json json 字符串
     * @param typeOfT   指定要转换成的对象类型
     * @param <T>   指定要转换成的对象类型的泛型
     * @return
     */
    public static <T> T fromJsonEnableComplexMapKeySerialization(String json, Type typeOfT) {
        T object = null;

        if(null == json || null==typeOfT){
            return object;
        }
        try {
            long beginTime = System.currentTimeMillis();

            // Same per-call builder as the Class overload, with typeOfT for generic targets.
            Gson gson  = new GsonBuilder().enableComplexMapKeySerialization().create();
            object = gson.fromJson(json, typeOfT);
            LogUtil.i(TAG,"fromJsonEnableComplexMapKeySerialization(String json, Type typeOfT)   time= ",System.currentTimeMillis()-beginTime);
        } catch (JsonSyntaxException e) {
            LogUtil.e(TAG,"fromJsonEnableComplexMapKeySerialization(String json, Type typeOfT)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return object;
    }


    /**
     * 将object对象转换成JSON字符串。</br>
     *
     *  相当于 {@link JsonUtil1#toJson(Object, Type)} 方法只接受实例数据参数
     *  为避免带泛型的集合在运行时泛型被擦除所以建议使用toJson(Object fromJson, Type typeOfSrc)方法
     * @param object  传递类型
     * @return
     */
    public static String toJson(Object object) {
        String json = null;

        if(null == object){
            return json;
        }
        try {
            long beginTime = System.currentTimeMillis();

            json = new Gson().toJson(object);
            LogUtil.i(TAG,"toJson(Object object)   time= ",(System.currentTimeMillis()-beginTime));
        } catch (JsonIOException e) {
            LogUtil.e(TAG,"toJson(Object object)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return json;
    }

    /**
     *  将object对象转换成JSON字符串。</br>
     * 使用typeOfSrc就是指定目标类型，这行代码就是告诉gson我需要将对象序列化成下面声明的这种类型
     *  为避免带泛型的集合在运行时泛型被擦除所以建议使用toJson(Object fromJson, Type typeOfSrc)方法
     * @param object
     * @param typeOfSrc  传递类型
     * @return
     */
    public static String toJson(Object object, Type typeOfSrc) {
        String json = null;
        if(null == object || null==typeOfSrc){
            return json;
        }
        try {
            long beginTime = System.currentTimeMillis();
            // typeOfSrc chooses the serializer instead of object's runtime class, so it has to
            // describe object or a supertype of it.
            json = new Gson().toJson(object, typeOfSrc);
            LogUtil.i(TAG,"toJson(Object fromJson, Type typeOfSrc)   time= ",(System.currentTimeMillis()-beginTime));
        } catch (JsonIOException e) {
            LogUtil.e(TAG,"toJson(Object fromJson, Type typeOfSrc)   failed ,exception= ",e);
            e.printStackTrace();
        }
        return json;
    }


    public static boolean isGoodJson(String json) {
        // TextUtils.isEmpty treats both null and an empty string as not good JSON.
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            // The input is read strictly, so a bare word such as abc is not good JSON here.
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            // The JsonElement adapter reads exactly one value of any kind and the tree is
            // discarded; only whether reading succeeds matters.
            new Gson().getAdapter(JsonElement.class).read(reader);
            // END_DOCUMENT rejects trailing content: for "{} {}" the first object is read, then
            // the peek either finds no END_DOCUMENT or throws, so the result is false either way.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (IOException e) {
            // Syntax errors arrive as an IOException from the strict reader or as a
            // JsonParseException from the adapter; both log the whole input through
            // android.util.Log and return false.
            Log.e(TAG, "bad json: " + json);
            return false;
        } catch (JsonParseException e) {
            Log.e(TAG, "bad json: " + json);
            return false;
        }
    }
}
