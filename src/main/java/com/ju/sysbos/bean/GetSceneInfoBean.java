/*
 * Binds the scene-info GET request to its fixed endpoint, returning a VIP package scene response;
 * the parameter is ignored.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.GetSceneInfoParam;
import com.ju.sysbos.entity.scene.VipPackageSceneResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class GetSceneInfoBean extends AbsGetRequestBean<VipPackageSceneResponse, GetSceneInfoParam> {
    @Override
    protected String getUrl(GetSceneInfoParam param) {
        return "https://api-bos.example/v2.0/goodsinfo/sceneinfo";
    }
}
