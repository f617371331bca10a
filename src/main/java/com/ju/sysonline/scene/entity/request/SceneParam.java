/*
 * Holds a scene request with productCode preset to 21; isValid fails and records sceneCode when it
 * is null or empty, before any inherited check runs.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class SceneParam extends BaseGetParam {
    
    public int productCode = 21;
    public String orderBy;
    public String sceneCode;
    public String sceneCodeFV;

    public SceneParam() {
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}
