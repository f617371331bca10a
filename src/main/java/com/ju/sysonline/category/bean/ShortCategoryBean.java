/*
 * Unlike the other category beans here, points at the polymer service's collectionCategory detail
 * path, sending ShortCategoryParam and reading ShortCategoryResp.
 */
package com.ju.sysonline.category.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.category.entity.ShortCategoryParam;
import com.ju.sysonline.category.entity.ShortCategoryResp;

public class ShortCategoryBean extends AbsGetRequestBean<ShortCategoryResp, ShortCategoryParam> {

    /**
     * The address does not depend on the parameter.
     */
    @Override
    protected String getUrl(ShortCategoryParam get) {
        return "http://polymer-launcher.vendor.example/polymerApi/v1.0.0/collectionCategory/detail";
    }
}
