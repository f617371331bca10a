/*
 * Request bean typed on TotalPointsReply and TotalPointsParam whose getUrl returns one fixed
 * address and never reads its argument.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.TotalPointsReply;
import com.ju.component.member.netParam.TotalPointsParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class TotalPointsBean extends AbsGetRequestBean<TotalPointsReply, TotalPointsParam> {

    @Override
    protected String getUrl(TotalPointsParam request) {
        return "http://vipgw.example/vip/1.0/point/value";
    }
}
