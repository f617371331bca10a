/*
 * GET request bean that takes SingleMovieKgParam and maps the reply to SingleMovieKgTileInfo, sent
 * to a fixed endpoint that ignores the parameter.
 */
package com.ju.component.member.singlepage.netbean;

import com.ju.component.member.netParam.SingleMovieKgParam;
import com.ju.component.member.singlepage.entity.SingleMovieKgTileInfo;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class SingleMovieKgBean extends AbsGetRequestBean<SingleMovieKgTileInfo, SingleMovieKgParam> {

    /**
     * Besides successful responses, an HTTP 401 also counts as valid, so its body goes on to
     * parsing instead of being rejected; a null response is invalid.
     */
    @Override
    protected boolean validResponse(HiResponse response) {
        if (response == null) {
            return false;
        } else {
            return response.isSuccessful() || response.getCode() == 401;
        }
    }

    @Override
    protected String getUrl(SingleMovieKgParam singleVipGoodsParam) {
        return "http://vip-launcher.example/api/v1.0/vipUserApi/kugouOrderList";
    }
}
