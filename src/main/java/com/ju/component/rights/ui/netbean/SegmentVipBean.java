/*
 * Types an AbsGetRequestBean to fetch SegmentRightsInfo for a SegmentVipParam from one constant
 * endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.SegmentRightsInfo;
import com.ju.component.rights.ui.netParam.SegmentVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 阶段性权益查询接口
 *
 */

public class SegmentVipBean extends AbsGetRequestBean<SegmentRightsInfo, SegmentVipParam> {
    /**
     * The argument is ignored, so the address is constant.
     */
    @Override
    protected String getUrl(SegmentVipParam paramValid) {
        return "https://gateway.example/userResourceApi/intervalRights";
    }
}
