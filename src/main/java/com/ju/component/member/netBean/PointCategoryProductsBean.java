/*
 * Account GET request bean that lists points products in a category, typed by
 * PointCategoryProductListResp and PointCategoryProductsParam, at a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.PointCategoryProductListResp;
import com.ju.component.member.netParam.PointCategoryProductsParam;
import com.ju.syscommon.bean.AbsAccountGetRequestBean;

/**
 * des:会员产品列表
 */
public class PointCategoryProductsBean extends AbsAccountGetRequestBean<PointCategoryProductListResp, PointCategoryProductsParam> {

    @Override
    protected String getUrl(PointCategoryProductsParam params) {
        return "http://points-shop.example/pointmall/getProductsByCategory";
    }
}
