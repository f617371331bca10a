/*
 * Declares the medal-rank GET request: a MedalListParam goes in, a MedalRankReplyInfo comes out,
 * and the endpoint is MY_MEDAL_RANK_URL.
 */
package com.ju.component.member.accountmanager.fragment.netbean;

import com.ju.component.member.accountmanager.fragment.netparam.MedalListParam;
import com.ju.component.member.accountmanager.fragment.tools.MemberNetworkApiHelper.Url;
import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class MedalRankBean extends AbsGetRequestBean<MedalRankReplyInfo, MedalListParam> {

    /**
     * There is no getParams override here, so unlike MedalListBean no sign entry is added.
     */
    @Override
    protected String getUrl(MedalListParam param) {
        return Url.MY_MEDAL_RANK_URL;
    }
}
