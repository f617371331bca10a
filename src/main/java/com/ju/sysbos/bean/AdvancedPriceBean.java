/*
 * Supplies the fixed endpoint for the advanced-price GET request; the parameter is ignored when
 * building the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.AdvancedPriceParam;
import com.ju.sysbos.entity.price.AdvancedPriceResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AdvancedPriceBean extends AbsGetRequestBean<AdvancedPriceResp, AdvancedPriceParam> {

    @Override
    protected String getUrl(AdvancedPriceParam param) {
        return "https://api-bos.example/v2.0/goodsinfo/media/advance/price";
    }
}
