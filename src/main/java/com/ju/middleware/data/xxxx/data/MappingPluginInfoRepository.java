/*
 * Loads a JSON asset named after a class's simple name into a map of strings, and writes maps or
 * lists to files as JSON strings whose order is fixed by sorting. Reading goes from
 * getAssociatedAssetName through loadAsset, which gives the raw bytes, to JSON parsing. Writing
 * goes from dumpToFile through convertMap or convertList, which turn each entry into a string
 * before serializing. Every failure is logged or printed and then results in null or no file,
 * never a thrown exception.
 */
package com.ju.middleware.data.xxxx.data;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MappingPluginInfoRepository {
    private static final String TAG = "MappingPluginInfoRepository";

    /**
     * Returns null when the asset cannot be opened or is empty. Otherwise it decodes the bytes
     * with the platform default charset and parses them as a map with String values.
     */
    private static Map<String, String> loadJsonAsset(Context context, Class<?> jsonClass) {
        String associatedAssetName = getAssociatedAssetName(jsonClass);
        if (TextUtils.isEmpty(associatedAssetName)) {
            LogUtil.e(TAG,"loadJsonAsset: assertName=", associatedAssetName);
            return null;
        }

        byte[] bytes = loadAsset(context, associatedAssetName);
        if(bytes == null || bytes.length == 0) {
            return null;
        }

        String json = new String(bytes, Charset.defaultCharset());
        return JsonUtil.parseMap(json, String.class);
    }

    /**
     * Sizes the buffer from available() and fills it with one read. It returns null only when
     * opening or reading throws. The stream is closed in finally whether or not the read
     * succeeded.
     */
    private static byte[] loadAsset(Context context, String assetName) {
        byte[] bytes = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(assetName);
            bytes = new byte[is.available()];
            is.read(bytes);
        } catch (IOException e) {
            LogUtil.i(TAG, "loadAsset: e=", e + ", assetName=", assetName);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bytes;
    }

    /**
     * The path is built as directory + "/MappingPluginInfo/" + simple name + ".json", so "/d" and
     * a class Foo give "/d/MappingPluginInfo/Foo.json". A save failure is printed and swallowed.
     */
    private static void dumpToFile(Context context, String xxxx, Class<?> jsonClass, Map<?, ?> config) {
        String filePath = xxxx+ "/MappingPluginInfo/"
                + jsonClass.getSimpleName() + ".json";

        try {
            FileProcess.saveObjectToFile(convertMap(config), filePath);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }
    /**
     * This uses the same path rule as the map overload, so dumping a map and a list for the same
     * class writes to the same file.
     */
    private static void dumpToFile(Context context, String xxxx, Class<?> jsonClass, List<?> config) {
        String filePath = xxxx+ "/MappingPluginInfo/"
                + jsonClass.getSimpleName() + ".json";

        try {
            FileProcess.saveObjectToFile(convertList(config), filePath);
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }


    /**
     * String.valueOf turns null keys or values into "null". The TreeMap sorts keys as strings, so
     * {2=b, 10=a} serializes with "10" before "2". A null config yields "" instead of JSON.
     */
    private static String convertMap(Map<?, ?> config){
        Map<String, String> strConfig = new TreeMap<>();
        if (config == null) {
            return "";
        }
        for (Map.Entry<?, ?> entry : config.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            strConfig.put(String.valueOf(key), String.valueOf(value));
        }
        return JsonUtil1.toJson(strConfig);
    }
    /**
     * Elements are stringified and then sorted lexicographically, so [10, 9] serializes as
     * ["10","9"]. A null config yields "".
     */
    private static String convertList(List<?> config){
        List<String> strConfig = new ArrayList<>();
        if (config == null) {
            return "";
        }
        for (Object value : config) {
            strConfig.add(String.valueOf(value));
        }
        Collections.sort(strConfig);

        return JsonUtil1.toJson(strConfig);
    }


    private static String getAssociatedAssetName(Class<?> jsonClass) {
        return jsonClass.getSimpleName() + ".json";
    }

    public static void dump(Context context, String xxxx) {
    }

}
