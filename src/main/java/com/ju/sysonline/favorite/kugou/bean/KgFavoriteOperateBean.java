/*
 * Describes a POST request that uploads a KgFavoriteOperateParam to a fixed favorites-upload
 * endpoint and reads the reply as a KgFavoriteOperateResp, using AbsPostStringRequestBean for the
 * request flow.
 */
package com.ju.sysonline.favorite.kugou.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateParam;
import com.ju.sysonline.favorite.kugou.entity.KgFavoriteOperateResp;

public class KgFavoriteOperateBean extends AbsPostStringRequestBean<KgFavoriteOperateResp, KgFavoriteOperateParam> {

    @Override
    protected boolean validResponse(HiResponse httpResp) {
        // A reply is accepted when it is non-null and either successful or has status 401 or 500,
        // so those two error statuses pass through as valid; any other status, or null, fails.
        return httpResp != null && (httpResp.isSuccessful() || httpResp.getCode() == 401 || httpResp.getCode() == 500);
    }

    @Override
    protected String getUrl(KgFavoriteOperateParam kgOperateParam) {
        // The URL is fixed and does not depend on the parameter.
        return "https://useraction.tvportal.example/api/v1.0/userActionApi/kugouFavoriteUpload";
    }
}
