/*
 * Holds one forecast result: a reply code, a publish time, a city name and a list of per-day
 * forecast entries. A failure is built with only a reply code, while the copy and full
 * constructors set the reply code to 1. toString writes every entry's day and night values into
 * one log line.
 */
package com.ju.component.member.weather.bean;

import com.ju.sysold.weather.entity.WeatherForecastInfoResp;

import java.util.ArrayList;
import java.util.List;

public class HiCloudWeatherForecastInfo {
    private String TAG = "HiCloudWeatherForecastInfo";
    /**
     * Starts at -2, the same value WeatherData.Code.NO_DATA uses, until a constructor replaces it.
     */
    public int mReplyCode = -2;
    //发布时间
    public String mPublishTime;
    //地区名称
    public String mCityName;
    //天气预报
    public List<WeatherForecastInfoResp.WeatherForecastInfo> mWeatherForecastList = new ArrayList<>();

    /**
     * The list is already empty when constructed; the publish time becomes "" but mCityName stays
     * null.
     */
    public HiCloudWeatherForecastInfo(int replyCode) {
        this.mReplyCode = replyCode;
        mWeatherForecastList.clear();
        mPublishTime = "";
    }

    /**
     * Shallow copy: addAll copies the entry references, so both objects share the same forecast
     * entry instances. The reply code is set to 1 whatever the source's code was.
     */
    public HiCloudWeatherForecastInfo(HiCloudWeatherForecastInfo other) {
        mPublishTime = other.mPublishTime;
        mCityName = other.mCityName;
        mWeatherForecastList.addAll(other.mWeatherForecastList);
        mReplyCode = 1;
    }

    /**
     * weatherFs must not be null, since ArrayList.addAll throws a NullPointerException on null.
     */
    public HiCloudWeatherForecastInfo(String timeStamp, String cityName, List<WeatherForecastInfoResp.WeatherForecastInfo> weatherFs) {
        this.mPublishTime = timeStamp;
        this.mCityName = cityName;
        mWeatherForecastList.addAll(weatherFs);
        mReplyCode = 1;
    }

    @Override
    public String toString() {
        StringBuilder forecastStr = new StringBuilder();
        if (mWeatherForecastList != null) {
            // Each entry becomes "[ Day(temp,code,name,windDirCode,windDirName,force)Night(...same
            // six...)]", and the entries are joined with no separator.
            for (WeatherForecastInfoResp.WeatherForecastInfo info : mWeatherForecastList) {
                String weid = "[ Day(" + info.dayTemperature + "," + info.dayWeatherCode +
                        "," + info.dayWeatherName + "," + info.dayWindDirectionCode + "," + info.dayWindDirectionName +
                        "," + info.dayWindForce +
                        ")Night(" + info.nightTemperature + "," + info.nightWeatherCode + "," + info.nightWeatherName
                        + "," + info.nightWindDirectionCode + "," + info.nightWindDirectionName + "," + info.nightWindForce
                        + ")]";
                forecastStr.append(weid);
            }
        }

        return "HiCloudWeatherForecastInfo={ mReplyCode = " + mReplyCode + ",mPublishTime = " + mPublishTime
                + ",mCityName = " + mCityName
                + ",mWeatherForecastList = " + forecastStr.toString() + "}";
    }
}
