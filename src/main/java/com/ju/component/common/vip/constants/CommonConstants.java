/*
 * Holds fixed string constants, including the two endpoint URLs that getAllData and getDetailData
 * request.
 */
package com.ju.component.common.vip.constants;

public class CommonConstants
{
    public static final String LICENSE = "wasu";
    public static final String YOUKU_PID = "YOUR_YOUKU_PID";

    public static class VipUrl
    {
        public static final String URL_ALL = "http://vip-launcher.example/onlineApi/queryVipPackageList";
        public static final String URL_DETAIL = "http://vip-launcher.example/onlineApi/queryVipPackageDetail";
    }
}
