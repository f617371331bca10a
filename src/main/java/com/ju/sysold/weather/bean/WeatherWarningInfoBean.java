/*
 * Request bean for an area's weather warnings; it pairs WeatherInfoParams with a
 * WeatherWarningInfoResp result via AbsGetRequestBean.
 */
package com.ju.sysold.weather.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysold.weather.entity.WeatherInfoParams;
import com.ju.sysold.weather.entity.WeatherWarningInfoResp;

/**
 * <p/>
 * 获取某一地区天气预警信息
 */
public class WeatherWarningInfoBean extends AbsGetRequestBean<WeatherWarningInfoResp, WeatherInfoParams> {

    /**
     * Differs from the other weather beans only in URL and response type; param is not read.
     */
    @Override
    protected String getUrl(WeatherInfoParams param) {
        return "https://api.example/1.0/weatherservice/getAreaWeatherWarningInfo";
    }
}
