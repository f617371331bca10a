/*
 * Supplies the fixed play-history upload URL for a request whose parameter is PlayHistoryParam and
 * whose result is FavoriteBaseResponse; getUrl ignores its param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.FavoriteBaseResponse;
import com.ju.sysmember.favorite.entity.PlayHistoryParam;

/***
 * 上传播放历史记录，post
 */
public class UploadPlayHistoryBean extends AbsPostStringRequestBean<FavoriteBaseResponse, PlayHistoryParam> {


    @Override
    protected String getUrl(PlayHistoryParam param) {
        return "http://member-cloud.example/vipcloud/playhistory/upload";
    }

}
