/*
 * Request parameters for a study-plan query: three string keys plus the BaseParam state, with
 * isValid requiring each key to be non-empty before the base checks run.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduQueryStudyPlanParam extends BaseParam {
    public String mediaId;
    public String typeCode;
    public String productCode;

    public EduQueryStudyPlanParam() {
    }

    public EduQueryStudyPlanParam(String mediaId, String typeCode, String productCode) {
        // The base class receives the current time in seconds.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.mediaId = mediaId;
        this.typeCode = typeCode;
        this.productCode = productCode;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }
        if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        }
        return super.isValid();
    }
}
