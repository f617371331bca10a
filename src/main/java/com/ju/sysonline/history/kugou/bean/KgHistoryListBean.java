/*
 * POST string request pairing KgHistoryListParam with KgHistoryListResp, with the 401/500
 * acceptance rule of AbsKgPostStringRequestBean.
 */
package com.ju.sysonline.history.kugou.bean;

import com.ju.sysonline.history.kugou.entity.KgHistoryListParam;
import com.ju.sysonline.history.kugou.entity.KgHistoryListResp;

public class KgHistoryListBean extends AbsKgPostStringRequestBean<KgHistoryListResp, KgHistoryListParam> {

    @Override
    protected String getUrl(KgHistoryListParam requestParam) {
        // Fixed address; the parameter is ignored.
        return "https://records.example/api/v1.0/vipUserApi/kugouHistoryList";
    }
}
