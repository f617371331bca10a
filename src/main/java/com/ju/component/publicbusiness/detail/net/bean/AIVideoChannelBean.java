/*
 * Ties the channel request's param and response types to one fixed endpoint; getUrl ignores its
 * param and returns URLConstant.AI_VIDEO_CHANNEL_URL.
 */
package com.ju.component.publicbusiness.detail.net.bean;

import com.ju.component.publicbusiness.detail.net.param.AIVideoChannelParam;
import com.ju.component.publicbusiness.detail.net.resp.AIVideoChannelResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AIVideoChannelBean extends AbsGetRequestBean<AIVideoChannelResp, AIVideoChannelParam>{
    @Override
    protected String getUrl(AIVideoChannelParam param) {
        return URLConstant.AI_VIDEO_CHANNEL_URL;
    }
}
