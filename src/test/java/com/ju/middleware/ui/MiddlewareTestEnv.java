package com.ju.middleware.ui;

import android.app.Application;

import com.ju.api.component.IComponentContext;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.middleware.imp.MiddlewareApiImp;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * What the host's init tasks (HostInitBean, TaskMiddlewareInit) set up before middleware screens
 * run, done directly for tests: the middleware services, the platform resource manager, the host
 * component context and the "start-up finished" running state. Services a test needs beyond the
 * built-in ones are handed in.
 */
public final class MiddlewareTestEnv {

    private static final Map<Class<?>, Object> sExtraServices = new HashMap<>();

    private MiddlewareTestEnv() {
    }

    public static void setUp(final Application app, Map<Class<?>, Object> services) throws Exception {
        IInitBean.IInitParam param = (IInitBean.IInitParam) Proxy.newProxyInstance(MiddlewareTestEnv.class.getClassLoader(),
                new Class[]{IInitBean.IInitParam.class},
                (proxy, method, args) -> "getHostApplication".equals(method.getName()) ? app : null);
        MiddlewareApiImp.init(param);
        sExtraServices.putAll(services);
        MiddlewareApiImp.setServiceFactory(new MiddlewareApiImp.IServiceFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T createService(Class<T> clazz) {
                return (T) sExtraServices.get(clazz);
            }
        });

        AbsResourceManager.IHelper helper = (AbsResourceManager.IHelper) Proxy.newProxyInstance(MiddlewareTestEnv.class.getClassLoader(),
                new Class[]{AbsResourceManager.IHelper.class}, (proxy, method, args) -> null);
        PlatResourceManager resourceManager = new PlatResourceManager(app, helper);
        MdApiResManager.setsResourceManager(resourceManager);
        ResourceUtil.setResourceManager(resourceManager);
        MiddlewareApiImp.getServiceInternalUse(IResourceService.class)
                .registerPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM, resourceManager);

        IComponentContext componentContext = (IComponentContext) Proxy.newProxyInstance(MiddlewareTestEnv.class.getClassLoader(),
                new Class[]{IComponentContext.class},
                (proxy, method, args) -> "getService".equals(method.getName())
                        ? MiddlewareApiImp.getServiceInternalUse((Class<?>) args[0]) : null);
        if (HostComponentContextHolder.get() == null) {
            Field holder = HostComponentContextHolder.class.getDeclaredField("sHostComponentContext");
            holder.setAccessible(true);
            holder.set(null, componentContext);
        }
        if (RunningStateEvent.getRunningState(componentContext) < RunningStateEvent.STATE_LAST_STAGE_INIT_END) {
            RunningStateEvent.setRunningState(componentContext, RunningStateEvent.STATE_LAST_STAGE_INIT_END);
        }
    }
}
