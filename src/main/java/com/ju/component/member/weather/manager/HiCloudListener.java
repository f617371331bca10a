package com.ju.component.member.weather.manager;

import com.ju.component.member.weather.bean.HiCloudWeatherForecastInfo;
import com.ju.component.member.weather.bean.HiCloudWeatherInfo;

/**
 * Callback interfaces through which changed weather and forecast data is delivered. Each callback
 * receives the new info object.
 */
public class HiCloudListener {
    public interface WeatherInfoListener {
        /**
         * The weather info has been changed.
         *
         * @param info {@link HiCloudWeatherInfo}
         */
        void notifyWeatherInfoChanged(HiCloudWeatherInfo info);
    }
    public interface WeatherForecastListener {
        /**
         * The Weather Forecast info has been changed.
         *
         * @param info {@link HiCloudWeatherForecastInfo}
         */
        void notifyWeatherForecastChanged(HiCloudWeatherForecastInfo info);
    }
}
