/*
 * Binds the QR-code mode 2 order-info request, a signed POST, to its fixed endpoint; the parameter
 * does not change the address.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.order.QRCode2RequestOrderInfoParam;
import com.ju.sysbos.entity.order.QRCode2RequestOrderInfoResp;
import com.ju.syscommon.bean.AbsPostWithSignRequestBean;

/**
 * @Package com.ju.sysbos.bean
 * </p>
 * 二维码模式2请求订单数据
 */

public class QRCode2RequestOrderInfoBean extends AbsPostWithSignRequestBean<QRCode2RequestOrderInfoResp, QRCode2RequestOrderInfoParam> {
    @Override
    protected String getUrl(QRCode2RequestOrderInfoParam requestBosBean) {
        return "https://api-bos.example/v2.0/goodsorder/order/orderInfo";
    }
}
