/*
 * Extends the generic parameter service with kids scene types and adds lookups keyed by a scene
 * string, returning either page params or FV page params, plus an offline check.
 */
package com.ju.middleware.api.service.system.scene;

import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

public interface ICommonSceneParamService extends IParamService<KidsParamsResponse, KidsSceneParam> {

    /**
     * 获取指定子场景参数资源
     */
    KidsParamsResponse.PageParams getParamByScene(String scene);

    /**
     * 获取指定子场景参数资源(FV)
     */
    KidsParamsResponse.PageParamsFV getParamFVByScene(String scene);

    /**
     * 微博信息流场景是否已下线
     */
    boolean isWBlogOffline();

}
