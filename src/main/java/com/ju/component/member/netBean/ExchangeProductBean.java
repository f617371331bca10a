/*
 * GET request bean that submits a points exchange and reads a PointExchangeResult. Its address is
 * fixed.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.PointExchangeResult;
import com.ju.component.member.netParam.ExchangeProductParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ExchangeProductBean extends AbsGetRequestBean<PointExchangeResult, ExchangeProductParam> {
    @Override
    protected String getUrl(ExchangeProductParam params) {
        return "https://points-mall.example/pointmall/v1/exchange";
    }
}
