/*
 * Lazy-load detail request: DetailLazyLoadParam in, DetailLazyLoadResp out, at one fixed endpoint
 * that getUrl returns regardless of param.
 */
package com.ju.sysonline.detail.entity;

import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 详情懒加载Bean
 */

public class DetailLazyLoadBean extends AbsGetRequestBean<DetailLazyLoadResp, DetailLazyLoadParam> {

    @Override
    protected String getUrl(DetailLazyLoadParam param) {
        return "http://api-a.example/api/v1.1.0/recommendApi/detailLazyLoad";
    }
}
