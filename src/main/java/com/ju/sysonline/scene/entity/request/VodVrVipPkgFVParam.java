/*
 * Request parameters whose no-arg constructor stamps the current time in seconds, leaves
 * sceneCode, productCode and orderBy null and presets sceneCodeFV to "VOD_VR_VIPPACKAGE".
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求VodVrVipPkgFv
 */
public class VodVrVipPkgFVParam extends BaseGetParam {
    public String sceneCode;
    public String sceneCodeFV;
    public Integer productCode;
    public String orderBy;

    public VodVrVipPkgFVParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        sceneCode = null;
        sceneCodeFV = "VOD_VR_VIPPACKAGE";
    }
}
