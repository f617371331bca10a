/*
 * GET request bean for points exchange history, typed by PointExchangeHistoryListReply and
 * ExchangeHistoryParam, with a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.PointExchangeHistoryListReply;
import com.ju.component.member.netParam.ExchangeHistoryParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ExchangeHistoryBean extends AbsGetRequestBean<PointExchangeHistoryListReply, ExchangeHistoryParam>{
    @Override
    protected String getUrl(ExchangeHistoryParam params) {
        return "http://points-mall.example/pointmall/v1/getExchangeHistory";
    }
}
