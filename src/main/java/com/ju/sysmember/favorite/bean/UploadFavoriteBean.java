/*
 * Supplies the fixed favorite upload URL for a request whose parameter is UploadFavoriteParam and
 * whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteParam;

//收藏
public class UploadFavoriteBean extends AbsPostStringRequestBean<FavoriteBaseResponse, UploadFavoriteParam> {
	@Override
	protected String getUrl(UploadFavoriteParam param) {
		return "http://member-cloud.example/vipcloud/favorite/upload";
	}
}
