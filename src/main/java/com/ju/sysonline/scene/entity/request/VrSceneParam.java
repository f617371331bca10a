/*
 * VR scene request parameters; the no-arg constructor stamps the current time in seconds, presets
 * sceneCode and sceneCodeFV to two comma-separated codes each, and leaves productCode null.
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求Vr场景
 */
public class VrSceneParam extends BaseGetParam {
    public String sceneCode;
    public String sceneCodeFV;
    public String orderBy;
    public Integer productCode;

    public VrSceneParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        sceneCode = "VR_COMMON,VR_MEDIA_MARK";
        sceneCodeFV = "SEARCH_GUIDE_FV,VR_COMMON_FV";
    }
}
