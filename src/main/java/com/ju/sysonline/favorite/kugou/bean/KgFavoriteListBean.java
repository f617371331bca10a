/*
 * Describes a POST request that sends a KgFavoriteListParam to a fixed favorites-list endpoint and
 * reads the reply as a KgFavoriteListResp, using AbsPostStringRequestBean for the request flow.
 */
package com.ju.sysonline.favorite.kugou.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteListParam;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteListResp;

public class KgFavoriteListBean extends AbsPostStringRequestBean<KgFavoriteListResp, KgFavoriteListParam> {

    @Override
    protected boolean validResponse(HiResponse httpResp) {
        // A reply is accepted when it is non-null and either successful or has status 401 or 500;
        // any other status, or a null reply, is rejected.
        return httpResp != null && (httpResp.isSuccessful() || httpResp.getCode() == 401 || httpResp.getCode() == 500);
    }

    @Override
    protected String getUrl(KgFavoriteListParam kgListParam) {
        // The URL is constant, so the parameter does not change where the request goes.
        return "https://vip.tvportal.example/api/v1.0/vipUserApi/kugouFavoriteList";
    }
}
