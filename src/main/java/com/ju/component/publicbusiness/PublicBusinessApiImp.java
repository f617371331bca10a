/*
 * Implements the public-business component API and keeps its environment in static state.
 * initialize stores the application context, wraps the env in a static holder, runs the generated
 * registrations and creates the video API. The static getsEnvHolder and getPlatService read that
 * holder and trigger a component build when it is still missing. getComponent caches sibling
 * component implementations by name in a concurrent map.
 */
package com.ju.component.publicbusiness;

import com.ju.api.base.ICallback;
import com.ju.middleware.imp.component.ComponentEnvHolder;
import com.ju.api.component.IComponentApi;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.publicbusiness.api.IPBVideoApi;
import com.ju.component.publicbusiness.api.IPublicBusinessApi;
import com.ju.component.publicbusiness.env.PublicBusinessEnv;
import com.ju.lib.utils.log.LogUtil;
import com.ju.template.creator.publicbusiness.RegisterToMD_PublicBusiness_imp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 注意: 不可移除
 *
 */
public class PublicBusinessApiImp implements IPublicBusinessApi {
    private static final String TAG = "ud-UserDataApiImp";
    private static Map<String, IComponentApi<?>> sComponentMap  = new ConcurrentHashMap<>();
    private static ComponentEnvHolder<PublicBusinessEnv> sEnvHolder;

    // APIS --
    private IPBVideoApi mPBVideoApi;

    @Override
    public void initialize(PublicBusinessEnv env) {
        LogUtil.d(TAG, "initialize() env = ", env);
        // With a null env nothing is stored, so sEnvHolder stays null and getPlatService keeps
        // returning null.
        if (env == null) {
            LogUtil.e(TAG, "initialize() env is null");
            return;
        }
        JuApplicaiton.saveContext(env.getComponentContext().getApplication());
        sEnvHolder = new ComponentEnvHolder<>(env);
        RegisterToMD_PublicBusiness_imp.registerAll(env.getComponentContext());

        // Each initialize replaces the video API, which drops any page views cached by the
        // previous one.
        mPBVideoApi = new PBVideoApi();
    }

    @Override
    public void initializeAsync(PublicBusinessEnv env) {

    }

    @Override
    public IPBVideoApi getAIVideoContract() {
        LogUtil.d(TAG, "getAIVideoContract");

        // Covers use before initialize, or after initialize returned early on a null env.
        if (mPBVideoApi == null) {
            mPBVideoApi = new PBVideoApi();
        }

        return mPBVideoApi;
    }

    /**
     * 样例代码, 获取同级的其余组件
     *
     * @param name
     * @param <S>
     * @return
     */
    private static <S> S getComponent(String name) {
        // The lock-free read comes first; the class lock below re-checks so that only one thread
        // resolves a given name at a time. Only non-null implementations are cached, so a null
        // result is looked up again on the next call.
        S s = (S)sComponentMap.get(name);
        if (s != null) {
            return s;
        }
        synchronized (PublicBusinessApiImp.class) {
            s = (S)sComponentMap.get(name);
            if (s != null) {
                return s;
            }

            BaseComponent component = ComponentRepository.getComponent(name);
            s = (S)component.getImp();
            if (s == null) {
                LogUtil.w(TAG, "getComponent() ,", name, " Api is null");
                return null;
            }
            sComponentMap.put(name, (IComponentApi<?>)s);
        }
        return s;
    }

    public static ComponentEnvHolder<PublicBusinessEnv> getsEnvHolder() {
        // Asks the component registered as "PublicBusiness" for its implementation. If that
        // component is a ComponentPublicBusiness building for the first time, its initialize sets
        // sEnvHolder as a side effect, and the field is read again afterwards.
        if (sEnvHolder == null) {
            BaseComponent component = ComponentRepository.getComponent("PublicBusiness");
            if (component != null) {
                component.getImp();
            }
            LogUtil.e(TAG, "getsEnvHolder, envHolder =", sEnvHolder);
        }
        return sEnvHolder;
    }

    public static <T> T getPlatService(Class<T> serviceClass) {
        // Returns null while no holder exists; otherwise it asks the holder's component context
        // for the service.
        if (getsEnvHolder() == null) {
            LogUtil.e(TAG, "getPlatService(", serviceClass.getName(), "), sEnvHolder is null");
            return null;
        }
        return getsEnvHolder().getComponentContext().getService(serviceClass);
    }

    @Override
    public <T> void asyncGetData(Class<T> tClass, int i, ICallback<T> iCallback) {

    }

    @Override
    public <T> void asyncSetData(T t, ICallback<Integer> iCallback) {

    }

    @Override
    public <T> T syncGetData(Class<T> tClass) {
        return null;
    }

    @Override
    public <T> int syncSetData(T t) {
        return 0;
    }
}
