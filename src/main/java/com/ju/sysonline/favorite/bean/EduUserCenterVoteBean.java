/*
 * Request bean for the user-center vote endpoint: getUrl returns a fixed address and getSignature
 * returns the education-type JsonSignature.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.favorite.entity.EduUserCenterVoteParam;
import com.ju.sysonline.favorite.entity.EduUserCenterVoteResp;

public class EduUserCenterVoteBean extends
		AbsGetRequestBean<EduUserCenterVoteResp, EduUserCenterVoteParam> {

	@Override
	protected String getUrl(EduUserCenterVoteParam requestParams) {
		// The URL does not vary with requestParams.
		String apiName = "usercenter/api/vote";
		return "http://edu-launcher.example/" + apiName;
	}

	@Override
	protected JsonSignature getSignature() {
		return JsonSignature.crerateEducationSignature();
	}
}
