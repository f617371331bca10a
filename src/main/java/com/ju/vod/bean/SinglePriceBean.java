/*
 * Defines an uncached GET request for a media item's goods price information, using a fixed
 * endpoint that the parameter does not affect.
 */
package com.ju.vod.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.entity.SinglePriceParam;

public class SinglePriceBean extends AbsGetRequestBean<SinglePriceEntity, SinglePriceParam> {
    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected String getUrl(SinglePriceParam singlePriceParam) {
        return "https://api.store.example/priceOnline/media/goodsInfo";
    }
}
