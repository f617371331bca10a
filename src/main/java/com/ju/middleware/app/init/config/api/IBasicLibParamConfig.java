/*
 * Supplies an API version string and the parameter holders used to configure the Glide and HTTP
 * libraries.
 */
package com.ju.middleware.app.init.config.api;

import com.ju.middleware.app.init.config.param.GlideInitParam;
import com.ju.middleware.app.init.config.param.HttpAppInitParam;

public interface IBasicLibParamConfig {

    /**
     * api的版本号
     */
    String getApiVersion();

    /**
     * glide配置
     */
    GlideInitParam getGlideInitConfig();

    /**
     * http配置
     */
    HttpAppInitParam getHttpInitConfig();
}
