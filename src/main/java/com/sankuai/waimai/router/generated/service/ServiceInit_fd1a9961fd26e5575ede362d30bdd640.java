/*
 * Registers one more route-table class with ServiceLoader under IUriAnnotationInit.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_4223d15e38342476f7c5aeae11111c0c;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_fd1a9961fd26e5575ede362d30bdd640 {

    public static void init() {
        // The key is the full class name as text and must match the class literal passed next to
        // it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_4223d15e38342476f7c5aeae11111c0c", UriAnnotationInit_4223d15e38342476f7c5aeae11111c0c.class, false);
    }
}
