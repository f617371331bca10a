/*
 * Request parameter that adds a featureCode to the fields inherited from BaseGetParam.
 */
package com.ju.sysonline.ability.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * H5 Ability
 */

public class DeviceH5AbilityParam extends BaseGetParam {

    /**
     * featureCode A feature code
     */
    public String featureCode;

    public DeviceH5AbilityParam() {
        super();
    }

    public DeviceH5AbilityParam(long hardVersion, String featureCode) {
        // hardVersion is handed to the parent constructor; only featureCode is stored here.
        super(hardVersion);
        this.featureCode = featureCode;
    }

    @Override
    public boolean isValid() {
        // Validity is decided by the parent alone and featureCode is not checked, so a null
        // featureCode does not change the result.
        return super.isValid();
    }

}
