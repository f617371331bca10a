/*
 * Describes the referral code check as a form POST request: parameters come from
 * CheckReferredCodeParam and the response maps to CheckReferredCodeResp.
 */
package com.ju.syscommonservice.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.syscommonservice.HttpUrlConfigure;
import com.ju.syscommonservice.entity.CheckReferredCodeParam;
import com.ju.syscommonservice.entity.CheckReferredCodeResp;

public class CheckReferredCodeBean extends AbsPostFormRequestBean<CheckReferredCodeResp, CheckReferredCodeParam> {

    @Override
    protected String getUrl(CheckReferredCodeParam checkReferredCodeParam) {
        return HttpUrlConfigure.CheckReferredCode;
    }

}
