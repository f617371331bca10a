/*
 * Holds a province and a city name and hands them out as location codes.
 */
package com.ju.component.member.weather.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class LocationData implements Serializable {

    private String mProvince;
    private String mCity;

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }


    public LocationData(String province, String city) {
        this.mProvince = province;
        this.mCity = city;
    }

    /**
     * Returns the city name unchanged, or null when the city is null or "".
     */
    public String getCityCode() {
        if (TextUtils.isEmpty(mCity)) {
            return null;
        }
        // 城市名直接作为代码返回
        return mCity;
    }


    /**
     * Returns the province name unchanged, or null when the province is null or "".
     */
    public String getProvinceCode() {
        if (TextUtils.isEmpty(mProvince)) {
            return null;
        }
        // 省份名直接作为代码返回
        return mProvince;
    }

    @Override
    public String toString() {
        return "LocationData{" +
                "mProvince='" + mProvince + '\'' +
                ", mCity='" + mCity + '\'' +
                '}';
    }
}
