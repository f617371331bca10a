/*
 * init enters a single IUriAnnotationInit implementation into ServiceLoader.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_e1b26e4d7a44cd373261adefc697dde1;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_728817b5f79e99228541436d1164b82d {

    public static void init() {
        // Because the class is named twice, as text and as a literal, both copies must change
        // together.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_e1b26e4d7a44cd373261adefc697dde1", UriAnnotationInit_e1b26e4d7a44cd373261adefc697dde1.class, false);
    }
}
