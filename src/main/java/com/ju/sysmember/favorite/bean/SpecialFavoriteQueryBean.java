/*
 * Supplies the fixed special-favorite query URL for a request whose parameter is
 * SpecialFavoriteQueryParam and whose result is SpecialFavoriteQueryResp; getUrl ignores its
 * param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.favorite.entity.SpecialFavoriteQueryParam;
import com.ju.sysmember.favorite.entity.SpecialFavoriteQueryResp;

//查询收藏记录
public class SpecialFavoriteQueryBean extends AbsGetRequestBean<SpecialFavoriteQueryResp, SpecialFavoriteQueryParam> {

	@Override
	protected String getUrl(SpecialFavoriteQueryParam param) {
		return "http://member-cloud.example/vipcloud/specialfavorite/query";
	}

}
