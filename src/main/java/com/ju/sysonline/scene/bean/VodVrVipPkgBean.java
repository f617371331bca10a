/*
 * Ties the VodVrVipPkgFVResp response to the VodVrVipPkgFVParam request through AbsGetRequestBean;
 * getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.VodVrVipPkgFVResp;
import com.ju.sysonline.scene.entity.request.VodVrVipPkgFVParam;

/**
 * 描述：获取VR影院专区年包数据请求参数
 */
public class VodVrVipPkgBean extends AbsGetRequestBean<VodVrVipPkgFVResp, VodVrVipPkgFVParam> {

    @Override
    protected String getUrl(VodVrVipPkgFVParam param) {
        // Returns the layoutApi secondParams path, the same for every param value.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
