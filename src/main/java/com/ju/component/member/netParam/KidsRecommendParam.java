/*
 * BaseParam subclass with ten string fields; model_id defaults to "0", sourceType to "1" and the
 * others to null.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.entity.BaseParam;

public class KidsRecommendParam extends BaseParam {
    public String ispCode;
    public String areaCode;
    public String productCode;
    public String regionCode;
    public String model_id = "0";
    public String contentType;
    public String area;
    public String sceneCode;
    public String sourceType = "1";
    public String kidProduct;
}
