/*
 * Request bean for the points rules, typed by PointsRuleReply and PointsRuleParam. getUrl ignores
 * the params and returns a fixed address.
 */
package com.ju.component.member.mypoints.netbean;

import com.ju.component.member.mypoints.entity.PointsRuleReply;
import com.ju.component.member.mypoints.netparam.PointsRuleParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 *
 * 积分规则
 */
public class PointsRuleBean extends AbsGetRequestBean<PointsRuleReply, PointsRuleParam>{
    @Override
    protected String getUrl(PointsRuleParam params) {
        return "http://vip-gateway.example/vip/1.0/point/rule";
    }
}
