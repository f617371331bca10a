/*
 * Request parameters naming a plan to delete by contentType, productCode and programId, stamped
 * with the current time in seconds when built through the three-argument constructor.
 */
package com.ju.sysonline.fitness.manager.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FitnessDeletePlanParam extends BaseParam {

    public String contentType;
    public String productCode;
    public String programId;

    public FitnessDeletePlanParam() {
    }

    public FitnessDeletePlanParam(String contentType, String productCode, String programId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.contentType = contentType;
        this.productCode = productCode;
        this.programId = programId;
    }

    /**
     * Checks contentType, programId and productCode in that order. The first one that is null or
     * empty is named via setInvalidMsg and false is returned; otherwise BaseParam's own check
     * decides.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(contentType)) {
            setInvalidMsg("contentType");
            return false;
        }
        if (TextUtils.isEmpty(programId)) {
            setInvalidMsg("programId");
            return false;
        }
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        return super.isValid();
    }
}
