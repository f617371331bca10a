/*
 * Describes a weather warning reply as nested plain objects. The top-level response holds a
 * Response with a result code and a WeatherWarningListBean, which holds a list of
 * WeatherWarningInfoBean entries. The JSON mappers create each level and assign its public fields
 * directly, and the toString methods print the whole tree.
 */
package com.ju.sysold.weather.entity;

import java.io.Serializable;
import java.util.List;

public class WeatherWarningInfoResp extends BasePdsResp {

    public Response response;

    /**
     * Prints only response; the inherited base fields are not included.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("WeatherWarningInfoResp{");
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }

    /**
     * resultCode stays 0 when the JSON omits it, and weatherWarningList is null when absent or not
     * an object.
     */
    public static class Response implements Serializable {

        public int resultCode;
        public WeatherWarningListBean weatherWarningList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Response{");
            sb.append("resultCode=").append(resultCode);
            sb.append(", weatherWarningList=").append(weatherWarningList);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class WeatherWarningListBean implements Serializable {
        /**
         * Null when the array was missing or not an array; it may contain null entries for
         * non-object elements.
         */
        public List<WeatherWarningInfoBean> weatherWarningInfo;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("WeatherWarningListBean{");
            sb.append("weatherWarningInfo=").append(weatherWarningInfo);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Every field is a string and stays null when absent.
         */
        public static class WeatherWarningInfoBean implements Serializable {

            public String alarmTypeName;
            public String alarmTypeCode;
            public String alarmGradeName;
            public String alarmGradeCode;
            public String alarmPublishTime;
            public String alarmPublishContent;
            public String alarmInfoId;

            @Override
            public String toString() {
                // The list's toString calls this for each element, and null fields print as 'null'
                // in quotes.
                final StringBuffer sb = new StringBuffer("WeatherWarningInfoBean{");
                sb.append("alarmTypeName='").append(alarmTypeName).append('\'');
                sb.append(", alarmTypeCode='").append(alarmTypeCode).append('\'');
                sb.append(", alarmGradeName='").append(alarmGradeName).append('\'');
                sb.append(", alarmGradeCode='").append(alarmGradeCode).append('\'');
                sb.append(", alarmPublishTime='").append(alarmPublishTime).append('\'');
                sb.append(", alarmPublishContent='").append(alarmPublishContent).append('\'');
                sb.append(", alarmInfoId='").append(alarmInfoId).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
