/*
 * Request bean for the points detail list, typed by PointsDetailsListReply and PointsDetailsParam.
 * Its getUrl returns one fixed address whatever the params hold.
 */
package com.ju.component.member.mypoints.netbean;

import com.ju.component.member.mypoints.entity.PointsDetailsListReply;
import com.ju.component.member.mypoints.netparam.PointsDetailsParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 *
 * 积分明细
 */
public class PointsDetailsBean extends AbsGetRequestBean<PointsDetailsListReply, PointsDetailsParam>{
    @Override
    protected String getUrl(PointsDetailsParam params) {
        return "http://vip-gateway.example/vip/1.0/point/detail";
    }
}
