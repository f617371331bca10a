/* Small replacement for the unserved WMRouter library's Router: the entry point that holds the root handler, starts requests and hands out registered services. */
package com.sankuai.waimai.router;

import android.os.Looper;

import com.sankuai.waimai.router.core.Debugger;
import com.sankuai.waimai.router.core.RootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.util.List;

public class Router {

    private static RootUriHandler sRootHandler;

    /**
     * Set once; a second call is logged and ignored.
     */
    public static void init(RootUriHandler rootUriHandler) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Debugger.fatal("Router.init should be called on the main thread");
        }
        if (sRootHandler == null) {
            sRootHandler = rootUriHandler;
        } else {
            Debugger.fatal("Router.init called twice");
        }
    }

    /**
     * Loads the service tables and then the route tables, so a first request does not wait for
     * them.
     */
    public static void lazyInit() {
        ServiceLoader.lazyInit();
        getRootHandler().lazyInit();
    }

    public static RootUriHandler getRootHandler() {
        if (sRootHandler == null) {
            throw new RuntimeException("Router.init must be called first");
        }
        return sRootHandler;
    }

    public static void startUri(UriRequest request) {
        getRootHandler().startUri(request);
    }

    /**
     * One object of every class registered for the interface (see {@link ServiceLoader#put}).
     */
    public static <I, T extends I> List<T> getAllServices(Class<I> clazz) {
        return ServiceLoader.load(clazz).getAll();
    }
}
