/*
 * Registers the AccountUI route table with ServiceLoader, making its account routes available to
 * the router.
 */
package com.sankuai.waimai.router.generated.service;

import com.sankuai.waimai.router.common.IUriAnnotationInit;
import com.sankuai.waimai.router.generated.UriAnnotationInit_f526f557fba4326541108a8ac603504d;
import com.sankuai.waimai.router.service.ServiceLoader;

public class ServiceInit_cc53352b5379c90f0520bf7de35073f2 {

    public static void init() {
        // The key string repeats the full name of
        // UriAnnotationInit_f526f557fba4326541108a8ac603504d, the class whose init adds the
        // AccountUI routes.
        ServiceLoader.put(IUriAnnotationInit.class, "com.sankuai.waimai.router.generated.UriAnnotationInit_f526f557fba4326541108a8ac603504d", UriAnnotationInit_f526f557fba4326541108a8ac603504d.class, false);
    }
}
