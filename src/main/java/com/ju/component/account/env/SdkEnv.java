package com.ju.component.account.env;

import android.content.Context;

import com.ju.component.account.entity.ThirdAccountEntity;

/**
 * Settings the account component runs with: the application context, the api version, the
 * licence code, the plugin version (filled in at initialize) and the third-party account entity.
 */
public class SdkEnv {
    public Context context;
    public String apiVersion;
    public String licenceCode;
    public String pluginVersion;
    public ThirdAccountEntity entity;

    public SdkEnv(Context context, String apiVersion, String licenceCode) {
        this.context = context;
        this.apiVersion = apiVersion;
        this.licenceCode = licenceCode;
    }
}
