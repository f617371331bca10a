package com.ju.sysold.weather.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of the forecast request. The payload sits under "response", and every other key is
 * left to the BasePdsResp mapper.
 */
@JsonObject
public class WeatherForecastInfoResp extends BasePdsResp {

    /**
     * Null when the key is absent or its value is not a JSON object.
     */
    @JsonField
    public ResponseBean response;

    @Override
    public String toString() {
        // Besides response, this prints reply, signatureVerified, error, desc and flag, which are
        // inherited from BasePdsResp. A field added there needs its own line here to show up in
        // logs.
        final StringBuffer sb = new StringBuffer("WeatherForecastInfoResp{");
        sb.append("response=").append(response);
        sb.append(", reply=").append(reply);
        sb.append(", signatureVerified='").append(signatureVerified).append('\'');
        sb.append(", error=").append(error);
        sb.append(", desc='").append(desc).append('\'');
        sb.append(", flag=").append(flag);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Payload of the response. Fields missing from the JSON keep their Java defaults.
     */
    @JsonObject
    public static class ResponseBean implements Serializable {

        /**
         * Stays 0 when the key is missing or the value cannot be read as a number, so 0 alone does
         * not prove the server sent it.
         */
        @JsonField
        public int resultCode;

        @JsonField
        public String publishTime;

        /**
         * Null when the key is missing or not an array. An empty array gives an empty list, and
         * non-object entries appear as null elements.
         */
        @JsonField
        public List<WeatherForecastInfo> weatherForecastList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ResponseBean{");
            sb.append("resultCode=").append(resultCode);
            sb.append(", publishTime='").append(publishTime).append('\'');
            sb.append(", weatherForecastList=").append(weatherForecastList);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One forecast entry. Every field is a String, including codes and temperatures, so numeric
     * JSON values arrive as text such as "27" and callers must parse them themselves.
     */
    @JsonObject
    public static class WeatherForecastInfo implements Serializable {

        /**
         * 白天气温。示例：白天 : 27
         */
        @JsonField
        public String dayTemperature;
        /**
         * 白天天气编号。 0 - 晴，1 - 多云,2 - 阴转晴,3 - 阴转小雨,4 - 阴转阵雨,5 - 雨夹雪, 6 - 小雨,7 -中雨,8 -大雨,9 -暴雨,10 - 雪,11 - 雷阵雨,12 - 雷阵雨伴有冰雹,13 -小雪,14 -中雪,15 - 大雪,16 - 雾,17 - 沙尘,18 - 降雨
         */
        @JsonField
        public String dayWeatherCode;
        /**
         * 白天天气名称。 晴；多云；
         */
        @JsonField
        public String dayWeatherName;
        /**
         * 白天风力大小代码。 0 - 微风, 1 - 3-4级, 2 - 4-5级, 3 - 5-6级, 4 - 6-7级, 5 - 7-8级, 6 - 8-9级, 7 - 8-9级, 8 - 9-10级, 9 - 10-11级, 10 - 11-12级,
         * 11 - 12-13级, 12 - 13-14级, 13 - 14-15级, 14 - 15-16级, 15 - 小于微风
         */
        @JsonField
        public String dayWindForce;
        /**
         * 白天风力大小。 微风,3-4级微风,4-5级微风,5-6级微风,6-7级微风,7-8级微风,8-9级微风
         */
        @JsonField
        public String dayWindForceName;
        /**
         * 白天风向代码。 0 - 无持续风向, 90 - 东风, 180 - 南风, 270 - 西风, 360 - 北风
         */
        @JsonField
        public String dayWindDirectionCode;
        /**
         * 白天风向。 无持续风向,东风,南风, 西风, 北风
         */
        @JsonField
        public String dayWindDirectionName;
        /**
         * 夜间气温。示例：夜间 : 13
         */
        @JsonField
        public String nightTemperature;
        /**
         * 夜间天气编号。 0 - 晴，1 - 多云,2 - 阴转晴,3 - 阴转小雨,4 - 阴转阵雨,5 - 雨夹雪, 6 - 小雨,7 -中雨,8 -大雨,9 -暴雨，10 - 雪。 11 - 雷阵雨12 - 雷阵雨伴有冰雹。 13 -小雪。 14 -中雪。 15 - 大雪。 16 - 雾。 17 - 沙尘。 18 - 降雨
         */
        @JsonField
        public String nightWeatherCode;
        /**
         * 夜间天气名称。 晴；多云；阴转晴；阴转小雨；阴转阵雨；雨夹雪；小雨；中雨；大雨；暴雨；雪；雷阵雨；雷阵雨伴有冰雹；小雪；中雪；大雪；雾；沙尘；降雨。
         */
        @JsonField
        public String nightWeatherName;
        /**
         * 夜间风力大小代码。 0 - 微风, 1 - 3-4级, 2 - 4-5级, 3 - 5-6级, 4 - 6-7级, 5 - 7-8级, 6 - 8-9级, 7 - 8-9级, 8 - 9-10级, 9 - 10-11级, 10 - 11-12级,
         * 11 - 12-13级, 12 - 13-14级, 13 - 14-15级, 14 - 15-16级, 15 - 小于微风。
         */
        @JsonField
        public String nightWindForce;
        /**
         * 夜间风力大小。 微风,3-4级,4-5级微风,5-6级,6-7级,7-8级,8-9级
         */
        @JsonField
        public String nightWindForceName;
        /**
         * 夜间风向代码。 0 - 无持续风向, 90 - 东风, 180 - 南风270 - 西风, 360 - 北风
         */
        @JsonField
        public String nightWindDirectionCode;
        /**
         * 夜间风向。 无持续风向,东风,南风, 西风, 北风
         */
        @JsonField
        public String nightWindDirectionName;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("WeatherForecastListBean{");
            sb.append("dayTemperature='").append(dayTemperature).append('\'');
            sb.append(", dayWeatherCode='").append(dayWeatherCode).append('\'');
            sb.append(", dayWeatherName='").append(dayWeatherName).append('\'');
            sb.append(", dayWindForce='").append(dayWindForce).append('\'');
            sb.append(", dayWindForceName='").append(dayWindForceName).append('\'');
            sb.append(", dayWindDirectionCode='").append(dayWindDirectionCode).append('\'');
            sb.append(", dayWindDirectionName='").append(dayWindDirectionName).append('\'');
            sb.append(", nightTemperature='").append(nightTemperature).append('\'');
            sb.append(", nightWeatherCode='").append(nightWeatherCode).append('\'');
            sb.append(", nightWeatherName='").append(nightWeatherName).append('\'');
            sb.append(", nightWindForce='").append(nightWindForce).append('\'');
            sb.append(", nightWindForceName='").append(nightWindForceName).append('\'');
            sb.append(", nightWindDirectionCode='").append(nightWindDirectionCode).append('\'');
            sb.append(", nightWindDirectionName='").append(nightWindDirectionName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
