/*
 * Builds a string-body request typed to ShortUrlInfo whose path and body both come from
 * setParamMap; both overridden hooks ignore their AccountNullParam argument.
 */
package com.ju.component.account.netbean;

import com.ju.account.entity.ShortUrlInfo;
import com.ju.component.account.netparam.AccountNullParam;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

//获取短链接
public class GetShortUrlBean extends AbsPostStringRequestBean<ShortUrlInfo, AccountNullParam> {

    private String mApi;

    private String jsonString;

    @Override
    protected String getUrl(AccountNullParam nullParam) {
        return "https://shortlink-service.example" + mApi;
    }

    @Override
    protected String createBody(AccountNullParam accountNullParam) throws JuSysException {
        return jsonString;
    }

    /**
     * Call this before the request is built; api is appended directly to the fixed host, so it
     * must begin with its own slash.
     */
    public void setParamMap(String api, String jsonString) {
        this.mApi = api;
        this.jsonString = jsonString;
    }
}
