/*
 * On init, places UriAnnotationInit_6a378b7436a845258163b422faf6562c in ServiceLoader as an
 * IUriAnnotationInit.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_6a378b7436a845258163b422faf6562c;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_95f7c12f47c36a9f4a1f543230173f9e {

    public static void init() {
        // The string key and the class literal must name the same class for the entry to stay
        // consistent.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_6a378b7436a845258163b422faf6562c", UriAnnotationInit_6a378b7436a845258163b422faf6562c.class, false);
    }
}
