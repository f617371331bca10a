/*
 * POST string request bean whose reply is VipActivityDetailInfo. getUrl returns a fixed address
 * whatever the param holds.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.VipActivityDetailInfo;
import com.ju.component.member.netParam.ClickHomePageParam;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class ClickHomePageBean extends AbsPostStringRequestBean<VipActivityDetailInfo, ClickHomePageParam> {

    @Override
    protected String getUrl(ClickHomePageParam param) {
        return "http://vip-gateway.example/vip/center/doActive";
    }
}
