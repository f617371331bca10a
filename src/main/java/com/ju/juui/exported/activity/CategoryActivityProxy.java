/*
 * Reads jump parameters for the category detail page from the host activity's intent extras into
 * superParame and packageNameTarget. When superAppParam is absent or empty, a fallback JSON is
 * built from the New_Category_Id extra with a fixed typeCode and empty name, subtype, package and
 * album fields.
 */
package com.ju.juui.exported.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.juui.exported.activity.base.BaseSecondPageActivityProxy;

/**
 * 栏目详情页
 */
public class CategoryActivityProxy extends BaseSecondPageActivityProxy{

    public CategoryActivityProxy() {
        super("CategoryActivityProxy");
    }

    @Override
    protected void parseJumpParam() {
        Bundle data;
        // A missing intent yields an empty Bundle, but null extras skip parsing entirely and leave
        // both fields as they were.
        if(getActivity().getIntent() != null ) {
            data = getActivity().getIntent().getExtras();
        } else {
            data = new Bundle();
        }
        if (data != null) {
            superParame = data.getString("superAppParam", "");
            packageNameTarget = data.getString("packageName");
            // The fallback id comes from getInt, which returns 0 when the extra is missing or not
            // an int. So the id becomes "0" rather than "null"; for example, an extra of 25 gives
            // "25".
            if (TextUtils.isEmpty(superParame)) {
                //兼容superParame为空场景，手动转为superParame
                //没有第三方传值，无skipParam情况下信息补充
                String channelId = data.getInt("New_Category_Id") + ""; // 栏目id
                String skipParam = "{" +
                        "\"productCode\":\"1\"" +
                        ",\"id\":\"" + channelId + "\"" +
                        ",\"name\":\"" + "\"" +
                        ",\"typeCode\":\"1004\"" +
                        ",\"subTypeCode\":\"" + "\"" +
                        ",\"packageVipId\":\"" + "\"" +
                        ",\"albumType\":\"" +"\"" +
                        "}";
                superParame = skipParam;
            }
        }
    }
}
