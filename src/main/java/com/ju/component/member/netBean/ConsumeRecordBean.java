/*
 * GET request bean for consumption records, typed by ConsumeFlowList and ConsumeRecordParam. It
 * has a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.ConsumeFlowList;
import com.ju.component.member.netParam.ConsumeRecordParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Desc 数字消费记录
 */
public class ConsumeRecordBean extends AbsGetRequestBean<ConsumeFlowList, ConsumeRecordParam> {
    @Override
    protected String getUrl(ConsumeRecordParam params) {
        return "http://vip-gateway.example/uc/open/consumeFlows";
    }
}
