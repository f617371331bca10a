/*
 * Gives the template VIP special-info GET request its fixed endpoint; the parameter does not
 * affect the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.scene.TemplateVipSpecialParam;
import com.ju.sysbos.entity.vipspecial.ResponseTemplateVipSpecial;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class TemplateVipSpecialBean extends AbsGetRequestBean<ResponseTemplateVipSpecial, TemplateVipSpecialParam> {

    @Override
    protected String getUrl(TemplateVipSpecialParam param) {
        return "https://api-bos.example/v2.0/goodsinfo/pvipinfo";
    }
}
