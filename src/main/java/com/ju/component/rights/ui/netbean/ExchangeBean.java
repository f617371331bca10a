/*
 * GET request that redeems in the point mall, sending an ExchangeParam and reading a
 * PointExchangeResult; the sending is inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.PointExchangeResult;
import com.ju.component.rights.ui.netParam.ExchangeParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ExchangeBean extends AbsGetRequestBean<PointExchangeResult,ExchangeParam>{

    @Override
    protected String getUrl(ExchangeParam exchangeParam) {
        return "https://api-pntm-launcher.tvservice.example/pointmall/v1/exchange";
    }
}
