package com.ju.component.rights.uiapi;

import android.content.Context;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

/**
 * Environment of the rights UI component. apiVersion is sent with pay requests.
 */
public class RightsUiEnv extends AbsEnv {
    public String apiVersion;
    public Context applicationContext;
    public String licenseCode;

    public RightsUiEnv(IComponentContext componentContext, String apiVersion, Context applicationContext, String licenseCode) {
        super(componentContext);
        this.apiVersion = apiVersion;
        this.applicationContext = applicationContext;
        this.licenseCode = licenseCode;
    }
}
