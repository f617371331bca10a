/*
 * Builds the report record for event code 099002, which carries network readings such as delay,
 * type, channel, wifi count and wifi signal strength, and turns it into the string map that the
 * reporting library sends. Every field is a String, so unlike the business exception record
 * nothing is converted and values go out exactly as set. Callers fill the nested Builder through
 * chained setters or extraObjMethod and then call build. convert takes the parent's map and adds
 * two fixed flags and each non-null field. The metadata getters are final constants, apart from
 * the app key, which LogReporter supplies on each call.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Readings such as networkdelay or wifiquantity are kept as text and never parsed here, so any
 * format the caller passes is sent on as it is.
 */
public class ConnectedFitLagLogInfo extends AbsLogInfo {

    private String apkkey;

    //会话唯一标识，由 component+distributeid 唯一确定，用于标识一次用户访问或会话。
    //例：JavaServlet:103A81E0-CC79-4A24-8C06-0EE6A7C69F1F_4
    private String component;

    //当前宽带网络渠道
    private String currentchannel;

    //渠道包编号，格式：****-****-**** 例：B607-0026-0031
    private String distributeid;

    //扩展异常信息
    private String extramessage;

    //网络延迟
    private String networkdelay;

    //网络类型
    private String networktype;

    //包名，例如：com.example.app
    private String packagename;

    //产品代码，用于唯一确定本系统中的等价实体（业务功能、多媒体文件、产品或者商品）。同一业务功能/多媒体文件/产品/商品，产品代码值不变。
    //例：iq_ios_demoapp_index_vipintroduce
    private String productcode;

    //wifi数量
    private String wifiquantity;

    //wifi信号强度
    private String wifisignalstrength;

    /**
     * Only build can call this private constructor. It copies references, so the extendedMap given
     * to the builder is the same object this record keeps.
     */
    private ConnectedFitLagLogInfo(Builder builder) {
        super();
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.currentchannel = builder.currentchannel;
        this.distributeid = builder.distributeid;
        this.extramessage = builder.extramessage;
        this.networkdelay = builder.networkdelay;
        this.networktype = builder.networktype;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.wifiquantity = builder.wifiquantity;
        this.wifisignalstrength = builder.wifisignalstrength;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String,String> convert() {
        // Fields are put after the parent map is made, so a parent key with the same name is
        // replaced.
        Map<String,String> fatherMap = super.convert();
        // Always 6, from the final getEventTypeAction.
        fatherMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo returns false, so this is always "0".
        fatherMap.put("iscontainspage", withViewNodeInfo()? "1" : "0");
        // From here on a key appears only when its field was set to a non-null value; a field left
        // unset is absent from the map, not mapped to null.
        if(null != apkkey) {
            fatherMap.put("apkkey", apkkey);
        }
        if(null != component) {
            fatherMap.put("component", component);
        }
        if(null != currentchannel) {
            fatherMap.put("currentchannel", currentchannel);
        }
        if(null != distributeid) {
            fatherMap.put("distributeid", distributeid);
        }
        if(null != extramessage) {
            fatherMap.put("extramessage", extramessage);
        }
        if(null != networkdelay) {
            fatherMap.put("networkdelay", networkdelay);
        }
        if(null != networktype) {
            fatherMap.put("networktype", networktype);
        }
        if(null != packagename) {
            fatherMap.put("packagename", packagename);
        }
        if(null != productcode) {
            fatherMap.put("productcode", productcode);
        }
        if(null != wifiquantity) {
            fatherMap.put("wifiquantity", wifiquantity);
        }
        if(null != wifisignalstrength) {
            fatherMap.put("wifisignalstrength", wifisignalstrength);
        }
        return fatherMap;
    }


    /**
     * 获取事件代码 此方法不可重写
     * @return 099002
     */
    @Override
    public final String getEventCode() {
        // Same type action, log stamp and versions as the business exception record; this code is
        // the value that tells the two apart.
        return "099002";
    }

    /**
     * 每个JavaBean都有的方法，
     * 此方法为获取APP KEY，用于区分属于哪个业务
     * 方法不可重写
     *
     * @return appkey
     */
    @Override
    public final String getAppKey() {
        // Looked up through the LogReporter singleton on every call, not cached in the record.
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     *
     * @return 0.0.10
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     *
     * @return 0.1
     */
    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     *
     * @return 不可重写 6
     */
    @Override
    public final int getEventTypeAction() {
        // Sent under eventtypeaction by convert.
        return 6;
    }

    /**
     *
     * @return 不可重写 63
     */
    @Override
    public final int getLogStamp() {
        return 63;
    }

    /**
     * 不可重写
     *
     * @return false
     */
    @Override
    public final boolean withViewNodeInfo() {
        // Drives iscontainspage in convert.
        return false;
    }

    /**
     * Collects values for build; setters store their argument and return this for chaining, and no
     * field is required before build.
     */
    public static class Builder implements IBuilder<ConnectedFitLagLogInfo> {

        private String apkkey;
        private String component;
        private String currentchannel;
        private String distributeid;
        private String extramessage;
        private String networkdelay;
        private String networktype;
        private String packagename;
        private String productcode;
        private String wifiquantity;
        private String wifisignalstrength;
        private Map<String,String> extendedMap;
        private String addition;

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }
        public Builder component(String component) {
            this.component = component;
            return this;
        }
        public Builder currentchannel(String currentchannel) {
            this.currentchannel = currentchannel;
            return this;
        }
        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }
        public Builder extramessage(String extramessage) {
            this.extramessage = extramessage;
            return this;
        }
        public Builder networkdelay(String networkdelay) {
            this.networkdelay = networkdelay;
            return this;
        }
        public Builder networktype(String networktype) {
            this.networktype = networktype;
            return this;
        }
        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }
        public Builder wifiquantity(String wifiquantity) {
            this.wifiquantity = wifiquantity;
            return this;
        }
        public Builder wifisignalstrength(String wifisignalstrength) {
            this.wifisignalstrength = wifisignalstrength;
            return this;
        }
        /**
         * Kept by reference; the built record holds this same map.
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
         * 获取Builder 调用 build方法生成对应对象
         */
        public Builder() {

        }

