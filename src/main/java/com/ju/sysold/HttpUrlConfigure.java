/*
 * Holds fixed request addresses as constants, grouped in nested classes by feature: song list,
 * API-version check, IP and weather services, and app font. The version-check address ends in '?'
 * because ApiVersionBean appends its query string directly after it.
 */
package com.ju.sysold;

public class HttpUrlConfigure {


    /**
     * 歌曲
     */
    public static class HiSing {
        public static final String MAIN_PAGE_HISING_SONG_LIST_URL = "http://mod-online.tvportal.example/search/master_view/info";
    }

    /**
     * apiversion
     */
    public static class Api {
        //接口版本号检查更新url
        public static final String DOWNLOAD_APiVERSION_URL = "http://api.vod.tvportal.example/payment/api/check/version?";
    }

    public static class Pds {
        /**
         * Each Pds endpoint appends a path to BASE_URL during class initialisation, so changing
         * BASE_URL moves all of them.
         */
        public static final String BASE_URL = "https://bas.tvportal.example";

        public static final String IP_INFO = BASE_URL + "/1.0/bas/ip/info";

        // 获取地区天气信息
        public static final String GET_AREA_WEATHER_INFO = BASE_URL + "/1.0/weatherservice/getAreaWeatherInfo";

        // 获取地区天气预告信息
        public static final String GET_AREA_WEATHER_FORECAST_INFO = BASE_URL + "/1.0/weatherservice/getAreaWeatherForecastInfo";

        // 获取地区天气预警信息
        public static final String GET_AREA_WEATHER_WARNING_INFO = BASE_URL + "/1.0/weatherservice/getAreaWeatherWarningInfo";

        // 获取本地地区ID(城市ID)
        public static final String GET_LOCAL_AREA_INFO = BASE_URL + "/1.0/ipservice/getLocalAreaInfo";
    }

    /**
     * 获取应用字体
     */

    public static class Font {
        public static final String APP_FONT = "http://api.tvportal.example/pds/getAppFont";
    }

}
