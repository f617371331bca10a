/*
 * Supplies the fixed favorite delete URL for a request whose parameter is DeleteFavoriteParam and
 * whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeleteFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

/***
 * 删除收藏，post
 */
public class DeleteFavoriteBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeleteFavoriteParam> {

	@Override
	protected String getUrl(DeleteFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/favorite/delete";
	}

}
