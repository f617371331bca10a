/*
 * Request parameters for the auto-answer setting query, extending BaseGetParam. The no-arg
 * constructor, which the JSON mapper also uses, presets both fields.
 */
package com.ju.sysmember.cloudsocial.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 获取是否设置自动接听通知Param
 */
public class GetAutoAcceptSettingParam extends BaseGetParam {

    /**
     * 产品标识，默认为SocialTV
     */
    public String productCode;

    /**
     * 推送类型
     * AutoAnswer： 主动请求
     */
    public String contentType;


    public GetAutoAcceptSettingParam() {
        this.productCode = "SocialTV";
        this.contentType = "AutoAnswer";
    }


}
