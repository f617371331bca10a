/*
 * Posts SignFlagByTokenParam form fields, typed to AccountBaseReply, to a fixed create-sign-flag
 * endpoint, overriding getParams to add a device id set beforehand through setOtherDeviceId.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.SignFlagByTokenParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.base.IParamValid;
import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;

import java.util.Map;

public class SignFlagByTokenBean extends AbsPostFormRequestBean<AccountBaseReply, SignFlagByTokenParam> {

    private String deviceId;

    public void setOtherDeviceId(String otherDeviceId){
        deviceId = otherDeviceId;
    }

    @Override
    protected Map<String, String> getParams(IParamValid param) {
        Map<String, String> map = HttpCommonParam.getCommonParamsV2(mContext);
        if ( null != param ){
            // deviceId is added only for a non-null param and before putAll, so a deviceId key in
            // the param's map replaces it; a null param yields just the common params.
            map.put("deviceId", deviceId);
            map.putAll(param.convertToMap());
        }
        return map;
    }

    @Override
    protected String getUrl(SignFlagByTokenParam baseAccountParam) {
        return "https://acct-gateway.example/v1.0/acc/auth/createSignFlagByToken";
    }
}
