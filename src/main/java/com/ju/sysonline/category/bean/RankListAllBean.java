/*
 * Connects the rankListAll request, RankListAllParam in and RankListAllResp out, to the v1.1.0
 * rankListAll path of the category service.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.RankListAllParam;
import com.ju.sysonline.category.entity.RankListAllResp;

public class RankListAllBean extends AbsGetRequestBean<RankListAllResp, RankListAllParam> {

    /**
     * Returns the same address whatever is passed.
     */
    @Override
    protected String getUrl(RankListAllParam get) {
        return "http://category-launcher.vendor.example/api/v1.1.0/categoryApi/rankListAll";
    }
}
