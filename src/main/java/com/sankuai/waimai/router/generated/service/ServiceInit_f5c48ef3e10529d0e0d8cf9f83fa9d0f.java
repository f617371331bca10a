/*
 * Adds UriAnnotationInit_d1f59c883a7cdf0b0b4a0e38a9b2bf15 to ServiceLoader as an
 * IUriAnnotationInit when init runs.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_d1f59c883a7cdf0b0b4a0e38a9b2bf15;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_f5c48ef3e10529d0e0d8cf9f83fa9d0f {

    public static void init() {
        // The string form of the class name is not checked at compile time, unlike the class
        // literal after it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_d1f59c883a7cdf0b0b4a0e38a9b2bf15", UriAnnotationInit_d1f59c883a7cdf0b0b4a0e38a9b2bf15.class, false);
    }
}
