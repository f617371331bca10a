package com.ju.lib.datareportV2.converter;

import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * JSON对象字符串转Map（值一律转为字符串）；空串或非法JSON得到空Map
 */
public class JsonStrToMapConverter extends AbsChainConverter<String, Map<String, String>> {
    private static final String TAG = "JsonStrToMapConverter";

    private JsonStrToMapConverter(String jsonStr) {
        super(jsonStr);
    }

    public static JsonStrToMapConverter create(String jsonStr) {
        return new JsonStrToMapConverter(jsonStr);
    }

    @Override
    protected Map<String, String> convert(String jsonStr) {
        Map<String, String> map = new HashMap<>();
        if (NullUtils.isEmpty(jsonStr)) {
            return map;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jsonObject.opt(key);
                if (value != null && value != JSONObject.NULL) {
                    map.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            LogReportUtils.e(TAG, "convert() fail", "->", "jsonStr =", jsonStr, e);
        }
        return map;
    }
}
