/*
 * Sends ppVersion in JSON on top of the CommonBaseParam fields.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class UserRegProtParam extends CommonBaseParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"ppVersion"})
    public String ppVersion;

    UserRegProtParam() {
    }

    /**
     * devSerial is handed to the CommonBaseParam constructor; only ppVersion is stored here.
     */
    public UserRegProtParam(String devSerial, String ppVersion) {
        super(devSerial);
        this.ppVersion = ppVersion;
    }
}
