/*
 * Adds UriAnnotationInit_8c5bb8a18a781c4b37e64cdd38e3626f to ServiceLoader as an
 * IUriAnnotationInit implementation on init.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_8c5bb8a18a781c4b37e64cdd38e3626f;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_3a34d8b5e21f3a7d637938d11f203185 {

    public static void init() {
        // The quoted key matches the class literal's full name, and the last argument is false.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_8c5bb8a18a781c4b37e64cdd38e3626f", UriAnnotationInit_8c5bb8a18a781c4b37e64cdd38e3626f.class, false);
    }
}
