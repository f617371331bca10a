/*
 * Supplies the fixed play-history download URL for a request whose parameter is
 * DownloadPlayHistoryParam and whose result is DownloadPlayHistoryResponse; getUrl ignores its
 * param.
 */
package com.ju.sysmember.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysmember.favorite.entity.DownloadPlayHistoryParam;
import com.ju.sysmember.favorite.entity.DownloadPlayHistoryResponse;

public class DownloadPlayHistoryBean extends AbsPostStringRequestBean<DownloadPlayHistoryResponse, DownloadPlayHistoryParam> {

    @Override
    protected String getUrl(DownloadPlayHistoryParam param) {
        return "http://member-cloud.example/vipcloud/playhistory/download";
    }
}
