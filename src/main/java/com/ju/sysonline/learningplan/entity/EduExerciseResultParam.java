/*
 * Holds mediaId and productCode for a request; isValid rejects either being null or empty before
 * the base validation runs.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduExerciseResultParam extends BaseParam {

    private String mediaId;
    private String productCode;   //  课程码

    public EduExerciseResultParam() {
    }

    public EduExerciseResultParam(String mediaId, String productCode) {
        // Gives the base class the current time in seconds at construction; the no-argument
        // constructor used by the JSON mapper does not.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.productCode = productCode;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * mediaId is checked before productCode, so when both are empty only "mediaId" is recorded.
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
        return super.isValid();
    }
}
