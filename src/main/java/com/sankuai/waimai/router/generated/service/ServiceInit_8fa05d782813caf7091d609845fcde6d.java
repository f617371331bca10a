/*
 * Registers the MemberUI route table with ServiceLoader, so its five /member routes can be added
 * to the router.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_8fa05d782813caf7091d609845fcde6d {

    public static void init() {
        // The key string spells out the full name of
        // UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a, the class passed beside it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a", UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a.class, false);
    }
}
