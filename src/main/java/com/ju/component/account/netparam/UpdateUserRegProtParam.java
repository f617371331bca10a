/*
 * Carries devSerial, ppVersion and a policyType of "1001" on top of the BaseAccountParam fields,
 * for JSON.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class UpdateUserRegProtParam extends BaseAccountParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"devSerial"})
    public String devSerial;

    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"policyType"})
    public String policyType = "1001";

    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"ppVersion"})
    public String ppVersion;

    /**
     * Package-private, so the mapper in this package can use it. Other callers must use the
     * two-argument constructor.
     */
    UpdateUserRegProtParam() {
    }

    public UpdateUserRegProtParam(String devSerial, String ppVersion) {
        this.devSerial = devSerial;
        this.ppVersion = ppVersion;
    }
}
