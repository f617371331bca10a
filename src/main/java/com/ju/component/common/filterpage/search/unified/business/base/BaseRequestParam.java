/*
 * Keeps request parameters in a string-to-string map that subclasses fill through addParamter and
 * callers read back as URL parameters. Each subclass decides equality through isEquals.
 */
package com.ju.component.common.filterpage.search.unified.business.base;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数基类
 *
 */
public abstract class BaseRequestParam implements Serializable,ISearchRequestParam
{
    private HashMap<String, String> mUrlParamMap = new HashMap<>();

    public BaseRequestParam() {
    }

    /**
     * Null or empty values are skipped, so they never clear an earlier value under the same key; a
     * non-empty value replaces the earlier one.
     */
    public void addParamter(String key, String value) {
        if (TextUtils.isEmpty(value))
        {
            return;
        }
        else
        {
            mUrlParamMap.put(key, value);
        }
    }

    public String getParamter(String key) {
        return mUrlParamMap.get(key);
    }

    /**
     * Returns the live map, so any change the caller makes alters this object's parameters.
     */
    public Map<String, String> toUrlParamMap() {
        return mUrlParamMap;
    }

    @Override
    public String toString() {
        if (mUrlParamMap == null) {
            return "null";
        }
        return mUrlParamMap.toString();
    }

    public abstract boolean isEquals(Object obj);
}
