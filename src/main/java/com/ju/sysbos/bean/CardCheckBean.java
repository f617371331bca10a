/*
 * Points the point-card check request, a GET, at a single fixed endpoint; the parameter has no
 * effect on the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.card.CardCheckParam;
import com.ju.sysbos.entity.card.CardCheckResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 * </p>
 * 点卡校验、拆单下发
 */

public class CardCheckBean extends AbsGetRequestBean<CardCheckResp, CardCheckParam> {
    @Override
    protected String getUrl(CardCheckParam cardCheckInfo) {
        return "https://api-bos.example/v2.0/goodsorder/check/pointcard";
    }
}
