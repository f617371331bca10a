/*
 * Supplies the fixed play-history delete-all URL for a request whose parameter is
 * DeleteAllPlayHistoryParam and whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeleteAllPlayHistoryParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

public class DeleteAllPlayHistoryBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeleteAllPlayHistoryParam> {
	@Override
    protected String getUrl(DeleteAllPlayHistoryParam param) {
        return "http://member-cloud.example/vipcloud/playhistory/deleteall";
    }
}
