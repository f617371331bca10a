package com.ju.plat.businessframe.base;

import android.os.Handler;

import com.ju.plat.businessframe.configure.ModuleEntity;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * A module that business logics bind (BusinessLogicImp.bindModule) and share.
 */
public interface ILogicModule extends ILogic {

    ModuleEntity getModuleEntity();

    void setModuleEntity(ModuleEntity entity);

    void setRelyModules(Map<String, ILogicModule> relyModules);

    void setChildThreadHandler(Handler handler);

    void setExecutorService(ExecutorService executorService);

    ExecutorService getExecutorService();

    void get(IRequest request) throws BusinessLogicException;

    void set(IRequest request) throws BusinessLogicException;

    Object syncGet(IRequest request) throws BusinessLogicException;

    Object syncSet(IRequest request) throws BusinessLogicException;

    void registerListener(IRequest request) throws BusinessLogicException;

    void unregisterListener(IRequest request) throws BusinessLogicException;
}
