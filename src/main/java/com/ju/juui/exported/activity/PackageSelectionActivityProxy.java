/*
 * Reads jump parameters for the package selection page from the host activity's intent extras into
 * superParame and packageNameTarget. When superAppParam is missing or empty, a fallback JSON is
 * built from the vipId extra with a fixed typeCode and empty name, subtype, package and album
 * fields.
 */
package com.ju.juui.exported.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.juui.exported.activity.base.BaseSecondPageActivityProxy;

/**
 * 套餐选择页
 */
public class PackageSelectionActivityProxy extends BaseSecondPageActivityProxy {

    private static final String TAG = "PackageSelectionActivityProxy";

    public PackageSelectionActivityProxy() {
        super(TAG);
    }

    @Override
    protected void parseJumpParam() {
        Bundle data;
        // A missing intent gives an empty Bundle, while an intent without extras gives null, which
        // leaves both fields unchanged.
        if(getActivity().getIntent() != null ) {
            data = getActivity().getIntent().getExtras();
        } else {
            data = new Bundle();
        }

        if (data != null) {
            superParame = data.getString("superAppParam", "");
            packageNameTarget = data.getString("packageName");
            if (TextUtils.isEmpty(superParame)) {
                // Read as a string and joined without escaping, so a missing vipId puts the text
                // null into the id field.
                String vipId = data.getString("vipId"); //vipId
                //没有第三方传值，无skipParam情况下信息补充
                String skipParam = "{" +
                        "\"productCode\":\"1\"" +
                        ",\"id\":\"" + vipId + "\"" +
                        ",\"name\":\"" + "\"" +
                        ",\"typeCode\":\"1010\"" +
                        ",\"subTypeCode\":\"" + "\"" +
                        ",\"packageVipId\":\"" + "\"" +
                        ",\"albumType\":\"" +"\"" +
                        "}";
                superParame = skipParam;
            }
        }
    }

}
