/*
 * Adds requestSource, a string defaulting to "1", and thirdParamExt to the CommonBaseParam fields
 * sent as JSON.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class WithDrawUserRegParam extends CommonBaseParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"requestSource"})
    public String requestSource = "1";
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdParamExt"})
    public String thirdParamExt;

    /**
     * Package-private, so the mapper in this package can build instances with it.
     */
    WithDrawUserRegParam() {
    }

    /**
     * devSerial is only handed to the CommonBaseParam constructor.
     */
    public WithDrawUserRegParam(String devSerial) {
        super(devSerial);
    }

    /**
     * Returns the inherited isValid result unchanged.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
