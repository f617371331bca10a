/*
 * Request bean for the userVipInfo endpoint, typed by UserVipInfoParam and UserVipInfoResp.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.favorite.entity.UserVipInfoParam;
import com.ju.sysonline.favorite.entity.UserVipInfoResp;

public class UserVipInfoBean extends AbsGetRequestBean<UserVipInfoResp, UserVipInfoParam> {

	@Override
	protected String getUrl(UserVipInfoParam requestParams) {
		// The same URL comes back for any requestParams.
		String apiName = "api/v1.6.1/vipUserApi/userVipInfo";
		return "http://vip-launcher-verif.example/" + apiName;
	}
}
