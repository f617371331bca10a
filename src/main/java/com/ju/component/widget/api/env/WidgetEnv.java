/*
 * Environment handed to the Widget component: it passes the component context to AbsEnv and stores
 * an API version string, a license index and a switch configuration string in public fields.
 */
package com.ju.component.widget.api.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class WidgetEnv extends AbsEnv {
    public String apiVersion;
    public int    licenseIndex;
    public String switchConfig;

    public WidgetEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);

        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
