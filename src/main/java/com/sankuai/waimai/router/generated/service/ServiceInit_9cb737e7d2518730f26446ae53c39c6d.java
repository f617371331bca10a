/*
 * Adds one IUriAnnotationInit implementation to ServiceLoader each time init is called.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_2aa786bc46bbff0243bf6488c5acf969;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_9cb737e7d2518730f26446ae53c39c6d {

    public static void init() {
        // The key is the class's fully qualified name written out; the final argument passed is
        // false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_2aa786bc46bbff0243bf6488c5acf969", UriAnnotationInit_2aa786bc46bbff0243bf6488c5acf969.class, false);
    }
}
