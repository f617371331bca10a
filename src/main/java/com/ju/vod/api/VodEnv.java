/*
 * Environment for the Vod component: it passes the component context to AbsEnv and keeps an API
 * version, a license index and a switch configuration string, all public and mutable after
 * construction.
 */
package com.ju.vod.api;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class VodEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public VodEnv(IComponentContext context,
                  String apiVersion,
                  int licenseIndex,
                  String switchConfig) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
