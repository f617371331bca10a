/*
 * Reads jump parameters for the actor detail page from the host activity's intent extras into the
 * inherited superParame and packageNameTarget fields. When no superAppParam is supplied, a JSON
 * string is built from the actor_id extra. It has a fixed typeCode, and its name, subtype, package
 * and album fields are empty.
 */
package com.ju.juui.exported.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ju.juui.exported.activity.base.BaseSecondPageActivityProxy;

/**
 * 演员详情页，
 */
public class ActorInfoActivityProxy extends BaseSecondPageActivityProxy {


    public ActorInfoActivityProxy() {
        super("ActorInfoActivityProxy");
    }

    @Override
    protected void parseJumpParam() {
        // A missing intent gives an empty Bundle, but an intent without extras gives null, which
        // skips all parsing and leaves both fields untouched.
        Bundle data;
        if(getActivity().getIntent() != null ) {
            data = getActivity().getIntent().getExtras();
        } else {
            data = new Bundle();
        }
        if (data != null) {
            superParame = data.getString("superAppParam", "");
            packageNameTarget = data.getString("packageName");
            if (TextUtils.isEmpty(superParame)) {
                // Joined in without escaping, so a missing extra puts the literal text null into
                // the id field.
                String channelId = data.getString("actor_id"); // 演员id
                //没有第三方传值，无skipParam情况下信息补充
                String skipParam = "{" +
                        "\"productCode\":\"1\"" +
                        ",\"id\":\"" + channelId + "\"" +
                        ",\"name\":\"" + "\"" +
                        ",\"typeCode\":\"1008\"" +
                        ",\"subTypeCode\":\"" + "\"" +
                        ",\"packageVipId\":\"" + "\"" +
                        ",\"albumType\":\"" +"\"" +
                        "}";
                superParame = skipParam;
            }
        }
    }
}
