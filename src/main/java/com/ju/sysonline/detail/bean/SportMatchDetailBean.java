/*
 * Reuses DynamicDetailParam and the dynamic-detail endpoint but parses the reply as
 * SportMatchDetailResp, so the same request yields a differently typed result.
 */
package com.ju.sysonline.detail.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.DynamicDetailParam;
import com.ju.sysonline.detail.entity.SportMatchDetailResp;

public class SportMatchDetailBean extends AbsGetRequestBean<SportMatchDetailResp, DynamicDetailParam> {
    @Override
    protected String getUrl(DynamicDetailParam param) {
        return "http://api-c.example/api/v1.1.0/detailApi/dynamicDetail";
    }
}
