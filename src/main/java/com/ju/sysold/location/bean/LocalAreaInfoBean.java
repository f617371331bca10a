/*
 * Pairs LocalAreaInfoParams with LocalAreaInfoResp on its GET request base class. getUrl ignores
 * its params argument and returns one fixed endpoint address.
 */
package com.ju.sysold.location.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.location.entity.LocalAreaInfoParams;
import com.ju.sysold.location.entity.LocalAreaInfoResp;

public class LocalAreaInfoBean
		extends AbsGetRequestBean<LocalAreaInfoResp, LocalAreaInfoParams> {
	@Override
	protected String getUrl(LocalAreaInfoParams params) {
		return "https://bas.tvservice.example/1.0/ipservice/getLocalAreaInfo";
	}
}
