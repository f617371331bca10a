/*
 * Describes a short media scene request; the public constructors pass the current time in seconds
 * to the parent, and isValid rejects a null or empty sceneCode before the inherited checks run.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class ShortMediaSceneParam extends BaseGetParam {
    public int productCode;

    /**
     * 场景编码
     */
    public String sceneCode;
    /**
     * 场景版本编码
     */
    public String sceneCodeFV;
    public String orderBy;
    public static final String SHORT_MEDIA_SCENE_PARAMS = "shortMediaSceneParams";

    /**
     * Package-private, so it is reached only from this package, for example by the JSON mapper; it
     * calls the parent's no-argument constructor instead of passing a timestamp.
     */
    ShortMediaSceneParam() {
        sceneCode = SHORT_MEDIA_SCENE_PARAMS;
    }


    public ShortMediaSceneParam(int productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    public ShortMediaSceneParam(int productCode, String sceneCode, String sceneCodeFV, String orderBy) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.sceneCodeFV = sceneCodeFV;
        this.orderBy = orderBy;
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
