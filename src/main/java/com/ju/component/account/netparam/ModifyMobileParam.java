/*
 * Holds authCode and mobilePhone; validation is left entirely to BaseAccountParam.
 */
package com.ju.component.account.netparam;

public class ModifyMobileParam extends BaseAccountParam {

    public String authCode;

    public String mobilePhone;

    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
