/*
 * Environment handed to the home-page component: it passes the component context to AbsEnv and
 * carries an API version, license index and switch config as public fields marked deprecated.
 */
package com.ju.homepage.api;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class HomePageEnv extends AbsEnv {

    public HomePageEnv(IComponentContext context, String apiVersion, int licenseIndex, String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }

    @Deprecated
    public String apiVersion;
    @Deprecated
    public int licenseIndex;
    @Deprecated
    public String switchConfig;

}
