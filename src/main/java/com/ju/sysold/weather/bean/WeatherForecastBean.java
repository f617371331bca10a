/*
 * Request bean for an area's weather forecast; through AbsGetRequestBean it pairs
 * WeatherInfoParams with a WeatherForecastInfoResp result.
 */
package com.ju.sysold.weather.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.weather.entity.WeatherForecastInfoResp;
import com.ju.sysold.weather.entity.WeatherInfoParams;

/**
 * <p/>
 * 获取某一地区天气预报信息
 */
public class WeatherForecastBean extends AbsGetRequestBean<WeatherForecastInfoResp, WeatherInfoParams> {

    /**
     * param is never read, so every request gets the same fixed URL.
     */
    @Override
    protected String getUrl(WeatherInfoParams param) {
        return "https://api.example/1.0/weatherservice/getAreaWeatherForecastInfo";
    }
}
