/*
 * Contract for one business logic unit that takes each operation as an IRequest and may fail with
 * BusinessLogicException. It has paired get and set calls, sync variants that return an Object,
 * and listener registration. It also lets a caller inject a module manager and a component entity.
 */
package com.ju.plat.businessframe.base;

import com.ju.plat.businessframe.configure.ComponentEntity;
import com.ju.plat.businessframe.imp.manager.ModuleManager;

public interface IBusinessLogic extends ILogic {

    /**
     * 连接业务逻辑的名字和ID的连接符
     */
    String CONNECTOR_OF_BETWEEN_LOGIC_NAME_AND_ID = "&_&";

    void get(IRequest request) throws BusinessLogicException;

    void set(IRequest request) throws BusinessLogicException;

    /**
     * Unlike get, which returns void, this returns its result to the caller.
     */
    Object syncGet(IRequest request) throws BusinessLogicException;

    Object syncSet(IRequest request) throws BusinessLogicException;

    void registerListener(IRequest request) throws BusinessLogicException;

    void unregisterListener(IRequest request) throws BusinessLogicException;

    void setModuleManager(ModuleManager moduleManager);

    ComponentEntity getComponentEntity();

    void setComponentEntity(ComponentEntity entity);
}
