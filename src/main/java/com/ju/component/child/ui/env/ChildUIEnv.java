/*
 * Environment for the child UI component: it adds the API version, the license index and the
 * switch configuration string to AbsEnv, as public mutable fields.
 */
package com.ju.component.child.ui.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class ChildUIEnv extends AbsEnv {

    public int licenseIndex;

    public String apiVersion;

    public String switchConfig;

    public ChildUIEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
