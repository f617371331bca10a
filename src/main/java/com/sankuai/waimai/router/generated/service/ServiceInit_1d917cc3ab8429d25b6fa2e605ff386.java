/*
 * Puts one IUriAnnotationInit implementation into ServiceLoader when init runs.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_428fe575cbcdeb9bd3869998d2a9aaa8;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_1d917cc3ab8429d25b6fa2e605ff386 {

    public static void init() {
        // The key is the class's full name written out as text; the class literal beside it must
        // match it.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_428fe575cbcdeb9bd3869998d2a9aaa8", UriAnnotationInit_428fe575cbcdeb9bd3869998d2a9aaa8.class, false);
    }
}
