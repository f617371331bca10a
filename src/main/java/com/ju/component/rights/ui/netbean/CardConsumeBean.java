/*
 * Form-POST request to the card-consume endpoint, sending a CardConsumeParam and reading a
 * ConsumeCardResult; request handling comes from the base class.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.ConsumeCardResult;
import com.ju.component.rights.ui.netParam.CardConsumeParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class CardConsumeBean extends AbsPostFormRequestBean<ConsumeCardResult,CardConsumeParam> {
    @Override
    protected String getUrl(CardConsumeParam cardConsumeParam) {
        return "https://api-bos.tvservice.example/v2.0/goodsorder/card/consumeVendor";
    }
}
