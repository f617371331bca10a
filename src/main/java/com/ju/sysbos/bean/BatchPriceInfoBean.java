/*
 * Maps the batch media price-info GET request to one fixed endpoint; request building and response
 * parsing come from the generic GET base class.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.BatchPriceInfoParam;
import com.ju.sysbos.entity.price.BatchPriceInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * Package: com.ju.sysbos.bean
 * </p>
 * 查询点播单片小额支付协议信息
 */

public class BatchPriceInfoBean extends AbsGetRequestBean<BatchPriceInfoResp, BatchPriceInfoParam> {

    @Override
    protected String getUrl(BatchPriceInfoParam batchPriceInfoParam) {
        return "https://api-bos.example/goodsinfo/batch/media/priceinfo";
    }
}
