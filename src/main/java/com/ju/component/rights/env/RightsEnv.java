/*
 * Carries the rights component's API version and license code alongside the component context
 * passed to AbsEnv; both fields are public and can be reassigned after construction.
 */
package com.ju.component.rights.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class RightsEnv extends AbsEnv {
    public String apiVersion;
    public String licenseCode;

    public RightsEnv(IComponentContext context, String apiVersion, String licenseCode) {
        super(context);
        this.apiVersion = apiVersion;
        this.licenseCode = licenseCode;
    }
}
