/*
 * Component environment that adds an API version, a license index and a switch-configuration
 * string to the IComponentContext handed to AbsEnv. The three fields stay public and mutable.
 */
package com.ju.component.hising.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class HiSingEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public HiSingEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }

}
