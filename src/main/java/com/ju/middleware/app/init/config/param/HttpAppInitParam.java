/*
 * Holds HTTP setup options; its single flag defaults to off.
 */
package com.ju.middleware.app.init.config.param;

public class HttpAppInitParam {

    /**
     * 是否支持动态切换域名
     */
    public boolean supportDomainChanged = false;
}
