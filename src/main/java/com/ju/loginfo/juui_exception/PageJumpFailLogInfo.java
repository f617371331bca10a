/*
 * Packages a page-jump failure event as a flat string map for the datareportV2 log reporter. A
 * caller fills a Builder through one setter per field, or in bulk through extraObjMethod, which
 * reads the same keys from a Map or from an IConverter whose convert result is a Map. build then
 * copies the builder's current values into a new log object. Later, convert starts from the base
 * class map, adds the event action and page-node flag, and writes each of the fourteen own fields
 * only when it is non-null. The fixed getters supply the stamp, event code, protocol and app
 * versions that mark every instance as this event type.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 界面跳转失败日志信息
 */
public class PageJumpFailLogInfo extends AbsLogInfo {

    /**
     * Each field takes the builder value of the same name at build time and stays null if it was
     * never set, which makes convert leave its key out.
     */
    private String apkkey;
    private String component;
    private String detailmessage;
    private String distributeid;
    private String extramessage;
    private String failuretype;
    private String ip;
    private String jumptype;
    /**
     * Boxed Double rather than double so that an unset version stays null and is omitted from the
     * map instead of being sent as 0.0.
     */
    private Double juuiversion;
    private String mac;
    private String packagename;
    private String productcode;
    private String realelapsetime;
    private String realtime;

