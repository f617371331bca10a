/*
 * VOD rights view that forwards each query to the RightsAssistantUtil singleton without state of
 * its own. The VIP id list and the first and second vendor lists come back as strings built by the
 * singleton from bought data.
 */
package com.ju.component.rights;

import com.ju.api.base.ICallback;
import com.ju.component.rights.api.IRightsVod;
import com.ju.component.rights.entity.OrderVendorBean;
import com.ju.component.rights.main.RightsAssistantUtil;
import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vod业务方内部权益信息
 */
public class RightsVod implements IRightsVod {

    @Override
    public String getVipMarkUrl(String proId) {
        return RightsAssistantUtil.getInstance().iGetVipScript(proId);
    }

    @Override
    public ResourceRightsInfo.ResourceInfo getVodVipInfo(int trade, String programId) {
        return RightsAssistantUtil.getInstance().iGetVodBeanTrades(trade, programId);
    }

    @Override
    public boolean isVip() {
        return RightsAssistantUtil.getInstance().iChargeVodIsVip();
    }

    @Override
    public String getVipIdList() {
        return RightsAssistantUtil.getInstance().iGetVodBuyedVipId();
    }

    @Override
    public String getSecondCPList() {
        return RightsAssistantUtil.getInstance().iGetVodBuyedSecondVendor();
    }

    @Override
    public String getFirstCPList() {
        return RightsAssistantUtil.getInstance().iGetVodBuyedFirstVendor();
    }

    @Override
    public Map<Integer, List<OrderVendorBean>> getCarouselTradeResourceMap(){
        return RightsAssistantUtil.getInstance().getCarouselTradeResourceMap();
    }

    /**
     * The parameter map is handed over as-is, with nothing copied or checked here.
     */
    @Override
    public void reportWasuOrderPlan(HashMap<String, String> params) {
        RightsAssistantUtil.getInstance().reportWasuOrderPlan(params);
    }

    /**
     * The result arrives through iCallback, not as a return value; requestType is passed through
     * unchanged.
     */
    @Override
    public void getSuperVipStatus(VideoUserRightsParam userInfoParam, ICallback iCallback, int requestType) {
        RightsAssistantUtil.getInstance().getSuperVipRights(userInfoParam, iCallback, requestType);
    }

}
