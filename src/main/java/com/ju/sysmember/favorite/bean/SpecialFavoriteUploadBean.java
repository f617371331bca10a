/*
 * Supplies the fixed special-favorite upload URL for a request that takes a SpecialFavoriteParam
 * and returns FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.SpecialFavoriteParam;

//收藏
public class SpecialFavoriteUploadBean extends AbsPostStringRequestBean<FavoriteBaseResponse, SpecialFavoriteParam> {
	@Override
	protected String getUrl(SpecialFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/specialfavorite/upload";
	}
}
