/*
 * Request bean for an area's current-day weather; it pairs WeatherInfoParams with a
 * WeatherInfoResp result via AbsGetRequestBean.
 */
package com.ju.sysold.weather.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.weather.entity.WeatherInfoParams;
import com.ju.sysold.weather.entity.WeatherInfoResp;

/**
 * <p/>
 * 获取某一地区当天天气相关信息
 */
public class WeatherInfoBean extends AbsGetRequestBean<WeatherInfoResp, WeatherInfoParams> {

    /**
     * param is unused and the URL is a constant.
     */
    @Override
    protected String getUrl(WeatherInfoParams param) {
        return "https://api.example/1.0/weatherservice/getAreaWeatherInfo";
    }
}
