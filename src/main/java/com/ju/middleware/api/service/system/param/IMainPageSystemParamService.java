/*
 * Writable parameter service for main-page system params, using Object as an unconstrained
 * parameter type.
 */
package com.ju.middleware.api.service.system.param;

import com.ju.middleware.api.service.system.base.ISetParamService;
import com.ju.sysonline.homepage.entity.SystemParams;

public interface IMainPageSystemParamService extends ISetParamService<SystemParams, Object> {

}
