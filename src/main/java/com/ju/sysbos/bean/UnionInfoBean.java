/*
 * Binds the union-info request, sent as a form POST, to one fixed endpoint; the parameter is
 * ignored.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.UnionInfoParam;
import com.ju.sysbos.entity.price.UnionInfoResp;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * 联合信息Json Bean
 */
public class UnionInfoBean extends AbsPostFormRequestBean<UnionInfoResp, UnionInfoParam> {
    @Override
    protected String getUrl(UnionInfoParam param) {
        return "https://api-bos.example/v2.0/goodsinfo/unioninfo";
    }
}
