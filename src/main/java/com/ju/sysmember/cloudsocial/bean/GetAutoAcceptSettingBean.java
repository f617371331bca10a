/*
 * Declares a GET request typed on GetAutoAcceptSettingParam input and GetAutoAcceptSettingResp
 * output, aimed at one fixed URL.
 */
package com.ju.sysmember.cloudsocial.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.cloudsocial.entity.GetAutoAcceptSettingParam;
import com.ju.sysmember.cloudsocial.entity.GetAutoAcceptSettingResp;

/**
 * 获取自动添加设置
 */
public class GetAutoAcceptSettingBean extends AbsGetRequestBean<GetAutoAcceptSettingResp,GetAutoAcceptSettingParam>{

    /**
     * Returns a constant address; the param is not read, so every call hits the same endpoint.
     */
    @Override
    protected String getUrl(GetAutoAcceptSettingParam param) {
        return "http://launcher.example/vipcloud/favorite/download";
    }
}
