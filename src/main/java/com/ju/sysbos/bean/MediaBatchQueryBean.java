/*
 * Binds the per-title batch order-status query, a GET request, to one fixed endpoint; the
 * parameter is not read.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.MediaBatchQueryParam;
import com.ju.sysbos.entity.price.MediaBatchQueryResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/** 
 * @Package com.ju.sysbos.bean 
 * </p>
 * 单片查询订购状态
 */

public class MediaBatchQueryBean extends AbsGetRequestBean<MediaBatchQueryResp, MediaBatchQueryParam> {

    @Override
    protected String getUrl(MediaBatchQueryParam batchQueryParam) {
        return "https://api-bos.example/priceOnline/media/batchQuery";
    }
}
