/*
 * Episode-selection popup recommendation request, pairing PlayVideoPopupParam with
 * PlayVideoPopupResp at one fixed endpoint.
 */
package com.ju.sysonline.detail.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.PlayVideoPopupParam;
import com.ju.sysonline.detail.entity.PlayVideoPopupResp;

/**
 * 选集弹窗相关推荐请求Bean
 */

public class PlayVideoPopupBean extends AbsGetRequestBean<PlayVideoPopupResp, PlayVideoPopupParam> {
    /**
     * Valid means non-null and either successful or status 400, so a 400 reply is accepted like a
     * success.
     */
    @Override
    protected boolean validResponse(HiResponse response) {
        return response != null && (response.isSuccessful() || 400 == response.getCode());
    }

    @Override
    protected String getUrl(PlayVideoPopupParam param) {
        return "http://api-a.example/api/v1.1.0/recommendApi/playVideoPopup";
    }
}
