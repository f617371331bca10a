/*
 * Request parameter carrying a paperIdIds string on top of BaseParam, with a constructor that
 * passes in the current time.
 */
package com.ju.sysonline.synchronoustest;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class UnitPaperInfoParam extends BaseParam {

    @JsonField(name = "paperIdIds")
    public String paperIdIds;

    /**
     * Needed by the mapper, which creates an empty instance before filling its fields.
     */
    public UnitPaperInfoParam() {
    }

    public UnitPaperInfoParam(String paperIdIds) {
        // Hands BaseParam the current time in seconds.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.paperIdIds = paperIdIds;
    }
}
