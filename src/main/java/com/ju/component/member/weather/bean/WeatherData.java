/*
 * Holds current weather for display: reply code, city, conditions, air quality, wind and an expiry
 * time. The full constructor marks data as present with code 1, and isDataValid combines that code
 * with validTime to decide whether the data can still be used.
 */
package com.ju.component.member.weather.bean;

import java.io.Serializable;

public class WeatherData implements Serializable {
    /**
     * Starts at -2, which equals Code.NO_DATA; the full constructor sets 1, which equals
     * Code.HAS_SETTING_CITY.
     */
    public int mReplyCode = -2;
    public String mCityName = "";
    /**
     * Default name and code pair that an object built from only a reply code carries.
     */
    public String mWeatherName = "多云";
    public String mWeatherCode = "02";
    public int mTemperature = -1;
    public int mAQI = 0;
    public int mPm25 = 0;
    //风向名称，例如：西南风
    public String mWindDirectionName;
    //风力，有中文如：4级
    public String mWindForce;
    /**
     * Epoch milliseconds after which the data is stale; it stays 0 unless set, so a new object is
     * never valid.
     */
    public long validTime = 0;

    public WeatherData(int replyCode) {
        this.mReplyCode = replyCode;
        mWindDirectionName = "";
        mWindForce = "";
    }

    public WeatherData(String cityName, int aqi, int pm25, int temperature, String weatherCode, String weatherName, String windDirectionName, String windForce) {
        this.mCityName = cityName;
        this.mAQI = aqi;
        this.mPm25 = pm25;
        this.mTemperature = temperature;
        this.mWeatherCode = weatherCode;
        this.mWeatherName = weatherName;
        this.mReplyCode = 1;
        this.mWindDirectionName = windDirectionName;
        this.mWindForce = windForce;
    }

    public boolean isDataValid() {
        // Example: code 1 with validTime set to now plus 60000 gives true for one minute; code -2
        // gives false whatever validTime is.
        return this.mReplyCode != -2 && validTime > System.currentTimeMillis();
    }
    @Override
    public String toString() {
        // mPm25, mProvince-like location data and validTime are not printed; the result ends with
        // a trailing space.
        return "WeatherData{" +
                "mAQI=" + mAQI +
                ", mTemperature=" + mTemperature +
                ", mWeatherCode='" + mWeatherCode + '\'' +
                ", mWeatherName='" + mWeatherName + '\'' +
                ", mCityName='" + mCityName + '\'' +
                ", mWindDirectionName='" + mWindDirectionName + '\'' +
                ", mWindForce='" + mWindForce + '\'' +
                ", mReplyCode=" + mReplyCode +
                '}' + " ";
    }

    public static class Code {
        /**
         * 无法登录华为token状态
         */
        public static final int NO_HICLOUD_TOKEN = -1;

        /**
         * 无地址状态
         */
        public static final int NO_SETTING_CITY = 0;

        /**
         * 有地址状态
         */
        public static final int HAS_SETTING_CITY = 1;

        /**
         * 服务拒绝状态
         */
        public static final int NO_DATA = -2;
    }

}
