/*
 * Posts a caller-supplied JSON string to an address made of a fixed host plus the parameter's api
 * path, and reads the reply as a ShortUrlInfo; nothing is added to or signed in the body.
 */
package com.ju.account.bean;

import com.ju.account.entity.LongToShortParam;
import com.ju.account.entity.ShortUrlInfo;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class LongToShortUrlBean extends AbsPostStringRequestBean<ShortUrlInfo, LongToShortParam> {

    @Override
    protected String getUrl(LongToShortParam param) {
        return "https://portal-qrconvert.vendor.example" + param.api;
    }

    @Override
    protected String createBody(LongToShortParam param) throws JuSysException {
        return param.json;
    }

}
