/*
 * GET request bean for one points product's details, typed by PointProductDetailInfo and
 * PointProductDetailParam. getUrl returns a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.PointProductDetailInfo;
import com.ju.component.member.netParam.PointProductDetailParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * des:会员产品详情
 */
public class PointProductDetailBean extends AbsGetRequestBean<PointProductDetailInfo, PointProductDetailParam>{
    @Override
    protected String getUrl(PointProductDetailParam params) {
        return "http://points-mall.example/pointmall/v1/getProductDetails";
    }
}
