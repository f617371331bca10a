/*
 * Request parameter with BaseParam's JSON fields plus an isV1A value that is transient and is not
 * written by its mapper.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class EntryExposureInfoParam extends BaseParam{
    public transient boolean isV1A;

    EntryExposureInfoParam(){
        this.isV1A = false;
    }
    public EntryExposureInfoParam(boolean isV1A){
        this.isV1A = isV1A;
    }
}
