/*
 * Holds the domain configuration response as plain public fields that LoganSquare fills through
 * its @JsonField annotations and the mappers beside it. The outer object carries a result code, an
 * md5 string, a free-form pageParamsFV object and httpsControlFv. httpsControlFv nests one switch
 * and two lists of single-string domain wrappers. DomainConfigRespHelper reads these fields to
 * build a DomainConfigFormatBean.
 */
package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

@JsonObject
public class DomainConfigResp implements Serializable {
    /**
     * Read with getValueAsInt, so a missing key leaves 0.
     */
    @JsonField
    public int resultCode;

    @JsonField
    public String md5;

    /**
     * Kept as an org.json JSONObject through a type converter rather than a mapped bean, so its
     * keys are not fixed here.
     */
    @JsonField
    public JSONObject pageParamsFV;

    /**
     * Null when the key is absent or its value is not an object; the helper then returns null.
     */
    @JsonField
    public HttpsControlFv httpsControlFv;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("StaticSceneHttpsControlResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", httpsControlFv=").append(httpsControlFv);
        sb.append(", md5='").append(md5).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @JsonObject
    public static class HttpsControlFv {
        @JsonField
        public HttpsSwitch httpsSwitch;

        /**
         * Each entry wraps one domain; the helper keeps only entries matching its domain pattern,
         * lowercased, in list order.
         */
        @JsonField
        public List<DomainConfigResp.HttpsControlFv.ValidDomainBean> validDomainList;

        /**
         * Filtered like validDomainList, but the helper also sorts the result.
         */
        @JsonField
        public List<DomainConfigResp.HttpsControlFv.FilterDomain> filterDomainList;

        @JsonObject
        public static class HttpsSwitch {
            @JsonField
            public String type;

            @Override
            public String toString() {
                final StringBuffer sb = new StringBuffer("HttpsSwitch{");
                sb.append("type='").append(type).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        @JsonObject
        public static class ValidDomainBean {
            @JsonField
            public String validDomain;

            @Override
            public String toString() {
                final StringBuffer sb = new StringBuffer("ValidDomainBean{");
                sb.append("validDomain='").append(validDomain).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        @JsonObject
        public static class FilterDomain {
            @JsonField
            public String filterDomain;

            @Override
            public String toString() {
                final StringBuffer sb = new StringBuffer("FilterDomain{");
                sb.append("filterDomain='").append(filterDomain).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("HttpsControlFv{");
            sb.append("httpsSwitch=").append(httpsSwitch);
            sb.append(", validDomainList=").append(validDomainList);
            sb.append(", filterDomainList=").append(filterDomainList);
            sb.append('}');
            return sb.toString();
        }
    }
}
