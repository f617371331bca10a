/*
 * Adds the string fields flag and targets to BaseAccountParam's JSON request fields.
 */
package com.ju.component.account.netparam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class ValidateMobileParam extends BaseAccountParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"flag"})
    public String flag;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"targets"})
    public String targets;

    public ValidateMobileParam() {
    }

    /**
     * No check beyond the inherited isValid.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
