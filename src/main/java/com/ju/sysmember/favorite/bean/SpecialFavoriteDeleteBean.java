/*
 * Supplies the fixed special-favorite delete URL for a request that takes a SpecialFavoriteParam
 * and returns FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.SpecialFavoriteParam;

//删除收藏
public class SpecialFavoriteDeleteBean extends AbsPostStringRequestBean<FavoriteBaseResponse,SpecialFavoriteParam> {

	@Override
	protected String getUrl(SpecialFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/specialfavorite/delete";
	}

}
