/*
 * GET request on the education price host that queries upgrade packages and their reductions,
 * reading a VipUpgradeResponse for an EduUpgradeInfoParam.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.VipUpgradeResponse;
import com.ju.component.rights.ui.netParam.EduUpgradeInfoParam;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * @desc: 查询升级套餐和升级立减
 */

public class EduUpgradeInfoBean extends AbsGetRequestBean<VipUpgradeResponse,EduUpgradeInfoParam> {

    /**
     * Swaps in JsonSignature's education signature, so this request is not signed with the base
     * class's default.
     */
    @Override
    protected JsonSignature getSignature() {
        return JsonSignature.crerateEducationSignature();
    }

    @Override
    protected String getUrl(EduUpgradeInfoParam eduUpgradeInfoParam) {
        return "https://edu-launcher.tvservice.example/price/api/upgrade/query";
    }
}
