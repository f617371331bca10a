/*
 * Adds the class-hook step to the common init config: after HookClassList.hookClass runs, it marks
 * the LauncherActivityHookEvent sticky event as hooked and posts it.
 */
package com.ju.juui.init.config;

import com.ju.juui.init.config.specific.HookClassList;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.LauncherActivityHookEvent;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.config.ICommonInitConfigExt;

public class MyCommonInitConfig extends AbsMyCommonInitConfig implements ICommonInitConfigExt
{


    public MyCommonInitConfig(IInitBean.IInitParam initParam)
    {
        super(initParam);
    }


    @Override
    public void hookClass()
    {
        HookClassList hookClassList = new HookClassList();
        hookClassList.hookClass();
        // The service is used without a null check, so it must be registered before hookClass is
        // called.
        IEventDistributionService distributionService = HostComponentContextHolder.get().getService(IEventDistributionService.class);
        LauncherActivityHookEvent launcherActivityHookEvent = distributionService.getStickEvent(LauncherActivityHookEvent.class);
        // Reuses the sticky instance already posted when there is one, so its other fields keep
        // their values; only mHasHooked is set before reposting.
        if (launcherActivityHookEvent == null)
        {
            launcherActivityHookEvent = new LauncherActivityHookEvent();
        }
        launcherActivityHookEvent.mHasHooked = true;
        distributionService.postEvent(launcherActivityHookEvent);
    }
}
