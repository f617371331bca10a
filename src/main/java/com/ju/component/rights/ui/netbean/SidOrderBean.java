/*
 * Types an AbsPostFormRequestBean to post a SidOrderParam and get a SidPollResponse back from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.SidPollResponse;
import com.ju.component.rights.ui.netParam.SidOrderParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class SidOrderBean extends AbsPostFormRequestBean<SidPollResponse, SidOrderParam> {
    /**
     * The argument does not change the address.
     */
    @Override
    protected String getUrl(SidOrderParam paramValid) {
        return "https://gateway.example/goodsorder/order/sidorderid";
    }
}
