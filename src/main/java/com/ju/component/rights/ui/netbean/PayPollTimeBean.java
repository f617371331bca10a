package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.PayPollTimeResp;
import com.ju.component.rights.ui.netParam.PayPollTimeParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 获取支付轮询时间配置信息
 *
 */

public class PayPollTimeBean extends AbsGetRequestBean<PayPollTimeResp, PayPollTimeParam> {
    @Override
    protected String getUrl(PayPollTimeParam paramValid) {
        // The URL is fixed, so paramValid has no effect on where this request goes.
        return "http://config.example/paramApi/v1.0/staticSecondParams";
    }
}
