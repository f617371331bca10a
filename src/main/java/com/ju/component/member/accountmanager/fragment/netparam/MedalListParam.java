/*
 * Holds the request fields for the medal list and medal rank calls. The list call signs them in
 * MedalListBean.
 */
package com.ju.component.member.accountmanager.fragment.netparam;

import com.ju.syscommon.entity.BaseParam;

public class MedalListParam extends BaseParam {
    //客户编号
    public String customerId;
    //accessToken
    public String accessToken;
    //是否本人
    public boolean self;
    //当前页
    public int pageNum;
    //每页数据量
    public int pageSize;
}
