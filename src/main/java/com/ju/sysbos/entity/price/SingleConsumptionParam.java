/*
 * Holds the fields of a request parameter that extends BaseParam; its mapper reads and writes them
 * as JSON.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class SingleConsumptionParam extends BaseParam {
    @JsonField
    public Integer couponType;
    @JsonField
    public String mediaId;
    @JsonField
    public String mgTvVersion;
    @JsonField
    public String productCode;
    @JsonField
    public String qua;
    @JsonField
    public Long resourceId;
    @JsonField
    public String resourceType;
    @JsonField
    public String tvid;
    @JsonField
    public String youkuUUID;

    /**
     * Validity is decided entirely by BaseParam, and none of the fields declared here are checked.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
