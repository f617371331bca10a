/*
 * When init is called, one more IUriAnnotationInit implementation is entered into ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_ad477e2cd927943656f6afad7d54bef5;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_3897d152cef90679391ea2c25783f699 {

    public static void init() {
        // Key and class refer to the same type; a rename must update the quoted name as well.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_ad477e2cd927943656f6afad7d54bef5", UriAnnotationInit_ad477e2cd927943656f6afad7d54bef5.class, false);
    }
}
