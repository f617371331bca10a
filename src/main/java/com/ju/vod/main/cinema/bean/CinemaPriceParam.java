/*
 * Holds the inputs for the price query, copied from a TicketViewInfo, and flattens them into a
 * string map for the request. The map always has the four main keys, possibly with null values. It
 * adds secondVenderId only when that is non-empty, and finally merges the shared common request
 * parameters.
 */
package com.ju.vod.main.cinema.bean;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.main.cinema.entity.TicketViewInfo;

import java.util.HashMap;
import java.util.Map;

/*************************
 * 票价信息查询入参
 *************************/
public class CinemaPriceParam extends BaseParam {
    /**
     * 媒资ID
     */
    public String resourceId;
    /**
     * 媒体资产类型
     */
    public String resourceType;
    /**
     * 产品包
     */
    public String productCode;
    /**
     * 供应商ID
     */
    public String venderId;
    /**
     * 第二供应商ID
     */
    public String secondVenderId;

    public CinemaPriceParam(TicketViewInfo ticketViewInfo) {
        // A null TicketViewInfo leaves every field null, so convertToMap then maps the four main
        // keys to null and leaves out secondVenderId.
        if (ticketViewInfo != null) {
            this.resourceId = ticketViewInfo.resourceId;
            this.resourceType = ticketViewInfo.resourceType;
            this.productCode = ticketViewInfo.productCode;
            this.venderId = ticketViewInfo.venderId;
            this.secondVenderId = ticketViewInfo.secondVenderId;
        }
    }

    @Override
    public Map<String, String> convertToMap() {
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", resourceId);
        params.put("resourceType", resourceType);
        params.put("productCode", productCode);
        params.put("venderId", venderId);
        if (!TextUtils.isEmpty(secondVenderId)) {
            params.put("secondVenderId", secondVenderId);
        }
        // Common parameters are merged last, so a common key with the same name as a field key
        // replaces that field's value.
        params.putAll(HttpCommonParam.getCommonParamsV2(JuApplication.sContext));
        return params;
    }
}
