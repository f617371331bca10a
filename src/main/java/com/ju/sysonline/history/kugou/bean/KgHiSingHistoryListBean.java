/*
 * POST string request that sends a KgHiSingHistoryListParam and expects a KgHiSingHistoryListResp
 * from a fixed endpoint.
 */
package com.ju.sysonline.history.kugou.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsPostStringRequestBean;
import com.ju.sysonline.history.kugou.entity.KgHiSingHistoryListParam;
import com.ju.sysonline.history.kugou.entity.KgHiSingHistoryListResp;

public class KgHiSingHistoryListBean extends AbsPostStringRequestBean<KgHiSingHistoryListResp, KgHiSingHistoryListParam> {

    @Override
    protected boolean validResponse(HiResponse response) {
        // Accepts the same responses as AbsKgPostStringRequestBean: non-null, and either
        // successful or with status 401 or 500.
        return null != response && (response.isSuccessful() || response.getCode() == 401 || response.getCode() == 500);
    }

    @Override
    protected String getUrl(KgHiSingHistoryListParam requestParam) {
        // The parameter is not used; every request goes to the same address.
        return "https://records.example/api/v3.0/vipUserApi/ksong/userSingRecords";
    }
}
