/*
 * Extends the base response with a count field read from and written to JSON.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;

@JsonObject
public class OnlineDeviceNumByLicenseResp extends BaseRespnose {
    /**
     * Defaults to 0 when the response does not include it.
     */
    @JsonField
    public int count;
}
