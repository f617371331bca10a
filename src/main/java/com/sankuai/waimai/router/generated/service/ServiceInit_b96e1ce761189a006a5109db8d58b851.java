/*
 * Makes UriAnnotationInit_3f7e3b1878155d63f9c51b601991f1e6 reachable through ServiceLoader under
 * IUriAnnotationInit.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_3f7e3b1878155d63f9c51b601991f1e6;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_b96e1ce761189a006a5109db8d58b851 {

    public static void init() {
        // Renaming the class means editing both the quoted key and the class literal here.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_3f7e3b1878155d63f9c51b601991f1e6", UriAnnotationInit_3f7e3b1878155d63f9c51b601991f1e6.class, false);
    }
}
