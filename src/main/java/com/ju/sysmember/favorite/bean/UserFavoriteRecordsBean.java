/*
 * Supplies a fixed URL, under the playhistory path, for querying a user's favorite records with
 * UserFavoriteRecordsParam into UserFavoriteRecordsResponse.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysmember.favorite.entity.UserFavoriteRecordsParam;
import com.ju.sysmember.favorite.entity.UserFavoriteRecordsResponse;

//查询用户收藏记录数据
public class UserFavoriteRecordsBean extends AbsGetRequestBean<UserFavoriteRecordsResponse, UserFavoriteRecordsParam> {

	@Override
	protected String getUrl(UserFavoriteRecordsParam param) {
		return "http://member-cloud.example/vipcloud/playhistory/user_favorite_records";
	}

}
