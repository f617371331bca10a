/*
 * Types an AbsGetRequestBean to return ActivityGiftInfoReply for a MemberGiftParam and gives it a
 * single constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.ActivityGiftInfoReply;
import com.ju.component.rights.ui.netParam.MemberGiftParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 行云活动信息
 *
 */

public class MemberGiftBean extends AbsGetRequestBean<ActivityGiftInfoReply, MemberGiftParam> {


    /**
     * The argument is not read, so every param maps to the same address.
     */
    @Override
    protected String getUrl(MemberGiftParam paramValid) {
        return "https://gateway.example/v2.0/goodsinfo/gift/info";
    }
}
