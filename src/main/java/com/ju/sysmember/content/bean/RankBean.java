/*
 * Binds RankParam requests and RankResp replies to AbsGetRequestBean; getUrl ignores the parameter
 * and always returns one fixed endpoint.
 */
package com.ju.sysmember.content.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.content.entity.RankParam;
import com.ju.sysmember.content.entity.RankResp;

public class RankBean extends AbsGetRequestBean<RankResp, RankParam> {

    protected static final String URL = "https://vipcloud-launcher.tvplatform.example/vipcloud/1.0/analyze/rank";

    @Override
    protected String getUrl(final RankParam param) {
        return URL;
    }
}
