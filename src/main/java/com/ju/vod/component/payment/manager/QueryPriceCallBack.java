/*
 * Receives price query results; MultiVideoPriceManager calls only onMultiVideosPriceBack, passing
 * 0 as the result code after a failed retry.
 */
package com.ju.vod.component.payment.manager;

import java.util.List;

/**
 * Purpose 查询价格回调
 */
public interface QueryPriceCallBack {

    void onMediaPriceBack(PriceData priceData);

    void onMiniVideoPriceBack(PriceData priceData);

    void onMultiVideosPriceBack(List<PriceData> priceData,int resultCode);

    void onWasuOrSoHuPriceBack(PriceData priceData,boolean isLogin);

}
