/*
 * Defines an uncached GET request for a media item's price information; the endpoint is fixed, and
 * the parameter object does not change the URL.
 */
package com.ju.vod.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.vod.entity.MiniVideoPriceEntity;
import com.ju.vod.entity.MiniVideoPriceParam;

public class MiniVideoPriceBean extends AbsGetRequestBean<MiniVideoPriceEntity, MiniVideoPriceParam> {
    @Override
    protected boolean useCache() {
        return false;
    }

    @Override
    protected String getUrl(MiniVideoPriceParam param) {
        return "https://api.store.example/v1.6/goodsinfo/media/price/info";
    }
}
