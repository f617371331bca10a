/*
 * Builds the platform's component context, which maps each service interface class to a small
 * factory that creates its implementation and hands MiddlewareApiImp one dispatcher over that
 * table. The constructor fills the table and installs the dispatcher. It then writes the API
 * version reported by IApiVersionService into HttpCommonParam and obtains the static scene
 * service. Next it obtains a fixed list of major services, either inline or on a pool thread as
 * MiddlewareConfig decides. Finally it registers an activity lifecycle callback with the
 * HostComponentContext singleton and prints the recorded timings.
 */
package com.ju.middleware.imp;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.service.account.IAccountRestrictService;
import com.ju.middleware.api.service.account.IThirdAccountService;
import com.ju.middleware.api.service.auth.IPlayAuthService;
import com.ju.middleware.api.service.data.IDataService;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.api.service.message.IMsgService;
import com.ju.middleware.api.service.mode.IEyeShieldService;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.password.IPasswordService;
import com.ju.middleware.api.service.plugin.IDevicePluginAbilityService;
import com.ju.middleware.api.service.plugin.IPreloadPluginService;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.api.service.specialtv.ISpecialTvService;
import com.ju.middleware.api.service.system.disk.IDiskService;
import com.ju.middleware.api.service.system.image.ICloudImageManageService;
import com.ju.middleware.api.service.system.image.IH5AssetsService;
import com.ju.middleware.api.service.system.param.IAreaInfoService;
import com.ju.middleware.api.service.system.param.IDeviceH5AbilityService;
import com.ju.middleware.api.service.system.param.IDeviceVersionAbilityService;
import com.ju.middleware.api.service.system.param.IMainPageSystemParamService;
import com.ju.middleware.api.service.system.param.ISystemParamService;
import com.ju.middleware.api.service.system.param.IVoiceShortcutInfoService;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.api.service.system.scene.IEduSceneParamService;
import com.ju.middleware.api.service.system.scene.IStaticSceneParamService;
import com.ju.middleware.api.service.system.vip.IVipStaticDataService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.api.service.verify.IVerifyService;
import com.ju.middleware.api.service.version.IApiVersionService;
import com.ju.middleware.api.service.version.IAppUpgradeService;
import com.ju.middleware.api.service.vod.IVodShareDataService;
import com.ju.middleware.app.component.IJuActivityLifecycleCallback;
import com.ju.middleware.config.MiddlewareConfig;
import com.ju.middleware.imp.MiddlewareApiImp.IServiceFactory;
import com.ju.middleware.imp.account.restrict.AccountRestrictService;
import com.ju.middleware.imp.account.third.ThirdAccountService;
import com.ju.middleware.imp.auth.PlayAuthService;
import com.ju.middleware.imp.component.JuActivityLifecycleCallback;
import com.ju.middleware.imp.data.DataService;
import com.ju.middleware.imp.data.SharedPreferenceService;
import com.ju.middleware.imp.disk.DiskService;
import com.ju.middleware.imp.image.CloudImageManageService;
import com.ju.middleware.imp.image.H5AssetsService;
import com.ju.middleware.imp.location.LocationService;
import com.ju.middleware.imp.message.MsgService;
import com.ju.middleware.imp.mode.EyeShieldService;
import com.ju.middleware.imp.mode.ModeService;
import com.ju.middleware.imp.param.AreaInfoService;
import com.ju.middleware.imp.param.DeviceH5AbilityService;
import com.ju.middleware.imp.param.DeviceVersionAbilityService;
import com.ju.middleware.imp.param.MainPageSystemParamService;
import com.ju.middleware.imp.param.SystemParamService;
import com.ju.middleware.imp.param.VoiceShortcutInfoService;
import com.ju.middleware.imp.password.PasswordService;
import com.ju.middleware.imp.plugin.DevicePluginAbilityService;
import com.ju.middleware.imp.plugin.PreloadPluginService;
import com.ju.middleware.imp.router.JumpRegisterService;
import com.ju.middleware.imp.scene.CommonSceneParamService;
import com.ju.middleware.imp.scene.EduSceneParamService;
import com.ju.middleware.imp.scene.StaticSceneParamService;
import com.ju.middleware.imp.specialtv.SpecialTvService;
import com.ju.middleware.imp.ui.DrawableServiceImpl;
import com.ju.middleware.imp.ui.FontService;
import com.ju.middleware.imp.verify.VerifyService;
import com.ju.middleware.imp.version.ApiVersionService;
import com.ju.middleware.imp.version.AppUpgradeService;
import com.ju.middleware.imp.vip.VipStaticDataService;
import com.ju.middleware.imp.vod.VodShareDataService;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds service creation to the plugin context; MiddlewareApiImp reaches the private factory table
 * only through mServiceFactory.
 */
