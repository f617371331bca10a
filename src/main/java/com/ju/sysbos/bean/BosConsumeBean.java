/*
 * Supplies the endpoint for point-card consumption, sent as a form POST; the parameter is not
 * consulted when choosing the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.card.BosConsumptionParam;
import com.ju.sysbos.entity.card.BosConsumptionResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * @Package com.ju.sysbos.bean
 * </p>
 * 点卡核销
 */

public class BosConsumeBean extends AbsPostFormRequestBean<BosConsumptionResp, BosConsumptionParam> {
    @Override
    protected String getUrl(BosConsumptionParam bundle) {
        return "https://api-bos.example/couponapi/v1.0/pointcard/bosConsume";
    }
}
