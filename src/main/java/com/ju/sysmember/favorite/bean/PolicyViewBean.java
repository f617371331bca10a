/*
 * Supplies the fixed policy view URL for a request whose parameter is PolicyViewParam and whose
 * result is PolicyViewResp; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.favorite.entity.PolicyViewParam;
import com.ju.sysmember.favorite.entity.PolicyViewResp;

/***
 * 查询策略，get
 */
public class PolicyViewBean extends AbsGetRequestBean<PolicyViewResp, PolicyViewParam> {

	@Override
	protected String getUrl(PolicyViewParam param) {
		return "http://member-cloud.example/vipcloud/policy/view";
	}

}
