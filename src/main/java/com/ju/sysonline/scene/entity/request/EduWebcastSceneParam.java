/*
 * Request parameters for a webcast scene whose code callers may replace. The constructors set the
 * product, scene, FV and ordering fields and stamp the base with the current time in seconds, and
 * isValid requires sceneCode before the base checks.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class EduWebcastSceneParam extends BaseGetParam {

    public final static String EDU_WEBCAST_COMMON = "EDU_WEBCAST_COMMON";

    public Integer productCode;// 产品code
    public String sceneCodeFV;// 场景名称
    public String orderBy;// 排序
    public String sceneCode;// 场景名称

    /**
     * Package-private; it passes no time to the base and presets sceneCode to the common default,
     * so validation passes its own check.
     */
    EduWebcastSceneParam() {
        super();
        sceneCode = EDU_WEBCAST_COMMON;
    }

    public EduWebcastSceneParam(Integer productCode, String sceneCode, String sceneCodeFV, String orderBy) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.sceneCodeFV = sceneCodeFV;
        this.orderBy = orderBy;
    }

    /**
     * Leaves sceneCodeFV and orderBy null, and a null or empty sceneCode passed here makes isValid
     * fail.
     */
    public EduWebcastSceneParam(Integer productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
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
