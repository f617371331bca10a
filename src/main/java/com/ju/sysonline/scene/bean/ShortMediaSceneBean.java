/*
 * Ties the ShortMediaSceneEntity response to the ShortMediaSceneParam request through
 * AbsGetRequestBean; getUrl is the only override.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.ShortMediaSceneEntity;
import com.ju.sysonline.scene.entity.request.ShortMediaSceneParam;

/**
 * 描述：短媒体接口数据请求参数
 */
public class ShortMediaSceneBean extends AbsGetRequestBean<ShortMediaSceneEntity, ShortMediaSceneParam> {
    @Override
    protected String getUrl(ShortMediaSceneParam param) {
        // Returns the layoutApi secondParams path, identical for every param value.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
