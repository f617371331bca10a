/*
 * Builds one data-report log record. A nested Builder gathers nineteen optional text fields and a
 * Long channel id, either through chained setters or by reading them from an IConverter result or
 * a plain Map, and build() copies them into a new record. The record answers the base class's
 * fixed questions (event code, app key, versions, stamp) with constants. convert() turns the
 * record into a string map: it starts from the base class map and adds only the fields that are
 * not null. Builder fields start as null, so a field that is never set is left out of the report
 * instead of being sent empty.
 */
package com.ju.loginfo.carouselexception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 已购付费异常日志
 */
public class BoughtStaExPaidTrialLogInfo extends AbsLogInfo {

    /**
     * 应用名
     */
    private String appname;
    private String customerid;
    private String operationname;
    private String subscriberid;
    /**
     * 操作时间
     */
    private String eventtime;
    /**
     * Like every field above and below, this stays null unless the builder set it, and convert()
     * then leaves its key out.
     */
    private String secondvender;
    private String productcode;
    private String extramessage;
    private String isbuy;
    private String vendorid;
    private String appversion;
    private String isvideofee;
    private String plugininfoversion;
    private String issingle;
    private String ispositive;
    /**
     * 请求来自于哪个模块
     */
    private String component;
    /**
     * 设备信息
     */
    private String devicemsg;
    /**
     * Boxed so that null can mean "not set". The builder setter takes a primitive long, so once a
     * value is set, the builder cannot clear it back to null.
     */
    private Long channelid;
    private String mediatitle;
    private String apiversion;


    /**
     * 事件码
     */
    @Override
    public final String getEventCode() {
        // Constant event code reported by every instance; being final, subclasses cannot change
        // it.
        return "004999";
    }

