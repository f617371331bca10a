/*
 * Callback the pay managers use to pull the context, page type code and detail response from the
 * owning component.
 */
package com.ju.component.publicbusiness.detail.component.pay;

import android.content.Context;

import com.ju.component.publicbusiness.detail.component.pay.bean.PayPriceData;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public interface IPayDataListener {
    Context getContext();

    String getTypeCode();

    VodContentDetailResp getResp();

    PayPriceData getPayPriceData();

    String getIntentFromWhere();
}
