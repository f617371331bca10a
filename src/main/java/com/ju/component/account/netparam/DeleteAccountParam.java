/*
 * Carries confirmCode, devSerial and thirdParamExt; isValid only repeats the parent's check.
 */
package com.ju.component.account.netparam;

public class DeleteAccountParam extends BaseAccountParam {
    public String confirmCode;
    public String devSerial;
    public String thirdParamExt;

    public boolean isValid() {
        return super.isValid();
    }
}
