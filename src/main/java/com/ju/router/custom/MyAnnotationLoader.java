/*
 * Runs annotation initializers against a router handler at most once per initializer class. A map
 * from each handler to the classes already applied to it is checked before each init call, so
 * loading the same initializer type for the same handler again only logs and skips it. One shared
 * instance is exposed through INSTANCE.
 */
package com.ju.router.custom;

import com.ju.lib.utils.log.LogUtil;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.components.AnnotationInit;
import com.sankuai.waimai.router.components.AnnotationLoader;
import com.sankuai.waimai.router.core.UriHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads annotation initializers for a handler, skipping initializer classes already applied to it.
 */

public class MyAnnotationLoader implements AnnotationLoader {
    private static final String TAG = "MyAnnotationLoader";

    public static final MyAnnotationLoader INSTANCE = new MyAnnotationLoader();

    private Map<UriHandler, List<Class<?>>> mServiceMap = new HashMap<>();

    @Override
    public <T extends UriHandler> void load(T service, Class<? extends AnnotationInit<T>> init) {
        // Handlers are matched by their own equals and hashCode. A handler seen for the first time
        // gets an empty list, which is stored in the map before the loop so that later calls add
        // to the same list.
        List<Class<?>> classes = mServiceMap.get(service);
        if (classes == null) {
            classes = new ArrayList<>();
            mServiceMap.put(service, classes);
        }
        for (AnnotationInit<T> item : Router.getAllServices(init)) {
            // The check compares Class objects, so a second instance of an already applied class
            // is skipped, even when it comes from a later load call.
            if (classes.contains(item.getClass())) {
                LogUtil.d(TAG, "load filtered:", item);
                continue;
            }
            classes.add(item.getClass());
            LogUtil.d(TAG, "load :", item);
            item.init(service);
        }

    }

}
