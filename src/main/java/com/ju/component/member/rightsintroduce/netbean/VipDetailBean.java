/*
 * Request bean that fetches VipDetailInfo for a VipDetailParam from the VIP detail endpoint.
 */
package com.ju.component.member.rightsintroduce.netbean;

import com.ju.component.member.base.sidebar.entity.VipDetailInfo;
import com.ju.component.member.rightsintroduce.entity.VipDetailParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 获取会员购物的详细信息
 */
public class VipDetailBean extends AbsGetRequestBean<VipDetailInfo, VipDetailParam> {

    /**
     * The param plays no part in the URL, so every request goes to the same address.
     */
    @Override
    protected String getUrl(VipDetailParam param) {
        return "http://api.example/priceOnline/myVip/detail";
    }
}
