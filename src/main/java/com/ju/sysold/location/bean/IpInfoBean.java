/*
 * Pairs IpInfoParams requests with IpInfoResp replies on its request base class. getUrl ignores
 * params and returns one fixed endpoint address.
 */
package com.ju.sysold.location.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysold.location.entity.IpInfoParams;
import com.ju.sysold.location.entity.IpInfoResp;

public class IpInfoBean extends AbsPostStringRequestBean<IpInfoResp, IpInfoParams> {
	@Override
	protected String getUrl(IpInfoParams params) {
		return "https://bas.tvservice.example/1.0/bas/ip/info";
	}
}
