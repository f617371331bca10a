/*
 * Concrete component configuration that adds VOD, account UI, rights UI and public-business
 * components, plus the Wasu vendor plugin, on top of the base registrations. It returns no
 * component-to-plugin map.
 */
package com.ju.juui.init.config.imp;

import android.os.IBinder;

import com.ju.api.component.IComponentContext;
import com.ju.component.account.uiapi.ComponentAccountUIRegister;
import com.ju.component.account.uiapi.env.AccountUiEnv;
import com.ju.component.base.IComponentRepositoryHelper;
import com.ju.component.publicbusiness.ComponentPublicBusinessRegister;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;
import com.ju.component.rights.ui.imp.ComponentRightsUIRegister;
import com.ju.component.rights.uiapi.RightsUiEnv;
import com.ju.lib.utils.base.delegate.IDataSource;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.component.ComponentHelper;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.vendor.wasu.ComponentWasuRegister;
import com.ju.vod.ComponentVodRegister;
import com.ju.vod.api.VodEnv;

import java.util.Map;

public class ComponentConfig extends AbsComponentConfig {

    public ComponentConfig(IDataSource<Boolean> launcherActivityHooked, String pluginName, IBinder binder) {
        super(launcherActivityHooked, pluginName, binder);
    }

    @Override
    public IComponentRepositoryHelper getComponentHelper() {
        // Same result as the base class: a new ComponentHelper on each call.
        return new ComponentHelper();
    }

    @Override
    public void registerAllComponentInPlat() {
        // The base registrations run first, so middleware and the shared components are in place
        // before the ones added here.
        super.registerAllComponentInPlat();
        // Context and API version are looked up again because the base method keeps them local;
        // they come from the same holder and service as in the base.
        IComponentContext context = PlatComponentContextHolder.get();
        IApiVersionService apiVersionService = context.getService(IApiVersionService.class);
        String apiVersion = apiVersionService.getApiVersion();
        // VOD and the other components here get envs like the base ones, while the Wasu vendor,
        // registered last, gets only its FactoryManager plugin name, with no binder or env.
        ComponentVodRegister.register(mPluginName, mBinder, new VodEnv(context, apiVersion, LicenseHelper.LICENSE_INDEX, "HISING"));
        ComponentAccountUIRegister.register(mPluginName, mBinder, new AccountUiEnv(context, apiVersion, context.getApplication(), LicenseHelper.LICENSE_CODE));
        ComponentRightsUIRegister.register(mPluginName, mBinder, new RightsUiEnv(context, apiVersion, null, LicenseHelper.LICENSE_CODE));
        ComponentPublicBusinessRegister.register(mPluginName, mBinder, new PublicBusinessEnv(context, apiVersion));
        // the partner's sign-in kit plugin (licence 1015), a stand-in in stubs/ that ships with the build
        ComponentWasuRegister.register(FactoryManager.PLUGIN_NAME_WASU);

    }

    @Override
    public Map<String, String> getComponentToPluginMap() {
        return null;
    }
}
