/*
 * Device serial and a policyType defaulting to "1001"; the package-private constructor serves the
 * mapper.
 */
package com.ju.component.account.netparam;

public class CommonBaseParam extends BaseAccountParam {

    public String devSerial;
    public String policyType = "1001";

    CommonBaseParam() {
    }

    public CommonBaseParam(String devSerial) {
        this.devSerial = devSerial;
    }

}
