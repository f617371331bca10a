/*
 * Holds devSerial, oldPwd and newPwd strings; validation is wholly the parent's isValid.
 */
package com.ju.component.account.netparam;

public class ChangePwdByOldPwdParam extends BaseAccountParam {
    public String devSerial;
    public String newPwd;
    public String oldPwd;

    public boolean isValid() {
        return super.isValid();
    }
}
