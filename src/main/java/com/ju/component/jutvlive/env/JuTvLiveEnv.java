/*
 * Environment for the JuTvLive component. It hands the IComponentContext to AbsEnv and stores an
 * API version, a license index and a switch-configuration string in public mutable fields.
 */
package com.ju.component.jutvlive.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class JuTvLiveEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public JuTvLiveEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
