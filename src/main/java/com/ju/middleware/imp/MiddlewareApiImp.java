/*
 * Keeps a static map from service interface classes to their implementations. init fills it once
 * with five built-in services, and lookups through getService or getServiceInternalUse read the
 * map. For a class not in the map, lookup falls back to createService, which asks the factory set
 * by setServiceFactory and caches a non-null result. init must run before any lookup, because
 * sServices is null until then.
 */
package com.ju.middleware.imp;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.app.IAppInfoService;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.mode.IModeValueService;
import com.ju.middleware.api.service.plugin.IPluginManageService;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.imp.app.AppInfoService;
import com.ju.middleware.imp.event.EventDistributionService;
import com.ju.middleware.imp.mode.ModeValueService;
import com.ju.middleware.imp.plugin.PluginManagerService;
import com.ju.middleware.imp.plugin.ResourceService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MiddlewareApiImp {
    private static final String TAG = "MiddlewareApiImp";

    private static IServiceFactory SERVICE_FACTORY;
    private static Map<Class<?>, Object> sServices;


    /**
     * Synchronized with the null check so the map is built only once; param is dereferenced, so a
     * null param throws NullPointerException.
     */
    public synchronized static void init(IInitBean.IInitParam param) {
        if (sServices != null) {
            return;
        }
        // A concurrent map lets getServiceInternalUse read without the lock while createService
        // writes under it.
        sServices = new ConcurrentHashMap<>(50);
        sServices.put(IEventDistributionService.class,
                new EventDistributionService());
        sServices.put(IAppInfoService.class, new AppInfoService(param.getAppInfo()));
        sServices.put(IResourceService.class, new ResourceService());
        sServices.put(IModeValueService.class, new ModeValueService(param.getHostApplication()));
        sServices.put(IPluginManageService.class, new PluginManagerService(param.getHostApplication()));
    }


    public static <T> T getService(Class<T> clazz) {
        return getServiceInternalUse(clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getServiceInternalUse(Class<T> clazz) {
        if (clazz == null) return null;
        // Throws NullPointerException if called before init.
        Object object = sServices.get(clazz);
        return object == null ? createService(clazz) : (T) object;
    }

    /**
     * Changing the factory does not affect services already cached in the map.
     */
    public static void setServiceFactory(IServiceFactory factory) {
        LogUtil.i(TAG, "setServiceFactory, from ", SERVICE_FACTORY, "to ", factory);
        SERVICE_FACTORY = factory;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T createService(Class<T> clazz) {
        {
            Object object = sServices.get(clazz);
            if (object != null) {
                LogUtil.e(TAG, "createService but exist:", object);
                return (T) object;
            }
        }

        IServiceFactory factory = SERVICE_FACTORY;
        Object object = factory != null ? factory.createService(clazz) : null;
        // Null results are not cached, so each later lookup for that class calls the factory
        // again.
        if (object != null) {
            sServices.put(clazz, object);
        }
        LogUtil.i(TAG, "createService:", object);

        return (T) object;
    }

    public static interface IServiceFactory {
        <T> T createService(Class<T> clazz);
    }

}
