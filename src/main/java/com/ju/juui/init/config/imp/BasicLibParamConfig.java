/*
 * Supplies basic library settings at startup: the API version fixed at construction, Glide
 * parameters built from the host context, and HTTP parameters.
 */
package com.ju.juui.init.config.imp;

import com.ju.juui.init.config.imp.param.GlideInitParamHelper;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.init.config.api.IBasicLibParamConfig;
import com.ju.middleware.app.init.config.param.GlideInitParam;
import com.ju.middleware.app.init.config.param.HttpAppInitParam;

public class BasicLibParamConfig implements IBasicLibParamConfig {
    private String mApiVersion;

    public BasicLibParamConfig(String apiVersion) {
        this.mApiVersion = apiVersion;
    }

    @Override
    public String getApiVersion() {
        return mApiVersion;
    }

    @Override
    public GlideInitParam getGlideInitConfig() {
        // Built fresh on each call from the host component context.
        return GlideInitParamHelper.getInitParam(HostComponentContextHolder.get());
    }

    @Override
    public HttpAppInitParam getHttpInitConfig() {
        HttpAppInitParam param = new HttpAppInitParam();
        // Only this flag is set; every other HttpAppInitParam field keeps its default.
        param.supportDomainChanged = true;
        return param;
    }
}
