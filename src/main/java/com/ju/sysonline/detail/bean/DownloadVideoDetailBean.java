/*
 * Item-detail request for downloaded videos, pairing DownloadVideoDetailParam with
 * DownloadVideoDetailResp at a fixed endpoint and widening which responses count as valid.
 */
package com.ju.sysonline.detail.bean;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.entity.DownloadVideoDetailParam;
import com.ju.sysonline.detail.entity.DownloadVideoDetailResp;

/**
 * 下载视频的详情列表请求Bean
 */

public class DownloadVideoDetailBean extends AbsGetRequestBean<DownloadVideoDetailResp, DownloadVideoDetailParam> {
    /**
     * A response counts as valid when it is non-null and either reports success or carries status
     * 400; a null response is rejected.
     */
    @Override
    protected boolean validResponse(HiResponse response) {
        return response != null && (response.isSuccessful() || 400 == response.getCode());
    }

    @Override
    protected String getUrl(DownloadVideoDetailParam param) {
        return "http://api-c.example/api/v1.1.0/detailApi/itemDetail";
    }
}
