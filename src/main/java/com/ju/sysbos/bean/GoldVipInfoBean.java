/*
 * Supplies the endpoint for the gold-card monthly VIP info GET request; the parameter does not
 * influence the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.goldvip.GoldVipInfoParam;
import com.ju.sysbos.entity.goldvip.GoldVipInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/** 
 * @Package com.ju.sysbos.bean 
 * </p>
 * 金卡包月会员相关信息
 */

public class GoldVipInfoBean extends AbsGetRequestBean<GoldVipInfoResp, GoldVipInfoParam> {

    @Override
    protected String getUrl(GoldVipInfoParam goldVipInfoParam) {
        return "https://api-bos.example/ordergiftapi/v1.0/query/goldVip/info";
    }
}
