/*
 * Supplies the fixed favorite delete-all URL for a request whose parameter is
 * DeleteAllFavoriteParam and whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeleteAllFavoriteParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

/***
 * 删除全部收藏，post
 */
public class DeleteAllFavoriteBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeleteAllFavoriteParam> {

	@Override
	protected String getUrl(DeleteAllFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/favorite/deleteall";
	}

}
