/*
 * Ties the detail request's param and response types to one fixed endpoint; getUrl ignores its
 * param and returns URLConstant.AI_VIDEO_DETAIL_URL.
 */
package com.ju.component.publicbusiness.detail.net.bean;

import com.ju.component.publicbusiness.detail.net.param.AIVideoDetailParam;
import com.ju.component.publicbusiness.detail.net.resp.AIVideoDetailResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AIVideoDetailBean extends AbsGetRequestBean<AIVideoDetailResp, AIVideoDetailParam> {

    @Override
    protected String getUrl(AIVideoDetailParam param) {
        return URLConstant.AI_VIDEO_DETAIL_URL;
    }
}
