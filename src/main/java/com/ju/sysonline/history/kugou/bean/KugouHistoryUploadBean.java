/*
 * POST string request that sends a KgHistoryUploadParam and reads a KgHistoryUploadDeleteResp,
 * with the 401/500 acceptance rule of AbsKgPostStringRequestBean.
 */
package com.ju.sysonline.history.kugou.bean;

import com.ju.sysonline.history.kugou.entity.KgHistoryUploadDeleteResp;
import com.ju.sysonline.history.kugou.entity.KgHistoryUploadParam;

public class KugouHistoryUploadBean extends AbsKgPostStringRequestBean<KgHistoryUploadDeleteResp, KgHistoryUploadParam> {
    @Override
    protected String getUrl(KgHistoryUploadParam requestParam) {
        // The address does not depend on the parameter.
        return "https://events.example/api/v1.0/userActionApi/kugouHistoryUpload";
    }
}
