/*
 * Hall-check parameters, valid only when sceneCode is non-empty and the BaseParam checks also
 * pass.
 */
package com.ju.sysonline.session.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.BaseParam;

public class CheckHallParam extends BaseParam {

    /**
     * 场景code
     */
    @JsonField
    public String sceneCode;

    public boolean isValid() {
        if(TextUtils.isEmpty(sceneCode)){
            // Whitespace-only codes pass; empty or null codes fail here.
            setInvalidMsg("sceneCode");
            return false;
        }

        return super.isValid();
    }
}
