/*
 * Component environment extending AbsEnv with an API version, license index and switch
 * configuration, all set by its single constructor.
 */
package com.ju.component.entertainment.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class EntertainmentEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public EntertainmentEnv(IComponentContext iComponentContext, String apiVersion, int licenseIndex, String switchConfig) {
        // Java requires the AbsEnv constructor call before the fields are assigned.
        super(iComponentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
