/*
 * Environment that passes the component context to the AbsEnv constructor and holds an API
 * version, license index and switch configuration in public mutable fields.
 */
package com.ju.component.hisenseablility.env;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

public class HisenseAbilityEnv extends AbsEnv {

    public String apiVersion;

    public int licenseIndex;

    public String switchConfig;

    /**
     * Stores each argument as given, without checks, so any null string stays null.
     */
    public HisenseAbilityEnv(IComponentContext componentContext, String apiVersion, int licenseIndex, String switchConfig) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.licenseIndex = licenseIndex;
        this.switchConfig = switchConfig;
    }
}
