/*
 * Request parameters for the welfare query, mapped to JSON by field name; both constructors pass
 * the current time in seconds to BaseParam.
 */
package com.ju.component.member.welfare.widget;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class WelfareParams extends BaseParam {


    @JsonField(name = "resourceType")
    public int resourceType;

    @JsonField(name = "sceneCode")
    public String sceneCode;

    public WelfareParams() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    /**
     * Nothing is validated here; a null sceneCode is simply left out when serialised.
     */
    public WelfareParams(int resourceType, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceType = resourceType;
        this.sceneCode = sceneCode;
    }
}
