/*
 * Holds devSerial, requestSource (1 unless set) and thirdParamExt as request data.
 */
package com.ju.component.account.netparam;

public class LogOutParam extends BaseAccountParam {

    public String devSerial;//设备序列号

    public int requestSource = 1;//登录来源

    public String thirdParamExt;

    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
