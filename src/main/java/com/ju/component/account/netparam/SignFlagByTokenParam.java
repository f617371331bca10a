/*
 * Parameters with two device identifiers and a policyType that defaults to "1"; validation is left
 * entirely to the base class.
 */
package com.ju.component.account.netparam;

/**
 * 隐私政策询问接口 参数
 */
public class SignFlagByTokenParam extends BaseAccountParam {
    public String devSerial;
    public String extDevId;
    public String policyType = "1";

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
