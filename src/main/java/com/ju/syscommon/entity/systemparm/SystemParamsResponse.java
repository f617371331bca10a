/*
 * A response type that adds a single SystemParamsInfo payload to the fields inherited from
 * BaseRespnose.
 */
package com.ju.syscommon.entity.systemparm;

import com.ju.syscommon.entity.responese.BaseRespnose;

public class SystemParamsResponse extends BaseRespnose {
    private SystemParamsInfo systemParams;

    public SystemParamsInfo getSystemParams() {
        return systemParams;
    }

    public void setSystemParams(SystemParamsInfo systemParams) {
        this.systemParams = systemParams;
    }

    @Override
    public String toString() {
        // Prints only systemParams. Inherited fields are not shown, because super.toString is not
        // called.
        return "SystemParamsResponse{" +
                "systemParams=" + systemParams +
                '}';
    }
}
