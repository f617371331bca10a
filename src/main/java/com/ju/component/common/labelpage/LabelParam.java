/*
 * Holds label-page request parameters in a string map that the request module reads and edits
 * directly through toMap, with getters reading the same keys back.
 */
package com.ju.component.common.labelpage;

import android.text.TextUtils;

import com.ju.vod.common.detail.BaseParamter;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取更多标签页面数据参数
 */
public class LabelParam extends BaseParamter {

    /**
     * Returned as is by toMap, so edits made through it show up in the getters and in any later
     * request using this object.
     */
    private Map<String,String> mParams = new HashMap<>();

    /**
     * Optional values add no entry: an empty tagName, a negative start, a limit of zero or less,
     * or a tagId of -1. For example, ("1", null, 0, 0, 30) stores productCode, start "0", limit
     * "30" and tagId "0".
     */
    public LabelParam(String productCode, String tagName, long tagId,int start,int limit) {
        mParams.put("productCode",productCode);
        if(!TextUtils.isEmpty(tagName))
            mParams.put(ParamterKey.TAG_NAME,tagName);
        if(start >= 0)
            mParams.put("start",String.valueOf(start));
        if(limit > 0)
            mParams.put("limit",String.valueOf(limit));
        if(tagId != -1)
            mParams.put(ParamterKey.TAG_ID, String.valueOf(tagId));
    }

    /**
     * Start -1 means no start entry, so getStartIndex returns null for objects built here.
     */
    public LabelParam(String productCode, String tagName, long tagId) {
       this(productCode,tagName,tagId,-1,100);
    }

    @Override
    public Map<String,String> toMap() {
       return mParams;
    }

    public String getStartIndex(){
        return mParams.get("start");
    }

    public String getProductCode(){
        return mParams.get("productCode");
    }

    public String getTagName(){
        return mParams.get(ParamterKey.TAG_NAME);
    }

    public String getTagId() {
        return mParams.get(ParamterKey.TAG_ID);
    }

    @Override
    public String toString() {
        return "LabelParam{" +
                "mParams=" + mParams +
                ", mLogInfo=" +
                '}';
    }

    public static class ParamterKey extends BaseParamter.ParamterKey {
        public static final String TAG_NAME = "tagName";
        public static final String TAG_ID = "tagId";
    }
}