    /**
     * 应用代码
     */
    @Override
    public final String getAppKey() {
        // Not stored. Each call passes the fixed id to the LogReporter singleton's getFinalAppKey,
        // so the key returned depends on that singleton's state at call time.
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final int getEventTypeAction() {
        // convert() writes this same number as text under "eventtypeaction".
        return 6;
    }

    @Override
    public final int getLogStamp() {
        return 167;
    }

    @Override
    public final String getVersion() {
        return "2.4";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Always false, so convert() always writes iscontainspage as "0".
        return false;
    }


    /**
     * Private, so instances come only from Builder.build(). Values are copied at that moment, so
     * later setter calls on the same builder do not change a record already built. extendedMap and
     * addition are fields inherited from AbsLogInfo. The extendedMap reference is assigned as is,
     * so the record and whoever passed that Map share one instance.
     */
    private BoughtStaExPaidTrialLogInfo(Builder builder) {

        this.appname = builder.appname;
        this.customerid = builder.customerid;
        this.operationname = builder.operationname;
        this.subscriberid = builder.subscriberid;
        this.eventtime = builder.eventtime;
        this.secondvender = builder.secondvender;
        this.productcode = builder.productcode;
        this.extramessage = builder.extramessage;
        this.isbuy = builder.isbuy;
        this.vendorid = builder.vendorid;
        this.appversion = builder.appversion;
        this.isvideofee = builder.isvideofee;
        this.plugininfoversion = builder.plugininfoversion;
        this.issingle = builder.issingle;
        this.ispositive = builder.ispositive;
        this.component = builder.component;
        this.devicemsg = builder.devicemsg;
        this.channelid = builder.channelid;
        this.mediatitle = builder.mediatitle;
        this.apiversion = builder.apiversion;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;

    }


    /**
     * 转换与填充
     */
    @Override
    public final Map<String, String> convert() {

        // Starts from the base class map. Every put below replaces any entry the base class wrote
        // under the same key.
        Map<String, String> map = super.convert();

        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Written unconditionally, unlike the optional fields that follow.
        map.put("iscontainspage", this.withViewNodeInfo() ? "1" : "0");
        // Each optional field is added only when it is non-null. For example, a record built with
        // only appname("tv") gets an "appname" entry and no "customerid" key at all.
        if (this.appname != null) {
            map.put("appname", appname);
        }

        if (this.customerid != null) {
            map.put("customerid", customerid);
        }

        if (this.operationname != null) {
            map.put("operationname", operationname);
        }

        if (this.subscriberid != null) {
            map.put("subscriberid", subscriberid);
        }

        if (this.eventtime != null) {
            map.put("eventtime", eventtime);
        }

        if (this.secondvender != null) {
            map.put("secondvender", secondvender);
        }

        if (this.productcode != null) {
            map.put("productcode", productcode);
        }

        if (extramessage != null) {
            map.put("extramessage", extramessage);
        }

        if (isbuy != null) {
            map.put("isbuy", isbuy);
        }

        if (vendorid != null) {
            map.put("vendorid", vendorid);
        }

        if (appversion != null) {
            map.put("appversion", appversion);
        }

        if (isvideofee != null) {
            map.put("isvideofee", isvideofee);
        }

        if (plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }

        if (issingle != null) {
            map.put("issingle", issingle);
        }

        if (ispositive != null) {
            map.put("ispositive", ispositive);
        }

        if (component != null) {
            map.put("component", component);
        }

        if (devicemsg != null) {
            map.put("devicemsg", devicemsg);
        }

        // The one non-String field is turned into text with toString(); for example, channelid 42
        // is written as "42".
        if (channelid != null) {
            map.put("channelid", channelid.toString());
        }

        if (mediatitle != null) {
            map.put("mediatitle", mediatitle);
        }

        if (apiversion != null) {
            map.put("apiversion", apiversion);
        }


        // Returns the same map object obtained from super.convert(), with the entries added above.
        return map;
    }

    /**
     * Mutable collector for the record. Every setter stores its argument and returns this, so
     * calls can be chained in any order, and the last value set for a field wins.
     */
    public static class Builder implements IBuilder<BoughtStaExPaidTrialLogInfo> {

        private String appname;
        private String customerid;
        private String operationname;
        private String subscriberid;
        private String eventtime;
        private String secondvender;
        private String productcode;
        private String extramessage;
        private String isbuy;
        private String vendorid;
        private String appversion;
        private String isvideofee;
        private String plugininfoversion;
        private String issingle;
        private String ispositive;
        private String component;
        private String devicemsg;
        private Long channelid;
        private String mediatitle;
        private String apiversion;
        /**
         * Not read by convert() here. The built record only carries it into the inherited
         * extendedMap field.
         */
        private Map<String, String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder appname(String appname) {
            this.appname = appname;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }

        public Builder isbuy(String isbuy) {
            this.isbuy = isbuy;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder appversion(String appversion) {
            this.appversion = appversion;
            return this;
        }

        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }

        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder devicemsg(String devicemsg) {
            this.devicemsg = devicemsg;
            return this;
        }

        /**
         * The primitive argument is autoboxed into the Long field, so this setter can never store
         * null.
         */
        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }


        /**
         * Stored by reference and handed on unchanged by build().
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }


        /**
         * 从实现 IConverter 的参数或 Map 中读取字段
         */
        public Builder extraObjMethod(final Object paramsIConverter) {
            // A null argument is ignored, and the builder comes back unchanged.
            if (null == paramsIConverter) {
                return this;
            }

            Map<String, String> map = null;

            // An IConverter counts only if its convert() result is a Map. Any other result leaves
            // map null, and the method returns early without touching any field.
            if (paramsIConverter instanceof IConverter) {
                Object paramsObj = ((IConverter) paramsIConverter).convert();

                if (paramsObj instanceof Map) {
                    map = (Map<String, String>) paramsObj;
                }
            } else if (paramsIConverter instanceof Map) {
                // A raw Map argument is used directly, with no conversion step.
                map = (Map<String, String>) paramsIConverter;
            }

            if (null == map) {
                return this;
            }

            // str and longvalue are reused for every key below. Each result is only checked for
            // null before the next key overwrites it.
            String str = null;
            Long longvalue = null;
            // Each key follows one pattern. The helper gets a label, the map, the key and the
            // field's current value, and only a non-null result is written back through the
            // setter. A null result therefore keeps whatever value the field held before this
            // call.
            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "appname", appname);
            if (null != str) {
                this.appname(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "customerid", customerid);
            if (null != str) {
                this.customerid(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "operationname", operationname);
            if (null != str) {
                this.operationname(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "subscriberid", subscriberid);
            if (null != str) {
                this.subscriberid(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "eventtime", eventtime);
            if (null != str) {
                this.eventtime(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "secondvender", secondvender);
            if (null != str) {
                this.secondvender(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "productcode", productcode);
            if (null != str) {
                this.productcode(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "extramessage", extramessage);
            if (null != str) {
                this.extramessage(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "isbuy", isbuy);
            if (null != str) {
                this.isbuy(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "vendorid", vendorid);
            if (null != str) {
                this.vendorid(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "appversion", appversion);
            if (null != str) {
                this.appversion(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "isvideofee", isvideofee);
            if (null != str) {
                this.isvideofee(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "plugininfoversion", plugininfoversion);
            if (null != str) {
                this.plugininfoversion(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "issingle", issingle);
            if (null != str) {
                this.issingle(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "ispositive", ispositive);
            if (null != str) {
                this.ispositive(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "component", component);
            if (null != str) {
                this.component(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "devicemsg", devicemsg);
            if (null != str) {
                this.devicemsg(str);
            }

            // The only key read with the long helper. A non-null Long result is unboxed into
            // channelid(long).
            longvalue = extractLongValueFromMap("BoughtStaExPaidTrialLogInfo", map, "channelid", channelid);
            if (null != longvalue) {
                this.channelid(longvalue);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "mediatitle", mediatitle);
            if (null != str) {
                this.mediatitle(str);
            }

            str = extractStringValueFromMap("BoughtStaExPaidTrialLogInfo", map, "apiversion", apiversion);
            if (null != str) {
                this.apiversion(str);
            }

            // Read last, and unlike the keys above, the label passed is the runtime simple name of
            // this builder's class rather than the fixed text.
            str = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", addition);
            if (null != str) {
                this.addition(str);
            }

            // Returns this, so chained setters can follow. For example, in new
            // Builder().extraObjMethod(params).channelid(5).build(), channelid ends up as 5
            // whatever the map held, because the later call wins.
            return this;
        }

        @Override
        public BoughtStaExPaidTrialLogInfo build() {
            // Can be called more than once. Each call creates a new record from the builder's
            // current values, and all such records share the same extendedMap instance.
            return new BoughtStaExPaidTrialLogInfo(this);
        }
    }


}
