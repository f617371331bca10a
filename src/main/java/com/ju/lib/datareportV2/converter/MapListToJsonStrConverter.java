package com.ju.lib.datareportV2.converter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Map列表转JSON数组字符串；null元素跳过，null或空列表得到"[]"
 */
public class MapListToJsonStrConverter extends AbsChainConverter<List<Map<String, String>>, String> {

    private MapListToJsonStrConverter(List<Map<String, String>> list) {
        super(list);
    }

    public static MapListToJsonStrConverter create(List<Map<String, String>> list) {
        return new MapListToJsonStrConverter(list);
    }

    @Override
    protected String convert(List<Map<String, String>> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (Map<String, String> map : list) {
                if (map != null) {
                    array.put(new JSONObject(map));
                }
            }
        }
        return array.toString();
    }
}
