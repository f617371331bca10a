/*
 * Adds devSerial and a policyType defaulting to "1001" to the BaseAccountParam fields sent as
 * JSON.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class UserLatestPortParam extends BaseAccountParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"devSerial"})
    public String devSerial;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"policyType"})
    public String policyType = "1001";

    public UserLatestPortParam() {
    }

    /**
     * Same result as the inherited isValid, with no extra rule.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
