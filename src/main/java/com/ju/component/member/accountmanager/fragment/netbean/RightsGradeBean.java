/*
 * Declares the GET request for user rights and grade, which sends a HomePageParam to
 * RIGHTS_GRADE_URL and expects a HomePageListReply.
 */
package com.ju.component.member.accountmanager.fragment.netbean;

import com.ju.component.member.accountmanager.fragment.entity.HomePageListReply;
import com.ju.component.member.accountmanager.fragment.netparam.HomePageParam;
import com.ju.component.member.accountmanager.fragment.tools.MemberNetworkApiHelper.Url;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 用户权益和等级 请求
 */
public class RightsGradeBean extends AbsGetRequestBean<HomePageListReply, HomePageParam> {

    /**
     * The param is not used; every call gets the same constant, and the parameters come from the
     * inherited getParams.
     */
    @Override
    protected String getUrl(HomePageParam param) {
        return Url.RIGHTS_GRADE_URL;
    }
}
