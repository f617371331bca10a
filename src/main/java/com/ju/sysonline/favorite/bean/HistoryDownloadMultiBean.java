/*
 * Request bean for the historyDownloadMulti endpoint, built on AbsPostStringRequestBean with
 * HistoryDownloadMultiParam and HistoryDownloadMultiResp.
 */
package com.ju.sysonline.favorite.bean;

import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.favorite.entity.HistoryDownloadMultiParam;
import com.ju.sysonline.favorite.entity.HistoryDownloadMultiResp;

public class HistoryDownloadMultiBean extends AbsPostStringRequestBean<HistoryDownloadMultiResp, HistoryDownloadMultiParam>{

    @Override
    protected String getUrl(HistoryDownloadMultiParam requestParams) {
        // requestParams takes no part in the URL, so every call targets the same address.
        String apiName = "api/v1.0/vipUserApi/historyDownloadMulti";
        return "http://vip-launcher-verif.example/" + apiName;
    }
}
