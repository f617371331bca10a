/*
 * Asks the HUASHU ext for a title's price and passes the asynchronous answer to the one
 * IDetailPriceQueryListener given at construction. Only second vendor codes "1015" and "1001"
 * start a query; for any other code, or when the ext cannot be created, no listener method is
 * called. unregisterListener clears the listener so results that arrive later are dropped.
 */
package com.ju.vod.main.detail.focus.business.detail.plugin.presenter;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;
import com.ju.vod.main.detail.focus.business.detail.plugin.listeners.IDetailPriceQueryListener;

/**
 * 从详情页面发起查询视频的计费信息
 */

public class DetailQueryPriceManager {

    private static final String TAG = "DetailQueryPriceManager";
    private IDetailPriceQueryListener mListener;

    public DetailQueryPriceManager(IDetailPriceQueryListener listener){
        mListener = listener;
    }

    public void unregisterListener(){
        mListener = null;
    }

    /**
     * 根据不同的厂商码,查询视频的计费信息
     * @param strSecondVendor 二级厂商码
     * @param videoId 影片的id
     */
    public void queryPrice(String sourceId,String videoId, String strSecondVendor, String playType, boolean noWatermarkFlag){
        if("1015".equals(strSecondVendor) || "1001".equals(strSecondVendor)){
            int iProductType ;
            // "1001" maps to product type 91 and "1015" to 0.
            iProductType = "1001".equals(strSecondVendor) ? 91 : 0;
            IExt ext = FactoryManager.createExt("HUASHU");
            if(null != ext){
                // The cast assumes the ext created for "HUASHU" implements IWasuExt; otherwise it
                // throws ClassCastException.
                IWasuExt wasuExt = (IWasuExt)ext;
                wasuExt.queryPrice(videoId, playType, 0, iProductType, new IWasuExt.QueryPriceListener() {
                    @Override
                    public void queryPriceSuccess(String productId, double iPrice, long expirenTime) {
                        if(null != mListener){
                            LogUtil.i(TAG,"queryPriceSuccess, iPrice = ",iPrice);
                            // Only the price is forwarded; productId and expirenTime are dropped.
                            mListener.wasuQueryPriceSuccess(iPrice);
                        }
                    }

                    @Override
                    public void queryPriceFailed(int code, String msg) {
                        if(null != mListener){
                            // The failure code and message are not passed on.
                            mListener.queryPriceFailed();
                        }
                    }
                });
            }else{
                LogUtil.e(TAG," queryPrice fatal error, wasu ext is null");
            }
        }
    }
}
