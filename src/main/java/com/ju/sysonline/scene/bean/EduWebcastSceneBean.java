/*
 * Ties the EduWebcastSceneEntity response to the EduWebcastSceneParam request through
 * AbsGetRequestBean, with a fixed endpoint.
 */
package com.ju.sysonline.scene.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.scene.entity.EduWebcastSceneEntity;
import com.ju.sysonline.scene.entity.request.EduWebcastSceneParam;

public class EduWebcastSceneBean extends AbsGetRequestBean<EduWebcastSceneEntity, EduWebcastSceneParam> {
    @Override
    protected String getUrl(EduWebcastSceneParam param) {
        // Returns the layoutApi secondParams path, the same for every param value.
        return "http://layout.example/api/v1.1.0/layoutApi/secondParams";
    }
}
