/*
 * Response holding a numeric result code, two error strings and a nested Param of seven name and
 * code strings. Both classes print themselves through toString.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import java.io.Serializable;

public class DynamicParamResp implements Serializable {
    public int resultCode;
    public String error;
    public String errorDesc;
    public Param param;

    /**
     * Prints only resultCode and param, labelled DynamicParamResponse; error and errorDesc do not
     * appear in the output.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer("DynamicParamResponse{");
        sb.append("resultCode=").append(resultCode);
        // A null param prints as the text null. Otherwise Param.toString supplies the nested text.
        sb.append(", param=").append(param);
        sb.append('}');
        return sb.toString();
    }

    public static class Param implements Serializable {
        public String ispName;
        public String ispCode;
        public String cityName;
        public String cityCode;
        public String regionName;
        public String regionCode;
        public String areaCode;

        /**
         * The Param mapper calls this no-argument constructor before filling in fields.
         */
        public Param() {
        }

        /**
         * Unset fields print as null, for example Param{ispName=null, ispCode=null, ...}.
         */
        public String toString() {
            final StringBuffer sb = new StringBuffer("Param{");
            sb.append("ispName=").append(ispName);
            sb.append(", ispCode=").append(ispCode);
            sb.append(", cityName=").append(cityName);
            sb.append(", cityCode=").append(cityCode);
            sb.append(", regionName=").append(regionName);
            sb.append(", regionCode=").append(regionCode);
            sb.append(", areaCode=").append(areaCode);
            sb.append('}');
            return sb.toString();
        }
    }
}
