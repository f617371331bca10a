/*
 * Binds the ad-reward user-rights GET request to its fixed endpoint; the parameter object plays no
 * part in choosing the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.right.AdRewardUserRightsParams;
import com.ju.sysbos.entity.right.AdRewardUserRightsResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @Package com.ju.sysbos.bean
 */
public class AdRewardRightsBean extends AbsGetRequestBean<AdRewardUserRightsResp, AdRewardUserRightsParams> {

    @Override
    protected String getUrl(AdRewardUserRightsParams params) {
        return "https://api-bos.example/userResourceApi/media/paging/rights";
    }
}
