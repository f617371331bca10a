/*
 * Request bean for a single price lookup. It returns the same fixed endpoint whatever the param
 * holds, and it disables caching.
 */
package com.ju.component.common.baseImp.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 单独的获取单个价格
 */

public class SinglePriceBean extends AbsGetRequestBean<SinglePriceEntity, SinglePriceParam> {


    @Override
    protected String getUrl(SinglePriceParam param) {
        return "http://api-bos.example/v1.6/goodsinfo/media/price/info";
    }

    @Override
    protected boolean useCache() {
        return false;
    }
}