    /**
     * Private, so Builder.build is the only way to create an instance; extendedMap and addition
     * are inherited fields and are assigned by reference, so the builder and the log share the
     * same map object.
     */
    private PageJumpFailLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.detailmessage = builder.detailmessage;
        this.distributeid = builder.distributeid;
        this.extramessage = builder.extramessage;
        this.failuretype = builder.failuretype;
        this.ip = builder.ip;
        this.jumptype = builder.jumptype;
        this.juuiversion = builder.juuiversion;
        this.mac = builder.mac;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.realelapsetime = builder.realelapsetime;
        this.realtime = builder.realtime;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 将参数信息放在map中
     */
    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map; any key put below with the same name as one already in
        // it replaces the base value, as Map.put does.
        Map<String, String> retMap = super.convert();

        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is fixed to false in this class, so this key is always "0".
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each optional field is written only when non-null, so an unset value means an absent
        // key, not a null or empty entry.
        if (apkkey != null) {
            retMap.put("apkkey", apkkey);
        }
        if (component != null) {
            retMap.put("component", component);
        }
        if (detailmessage != null) {
            retMap.put("detailmessage", detailmessage);
        }
        if (distributeid != null) {
            retMap.put("distributeid", distributeid);
        }
        if (extramessage != null) {
            retMap.put("extramessage", extramessage);
        }
        if (failuretype != null) {
            retMap.put("failuretype", failuretype);
        }
        if (ip != null) {
            retMap.put("ip", ip);
        }
        if (jumptype != null) {
            retMap.put("jumptype", jumptype);
        }
        if (juuiversion != null) {
            // Double.toString decides the text, for example 1.5 gives "1.5" and a whole version 2
            // gives "2.0", not "2".
            retMap.put("juuiversion", juuiversion.toString());
        }
        if (mac != null) {
            retMap.put("mac", mac);
        }
        if (packagename != null) {
            retMap.put("packagename", packagename);
        }
        if (productcode != null) {
            retMap.put("productcode", productcode);
        }
        if (realelapsetime != null) {
            retMap.put("realelapsetime", realelapsetime);
        }
        if (realtime != null) {
            retMap.put("realtime", realtime);
        }
        return retMap;
    }

    @Override
    public final int getLogStamp() {
        // Constant stamp returned as is, the same for every instance of this log.
        return 63;
    }

    /**
     * 业务事件类型
     */
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * 返回协议版本号
     */
    @Override
    public final String getVersion() {
        return "0.1";
    }

    /**
     * 返回日志唯一code,该code保持唯一
     */
    @Override
    public final String getEventCode() {
        // Constant code that tells this event apart from other log types; it must not be reused by
        // another log class.
        return "099008";
    }

    @Override
    public final String getAppKey() {
        // The app key is not stored in this object; it is whatever the reporter singleton's
        // getFinalAppKey returns for the literal passed in.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * 日志接入方的版本号
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    /**
     * 可用于区分是否需要页面节点信息描述
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Collects values before build; setters return this for chaining, and a later call for the
     * same field overwrites an earlier one, including a later extraObjMethod call.
     */
    public static class Builder implements IBuilder<PageJumpFailLogInfo> {

        private String apkkey;
        private String component;
        private String detailmessage;
        private String distributeid;
        private String extramessage;
        private String failuretype;
        private String ip;
        private String jumptype;
        private Double juuiversion;
        private String mac;
        private String packagename;
        private String productcode;
        private String realelapsetime;
        private String realtime;
        /**
         * Only the extendedMap setter fills this; extraObjMethod never reads a map key for it.
         */
        private Map<String, String> extendedMap;
        private String addition;


        public Builder() {
        }

        public Builder apkkey(String apkkey) {
            this.apkkey = apkkey;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder detailmessage(String detailmessage) {
            this.detailmessage = detailmessage;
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

        public Builder failuretype(String failuretype) {
            this.failuretype = failuretype;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder jumptype(String jumptype) {
            this.jumptype = jumptype;
            return this;
        }

        /**
         * Takes a primitive double that is autoboxed, so this setter can never set the version
         * back to null once it is given.
         */
        public Builder juuiversion(double juuiversion) {
            this.juuiversion = juuiversion;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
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

        public Builder realelapsetime(String realelapsetime) {
            this.realelapsetime = realelapsetime;
            return this;
        }

        public Builder realtime(String realtime) {
            this.realtime = realtime;
            return this;
        }


        /**
         * 透传信息字段。
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }


        /**
         * 附加信息，用于特殊的字段处理。具体由日志接入方自己定义并且处理。
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 接受其他方法传入的参数
         */
        public Builder extraObjMethod(Object obj) {
            // A null argument leaves every field as it was and still returns the builder for
            // chaining.
            if (obj == null) {
                return this;
            }

            Map argMap = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read through its convert result, not as a map.
            if (obj instanceof IConverter) {
                Object transformRet = ((IConverter) obj).convert();

                if (transformRet instanceof Map) {
                    argMap = (Map) transformRet;
                }
            } else if (obj instanceof Map) {
                argMap = (Map) obj;
            }
            // Reached when the input is neither kind, or its convert result is not a Map; the
            // builder is returned unchanged.
            if (argMap == null) {
                return this;
            }

            // The current field value is passed in as the fourth argument, and only a non-null
            // result is written back, so map data can replace a value but never clear it to null.
            String apkkeyStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "apkkey", apkkey);
            if (apkkeyStr != null) {
                this.apkkey(apkkeyStr);
            }

            String componentStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "component", component);
            if (componentStr != null) {
                this.component(componentStr);
            }

            String detailmessageStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "detailmessage", detailmessage);
            if (detailmessageStr != null) {
                this.detailmessage(detailmessageStr);
            }

            String distributeidStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "distributeid", distributeid);
            if (distributeidStr != null) {
                this.distributeid(distributeidStr);
            }

            String extramessageStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "extramessage", extramessage);
            if (extramessageStr != null) {
                this.extramessage(extramessageStr);
            }

            String failuretypeStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "failuretype", failuretype);
            if (failuretypeStr != null) {
                this.failuretype(failuretypeStr);
            }

            String ipStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "ip", ip);
            if (ipStr != null) {
                this.ip(ipStr);
            }

            String jumptypeStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "jumptype", jumptype);
            if (jumptypeStr != null) {
                this.jumptype(jumptypeStr);
            }

            // Same pattern as the string keys, but through the Double extractor; the non-null
            // result is unboxed into the double setter.
            Double juuiversionD = extractDoubleValueFromMap("PageJumpFailLogInfo", argMap, "juuiversion", juuiversion);
            if (juuiversionD != null) {
                this.juuiversion(juuiversionD);
            }

            String macStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "mac", mac);
            if (macStr != null) {
                this.mac(macStr);
            }

            String packagenameStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "packagename", packagename);
            if (packagenameStr != null) {
                this.packagename(packagenameStr);
            }

            String productcodeStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "productcode", productcode);
            if (productcodeStr != null) {
                this.productcode(productcodeStr);
            }

            String realelapsetimeStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "realelapsetime", realelapsetime);
            if (realelapsetimeStr != null) {
                this.realelapsetime(realelapsetimeStr);
            }

            String realtimeStr = extractStringValueFromMap("PageJumpFailLogInfo", argMap, "realtime", realtime);
            if (realtimeStr != null) {
                this.realtime(realtimeStr);
            }

            // 附加字段，仅用于特殊的字段处理
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), argMap, "addition", addition);
            if (additionStr != null) {
                this.addition(additionStr);
            }
            // extendedMap is not touched by this method; it keeps whatever the extendedMap setter
            // last gave it.
            return this;
        }


        @Override
        public PageJumpFailLogInfo build() {
            // Each call makes a new log object from the current values without resetting the
            // builder, so one builder can produce several logs, all sharing the same extendedMap
            // reference.
            return new PageJumpFailLogInfo(this);
        }
    }


}
