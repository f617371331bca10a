/*
 * Supplies the fixed play-history delete URL for a request whose parameter is
 * DeletePlayHistoryParam and whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeletePlayHistoryParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

public class DeletePlayHistoryBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeletePlayHistoryParam> {
    @Override
    protected String getUrl(DeletePlayHistoryParam param) {
        return "http://member-cloud.example/vipcloud/playhistory/delete";
    }
}
