/*
 * Holds string request parameters on top of BaseParam; its mapper reads and writes every field,
 * annotated or not, under the field's own name.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.ju.syscommon.entity.BaseParam;

public class ExperienceVipParam extends BaseParam{
    public String devType;
    public String memberType;
    public String days;
    public String productCode;
    /**
     * Starts as "0"; parsing keeps "0" when the key is absent.
     */
    public String orderType = "0";
    @JsonField(name = "devid")
    public String devid;
    @JsonField(name = "activityId")
    public String activityId;

    public String sign;

    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
