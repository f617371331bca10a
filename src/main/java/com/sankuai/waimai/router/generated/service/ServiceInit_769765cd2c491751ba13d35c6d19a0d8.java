/*
 * Puts UriAnnotationInit_d54db73602db39d8ac9a83777793163c into ServiceLoader under the
 * IUriAnnotationInit interface when init runs.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_d54db73602db39d8ac9a83777793163c;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_769765cd2c491751ba13d35c6d19a0d8 {

    public static void init() {
        // The quoted key is exactly the fully qualified name of the class literal that follows it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_d54db73602db39d8ac9a83777793163c", UriAnnotationInit_d54db73602db39d8ac9a83777793163c.class, false);
    }
}
