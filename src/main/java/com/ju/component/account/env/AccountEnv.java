package com.ju.component.account.env;

import android.content.Context;

import com.ju.api.component.AbsEnv;
import com.ju.api.component.IComponentContext;

/**
 * Environment of the account component. The values the component reads at initialize are kept in
 * sdkEnv, which EnvHelper serves to the rest of the component.
 */
public class AccountEnv extends AbsEnv {
    public SdkEnv sdkEnv;

    public AccountEnv(IComponentContext componentContext, String apiVersion, Context applicationContext, String licenceCode) {
        super(componentContext);
        this.sdkEnv = new SdkEnv(applicationContext, apiVersion, licenceCode);
    }
}
