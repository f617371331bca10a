/*
 * The environment given to the SocialContact component. AbsEnv receives the component context, and
 * the API version, license index and switch config are kept as public mutable fields.
 */
package com.ju.component.socialcontact.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class SocialContactEnv extends AbsEnv {
    public String apiVersion;
    public int licenseIndex;
    public String switchConfig;

    public SocialContactEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
