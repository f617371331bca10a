/*
 * Makes UriAnnotationInit_6196c616d52fd3b5debdcacf1bf618b0 available through ServiceLoader under
 * IUriAnnotationInit.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_6196c616d52fd3b5debdcacf1bf618b0;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_328066aa80eff780b3d4630451b7fc82 {

    public static void init() {
        // The text key duplicates the fully qualified name of the class literal passed next to it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_6196c616d52fd3b5debdcacf1bf618b0", UriAnnotationInit_6196c616d52fd3b5debdcacf1bf618b0.class, false);
    }
}
