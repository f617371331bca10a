/*
 * Holds a weather reply: the inherited base fields plus a ResponseBean of current conditions. The
 * JSON mappers fill both directly through public fields, and toString prints both.
 */
package com.ju.sysold.weather.entity;

import java.io.Serializable;

public class WeatherInfoResp extends BasePdsResp {

    /**
     * Null when the reply has no "response" key or its value was not a JSON object.
     */
    public ResponseBean response;

    @Override
    public String toString() {
        // The inherited reply, signatureVerified, error, desc and flag values are printed after
        // response, some of them wrapped in single quotes.
        final StringBuffer sb = new StringBuffer("WeatherInfoResp{");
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
     * The mapper writes these public fields directly, and the int fields stay 0 when the JSON
     * omits them.
     */
    public static class ResponseBean implements Serializable {

        public String publishTime;
        public int temperature;
        public int humidity;
        public String weatherCode;
        public String weatherName;
        public int windForce;
        public String windDirectionCode;
        public String windDirectionName;
        public String aqiPublishTime;
        public int pm25;
        public int aqi;

        @Override
        public String toString() {
            // The prefix is "Response{", not the class name, and null strings print as 'null'
            // inside quotes.
            final StringBuffer sb = new StringBuffer("Response{");
            sb.append("publishTime='").append(publishTime).append('\'');
            sb.append(", temperature=").append(temperature);
            sb.append(", humidity=").append(humidity);
            sb.append(", weatherCode='").append(weatherCode).append('\'');
            sb.append(", weatherName='").append(weatherName).append('\'');
            sb.append(", windForce=").append(windForce);
            sb.append(", windDirectionCode='").append(windDirectionCode).append('\'');
            sb.append(", windDirectionName='").append(windDirectionName).append('\'');
            sb.append(", aqiPublishTime='").append(aqiPublishTime).append('\'');
            sb.append(", pm25=").append(pm25);
            sb.append(", aqi=").append(aqi);
            sb.append('}');
            return sb.toString();
        }
    }


}
