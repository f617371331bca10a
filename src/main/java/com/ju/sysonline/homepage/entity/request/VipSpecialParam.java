/*
 * Request with only the BaseGetParam fields and checks, given its own type and JSON mapper.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

@JsonObject
public class VipSpecialParam extends BaseGetParam {

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
