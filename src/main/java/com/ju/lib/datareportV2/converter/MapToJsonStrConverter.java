package com.ju.lib.datareportV2.converter;

import org.json.JSONObject;

import java.util.Map;

/**
 * Map转JSON字符串；null或空Map得到"{}"
 */
public class MapToJsonStrConverter extends AbsChainConverter<Map<String, String>, String> {

    private MapToJsonStrConverter(Map<String, String> map) {
        super(map);
    }

    public static MapToJsonStrConverter create(Map<String, String> map) {
        return new MapToJsonStrConverter(map);
    }

    @Override
    protected String convert(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "{}";
        }
        return new JSONObject(map).toString();
    }
}
