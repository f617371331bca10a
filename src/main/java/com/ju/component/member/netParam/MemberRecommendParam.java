/*
 * Parameter object carrying a target type, a resource type and an area code, with sourceType "1"
 * and model_id "0" as defaults. The other string fields stay null unless the caller sets them.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class MemberRecommendParam extends BaseParam {

    public String sourceType = "1";
    public String model_id = "0";
    public String ispCode;
    public String regionCode;
    public String area;
    public String sceneCode;
    public int targetType;
    public String areaCode;
    public int resourceType;

    public MemberRecommendParam() {
    }

    /**
     * Passes the current time in seconds to the BaseParam constructor. The no-arg constructor,
     * which the JSON mapper uses, does not do this.
     */
    public MemberRecommendParam(int targetType, int resourceType, String areaCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.targetType = targetType;
        this.resourceType = resourceType;
        this.areaCode = areaCode;
    }

}
