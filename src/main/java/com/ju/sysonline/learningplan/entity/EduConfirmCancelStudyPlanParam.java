/*
 * Holds mediaId, typeCode and productCode for a request; isValid requires all three to be
 * non-empty before deferring to the base checks.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class EduConfirmCancelStudyPlanParam extends BaseParam {

    private String mediaId;
    private String typeCode;
    private String productCode;   //  课程码

    public EduConfirmCancelStudyPlanParam() {
    }

    /**
     * Relies on the base class's no-argument constructor, unlike the sibling types that pass the
     * current time in seconds.
     */
    public EduConfirmCancelStudyPlanParam(String mediaId, String typeCode, String productCode) {
        this.mediaId = mediaId;
        this.typeCode = typeCode;
        this.productCode = productCode;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Checks run in the order mediaId, productCode, typeCode and stop at the first empty one (null
     * or zero-length). For example, mediaId "m1" with productCode "" records "productCode" via
     * setInvalidMsg and returns false without looking at typeCode.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        }
        return super.isValid();
    }
}
