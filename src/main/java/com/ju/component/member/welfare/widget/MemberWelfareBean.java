/*
 * Request bean that fetches an ActivityResourceResp using WelfareParams; getUrl returns the same
 * fixed endpoint whatever parameters it is given.
 */
package com.ju.component.member.welfare.widget;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.response.ActivityResourceResp;

public class MemberWelfareBean extends AbsGetRequestBean<ActivityResourceResp, WelfareParams> {

    @Override
    protected String getUrl(WelfareParams params) {
        return "https://layout-launcher.example/api/activityResources";
    }
}
