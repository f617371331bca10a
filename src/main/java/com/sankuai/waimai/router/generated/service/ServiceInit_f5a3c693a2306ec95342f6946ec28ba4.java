/*
 * init puts a single IUriAnnotationInit implementation into ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_c6142aa89b3f11b41d0c1da1eb11fcfb;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_f5a3c693a2306ec95342f6946ec28ba4 {

    public static void init() {
        // Both the text key and the class object identify
        // UriAnnotationInit_c6142aa89b3f11b41d0c1da1eb11fcfb and have to agree.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_c6142aa89b3f11b41d0c1da1eb11fcfb", UriAnnotationInit_c6142aa89b3f11b41d0c1da1eb11fcfb.class, false);
    }
}
