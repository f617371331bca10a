/*
 * Extends the generic parameter service for static scene data, adding a getter for the whole
 * response, lookups per scene in plain and FV page-param forms, and registration of callbacks for
 * data changes.
 */
package com.ju.middleware.api.service.system.scene;

import com.ju.middleware.api.service.system.base.IParamHandler;
import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

public interface IStaticSceneParamService extends IParamService<StaticSceneResp, StaticSceneParam> {

    StaticSceneResp getStaticSceneParam();

    /**
     * 获取指定子场景参数资源
     */
    StaticSceneResp.PageParams getParamByScene(String scene);

    /**
     * 获取指定子场景参数资源(FV)
     */
    StaticSceneResp.PageParamsFV getParamFVByScene(String scene);

    /**
     * Callbacks are typed on StaticSceneResp; pair each registration with unregisterDataChanged
     * below.
     */
    void registerDataChanged(IParamHandler.ICallback<StaticSceneResp> callback);

    void unregisterDataChanged(IParamHandler.ICallback<StaticSceneResp> callback);
}
