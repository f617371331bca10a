/*
 * GET request that checks a point card, sending a CardExchangeParam and reading a CardCheckResp;
 * all sending is inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.netParam.CardExchangeParam;
import com.ju.sysbos.entity.card.CardCheckResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class CardExchangeBean extends AbsGetRequestBean<CardCheckResp,CardExchangeParam> {
    @Override
    protected String getUrl(CardExchangeParam cardExchangeParam) {
        return "https://api-bos.tvservice.example/v2.0/goodsorder/check/pointcard";
    }
}