        /**
         * 根据传入的对象进行填充
         *
         * @param obj 传入的关注对象，支持直接Map ，及转Map为对象
         * @return this
         */
        public Builder extraObjMethod(Object obj) {
            // A null source is ignored and the builder is returned as is.
            if (obj == null){
                return this;
            }
            Map<String,String> map = null;
            // Checked before Map, so an object that is both is read through its convert result,
            // and that result is used only if it is a Map.
            if (obj instanceof IConverter) {
                Object mapObj = ((IConverter) obj).convert();
                if (mapObj instanceof Map) {
                    map = (Map) mapObj;
                }
            } else if (obj instanceof Map) {
                map = (Map) obj;
            }
            // Neither a Map nor an IConverter yielding a Map: nothing is filled.
            if (map == null){
                return this;
            }
            // Passed as the first argument to each extract call for the fields below.
            String key = "ConnectedFitLagLogInfo";
            String value;

            // Only a non-null extracted value replaces the field, so earlier setter values survive
            // a null result, and later setter calls replace extracted ones.
            value = extractStringValueFromMap(key, map, "apkkey", this.apkkey);
            if (value != null) {
                apkkey(value);
            }
            value = extractStringValueFromMap(key, map, "component", this.component);
            if (value != null) {
                component(value);
            }
            value = extractStringValueFromMap(key, map, "currentchannel", this.currentchannel);
            if (value != null) {
                currentchannel(value);
            }
            value = extractStringValueFromMap(key, map, "distributeid", this.distributeid);
            if (value != null) {
                distributeid(value);
            }
            value = extractStringValueFromMap(key, map, "extramessage", this.extramessage);
            if (value != null) {
                extramessage(value);
            }
            value = extractStringValueFromMap(key, map, "networkdelay", this.networkdelay);
            if (value != null) {
                networkdelay(value);
            }
            value = extractStringValueFromMap(key, map, "networktype", this.networktype);
            if (value != null) {
                networktype(value);
            }
            value = extractStringValueFromMap(key, map, "packagename", this.packagename);
            if (value != null) {
                packagename(value);
            }
            value = extractStringValueFromMap(key, map, "productcode", this.productcode);
            if (value != null) {
                productcode(value);
            }
            value = extractStringValueFromMap(key, map, "wifiquantity", this.wifiquantity);
            if (value != null) {
                wifiquantity(value);
            }
            value = extractStringValueFromMap(key, map, "wifisignalstrength", this.wifisignalstrength);
            if (value != null) {
                wifisignalstrength(value);
            }
            // addition lands in the inherited field; convert here does not put it in the map
            // itself.
            value = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (value != null) {
                addition(value);
            }
            return this;
        }

        @Override
        public ConnectedFitLagLogInfo build() {
            // A new record is made from the builder's current state on each call; records built
            // from one builder still share its extendedMap object.
            return new ConnectedFitLagLogInfo(this);
        }

    }

}
