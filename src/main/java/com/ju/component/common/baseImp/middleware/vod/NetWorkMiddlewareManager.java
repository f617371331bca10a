/*
 * Holds a static network failure counter that successful GET requests in VodHttpClient can reset
 * to zero.
 */
package com.ju.component.common.baseImp.middleware.vod;

public class NetWorkMiddlewareManager {

    public static int sNetFailcount;
    public NetWorkMiddlewareManager() {

    }
}
