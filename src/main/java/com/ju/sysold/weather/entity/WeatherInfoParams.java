/*
 * Holds the location and reply format of a weather request, on top of the shared BaseParam fields.
 */
package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class WeatherInfoParams extends BaseParam {
    public static class Format {
        public static final String JSON = "1";
        public static final String XML = "0";
    }

    @JsonField
    public String province;

    @JsonField
    public String city;

    @JsonField
    public String areaId;

    @JsonField
    public String format = Format.JSON;

    public WeatherInfoParams() {
    }

    /**
     * Takes city before province, unlike the field order, and stamps the base with the current
     * time in seconds.
     */
    public WeatherInfoParams(String city, String province, String areaId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.city = city;
        this.province = province;
        this.areaId = areaId;
    }

}
