/*
 * Provides the GET endpoint pairing VipStatisticInfoRequestParam with ResponseVipStatistic. getUrl
 * concatenates a fixed host and the vipStatisticInfo API path and never consults the parameter.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.VipStatisticInfoRequestParam;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseVipStatistic;

public class VipStatisticInfoRequestBean extends AbsGetRequestBean<ResponseVipStatistic, VipStatisticInfoRequestParam> {

    @Override
    protected String getUrl(VipStatisticInfoRequestParam param) {
        String host = "http://vip-launcher-verif.media.example/";
        String api = "api/v1.1.0/vipUserApi/vipStatisticInfo";
        return host+ api;
    }
}
