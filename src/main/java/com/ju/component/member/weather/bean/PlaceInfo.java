package com.ju.component.member.weather.bean;

import java.io.Serializable;

/**
 * A place of the weather page: province and city names.
 */
public class PlaceInfo implements Serializable {

    public String province;
    public String city;

    public PlaceInfo(String province, String city) {
        this.province = province;
        this.city = city;
    }

    @Override
    public String toString() {
        return "PlaceInfo{province=" + province + ", city=" + city + "}";
    }
}
