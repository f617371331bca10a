/*
 * Defines a GET request whose reply is parsed as LiveDetailReply and whose parameter is an
 * ItemDetailParameter.
 */
package com.ju.sysonline.hilive;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.ItemDetailParameter;
import com.ju.sysonline.hilive.entity.LiveDetailReply;

public class LiveItemDetailRequestBean extends AbsGetRequestBean<LiveDetailReply, ItemDetailParameter> {

    @Override
    protected String getUrl(ItemDetailParameter parameter) {
        return "http://detail-launcher.vendor.example/api/v1.1.0/detailApi/itemDetail";
    }
}
