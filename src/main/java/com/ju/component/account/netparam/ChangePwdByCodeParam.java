/*
 * Holds authCode, devSerial and newPwd; isValid adds no checks beyond the parent's.
 */
package com.ju.component.account.netparam;

public class ChangePwdByCodeParam extends BaseAccountParam {
    public String authCode;
    public String devSerial;
    public String newPwd;

    public boolean isValid() {
        return super.isValid();
    }
}
