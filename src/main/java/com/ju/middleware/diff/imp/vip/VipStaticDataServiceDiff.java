/*
 * Queries VIP mark data by building a static scene request with fixed scene codes, one FV code and
 * a ParamRetryStrategy. The request is sent through the caller's StaticSceneBean, and the result
 * arrives only through the supplied callback.
 */
package com.ju.middleware.diff.imp.vip;

import com.ju.middleware.app.init.ParamRetryStrategy;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.scene.bean.StaticSceneBean;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.StaticSceneParam;

/**
 * 会员数据
 */
public class VipStaticDataServiceDiff {

    /**
     * 查询VIP标识
     */
    public static void queryMultiVipMarkFromServer(final StaticSceneBean staticSceneBean, AbsRequestBean.ICallback<StaticSceneResp> callback) {
        // A new parameter object is built on each call, so separate queries never share retry
        // state or codes.
        StaticSceneParam staticSceneParam = new StaticSceneParam();
        staticSceneParam.sceneCode = getParamSceneCode();
        staticSceneParam.sceneCodeFV = "STATIC_ADSEARCH_FV";
        staticSceneParam.mRetryStrategy = new ParamRetryStrategy();
        //触发请求
        staticSceneBean.request2(staticSceneParam, callback);
    }

    /**
     * Three comma-separated codes, separate from the lists in StaticSceneParamServiceDiff.
     */
    private static String getParamSceneCode() {
        return "STATIC_MULTI_VIP_MARK_JUUI801,STATIC_DEFINITION_GUIDANCE,STATIC_DETAIL_AND_PLAYER_MARK_CONFIG";
    }


}
