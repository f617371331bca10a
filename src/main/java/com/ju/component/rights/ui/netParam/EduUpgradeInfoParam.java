/*
 * Holds request parameters on top of BaseParam, with fixed defaults for version, model_id,
 * orderType and APIVersion, and requires resourceId for isValid to pass.
 */
package com.ju.component.rights.ui.netParam;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class EduUpgradeInfoParam extends BaseParam {

    public String version = "00.002.003";
    public String model_id = "0";
    public String resourceType;
    public String resourceId;
    public String orderType = "0";
    public String APIVersion = "600";
    public String tv_distribute_id;

    EduUpgradeInfoParam() {

    }

    /**
     * Passes SystemTimeBean.Helper.currentTimeSeconds() to BaseParam, then sets the three given
     * fields; the other defaults stay.
     */
    public EduUpgradeInfoParam(String resourceType, String resourceId, String tv_distribute_id) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.tv_distribute_id = tv_distribute_id;
    }

    @Override
    public boolean isValid() {
        // A null or "" resourceId fails here, before BaseParam's own checks run; a blank " "
        // passes.
        if (TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }
        return super.isValid();
    }

}
