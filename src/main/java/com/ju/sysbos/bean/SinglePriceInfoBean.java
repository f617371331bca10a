/*
 * Binds the single-title price-info GET request to a fixed endpoint; the parameter is ignored and
 * the TAG constant is not referenced by the code here.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.price.SinglePriceInfoRequestParam;
import com.ju.sysbos.entity.price.SinglePriceInfoResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

/** 
 * @Package com.ju.sysbos.bean 
 * </p>
 * 单片资源价格
 */
public class SinglePriceInfoBean extends AbsGetRequestBean<SinglePriceInfoResponse, SinglePriceInfoRequestParam> {
    private static final String TAG = "SinglePriceInfoBean";

    @Override
    protected String getUrl(SinglePriceInfoRequestParam singleParam) {
        return "https://api-bos.example/v1.6/goodsinfo/media/price/info";
    }

}
