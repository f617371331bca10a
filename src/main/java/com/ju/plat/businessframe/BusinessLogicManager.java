/*
 * A static registry for IBusinessLogicApi instances. One cache is keyed by application Context and
 * another by package name; each is filled lazily under its own lock. init passes the executor and
 * status observer from a FrameworkConfigure to PlatEngineLogic and ModuleManager, and only the
 * first successful call takes effect. The two caches are independent, so one application can hold
 * separate instances from the two getInstance overloads, and destroyInstance clears only the
 * package-keyed cache.
 */
package com.ju.plat.businessframe;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.api.FrameworkConfigure;
import com.ju.plat.businessframe.api.IBusinessLogicApi;
import com.ju.plat.businessframe.api.IParamParser;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.imp.BusinessLogicApiImp;
import com.ju.plat.businessframe.imp.channel.PlatEngineLogic;
import com.ju.plat.businessframe.imp.manager.ModuleManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 功能描述：Manager类
 */
public class BusinessLogicManager {
    
    /**
     * log tag
     */
    private static final String TAG = "BusinessLogicManager";
    
    /**
     * business logic api map
     */
    private static Map<String, IBusinessLogicApi> mApiMap = new HashMap<String, IBusinessLogicApi>();
    
    /**
     * business logic api map in plugin
     */
    private static Map<Context, IBusinessLogicApi> mApiPluginMap = new HashMap<Context, IBusinessLogicApi>();
    
    /**
     * 参数解析者
     */
    private static IParamParser sParamParser = null;
    
    /**
     * whether framework init
     */
    private static boolean sFrameworkInit = false;
    
    /**
     * getParamParser
     * <p>
     * 功能描述：获取参数解析者
     *
     * @return param parser
     */
    public static IParamParser getParamParser() {
        return sParamParser;
    }
    
    /**
     * setParamParser
     * <p>
     * 功能描述：设置参数解析者
     */
    public static void setParamParser(IParamParser paramParser) {
        // Once a non-null parser is stored, later calls are logged and ignored; passing null
        // leaves the slot open.
        if (sParamParser != null) {
            LogUtil.w(TAG, "setParamParser(), has set sParamParser");
            return;
        }
        sParamParser = paramParser;
    }
    
    /**
     * init
     * <p>
     * 功能描述：初始化
     */
    public static void init(FrameworkConfigure frameworkConfigure) throws BusinessLogicException {
        // The unlocked check skips locking after init has run. The check inside the lock stops a
        // thread that waited on the lock from configuring a second time.
        if (sFrameworkInit) {
            LogUtil.w(TAG, "init(), has init sFrameworkInit");
            return;
        }
        synchronized (BusinessLogicManager.class) {
            if (sFrameworkInit) {
                LogUtil.w(TAG, "init(), has init sFrameworkInit");
                return;
            }
            // A null configuration throws only while uninitialized; after init, a null argument
            // just returns.
            if (frameworkConfigure == null) {
                throw new BusinessLogicException(-949209, "frameworkConfigure is null");
            }
            PlatEngineLogic.setsExecutorService(frameworkConfigure.executorService);
            PlatEngineLogic.setsPlatEngineLogicStatusObserver(frameworkConfigure.platEngineLogicStatusObserver);
            ModuleManager.setsExecutorService(frameworkConfigure.executorService);
            // The flag is set only after every setter has run. Because the null check throws
            // before it, a later call with a valid configuration can still initialize.
            sFrameworkInit = true;
        }
    }
    
    /**
     * get instance
     * <p>
     * 功能描述：获取单实例,按application context缓存
     *
     * @param context application context
     * @return businessLogicApi
     */
    public static IBusinessLogicApi getInstance(Context context) {
        LogUtil.i(TAG, "getInstance() enter");
        // A null context returns null here, unlike the two-argument overload, which dereferences
        // context when it has to derive the package or build an instance.
        if (context == null) {
            return null;
        }
        // Keying by the application context makes every Activity or Service of one app share a
        // single cached instance.
        Context applicationContext = context.getApplicationContext();
        IBusinessLogicApi businessLogicApi = null;
        synchronized (mApiPluginMap) {
            businessLogicApi = mApiPluginMap.get(applicationContext);
            if (businessLogicApi == null) {
                businessLogicApi = new BusinessLogicApiImp(applicationContext);
                mApiPluginMap.put(applicationContext, businessLogicApi);
            }
            LogUtil.i(TAG, "getInstance() applicationContext : ", applicationContext, ", api : ", businessLogicApi);
            return businessLogicApi;
        }
    }
    
    /**
     * get instance
     * <p>
     * 功能描述：获取单实例
     *
     * @param context              application context
     * @param remoteServicePackage the package name of remote service
     * @return business logic api
     */
    public static IBusinessLogicApi getInstance(Context context, String remoteServicePackage) {
        IBusinessLogicApi businessLogicApi = null;
        String packageName;
        // The key falls back to the caller's package, so passing null or the app's own package
        // name hits the same entry. Whichever call comes first decides which BusinessLogicApiImp
        // constructor builds it.
        if (remoteServicePackage == null) {
            packageName = context.getPackageName();
        } else {
            packageName = remoteServicePackage;
        }
        synchronized (mApiMap) {
            businessLogicApi = mApiMap.get(packageName);
            if (businessLogicApi == null) {
                if (remoteServicePackage == null) {
                    businessLogicApi = new BusinessLogicApiImp(context.getApplicationContext());
                } else {
                    businessLogicApi = new BusinessLogicApiImp(context.getApplicationContext(), remoteServicePackage);
                }
                mApiMap.put(packageName, businessLogicApi);
            }
            return businessLogicApi;
        }
    }
    
    /**
     * destroy instance
     * <p>
     * 功能描述：销毁
     */
    public static void destroyInstance() {
        LogUtil.i(TAG, "destroyInstance() enter");
        synchronized (mApiMap) {
            // Each non-null instance gets onDestroy while the lock is held, and the map is cleared
            // afterwards.
            for (Map.Entry<String, IBusinessLogicApi> entry : mApiMap.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                entry.getValue().onDestroy();
            }
            mApiMap.clear();
        }
        LogUtil.i(TAG, "destroyInstance() end");
    }
    
    /**
     * destroy instance
     * <p>
     * 功能描述：销毁
     *
     * @param remoteServicePackage the package name of remote service
     */
    public static void destroyInstance(String remoteServicePackage) {
        LogUtil.i(TAG, "destroyInstance() enter, remoteServicePackage : ", remoteServicePackage);
        // A null package is refused here instead of mapped to the caller's package as in
        // getInstance.
        if (remoteServicePackage == null) {
            LogUtil.w(TAG, "destroyInstance() remoteServicePackage is null");
            return;
        }
        synchronized (mApiMap) {
            // remove hands back the cached instance, so onDestroy runs once per entry and an
            // unknown package does nothing.
            IBusinessLogicApi businessLogicApi = mApiMap.remove(remoteServicePackage);
            if (businessLogicApi != null) {
                businessLogicApi.onDestroy();
            }
        }
        LogUtil.i(TAG, "destroyInstance() end");
    }
}
