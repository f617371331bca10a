/*
 * Holds fifteen request fields on top of BaseAccountParam: fourteen strings and one int. Each
 * field is bound to the JSON key of the same name for the LoganSquare mapper.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class ThirdTokenLoginParam extends BaseAccountParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"accCategory"})
    public String accCategory;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"appKey"})
    public String appKey;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"autoRegist"})
    public String autoRegist;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"devSerial"})
    public String devSerial;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"extDevId"})
    public String extDevId;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"extParam"})
    public String extParam;
    /**
     * Starts as "1". Because parse fills a freshly built instance, the value stays when JSON omits
     * the key, but an explicit JSON null clears it.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"policyType"})
    public String policyType = "1";

    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"qrCodeFlag"})
    public String qrCodeFlag;
    /**
     * Being primitive, it is always sent. It defaults to 1 and parses to 0 from a null or
     * non-numeric value.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"requestSource"})
    public int requestSource = 1;

    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdAccessToken"})
    public String thirdAccessToken;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdLoginFlag"})
    public String thirdLoginFlag;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdParamExt"})
    public String thirdParamExt;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdPlatformId"})
    public String thirdPlatformId;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"thirdUserId"})
    public String thirdUserId;
    /**
     * Starts as "0". Like policyType, it survives parsing only if the key is absent.
     */
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"tokenBindLogin"})
    public String tokenBindLogin = "0";

    public ThirdTokenLoginParam() {
    }

    /**
     * Adds no check of its own and returns the inherited result unchanged.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
