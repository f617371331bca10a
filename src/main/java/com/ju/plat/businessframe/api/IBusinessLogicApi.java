package com.ju.plat.businessframe.api;

import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.plat.businessframe.base.IBusinessLogicCoreApi;

/**
 * The business logics of an app (BusinessLogicManager.getInstance): set up once with initialize,
 * then called by logic name.
 */
public interface IBusinessLogicApi extends IBusinessLogicCoreApi {
    void initialize(BusinessLogicConfigure configure, IInitStatusObserver observer);
}
