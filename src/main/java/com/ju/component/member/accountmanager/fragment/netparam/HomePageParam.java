/*
 * Carries the request fields for the rights-and-grade call. HomePageParam$$JsonObjectMapper reads
 * and writes these four fields plus the inherited ones.
 */
package com.ju.component.member.accountmanager.fragment.netparam;

import com.ju.syscommon.entity.BaseParam;

/**
 * 获取用户点卷，权益等接口
 */
public class HomePageParam extends BaseParam {

    //用户等级
    public String vipLevel;

    //用户唯一标识
    public String customerId;

    //活动类别
    public int activityCategory;

    public String accessToken;
}