public class PlatComponentContext extends PluginComponentContext {
    private static final String TAG = "PlatComponentContext";

    /**
     * Keyed by the exact interface Class and written only in initFactoryMap, so a lookup by an
     * implementation class or any other key finds nothing.
     */
    private Map<Class, IServiceFactory> mFactoryMap = new HashMap<>();
    /**
     * Dispatcher handed to MiddlewareApiImp. Example: createService(IVerifyService.class) finds
     * mFactory_VerifyService and returns a new VerifyService, while a class with no entry in the
     * map yields null rather than an exception.
     */
    private IServiceFactory mServiceFactory = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            IServiceFactory factory = mFactoryMap.get(clazz);
            if(factory != null){
                // The caller's clazz is passed through unchanged; every factory in this class
                // ignores it.
                return factory.createService(clazz);
            }
            return null;
        }
    };

    /**
     * Version string given to the constructor; passed to ApiVersionService and used as the
     * fallback when DevicePluginAbilityService is built.
     */
    private String mPlatApiVersion;
    /**
     * Holds the callback instance that this context registers with the host.
     */
    private IJuActivityLifecycleCallback mActivityLifecycleCallback;

    /**
     * The table is filled before the dispatcher is handed to MiddlewareApiImp, so any lookup
     * through the dispatcher already sees every entry.
     */
    public PlatComponentContext(Application application, PackageInfo packageInfo, String apiVersion){
        super(application, packageInfo);

        mPlatApiVersion = apiVersion;

        // The mFactory_* fields are instance initializers, which Java runs after super() and
        // before this body, so this call never stores null factories even though they are declared
        // further down.
        initFactoryMap();

        //Service注册
        MiddlewareApiImp.setServiceFactory(mServiceFactory);
        // The version comes from the service built by mFactory_ApiVersionService, which was given
        // mPlatApiVersion. A JuSysException is only logged, so construction continues without this
        // step setting the app version.
        try{
            HttpCommonParam.setsAppVersion(MiddlewareApiImp.getServiceInternalUse(IApiVersionService.class).getApiVersion());
        }catch (JuSysException e){
            LogUtil.e(TAG, "registerMajorService " + e);
        }

        // Obtained on the constructor thread before the major list, whatever the threading
        // setting; the returned instance is discarded.
        MiddlewareApiImp.getServiceInternalUse(IStaticSceneParamService.class);

        // Records a timing checkpoint under this context's TAG; printDurationForDebug below
        // reports them.
        tagDurationForDebug("registerServiceInternalUse IStaticSceneParamService");

        // 支持在线程中创建Service
        if(MiddlewareConfig.isCreateServiceInThread()){
            ThreadManager.getSyncExecutePool().submit(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "registerService(), start");
                    registerMajorService();
                    LogUtil.i(TAG, "registerService(), end");
                }
            });
        }else{
            LogUtil.i(TAG, "registerService(), start");
            registerMajorService();
            LogUtil.i(TAG, "registerService(), end");
        }

        registerActivityLifeCallback();
        tagDurationForDebug("registerActivityLifeCallback");

        printDurationForDebug();
    }

    /**
     * Obtains thirteen services in a fixed order, discarding each result and recording a timing
     * tag after each. IDevicePluginAbilityService comes first, and its factory itself asks for
     * IApiVersionService, which the constructor has already requested.
     */
    public void registerMajorService(){
        MiddlewareApiImp.getServiceInternalUse(IDevicePluginAbilityService.class);
        tagDurationForDebug("registerServiceInternalUse IDevicePluginAbilityService");

        MiddlewareApiImp.getServiceInternalUse(ICommonSceneParamService.class);
        tagDurationForDebug("registerServiceInternalUse ICommonSceneParamService");

        MiddlewareApiImp.getServiceInternalUse(ISystemParamService.class);
        tagDurationForDebug("registerServiceInternalUse ISystemParamService");

        MiddlewareApiImp.getServiceInternalUse(IMainPageSystemParamService.class);
        tagDurationForDebug("registerServiceInternalUse IMainPageSystemParamService");

        MiddlewareApiImp.getServiceInternalUse(IDeviceH5AbilityService.class);
        tagDurationForDebug("registerServiceInternalUse IDeviceH5AbilityService");

        MiddlewareApiImp.getServiceInternalUse(IDeviceVersionAbilityService.class);
        tagDurationForDebug("registerServiceInternalUse IDeviceVersionAbilityService");

        MiddlewareApiImp.getServiceInternalUse(IAreaInfoService.class);
        tagDurationForDebug("registerServiceInternalUse IAreaInfoService");

        MiddlewareApiImp.getServiceInternalUse(IVoiceShortcutInfoService.class);
        tagDurationForDebug("registerServiceInternalUse IVoiceShortcutInfoService");

        MiddlewareApiImp.getServiceInternalUse(ILocationService.class);
        tagDurationForDebug("registerServiceInternalUse ILocationService");

        MiddlewareApiImp.getServiceInternalUse(IEduSceneParamService.class);
        tagDurationForDebug("registerServiceInternalUse IEduSceneParamService");

        MiddlewareApiImp.getServiceInternalUse(IAppUpgradeService.class);
        tagDurationForDebug("registerServiceInternalUse IAppUpgradeService");

        MiddlewareApiImp.getServiceInternalUse(IVipStaticDataService.class);
        tagDurationForDebug("registerServiceInternalUse IVipStaticDataService");

        MiddlewareApiImp.getServiceInternalUse(ISpecialTvService.class);
        tagDurationForDebug("registerServiceInternalUse ISpecialTvService");
    }

    /**
     * Registers 33 interface-to-factory pairs. Repeating a key would replace the earlier factory,
     * and an interface left out here makes the dispatcher return null for it.
     */
    private void initFactoryMap() {
        mFactoryMap.put(ISharedPreferenceService.class, mFactory_SharedPreferenceService);
        mFactoryMap.put(IApiVersionService.class, mFactory_ApiVersionService);
        mFactoryMap.put(IVerifyService.class, mFactory_VerifyService);
        mFactoryMap.put(ICommonSceneParamService.class, mFactory_CommonSceneParamService);
        mFactoryMap.put(ISystemParamService.class, mFactory_SystemParamService);
        mFactoryMap.put(IVoiceShortcutInfoService.class, mFactory_VoiceShortcutInfoService);
        mFactoryMap.put(IMainPageSystemParamService.class, mFactory_MainPageSystemParamService);
        mFactoryMap.put(IDeviceH5AbilityService.class, mFactory_DeviceH5AbilityService);
        mFactoryMap.put(IDeviceVersionAbilityService.class, mFactory_DeviceVersionAbilityService);
        mFactoryMap.put(IAreaInfoService.class, mFactory_AreaInfoService);
        mFactoryMap.put(IMsgService.class, mFactory_MsgService);
        mFactoryMap.put(IDataService.class, mFactory_DataService);
        mFactoryMap.put(IModeService.class, mFactory_ModeService);
        mFactoryMap.put(IVodShareDataService.class, mFactory_VodShareDataService);
        mFactoryMap.put(ILocationService.class, mFactory_LocationService);
        mFactoryMap.put(IJumpRegisterService.class, mFactory_JumpRegisterService);
        mFactoryMap.put(IDrawableService.class, mFactory_DrawableServiceImpl);
        mFactoryMap.put(IFontService.class, mFactory_FontService);
        mFactoryMap.put(IThirdAccountService.class, mFactory_ThirdAccountService);
        mFactoryMap.put(IEyeShieldService.class, mFactory_EyeShieldService);
        mFactoryMap.put(IPasswordService.class, mFactory_PasswordService);
        mFactoryMap.put(IEduSceneParamService.class, mFactory_EduSceneParamService);
        mFactoryMap.put(IAppUpgradeService.class, mFactory_AppUpgradeService);
        mFactoryMap.put(IStaticSceneParamService.class, mFactory_StaticSceneParamService);
        mFactoryMap.put(IAccountRestrictService.class, mFactory_AccountRestrictService);
        mFactoryMap.put(IVipStaticDataService.class, mFactory_VipStaticDataService);
        mFactoryMap.put(ISpecialTvService.class, mFactory_SpecialTvService);
        mFactoryMap.put(IDiskService.class, mFactory_DiskService);
        mFactoryMap.put(IPlayAuthService.class, mFactory_PlayAuthService);
        mFactoryMap.put(ICloudImageManageService.class, mFactory_CloudImageManageService);
        mFactoryMap.put(IDevicePluginAbilityService.class, mFactory_DevicePluginAbilityService);
        mFactoryMap.put(IH5AssetsService.class, mFactory_H5AssetsService);
        mFactoryMap.put(IPreloadPluginService.class, mFactory_PreloadPluginService);
    }

    /**
     * Each factory below returns a fresh instance on every call, cast unchecked to T. The
     * interface it serves is set only by its key in initFactoryMap.
     */
    private IServiceFactory mFactory_EyeShieldService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new EyeShieldService();
        }
    };

    private IServiceFactory mFactory_PasswordService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new PasswordService();
        }
    };

    private IServiceFactory mFactory_EduSceneParamService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            // Receives this context itself rather than an Application, as do the location and
            // cloud image factories.
            return (T)new EduSceneParamService(PlatComponentContext.this);
        }
    };

    private IServiceFactory mFactory_SharedPreferenceService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            // getHostApplication resolves through the HostComponentContext singleton when the
            // service is created, not when this context is constructed.
            return (T)new SharedPreferenceService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_ApiVersionService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            // The only factory given both Applications as well as the constructor's version
            // string. Its getApiVersion result is what the constructor writes to HttpCommonParam.
            return (T)new ApiVersionService(getHostApplication(), getApplication(), mPlatApiVersion);
        }
    };

    private IServiceFactory mFactory_VerifyService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new VerifyService();
        }
    };

    private IServiceFactory mFactory_CommonSceneParamService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new CommonSceneParamService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_SystemParamService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new SystemParamService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_VoiceShortcutInfoService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new VoiceShortcutInfoService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_MainPageSystemParamService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new MainPageSystemParamService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_DeviceH5AbilityService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new DeviceH5AbilityService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_DeviceVersionAbilityService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new DeviceVersionAbilityService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_AreaInfoService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new AreaInfoService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_MsgService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new MsgService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_DataService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new DataService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_ModeService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new ModeService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_VodShareDataService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new VodShareDataService();
        }
    };

    private IServiceFactory mFactory_LocationService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new LocationService(PlatComponentContext.this);
        }
    };

    private IServiceFactory mFactory_JumpRegisterService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new JumpRegisterService();
        }
    };

    private IServiceFactory mFactory_DrawableServiceImpl = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            // Built from getApplication(), the plugin's own Application, whereas most services
            // here receive the host Application.
            return (T)new DrawableServiceImpl(getApplication());
        }
    };

    private IServiceFactory mFactory_FontService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new FontService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_ThirdAccountService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new ThirdAccountService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_AppUpgradeService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new AppUpgradeService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_StaticSceneParamService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new StaticSceneParamService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_AccountRestrictService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new AccountRestrictService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_VipStaticDataService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new VipStaticDataService();
        }
    };

    private IServiceFactory mFactory_SpecialTvService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new SpecialTvService();
        }
    };

    private IServiceFactory mFactory_DiskService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new DiskService(getHostApplication());
        }
    };

    private IServiceFactory mFactory_PlayAuthService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new PlayAuthService();
        }
    };

    private IServiceFactory mFactory_CloudImageManageService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new CloudImageManageService(PlatComponentContext.this);
        }
    };

    private IServiceFactory mFactory_DevicePluginAbilityService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            // Looked up through the host context rather than through this table. When it returns
            // null, the service receives mPlatApiVersion unchanged; otherwise it receives the
            // version the service reports.
            IApiVersionService apiVersionService = getService(IApiVersionService.class);
            String apiVersion;
            if(apiVersionService != null){
                apiVersion = apiVersionService.getApiVersion();
            }else{
                apiVersion = mPlatApiVersion;
            }
            // Built from the plugin Application, not the host one.
            return (T)new DevicePluginAbilityService(getApplication(), apiVersion);
        }
    };

    private IServiceFactory mFactory_H5AssetsService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new H5AssetsService();
        }
    };

    private IServiceFactory mFactory_PreloadPluginService = new IServiceFactory() {
        @Override
        public <T> T createService(Class<T> clazz) {
            return (T)new PreloadPluginService();
        }
    };


    /**
     * Runs after the major services have been obtained inline or scheduled on the pool. One
     * callback is created per context and handed to the host singleton.
     */
    private void registerActivityLifeCallback(){
        LogUtil.i(TAG, "registerActivityLifeCallback(), start");
        mActivityLifecycleCallback = new JuActivityLifecycleCallback();
        HostComponentContext.getInstance().registerLifeCallback(mActivityLifecycleCallback);
        LogUtil.i(TAG, "registerActivityLifeCallback(), end");
    }

}
