/*
 * Gives the order-commit request, a signed POST, its fixed endpoint; the parameter is not used to
 * form the URL.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.order.CommitOrderParam;
import com.ju.sysbos.entity.order.CommitOrderResp;
import com.ju.syscommon.bean.AbsPostWithSignRequestBean;

public class CommitOrderBean extends AbsPostWithSignRequestBean<CommitOrderResp, CommitOrderParam> {



    @Override
    protected String getUrl(CommitOrderParam commitOrderinfo) {
        return "https://api-bos.example/v2.0/goodsorder/order/commitOrder";
    }

}
