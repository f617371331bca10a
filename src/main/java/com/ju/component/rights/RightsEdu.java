/*
 * Education rights view that forwards each query to the RightsAssistantUtil singleton and holds no
 * state. isVip and isChildrenVip call two separate checks, iChargeEduIsVip and iChargeEducIsVip,
 * so the children flag is not derived from the general one.
 */
package com.ju.component.rights;

import com.ju.component.rights.api.IRightsEdu;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.syscommon.entity.ResourceRightsInfo;

public class RightsEdu implements IRightsEdu {

    @Override
    public String getVipIdList(int trade) {
        return RightsAssistantUtil.getInstance().iGetEduBeanIdList(trade);
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getEduVipInfo(int trade, String productId) {
        return RightsAssistantUtil.getInstance().iGetEduBeanMember(trade, productId);
    }

    @Override
    public boolean isVip() {
        return RightsAssistantUtil.getInstance().iChargeEduIsVip();
    }

    @Override
    public boolean isChildrenVip() {
        return RightsAssistantUtil.getInstance().iChargeEducIsVip();
    }
}
