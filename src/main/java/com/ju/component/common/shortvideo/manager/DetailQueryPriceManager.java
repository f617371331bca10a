/*
 * Asks a price-query extension for a program's price and passes the result to one listener given
 * at construction. queryPrice first filters by category and picks an audio type. It then hands the
 * extension a callback, which reads the listener field when the answer arrives.
 */
package com.ju.component.common.shortvideo.manager;

import com.ju.component.common.shortvideo.listener.IDetailPriceQueryListener;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IWasuExt;
import com.ju.video.plugin.FactoryManager;

public class DetailQueryPriceManager {
    private static final String TAG = DetailQueryPriceManager.class.getSimpleName();
    /**
     * Read by the callbacks at the moment they fire, not when the query starts, so
     * unregisterListener before the answer arrives drops both success and failure.
     */
    private IDetailPriceQueryListener mListener;

    public DetailQueryPriceManager(IDetailPriceQueryListener listener) {
        mListener = listener;
    }

    public void unregisterListener() {
        mListener = null;
    }

    /**
     * Only "1015" and "1001" reach the extension, and any other value, null included, returns with
     * no callback at all. For "1015", audioType stays 0, so the call is (programId, productCode,
     * 0, 0); for "1001" it becomes (programId, productCode, 0, 91).
     */
    public void queryPrice(String audioId, String programId, String categoryId, String productCode, boolean isCaozp) {
        int audioType = 0;
        if (!"1015".equals(categoryId) && !"1001".equals(categoryId)) {
            // 不是狂拽的类型，不需要去查询价格
            return;
        }

        if ("1001".equals(categoryId)) {
            // 狂拽炫娱 使用91
            audioType = 91;
        }
        // The cast below needs the returned extension to implement IWasuExt; a null result is only
        // logged and the listener is never told.
        IExt wasuExt = FactoryManager.createExt("HUASHU");
        if (wasuExt !=null ) {
            ((IWasuExt)wasuExt).queryPrice(programId, productCode, 0, audioType, new IWasuExt.QueryPriceListener() {
                @Override
                public void queryPriceSuccess(String curFormatPrice, double fCurPriceAmount, long time) {
                    // Only the numeric amount is passed on; the formatted price string and the
                    // time are not forwarded.
                    if (mListener != null) {
                        LogUtil.i(TAG, "queryPriceSuccess, iPrice = ", fCurPriceAmount);
                        mListener.wasuQueryPriceSuccess(fCurPriceAmount);
                    }
                }

                @Override
                public void queryPriceFailed(int ret, String msg) {
                    // The failure code and message stay here; the listener only learns that the
                    // query failed.
                    if (mListener != null) {
                        mListener.queryPriceFailed();
                    }
                }
            });
        } else {
            LogUtil.e(TAG, " queryPrice fatal error, wasu ext is null");
        }
    }
}
