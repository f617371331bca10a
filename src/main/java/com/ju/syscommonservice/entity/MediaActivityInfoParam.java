/*
 * Request for an activity's info by resource. Only resourceId is required before BaseParam's
 * checks, and resourceType stays null unless it is set directly.
 */
package com.ju.syscommonservice.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

/**
 * 活动名称获取接口参数
 */
public class MediaActivityInfoParam extends BaseParam {
    public Long resourceType;
    public String resourceId;
    public long productCode;

    /**
     * Needed by the JSON mapper's parse, which creates the instance first and then fills its
     * fields.
     */
    public MediaActivityInfoParam() {

    }

    public MediaActivityInfoParam(String resourceId, long productCode) {
        this.resourceId = resourceId;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        // productCode is not checked here, so a value of 0 passes.
        if (TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }
}
