/*
 * Answers component lookups from the in-process repository instead of installing anything:
 * getComponent reports full progress and then either the registered component or a failure,
 * synchronously on the caller's thread. The other interface methods do nothing or return null, and
 * the init thread pool is ThreadManager's pool.
 */
package com.ju.middleware.component;

import android.os.IBinder;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.base.ExtraInfo;
import com.ju.component.base.IComponentRepositoryHelper;
import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.util.concurrent.Executor;

/**
 * Implements interface IComponentRepositoryHelper <br>
 */
public class ComponentHelper implements IComponentRepositoryHelper {

    private final static String TAG = "ComponentHelper";

    @Override
    public void getComponent(String pluginName, String componentName, long version, IGetComponentCallback callback) {
        BaseComponent component = ComponentRepository.getComponent(pluginName, componentName);
        // Both outcomes report progress 100 in the INSTALL state before the result, so callers see
        // the same callback order whether or not the component exists; on failure the component
        // argument is null.
        if (component == null) {
            LogUtil.e(TAG, "getComponentImp fail because component not registered, plugin:" + pluginName + ", component:" + componentName);
            callback.onProgress(100, IGetComponentCallback.State.INSTALL);
            callback.onComponentReturn(null, IGetComponentCallback.Status.COMPONENT_FAIL, null, IGetComponentCallback.State.INSTALL);
        } else {
            callback.onProgress(100, IGetComponentCallback.State.INSTALL);
            callback.onComponentReturn(component, IGetComponentCallback.Status.COMPONENT_SUCCESS, null, IGetComponentCallback.State.INSTALL);
        }
    }

    @Override
    public ExtraInfo.PluginInfo getPluginInfo(String iPluginName) {
        return null;
    }

    @Override
    public void getComponent(String pluginName, String componentName) {

    }

    @Override
    public void registerBinder(IBinder iBinder) {

    }

    @Override
    public void init() {

    }

    @Override
    public Executor getInitThreadPool() {
        return ThreadManager.getPool();
    }
}
