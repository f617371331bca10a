/*
 * Static helpers the home page uses to reach platform services: one-off static-scene requests,
 * registering with and posting on the event distribution service, and data-change callbacks on the
 * main-page system parameter service. Each service is fetched through
 * HomePageApiImp.getPlatService on every call, and nothing is cached. When a service is missing,
 * the call is skipped.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.homepage.HomePageApiImp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.system.base.ISetParamHandler;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

public class LauncherRepository {
    private static final String TAG = LauncherRepository.class.getName();

    /**
     * Builds a new StaticSceneBean for each request; if onCreate throws a JuSysException, it is
     * printed and the request is still sent, with the outcome reported through the callback.
     */
    public static void getStaticParam(Context context, StaticSceneParam param, AbsRequestBean.ICallback callback) {
        StaticSceneBean sceneBean = new StaticSceneBean();
        try {
            sceneBean.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
        sceneBean.request(param, callback);
    }

    /**
     * Logs and returns without registering when the event distribution service is unavailable;
     * unRegisterEventListener and postEvent follow the same rule.
     */
    public static void registerServiceListener(ISubscriber listener) {
        IEventDistributionService eventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService == null) {
            LogUtil.e(TAG, "listenModeChange: EventDistributionService is null");
            return;
        }

        eventDistributionService.register(listener);
    }

    public static void unRegisterEventListener(ISubscriber listener) {
        IEventDistributionService eventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService == null) {
            LogUtil.e(TAG, "listenModeChange: EventDistributionService is null");
            return;
        }

        eventDistributionService.unregister(listener);
    }

    public static void postEvent(ISubscriber.IEvent event) {
        IEventDistributionService eventDistributionService = HomePageApiImp.getPlatService(IEventDistributionService.class);
        if (eventDistributionService == null) {
            LogUtil.e(TAG, "listenModeChange: EventDistributionService is null");
            return;
        }

        eventDistributionService.postEvent(event);
    }

    /**
     * Overload keyed by service class: registers the callback with the service's param handler and
     * does nothing, without logging, if the service or its handler is null.
     */
    public static void registerServiceListener(Class<IMainPageSystemParamService> service, ISetParamHandler.ICallback callback) {
        IMainPageSystemParamService mainPageSystemParamService = HomePageApiImp.getPlatService(service);
        if (mainPageSystemParamService != null && mainPageSystemParamService.getParamHandler() != null) {
            mainPageSystemParamService.getParamHandler().registerDataChanged(callback);
        }
    }

    /**
     * Uses the same null checks as the register overload and logs nothing when the call is
     * skipped.
     */
    public static void unRegisterServiceListener(Class<IMainPageSystemParamService> service, ISetParamHandler.ICallback callback) {
        IMainPageSystemParamService mainPageSystemParamService = HomePageApiImp.getPlatService(service);
        if (mainPageSystemParamService != null && mainPageSystemParamService.getParamHandler() != null) {
            mainPageSystemParamService.getParamHandler().unregisterDataChanged(callback);
        }
    }
}
