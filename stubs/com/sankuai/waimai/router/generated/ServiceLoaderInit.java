/*
 * Small replacement for the class that the unserved WMRouter library's build step generates: it
 * runs every generated ServiceInit_* table, so that the route tables are registered with the
 * ServiceLoader. The tables are called by name, since each of them joins the build with the part
 * that holds its activities and interceptors; a table not in the build is logged and skipped.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.core.Debugger;

public class ServiceLoaderInit {

    private static final String[] SERVICE_INITS = {
            "com.sankuai.waimai.router.generated.service.ServiceInit_195abef7a28f6470bcc46110674f7091",
            "com.sankuai.waimai.router.generated.service.ServiceInit_1d917cc3ab8429d25b6fa2e605ff386",
            "com.sankuai.waimai.router.generated.service.ServiceInit_23a49f1438bb87507f70c2874d945b71",
            "com.sankuai.waimai.router.generated.service.ServiceInit_328066aa80eff780b3d4630451b7fc82",
            "com.sankuai.waimai.router.generated.service.ServiceInit_3897d152cef90679391ea2c25783f699",
            "com.sankuai.waimai.router.generated.service.ServiceInit_3a34d8b5e21f3a7d637938d11f203185",
            "com.sankuai.waimai.router.generated.service.ServiceInit_728817b5f79e99228541436d1164b82d",
            "com.sankuai.waimai.router.generated.service.ServiceInit_769765cd2c491751ba13d35c6d19a0d8",
            "com.sankuai.waimai.router.generated.service.ServiceInit_7d94cbaae9e23d6851eefb403076375d",
            "com.sankuai.waimai.router.generated.service.ServiceInit_8fa05d782813caf7091d609845fcde6d",
            "com.sankuai.waimai.router.generated.service.ServiceInit_95f7c12f47c36a9f4a1f543230173f9e",
            "com.sankuai.waimai.router.generated.service.ServiceInit_9cb737e7d2518730f26446ae53c39c6d",
            "com.sankuai.waimai.router.generated.service.ServiceInit_b96e1ce761189a006a5109db8d58b851",
            "com.sankuai.waimai.router.generated.service.ServiceInit_cc53352b5379c90f0520bf7de35073f2",
            "com.sankuai.waimai.router.generated.service.ServiceInit_f5a3c693a2306ec95342f6946ec28ba4",
            "com.sankuai.waimai.router.generated.service.ServiceInit_f5c48ef3e10529d0e0d8cf9f83fa9d0f",
            "com.sankuai.waimai.router.generated.service.ServiceInit_fd1a9961fd26e5575ede362d30bdd640",
    };

    public static void init() {
        for (String name : SERVICE_INITS) {
            try {
                Class.forName(name).getMethod("init").invoke(null);
            } catch (ClassNotFoundException e) {
                Debugger.w("ServiceLoaderInit: %s is not in the build", name);
            } catch (Exception e) {
                Debugger.fatal(e);
            }
        }
    }
}
