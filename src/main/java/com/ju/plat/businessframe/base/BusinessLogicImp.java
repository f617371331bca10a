/*
 * Abstract base for business logic that keeps the context from onCreate, a module manager and a
 * component entity, leaving the request methods of IBusinessLogic to subclasses. bindModule and
 * unBindModule hand work to the manager under an id built from this object, so setModuleManager
 * must run before either one, or they throw.
 */
package com.ju.plat.businessframe.base;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.configure.ComponentEntity;
import com.ju.plat.businessframe.imp.manager.ModuleManager;

import java.util.Map;

public abstract class BusinessLogicImp implements IBusinessLogic {
    private static final String TAG = "BusinessLogicImp";

    private Context context;
    private ModuleManager mModuleManager;

    private ComponentEntity componentEntity;

    @Override
    public void onCreate(Context context) {
        // Stored only here, so getContext returns null until onCreate has run.
        this.context = context;
    }

    @Override
    public void setModuleManager(ModuleManager moduleManager) {
        LogUtil.i(TAG, "setModuleManager() moduleManager : ", moduleManager);
        this.mModuleManager = moduleManager;
    }

    @Override
    public ComponentEntity getComponentEntity() {
        return componentEntity;
    }

    @Override
    public void setComponentEntity(ComponentEntity entity) {
        LogUtil.i(TAG, "setComponentEntity() entity : ", entity);
        this.componentEntity = entity;
    }

    public Context getContext() {
        return context;
    }

    public void unBindModule(ILogicModule module) throws BusinessLogicException {
        // The same guard and error code appear in bindModule, so neither call reaches the manager
        // while it is unset.
        if (mModuleManager == null) {
            throw new BusinessLogicException(-949400, "mModuleManager is null");
        }
        mModuleManager.unBindModule(module, getId());
    }

    public ILogicModule bindModule(String type, Map<String, ILogicModule> moduleMap) throws BusinessLogicException {
        if (mModuleManager == null) {
            throw new BusinessLogicException(-949400, "mModuleManager is null");
        }
        return mModuleManager.bindModule(type, getId(), moduleMap);
    }

    /**
     * The id is the decimal text of hashCode(), so bind and unbind for one instance pass the same
     * id while that hash stays the same.
     */
    private String getId() {
        return String.valueOf(this.hashCode());
    }

}
