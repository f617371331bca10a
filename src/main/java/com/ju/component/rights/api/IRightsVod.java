/*
 * VOD rights queries implemented by RightsVod. Most return their data directly, while
 * getSuperVipStatus reports through its callback. RightsVod receives the parameters named proCode
 * and token here as proId and requestType, so the names differ between the interface and its
 * implementation.
 */
package com.ju.component.rights.api;

import com.ju.api.base.ICallback;
import com.ju.component.rights.entity.OrderVendorBean;
import com.ju.sysbos.entity.right.VideoUserRightsParam;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IRightsVod {
    String getVipMarkUrl(String proCode);

    /**通过点播接口获取产品信息*/
    ResourceRightsInfo.ResourceInfo getVodVipInfo(int proTrade, String programId);

    boolean isVip();

    String getVipIdList();

    String getSecondCPList();

    String getFirstCPList();

    /**获取轮播权益一级渠道数据*/
    Map<Integer, List<OrderVendorBean>> getCarouselTradeResourceMap();

    /**
     * 华数SDK
     */
    void reportWasuOrderPlan(HashMap<String, String> vodInitData);


    /**
     * 超级VIP剧库产品
     */
    void getSuperVipStatus(VideoUserRightsParam userRightsParam, ICallback callback, int token);
}
