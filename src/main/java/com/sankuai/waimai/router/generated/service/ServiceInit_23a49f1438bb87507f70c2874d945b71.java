/*
 * On init, adds UriAnnotationInit_c43a240b3b236e43de6e65a5f971ef10 to ServiceLoader as an
 * IUriAnnotationInit.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_c43a240b3b236e43de6e65a5f971ef10;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_23a49f1438bb87507f70c2874d945b71 {

    public static void init() {
        // The name string and the class object describe the same class and have to stay in step.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_c43a240b3b236e43de6e65a5f971ef10", UriAnnotationInit_c43a240b3b236e43de6e65a5f971ef10.class, false);
    }
}
