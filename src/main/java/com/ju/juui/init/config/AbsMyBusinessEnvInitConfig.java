/*
 * Sets up the plugin's business container when businessEnvInit runs. An anonymous
 * AbsBusinessContainerInitBean supplies the two platform themes, the fixed component list and a
 * deferred Middleware lookup, and it asks the subclass whether JuRouter info must be updated.
 * After bean.init(false) returns, the timing analysis for this tag is closed and the HomePage
 * component's initBeforeLauncher is called, so the components are expected to be registered by
 * then. The whole sequence runs inside one trace section that is closed in a finally block.
 */
package com.ju.juui.init.config;

import android.app.Application;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ju.api.capability.IResourceManager;
import com.ju.component.ComponentRepository;
import com.ju.homepage.api.IHomePageApi;
import com.ju.juui.app.imp.R;
import com.ju.lib.utils.consum.TimeConsumingAnalysisHelperV2;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.app.init.config.BusinessEnvInitConfig;
import com.ju.middleware.mvp.AbsBusinessContainerInitBeanBase;
import com.ju.middleware.mvp.plugin.AbsBusinessContainerInitBean;

import java.util.Arrays;
import java.util.List;

public abstract class AbsMyBusinessEnvInitConfig extends BusinessEnvInitConfig
{

    private static final String TAG = "MyBusinessEnvInitConfig";
    private String mPluginName;
    private Application mApplication;
    private IResourceManager mResManager;
    private IBinder mBinder;

    /**
     * Handed out through Arrays.asList, which gives a fixed-size view backed by this static array,
     * so a write through the returned list changes it for every instance.
     */
    private static String[] componentsOfPluginPlat =
            new String[] {
                    "Middleware",
                    "HomePage",
                    "Account",
                    "Rights",
                    "UserData",
                    "Member",
                    "MdExtend",
                    "Vod",
                    "AccountUI",
                    "RightsUI",
                    "PublicBusiness",
                    "MemberUI",
                    "Common",
                    "Search"
            };


    public AbsMyBusinessEnvInitConfig(String pluginName, Application application, IResourceManager resManager, IBinder binder)
    {
        mPluginName = pluginName;
        mApplication = application;
        mResManager = resManager;
        mBinder = binder;
    }

    @Override
    public void businessEnvInit() {
        try {
            TraceUtil.begin("PluginConfig.platPluginInit");
            AbsBusinessContainerInitBean bean = new AbsBusinessContainerInitBean(mPluginName, mApplication, PlatComponentContextHolder.get(), mResManager, false)
            {
                @Override
                protected int[] getCustomTheme() {
                    int[] themeIds = new int[] {R.style.JuBaseTheme_Platform, R.style.JuBaseTheme_Light_Platform};
                    return themeIds;
                }

                @Override
                protected void customInit(AbsBusinessContainerInitBeanBase.InitParam initParam)
                {
                    // Posted to the main looper 15 s (15 * 1000 ms) after customInit runs, and
                    // nothing here cancels it, so the Middleware implementation is fetched on the
                    // main thread at that point.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            // 延迟触发 Middleware 组件实例的获取
                            ComponentRepository.getComponent("Middleware").getImp();
                        }
                    }, 15 * 1000);


                }

                @Override
                protected List<String> getComponentNames()
                {
                    return Arrays.asList(componentsOfPluginPlat);
                }

                @Override
                protected boolean needUpdateJuRouterInfo() {
                    // Qualified with the outer this because an unqualified call would resolve to
                    // this very override and recurse forever.
                    return AbsMyBusinessEnvInitConfig.this.needUpdateJuRouterInfo();
                }
            };
            bean.init(false);
            // The HomePage lookup that follows is not null-checked, so a missing component throws
            // there; the finally block still ends the trace.
            TimeConsumingAnalysisHelperV2.Analysis.end(TAG);
            ((IHomePageApi) ComponentRepository.getComponent("HomePage").getImp()).initBeforeLauncher();
        } finally
        {
            TraceUtil.end();
        }
    }


    /**
     * 是否需要更新 JuRouter 信息
     *
     * @return boolean
     */
    protected abstract boolean needUpdateJuRouterInfo();
}
