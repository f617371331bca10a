package com.ju.vod.data_manager;

import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.rights.ui.netParam.MarketCouponParam;
import com.ju.component.rights.ui.netbean.MarketCouponBean;
import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.vod.base.BaseRequestModule;

public class SportDetailRequestModule extends BaseRequestModule {

    public static final String TAG = "SportDetailRequestModule";

    /**
     * onCreate runs before request2. If it throws JuSysException, the request is never sent and
     * the callback is told of the failure. The second MarketCouponParam argument is fixed at "2".
     */
    public static void loadPayStrategyData(String programId, String productCode, String playType, final AbsRequestBean.ICallback<MarketCouponInfo> callback) {
        LogUtil.d(TAG, "loadPayStrategyData programId=", programId, ",productCode=", productCode, ",typeCode=", playType);

        MarketCouponBean bean = new MarketCouponBean();
        try {
            bean.onCreate(getContext());
            MarketCouponParam param = new MarketCouponParam(productCode, "2", programId, playType);
            bean.request2(param, callback);
        } catch (JuSysException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(null, null, e);
            }
        }
    }
}
