/*
 * Request parameters for the API-version check: a device id and a version on top of BaseGetParam's
 * fields.
 */
package com.ju.sysold.apiversion.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.Serializable;

/**
 * 检查更新Api接口的支持版本请求参数
 */
public class ApiVersionParam extends BaseGetParam implements Serializable {

    public String devid;

    public String version;

    public ApiVersionParam(){}

    public ApiVersionParam(String devid, String version) {
        this.devid=devid;
        this.version=version;
    }

    /**
     * Validity is left wholly to BaseGetParam, so devid and version are not checked.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
