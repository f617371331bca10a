/*
 * Binds VipNotifyParam requests and VipNotifyResp replies to AbsPostStringRequestBean; getUrl
 * ignores its argument and always returns one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.content.entity.VipNotifyParam;
import com.ju.sysmember.content.entity.VipNotifyResp;

public class VipNotifyBean extends AbsPostStringRequestBean<VipNotifyResp, VipNotifyParam>{
    protected static final String URL = "https://api-vipgw-launcher.tvplatform.example/vip/1.0/notify/send";
    @Override
    protected String getUrl(VipNotifyParam vipNotifyParam) {
        return URL;
    }
}
