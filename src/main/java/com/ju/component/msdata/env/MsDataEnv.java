/*
 * Carries the MsData component settings (API version, license index and switch config) alongside
 * the base context; the constructor stores each value as given.
 */
package com.ju.component.msdata.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class MsDataEnv extends AbsEnv {
    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public MsDataEnv(IComponentContext context, String apiVersion, int licenseIndex, String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
