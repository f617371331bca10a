/*
 * Plugs MemberBannerInfo in as the reply type and MemberBannerParam as the input type of
 * AbsGetRequestBean, and names one constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.MemberBannerInfo;
import com.ju.component.rights.ui.netParam.MemberBannerParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 大会员权益信息Bean
 *
 */

public class MemberBannerBean extends AbsGetRequestBean<MemberBannerInfo, MemberBannerParam> {
    /**
     * Returns a constant, so the argument is never read.
     */
    @Override
    protected String getUrl(MemberBannerParam paramValid) {
        return "https://gateway.example/skyNetApi/entrance/banner";
    }

}
