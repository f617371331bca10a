/*
 * Base component configuration: it hands the framework a component helper and an activity
 * launcher, and registers middleware, homepage, member, account, rights, user-data, common,
 * member-UI and search components in the platform. Every registration carries the plugin name and
 * binder given to the constructor, and the business components also receive an env built from the
 * platform context and its API version. registerAllComponentInPlat reads
 * PlatComponentContextHolder, so that holder must be populated before it runs; ComponentConfig
 * extends it by calling this method first.
 */
package com.ju.juui.init.config.imp;

import android.os.IBinder;

import com.ju.api.component.IComponentContext;
import com.ju.component.ComponentRepository;
import com.ju.component.account.ComponentAccountRegister;
import com.ju.component.account.env.AccountEnv;
import com.ju.component.base.IComponentRepositoryHelper;
import com.ju.component.common.ComponentCommonRegister;
import com.ju.component.common.env.CommonEnv;
import com.ju.component.member.ComponentMemberRegister;
import com.ju.component.member.env.MemberEnv;
import com.ju.component.member.ui.imp.ComponentMemberUIRegister;
import com.ju.component.member.uiapi.MemberUiEnv;
import com.ju.component.rights.ComponentRightsRegister;
import com.ju.component.rights.env.RightsEnv;
import com.ju.component.search.ComponentSearchRegister;
import com.ju.component.search.env.SearchEnv;
import com.ju.component.userdata.ComponentUserDataRegister;
import com.ju.component.userdata.env.UserDataEnv;
import com.ju.homepage.ComponentHomePageRegister;
import com.ju.homepage.api.HomePageEnv;
import com.ju.juui.init.config.imp.component.ActivityLauncherInterceptor;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.app.init.config.api.IComponentConfig;
import com.ju.middleware.component.ComponentHelper;
import com.ju.middleware.component.JuActivityLauncher;
import com.ju.middleware.component.imp.ComponentMiddlewareRegister;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.middleware.ui.ComponentMdExtendRegister;
import com.sankuai.waimai.router.components.ActivityLauncher;

public abstract class AbsComponentConfig implements IComponentConfig {
    private IDataSource<Boolean> mLauncherActivityHooked;
    protected String mPluginName;
    protected IBinder mBinder;

    public AbsComponentConfig(IDataSource<Boolean> launcherActivityHooked, String pluginName, IBinder binder) {
        this.mLauncherActivityHooked = launcherActivityHooked;
        this.mPluginName = pluginName;
        this.mBinder = binder;
    }

    @Override
    public IComponentRepositoryHelper getComponentHelper() {
        return new ComponentHelper();
    }

    @Override
    public ActivityLauncher getActivityLauncher() {
        // The wrapper forwards each getData call to the stored source, so the interceptor sees the
        // hook state at the time of the call rather than when the launcher was built.
        ActivityLauncherInterceptor interceptor = new ActivityLauncherInterceptor(new IDataSource<Boolean>() {
            @Override
            public Boolean getData() {
                return mLauncherActivityHooked.getData();
            }
        });

        // The launcher is bound to the host application, taken from HostComponentContextHolder at
        // call time, not to a platform application.
        return new JuActivityLauncher(HostComponentContextHolder.get().getApplication(), interceptor);
    }

    @Override
    public void loadHomeComponent() {
        // The implementation returned by getImp is discarded; the call is made only for the side
        // effect of obtaining it.
        ComponentRepository.getComponent("HomePage").getImp();
    }

    @Override
    public void registerAllComponentInPlat() {
        IComponentContext context = PlatComponentContextHolder.get();
        IApiVersionService apiVersionService = context.getService(IApiVersionService.class);
        // Fetched once and shared by every env built below.
        String apiVersion =  apiVersionService.getApiVersion();

        // Middleware and its UI extension are registered before the business components, with no
        // env, only the plugin name, binder and a true flag.
        ComponentMiddlewareRegister.register(mPluginName, mBinder, true);
        ComponentMdExtendRegister.register(mPluginName, mBinder, true);

        // The HomePage, Common and Search envs also get the fixed "HISING" label, and each
        // component receives its own licence constant (LICENSE_INDEX, LICENSE or LICENSE_CODE) as
        // given.
        ComponentHomePageRegister.register(mPluginName, mBinder, new HomePageEnv(context, apiVersion, LicenseHelper.LICENSE_INDEX, "HISING"));
        ComponentMemberRegister.register(mPluginName, mBinder, new MemberEnv(context, apiVersion, LicenseHelper.LICENSE));
        ComponentAccountRegister.register(mPluginName, mBinder, new AccountEnv(context, apiVersion, context.getApplication(), LicenseHelper.LICENSE_CODE));
        ComponentRightsRegister.register(mPluginName, mBinder, new RightsEnv(context, apiVersion, LicenseHelper.LICENSE_CODE));
        ComponentUserDataRegister.register(mPluginName, mBinder, new UserDataEnv(context, apiVersion));
        ComponentCommonRegister.register(mPluginName, mBinder, new CommonEnv(context, apiVersion, "HISING"));
        ComponentMemberUIRegister.register(mPluginName, mBinder, new MemberUiEnv(context, apiVersion, null, LicenseHelper.LICENSE));
        ComponentSearchRegister.register(mPluginName, mBinder, new SearchEnv(context, apiVersion, LicenseHelper.LICENSE_INDEX, "HISING"));
    }
}
