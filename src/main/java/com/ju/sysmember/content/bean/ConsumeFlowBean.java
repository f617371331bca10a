/*
 * Binds ConsumeFlowParam requests and ConsumeFlowResp replies to AbsGetRequestBean; getUrl ignores
 * the parameter and always returns one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.content.entity.ConsumeFlowParam;
import com.ju.sysmember.content.entity.ConsumeFlowResp;

/**
 * 查询消费流水
 */
public class ConsumeFlowBean extends AbsGetRequestBean<ConsumeFlowResp, ConsumeFlowParam> {

    protected static final String URL = "https://vips-launcher.tvplatform.example/uc/open/getConsumeFlows";

    @Override
    protected String getUrl(final ConsumeFlowParam param) {
        return URL;
    }

}
