/*
 * Request parameters carrying a card id plus optional qua and tvid strings; validation requires a
 * non-empty cardId before BaseParam's own checks.
 */
package com.ju.sysbos.entity.card;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class VodCardExchangeParam extends BaseParam {

    public String cardId;
    public String qua;
    public String tvid;

    // Used by the JSON mapper; starts with a default card id.
    VodCardExchangeParam() {
        this.cardId = "84AF33FFCA640192D7C5B7F9DE3CEF0D99762DA5C47CB2BBB01E0861322AD599";
    }

    public VodCardExchangeParam(String cardId) {
        // Both public constructors hand the current time in seconds to the BaseParam constructor.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.cardId = cardId;
    }

    public VodCardExchangeParam(String cardId, String qua, String tvid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.cardId = cardId;
        this.qua = qua;
        this.tvid = tvid;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(cardId)) {
            setInvalidMsg("cardId");
            return false;
        }
        return super.isValid();
    }

}
