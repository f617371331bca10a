/*
 * Environment for the JsView component. It passes the IComponentContext to AbsEnv and keeps an API
 * version, a license index and a switch-configuration string as public mutable fields.
 */
package com.ju.component.jsview.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class JsViewEnv extends AbsEnv {

    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public JsViewEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
