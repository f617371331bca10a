/*
 * Supplies the fixed play-history "deletes" URL for a request whose parameter is
 * DeletePlayHistoryMultiParam and whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DeletePlayHistoryMultiParam;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;

public class DeletePlayHistoryMultiBean extends AbsPostStringRequestBean<FavoriteBaseResponse, DeletePlayHistoryMultiParam> {

    @Override
    protected String getUrl(DeletePlayHistoryMultiParam param) {
        return "http://member-cloud.example/vipcloud/playhistory/deletes";
    }
}
