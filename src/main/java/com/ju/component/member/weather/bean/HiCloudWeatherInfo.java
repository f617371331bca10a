/*
 * Holds the current-weather fields for one city together with a reply code. The single-argument
 * constructor records only a code for a failed or empty result. The full constructor fills every
 * field and sets the code to 1.
 */
package com.ju.component.member.weather.bean;

public class HiCloudWeatherInfo {
    /**
     * -2 until a constructor sets it; the full constructor always uses 1.
     */
    public int mReplyCode = -2;
    public String mProvince = "";
    public String mCityName = "";
    public int mAQI = 0;
    public int mTemperature = 0;
    public String mWeatherCode = "";
    public String mWeatherName = "";
    //风向名称，例如：西南风
    public String mWindDirectionName;
    //风力，有中文如：4级
    public String mWindForce;

    /**
     * Other fields keep their initialisers, such as "" names and 0 temperature, and the wind
     * fields become "" rather than null.
     */
    public HiCloudWeatherInfo(int replyCode) {
        this.mReplyCode = replyCode;
        mWindDirectionName = "";
        mWindForce = "";
    }

    /**
     * The argument order differs from the field order: the reply code is not passed but fixed at
     * 1.
     */
    public HiCloudWeatherInfo(String province, String cityName, int aqi, int temperature, String weatherCode, String weatherName, String windDirectionName, String windForce) {
        this.mProvince = province;
        this.mCityName = cityName;
        this.mAQI = aqi;
        this.mTemperature = temperature;
        this.mWeatherCode = weatherCode;
        this.mWeatherName = weatherName;
        this.mReplyCode = 1;
        this.mWindDirectionName = windDirectionName;
        this.mWindForce = windForce;
    }

    @Override
    public String toString() {
        // Lists every field; wind values are quoted and may show "null" if null was passed in.
        return "HiCloudWeatherInfo{" +
                "mAQI=" + mAQI +
                ", mTemperature=" + mTemperature +
                ", mWeatherCode='" + mWeatherCode + '\'' +
                ", mWeatherName='" + mWeatherName + '\'' +
                ", mProvince='" + mProvince + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mWindDirectionName='" + mWindDirectionName + '\'' +
                ", mWindForce='" + mWindForce + '\'' +
                ", mReplyCode=" + mReplyCode +
                '}';
    }
}
