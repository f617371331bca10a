package com.ju.component.search.old.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类
 */
public class BaseRequestParam implements Serializable, ISearchRequestParam {

    private final HashMap<String, String> mUrlParamMap = new HashMap<>();

    /**
     * Null or empty values are skipped and leave any earlier value for the key in place.
     */
    @Override
    public void addParamter(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        mUrlParamMap.put(key, value);
    }

    @Override
    public String getParamter(String key) {
        return mUrlParamMap.get(key);
    }

    /**
     * Returns the live map, so changes to it change this request.
     */
    @Override
    public Map<String, String> toUrlParamMap() {
        return mUrlParamMap;
    }

    @Override
    public String toString() {
        return mUrlParamMap.toString();
    }
}
