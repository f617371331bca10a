/*
 * Resolves a component's API object, environment and context by name through one process-wide
 * instance. Until init supplies an IComponentApiRepository, lookups go to ComponentRepository and
 * read the BaseComponent's implementation or environment. After init, both lookups are delegated
 * to that repository instead. init accepts only the first repository; later calls are logged and
 * ignored. getComponentContext builds on getEnv, so it follows the same choice of source.
 */
package com.ju.middleware.app.init;

import android.util.Log;

import com.ju.api.capability.IComponentContextHelper;
import com.ju.api.component.IComponentApi;
import com.ju.api.component.IComponentContext;
import com.ju.api.component.IEnv;
import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;

public class ComponentContextHelper implements IComponentContextHelper {

    private static final String TAG = "ComponentContext";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static ComponentContextHelper sInstance = new ComponentContextHelper();

    /**
     * Null until init; whether it is set decides which source every lookup uses.
     */
    private IComponentApiRepository mFunction;

    private ComponentContextHelper() {
    }

    public static ComponentContextHelper getInstance() {
        return sInstance;
    }

    /**
     * 初始化
     * @param function
     */
    public void init(IComponentApiRepository function) {
        // The first repository wins; a second init only logs an error.
        if (mFunction != null) {
            Log.e(TAG, "sFunction has init");
            return;
        }
        mFunction = function;
    }

    /**
     * 获取组件的ComponentApi实现
     *
     * @param pluginName 组件名称
     * @return 组件的ComponentApi实现类
     */
    @Override
    public <T extends IComponentApi> T getComponentApi(String pluginName) {
        if (mFunction == null) {
            BaseComponent pluginBean = ComponentRepository.getComponent(pluginName);
            if (pluginBean == null) {
                Log.e(TAG, pluginName + " component is null");
                return null;
            }
            // Unchecked cast; a type mismatch shows up as a ClassCastException where the caller
            // assigns the result.
            return (T) pluginBean.getImp();
        } else {
            return mFunction.getComponentApi(pluginName);
        }

    }

    /**
     * 获取组件
     *
     * @param pluginName 组件名称
     * @return IEnv
     */
    @Override
    public <T extends IEnv> T getEnv(String pluginName) {
        if(mFunction == null) {
            BaseComponent pluginBean =ComponentRepository.getComponent(pluginName);
            if (pluginBean == null) {
                Log.e(TAG, pluginName + " component is null");
                return null;
            }
            // Unchecked cast, as in getComponentApi.
            return (T) pluginBean.getEnv();
        } else {
            return mFunction.getEnv(pluginName);
        }

    }

    /**
     * 获取组件的上下文
     *
     * @param pluginName 组件的名称
     * @return 组件的上下文
     */
    @Override
    public IComponentContext getComponentContext(String pluginName) {
        IEnv env = getEnv(pluginName);
        // instanceof is false only when env is null, so this branch acts as a null check.
        if (env instanceof IEnv) {
            IEnv pluginImp = env;
            return env.getComponentContext();
        } else {
            // Reached when getEnv found nothing, for example for an unknown component name.
            Log.e(TAG, pluginName + " env is not IEnv");
            return null;
        }
    }

    /**
     * Alternative lookup source that init installs in place of ComponentRepository.
     */
    public interface IComponentApiRepository {

        /**
         * 获取组件的ComponentApi实现
         *
         * @param pluginName 组件名称
         * @return 组件的ComponentApi实现类
         */
        <T extends IComponentApi> T getComponentApi(String pluginName);

        /**
         * 获取组件
         *
         * @param pluginName 组件名称
         * @return IEnv
         */
        <T extends IEnv> T getEnv(String pluginName);
    }
}
