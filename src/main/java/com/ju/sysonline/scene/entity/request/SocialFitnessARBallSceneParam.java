/*
 * Scene request parameters whose isValid rejects a null or empty sceneCode before running the
 * inherited checks.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：磁力球 场景参数
 */
public class SocialFitnessARBallSceneParam extends BaseGetParam {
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

    /**
     * Used by the JSON mapper when parsing; it presets sceneCode, leaves productCode at 0 and the
     * other strings null, and calls the parent's no-argument constructor.
     */
    public SocialFitnessARBallSceneParam() {
        sceneCode = "SOCIALTV_FITNESS_ARBALL";
    }

    public SocialFitnessARBallSceneParam(long timestamp, int productCode, String sceneCode) {
        super(timestamp);
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    /**
     * The caller supplies the timestamp, which goes straight to the parent constructor instead of
     * being read from the clock.
     */
    public SocialFitnessARBallSceneParam(long timestamp, int productCode, String sceneCode, String sceneCodeFV, String orderBy) {
        super(timestamp);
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
