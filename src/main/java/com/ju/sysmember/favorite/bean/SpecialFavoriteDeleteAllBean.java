/*
 * Supplies the fixed special-favorite delete-all URL for a request whose parameter is
 * SpecialFavoriteDeleteAllParam and whose result is FavoriteBaseResponse; getUrl ignores its
 * param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.SpecialFavoriteDeleteAllParam;

//删除收藏
public class SpecialFavoriteDeleteAllBean extends AbsPostStringRequestBean<FavoriteBaseResponse, SpecialFavoriteDeleteAllParam> {

	@Override
	protected String getUrl(SpecialFavoriteDeleteAllParam param) {
		return "http://member-cloud.example/vipcloud/specialfavorite/deleteall";
	}

}
