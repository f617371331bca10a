/*
 * Registers a single route-table class with ServiceLoader under the IUriAnnotationInit interface.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_966c7c7930e4fbedda0b9886674490ec;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_195abef7a28f6470bcc46110674f7091 {

    public static void init() {
        // The string key repeats the class literal's fully qualified name, so renaming the class
        // means changing both.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_966c7c7930e4fbedda0b9886674490ec", UriAnnotationInit_966c7c7930e4fbedda0b9886674490ec.class, false);
    }
}
