/*
 * Models a report record with fourteen optional fields, one of them the numeric juuiversion, and
 * converts it into the string map the datareportV2 reporter consumes. Values are collected in the
 * nested Builder, either by chained setters or by extraObjMethod reading a Map or an IConverter.
 * build() copies them into the private constructor. The final overrides supply fixed identity
 * values, and convert() layers those and each non-null field over the base class map, formatting
 * juuiversion with String.valueOf.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 *  首页查询到的数据为空时发生的异常
 */
public class HomePageEmptyDataExceptionLogInfo extends AbsLogInfo {

    /**
     * 产生异常的页面组建名称
     */
    private String apkkey;
    /**
     * 业务线标识
     */
    private String component;
    /**
     * 异常信息详细描述
     */
    private String detailmessage;
    /**
     * 分支id
     */
    private String distributeid;
    /**
     * 异常发生的原因
     */
    private String failuretype;
    /**
     * ip地址
     */
    private String ip;
    /**
     * juui的版本
     */
    private Double juuiversion;
    /**
     * Mac地址
     */
    private String mac;
    /**
     * 包名
     */
    private String packagename;
    /**
     * 品贡编号
     */
    private String productcode;
    /**
     * 实际耗时时间
     */
    private String realelapsetime;
    /**
     * 真实时间
     */
    private String realtime;
    /**
     * 栏目id
     */
    private String sidebarid;
    /**
     * tabid
     */
    private String tabid;

    /**
     * Only build() calls this. All fields are copied as they stand, and extendedMap stays the same
     * object the builder held.
     */
    private HomePageEmptyDataExceptionLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.failuretype = builder.failuretype;
        this.ip = builder.ip;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.sidebarid = builder.sidebarid;
        this.tabid = builder.tabid;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * false here is what makes convert() emit iscontainspage as "0".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * convert() reports this value under eventtypeaction via LogStringUtils.intToStr, so the two
     * stay in step.
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    @Override
    public final int getLogStamp() {
            return 63;
    }

    /**
     * Returns what the LogReporter singleton resolves for the fixed key, so the reported key can
     * depend on how the reporter is set up.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }


    @Override
    public final String getAppDevVersion(){
        return "0.0.10";
    }

    @Override
    public final String getVersion(){
        return "0.1";
    }

    /**
     * A string, not a number, so the leading zero is kept; 083014 as an int would be 83014.
     */
    @Override
    public final String getEventCode(){
        return "083014";
    }

    @Override
    public final Map<String, String> convert() {
        // Base entries come first; any key written after this point replaces a base entry of the
        // same name.
        Map<String, String> parameterMap = super.convert();

        parameterMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        parameterMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Fields are added one by one and only when non-null, so the map holds just the keys that
        // were supplied.
        if (null != this.apkkey) {
        parameterMap.put("apkkey", this.apkkey);
    }
        if (null != this.component) {
        parameterMap.put("component", this.component);
    }
        if (null != this.detailmessage) {
        parameterMap.put("detailmessage", this.detailmessage);
    }
        if (null != this.distributeid) {
        parameterMap.put("distributeid", this.distributeid);
    }
        if (null != this.failuretype) {
        parameterMap.put("failuretype", this.failuretype);
    }
        if (null != this.ip) {
        parameterMap.put("ip", this.ip);
    }
        // The only non-string field. String.valueOf on the Double gives Java's decimal form:
        // juuiversion(2) is reported as "2.0" and 1.5 as "1.5".
        if (null != this.juuiversion) {
        parameterMap.put("juuiversion", String.valueOf(this.juuiversion));
    }
        if (null != this.mac) {
        parameterMap.put("mac", this.mac);
    }
        if (null != this.packagename) {
        parameterMap.put("packagename", this.packagename);
    }
        if (null != this.productcode) {
        parameterMap.put("productcode", this.productcode);
    }
        if (null != this.realelapsetime) {
        parameterMap.put("realelapsetime", this.realelapsetime);
    }
        if (null != this.realtime) {
        parameterMap.put("realtime", this.realtime);
    }
        if (null != this.sidebarid) {
        parameterMap.put("sidebarid", this.sidebarid);
    }
        if (null != this.tabid) {
        parameterMap.put("tabid", this.tabid);
    }

        return parameterMap;
    }

    /**
     * Mutable builder with one setter per field plus extendedMap and addition. Each setter returns
     * this so calls chain, and repeated calls keep the last value.
     */
    public static class Builder implements IBuilder<HomePageEmptyDataExceptionLogInfo> {
        private String apkkey;
        private String component;
        private String detailmessage;
        private String distributeid;
        private String failuretype;
        private String ip;
        /**
         * Boxed Double so that null can mean never set. The setter takes a primitive, so once set,
         * the value cannot be put back to null through the setter.
         */
        private Double juuiversion;
        private String mac;
        private String packagename;
        private String productcode;
        private String realelapsetime;
        private String realtime;
        private String sidebarid;
        private String tabid;
        private Map<String, String> extendedMap;
        private String addition;

