/*
 * Types an AbsGetRequestBean to fetch a ThirdPartyRcvResp for a ThirdPartyRcvParam from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.ThirdPartyRcvResp;
import com.ju.component.rights.ui.netParam.ThirdPartyRcvParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 活动信息
 *
 */

public class ThirdPartyRcvBean extends AbsGetRequestBean<ThirdPartyRcvResp, ThirdPartyRcvParam> {
    /**
     * Every argument maps to this same fixed address.
     */
    @Override
    protected String getUrl(ThirdPartyRcvParam paramValid) {
        return "https://gateway.example/ordergiftapi/v1.0/query/goldVip/new/3rdPartyRcvUrl";
    }
}
