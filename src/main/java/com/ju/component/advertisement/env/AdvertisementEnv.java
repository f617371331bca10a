/*
 * Carries the advertisement component's startup inputs: an API version, a license index and a
 * switch config string, plus the component context handed to AbsEnv.
 */
package com.ju.component.advertisement.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class AdvertisementEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public AdvertisementEnv(IComponentContext context, String apiVersion, int licenseIndex,
            String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