        public Builder apkkey(String val) {
            this.apkkey = val;
            return this;
        }

        public Builder component(String val) {
            this.component = val;
            return this;
        }

        public Builder detailmessage(String val) {
            this.detailmessage = val;
            return this;
        }

        public Builder distributeid(String val) {
            this.distributeid = val;
            return this;
        }

        public Builder failuretype(String val) {
            this.failuretype = val;
            return this;
        }

        public Builder ip(String val) {
            this.ip = val;
            return this;
        }

        /**
         * The primitive argument is boxed into the Double field. Passing a null Double here throws
         * NullPointerException on unboxing before the assignment.
         */
        public Builder juuiversion(double val) {
            this.juuiversion = val;
            return this;
        }

        public Builder mac(String val) {
            this.mac = val;
            return this;
        }

        public Builder packagename(String val) {
            this.packagename = val;
            return this;
        }

        public Builder productcode(String val) {
            this.productcode = val;
            return this;
        }

        public Builder realelapsetime(String val) {
            this.realelapsetime = val;
            return this;
        }

        public Builder realtime(String val) {
            this.realtime = val;
            return this;
        }

        public Builder sidebarid(String val) {
            this.sidebarid = val;
            return this;
        }

        public Builder tabid(String val) {
            this.tabid = val;
            return this;
        }


		public Builder extendedMap(Map<String, String> map) {
		    this.extendedMap = map;
		    return this;
		}

		public Builder addition(String addition) {
		    this.addition = addition;
		    return this;
		}

        /**
         * Returns unchanged for null input, for an object that is neither an IConverter nor a Map,
         * and when convert() does not yield a Map. Otherwise each string key is resolved with the
         * field's current value supplied, and a non-null result goes through the matching setter.
         * A null result keeps the earlier value.
         */
        public Builder extraObjMethod(Object obj) {
            if (null == obj) {
                return this;
            }

            Map<String, String> paramMap = null;

            // An object that implements IConverter and also is a Map is taken through convert(),
            // since this branch is tested first.
            if (obj instanceof IConverter) {
                Object rawObj = ((IConverter)obj).convert();
                if (rawObj instanceof Map) {
                    paramMap = (Map)rawObj;
                }
            } else if (obj instanceof Map) {
                paramMap = (Map<String, String>)obj;
            }

            if (null == paramMap) {
                return this;
            }

            String value;

            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "apkkey", this.apkkey);
            if (null != value) {
                apkkey(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "component", this.component);
            if (null != value) {
                component(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "detailmessage", this.detailmessage);
            if (null != value) {
                detailmessage(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "distributeid", this.distributeid);
            if (null != value) {
                distributeid(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "failuretype", this.failuretype);
            if (null != value) {
                failuretype(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "ip", this.ip);
            if (null != value) {
                ip(value);
            }
            // juuiversion uses a separate Double helper and variable. After the null check the
            // Double is unboxed into the primitive setter, so a null never reaches it.
            Double dvalue = extractDoubleValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "juuiversion", this.juuiversion);
            if (null != dvalue) {
                juuiversion(dvalue);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "mac", this.mac);
            if (null != value) {
                mac(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "packagename", this.packagename);
            if (null != value) {
                packagename(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "productcode", this.productcode);
            if (null != value) {
                productcode(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "realelapsetime", this.realelapsetime);
            if (null != value) {
                realelapsetime(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "realtime", this.realtime);
            if (null != value) {
                realtime(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "sidebarid", this.sidebarid);
            if (null != value) {
                sidebarid(value);
            }
            value = extractStringValueFromMap("HomePageEmptyDataExceptionLogInfo", paramMap, "tabid", this.tabid);
            if (null != value) {
                tabid(value);
            }

            // The tag passed for addition is getClass().getSimpleName(), which is "Builder" here,
            // while the fields above pass the record's class name.
            value = extractStringValueFromMap(this.getClass().getSimpleName(), paramMap, "addition", this.addition);
            if (null != value) {
                addition(value);
            }
            return this;
        }

        /**
         * Each call yields a new record from the current builder state, so one builder can be
         * reused to produce several records.
         */
        @Override
        public HomePageEmptyDataExceptionLogInfo build() {
            return new HomePageEmptyDataExceptionLogInfo(this);
        }
    }
}
