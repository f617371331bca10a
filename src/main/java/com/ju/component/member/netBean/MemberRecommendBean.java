/*
 * GET request bean that reads an ActivityResourceResp for MemberRecommendParam. getUrl ignores the
 * params and returns a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.netParam.MemberRecommendParam;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

public class MemberRecommendBean extends AbsGetRequestBean<ActivityResourceResp, MemberRecommendParam> {

    @Override
    protected String getUrl(MemberRecommendParam params) {
        return "http://home.example/api/activityResources";
    }
}
