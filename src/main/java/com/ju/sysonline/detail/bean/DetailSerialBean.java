/*
 * Album related-recommendation request pairing DetailSerialParam with DetailSerialResp; getUrl
 * returns one constant address whatever the param holds.
 */
package com.ju.sysonline.detail.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.DetailSerialParam;
import com.ju.sysonline.detail.entity.DetailSerialResp;

/**
 * 专辑相关推荐请求Bean
 */

public class DetailSerialBean extends AbsGetRequestBean<DetailSerialResp, DetailSerialParam> {
    @Override
    protected String getUrl(DetailSerialParam param) {
        return "http://api-b.example/api/v1.0/layoutApi/serial";
    }
}
