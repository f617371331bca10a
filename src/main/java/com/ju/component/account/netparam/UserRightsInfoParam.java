/*
 * Holds productCode and sceneCodeFV for JSON, adding them to BaseParam's fields.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.entity.BaseParam;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class UserRightsInfoParam extends BaseParam {
    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"productCode"})
    public String productCode;

    @com.bluelinelabs.logansquare.annotation.JsonField(name = {"sceneCodeFV"})
    public String sceneCodeFV;

    /**
     * Shows only these two fields, sceneCodeFV first, and prints null as 'null', for example
     * UserRightsInfoParam{sceneCodeFV='null', productCode='p'}.
     */
    public String toString() {
        return "UserRightsInfoParam{sceneCodeFV='" + this.sceneCodeFV + '\'' + ", productCode='" + this.productCode + '\'' + '}';
    }
}
