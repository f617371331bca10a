/*
 * Dynamic-detail request pairing DynamicDetailParam with DynamicDetailResp; SportMatchDetailBean
 * uses the same fixed endpoint with a different result type.
 */
package com.ju.sysonline.detail.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.DynamicDetailParam;
import com.ju.sysonline.detail.entity.DynamicDetailResp;

public class DynamicDetailBean extends AbsGetRequestBean<DynamicDetailResp, DynamicDetailParam> {
    @Override
    protected String getUrl(DynamicDetailParam param) {
        return "http://api-c.example/api/v1.1.0/detailApi/dynamicDetail";
    }
}
