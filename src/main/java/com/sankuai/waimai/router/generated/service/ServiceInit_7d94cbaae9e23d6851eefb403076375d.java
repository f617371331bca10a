/*
 * Registers one route-table class with ServiceLoader, keyed by its own full class name.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_a840295a7b5455074a7229226da1ef6f;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_7d94cbaae9e23d6851eefb403076375d {

    public static void init() {
        // The class literal only compiles if the type exists, but the string copy of its name is
        // not checked.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_a840295a7b5455074a7229226da1ef6f", UriAnnotationInit_a840295a7b5455074a7229226da1ef6f.class, false);
    }
}
