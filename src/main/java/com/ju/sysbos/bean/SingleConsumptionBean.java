/*
 * Supplies the endpoint for coupon consistency consumption, sent as a form POST; the parameter is
 * not used when building the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.SingleConsumptionParam;
import com.ju.sysbos.entity.price.SingleConsumptionResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/** 
 * @Package com.ju.sysbos.bean 
 * </p>
 * 一致性消费
 */

public class SingleConsumptionBean extends AbsPostFormRequestBean<SingleConsumptionResp, SingleConsumptionParam> {

    @Override
    protected String getUrl(SingleConsumptionParam singleConsumptionParam) {
        return "https://api-bos.example/couponapi/v1.0/couponconsume/consumption";
    }
}
