/*
 * Defines the form POST request that commits a single order, with caching turned off and a fixed
 * endpoint that does not depend on the request parameter.
 */
package com.ju.vod.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.vod.entity.MakeSingleOederEntity;
import com.ju.vod.entity.MakeSingleOrderParam;

public class MakeSingleOrderBean extends AbsPostFormRequestBean<MakeSingleOederEntity,MakeSingleOrderParam> {
    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected String getUrl(MakeSingleOrderParam MakeSingleOrderParam) {
        return "https://api.store.example/v2.0/goodsorder/order/commitOrder";
    }
}
