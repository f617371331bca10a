/*
 * Education rights queries, implemented by RightsEdu, which forwards each of them to
 * RightsAssistantUtil.
 */
package com.ju.component.rights.api;

import com.ju.syscommon.entity.ResourceRightsInfo;

public interface IRightsEdu {
    String getVipIdList(int proTrade);

    /**第三方权益接口*/
    ResourceRightsInfo.ResourceInfo getEduVipInfo(int proTrade, String productId);

    boolean isVip();

    /**儿童会员*/
    boolean isChildrenVip();

}
