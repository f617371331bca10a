/*
 * Request bean pairing VipLevelBaseReply with VipLevelParam; getUrl returns a constant address
 * whatever VipLevelParam instance is passed.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.VipLevelBaseReply;
import com.ju.component.member.netParam.VipLevelParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VipLevelBean extends AbsGetRequestBean<VipLevelBaseReply, VipLevelParam> {

    @Override
    protected String getUrl(VipLevelParam request) {
        return "http://vips.example/vip/center/getVipLevelExp";
    }
}
