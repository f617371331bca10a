/*
 * Packages a paid-media playback report as a flat string map for the datareportV2 log reporter.
 * Values reach a Builder either one at a time through its setters or in bulk through
 * extraObjMethod, which accepts a Map or an IConverter whose convert result is a Map and copies
 * matching keys into the builder. build hands the builder to a private constructor that copies
 * every value into a new log object. When the log is converted, the base class map is extended
 * with the event action, the page-node flag and each of the seventeen string fields that is
 * non-null. Constant getters give the stamp, event code, protocol version and app version shared
 * by every instance of this event type.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 付费媒体播放上报日志信息
 */
public class PayMediaPlayReportLogInfo extends AbsLogInfo {

    /**
     * Every field here is a String, including the is-prefixed flags, so whatever text the caller
     * supplies is sent verbatim with no parsing or normalising.
     */
    private String apkkey;
    private String component;
    private String distributeid;
    private String exceptionmessage;
    private String extramessage;
    private String isbuy;
    private String ispositive;
    private String issingle;
    private String isvideofee;
    private String mediaid;
    private String mediatitle;
    private String operationname;
    private String packagename;
    private String productcode;
    private String secondvender;
    private String venderid;
    private String videoid;

    /**
     * Only Builder.build calls this private constructor; extendedMap and addition land in
     * inherited fields, and the map is the builder's own object, not a copy.
     */
    private PayMediaPlayReportLogInfo(Builder builder) {
        this.apkkey = builder.apkkey;
        this.component = builder.component;
        this.distributeid = builder.distributeid;
        this.exceptionmessage = builder.exceptionmessage;
        this.extramessage = builder.extramessage;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.mediaid = builder.mediaid;
        this.mediatitle = builder.mediatitle;
        this.operationname = builder.operationname;
        this.packagename = builder.packagename;
        this.productcode = builder.productcode;
        this.secondvender = builder.secondvender;
        this.venderid = builder.venderid;
        this.videoid = builder.videoid;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * 将参数信息放在map中
     */
    @Override
    public final Map<String, String> convert() {
        // The base map comes first, so the puts below win over any base entry that has the same
        // key.
        Map<String, String> retMap = super.convert();

        // Event action comes from getEventTypeAction, fixed at 6 here, turned into text by
        // LogStringUtils.intToStr.
        retMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0" for this class, because withViewNodeInfo below returns false.
        retMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Null fields are skipped, so a report only carries the keys the caller actually set; an
        // empty string is not null and is still written.
        if (apkkey != null) {
            retMap.put("apkkey", apkkey);
        }
        if (component != null) {
            retMap.put("component", component);
        }
        if (distributeid != null) {
            retMap.put("distributeid", distributeid);
        }
        if (exceptionmessage != null) {
            retMap.put("exceptionmessage", exceptionmessage);
        }
        if (extramessage != null) {
            retMap.put("extramessage", extramessage);
        }
        // The flag fields pass through untouched, so the caller decides the exact text, whether
        // "1", "true" or something else; nothing here checks it.
        if (isbuy != null) {
            retMap.put("isbuy", isbuy);
        }
        if (ispositive != null) {
            retMap.put("ispositive", ispositive);
        }
        if (issingle != null) {
            retMap.put("issingle", issingle);
        }
        if (isvideofee != null) {
            retMap.put("isvideofee", isvideofee);
        }
        if (mediaid != null) {
            retMap.put("mediaid", mediaid);
        }
        if (mediatitle != null) {
            retMap.put("mediatitle", mediatitle);
        }
        if (operationname != null) {
            retMap.put("operationname", operationname);
        }
        if (packagename != null) {
            retMap.put("packagename", packagename);
        }
        if (productcode != null) {
            retMap.put("productcode", productcode);
        }
        if (secondvender != null) {
            retMap.put("secondvender", secondvender);
        }
        if (venderid != null) {
            retMap.put("venderid", venderid);
        }
        if (videoid != null) {
            retMap.put("videoid", videoid);
        }
        return retMap;
    }

    @Override
    public final int getLogStamp() {
        // Fixed stamp returned unchanged for every instance.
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
        // Constant event code that identifies this log type to the reporter; every instance
        // reports the same code.
        return "067001";
    }

    @Override
    public final String getAppKey() {
        // Resolved on each call through the reporter singleton's getFinalAppKey, so the result
        // depends on that call, not on anything stored here.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    /**
     * 日志接入方的版本号
     */
    @Override
    public final String getAppDevVersion() {
        // Reported version of the code that emits this log, fixed for every instance.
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
     * Holds values until build; setters return this so calls chain, and whichever call touches a
     * field last, setter or extraObjMethod, decides its value.
     */
    public static class Builder implements IBuilder<PayMediaPlayReportLogInfo> {

        private String apkkey;
        private String component;
        private String distributeid;
        private String exceptionmessage;
        private String extramessage;
        private String isbuy;
        private String ispositive;
        private String issingle;
        private String isvideofee;
        private String mediaid;
        private String mediatitle;
        private String operationname;
        private String packagename;
        private String productcode;
        private String secondvender;
        private String venderid;
        private String videoid;
        /**
         * Filled only through the extendedMap setter; extraObjMethod reads no key for it.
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

        public Builder distributeid(String distributeid) {
            this.distributeid = distributeid;
            return this;
        }

        public Builder exceptionmessage(String exceptionmessage) {
            this.exceptionmessage = exceptionmessage;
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

        public Builder ispositive(String ispositive) {
            this.ispositive = ispositive;
            return this;
        }

        public Builder issingle(String issingle) {
            this.issingle = issingle;
            return this;
        }

        public Builder isvideofee(String isvideofee) {
            this.isvideofee = isvideofee;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder operationname(String operationname) {
            this.operationname = operationname;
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

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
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
            // Null input is ignored: the builder comes back unchanged, so callers may pass an
            // optional object without checking it.
            if (obj == null) {
                return this;
            }

            Map argMap = null;
            // IConverter takes priority over Map; its convert result is used only if that result
            // is itself a Map.
            if (obj instanceof IConverter) {
                Object transformRet = ((IConverter) obj).convert();

                if (transformRet instanceof Map) {
                    argMap = (Map) transformRet;
                }
            } else if (obj instanceof Map) {
                argMap = (Map) obj;
            }
            // Any input that yielded no Map, such as a plain string or an IConverter returning a
            // non-map, leaves the builder untouched.
            if (argMap == null) {
                return this;
            }

            // The field's current value goes in as the fourth argument, and the setter runs only
            // for a non-null result, so bulk input can overwrite a field but never blank it out.
            String apkkeyStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "apkkey", apkkey);
            if (apkkeyStr != null) {
                this.apkkey(apkkeyStr);
            }

            String componentStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "component", component);
            if (componentStr != null) {
                this.component(componentStr);
            }

            String distributeidStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "distributeid", distributeid);
            if (distributeidStr != null) {
                this.distributeid(distributeidStr);
            }

            String exceptionmessageStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "exceptionmessage", exceptionmessage);
            if (exceptionmessageStr != null) {
                this.exceptionmessage(exceptionmessageStr);
            }

            String extramessageStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "extramessage", extramessage);
            if (extramessageStr != null) {
                this.extramessage(extramessageStr);
            }

            // For example, if isbuy was set to "0" by its setter and the map gives a non-null "1",
            // the extractor's result replaces it; a null result keeps "0".
            String isbuyStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "isbuy", isbuy);
            if (isbuyStr != null) {
                this.isbuy(isbuyStr);
            }

            String ispositiveStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "ispositive", ispositive);
            if (ispositiveStr != null) {
                this.ispositive(ispositiveStr);
            }

            String issingleStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "issingle", issingle);
            if (issingleStr != null) {
                this.issingle(issingleStr);
            }

            String isvideofeeStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "isvideofee", isvideofee);
            if (isvideofeeStr != null) {
                this.isvideofee(isvideofeeStr);
            }

            String mediaidStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "mediaid", mediaid);
            if (mediaidStr != null) {
                this.mediaid(mediaidStr);
            }

            String mediatitleStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "mediatitle", mediatitle);
            if (mediatitleStr != null) {
                this.mediatitle(mediatitleStr);
            }

            String operationnameStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "operationname", operationname);
            if (operationnameStr != null) {
                this.operationname(operationnameStr);
            }

            String packagenameStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "packagename", packagename);
            if (packagenameStr != null) {
                this.packagename(packagenameStr);
            }

            String productcodeStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "productcode", productcode);
            if (productcodeStr != null) {
                this.productcode(productcodeStr);
            }

            String secondvenderStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "secondvender", secondvender);
            if (secondvenderStr != null) {
                this.secondvender(secondvenderStr);
            }

            // venderid follows the same rule as the other keys; the map key and the field share
            // the name venderid.
            String vendeidStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "venderid", venderid);
            if (vendeidStr != null) {
                this.venderid(vendeidStr);
            }

            String videoidStr = extractStringValueFromMap("PayMediaPlayReportLogInfo", argMap, "videoid", videoid);
            if (videoidStr != null) {
                this.videoid(videoidStr);
            }

            // 附加字段，仅用于特殊的字段处理
            String additionStr = extractStringValueFromMap(getClass().getSimpleName(), argMap, "addition", addition);
            if (additionStr != null) {
                this.addition(additionStr);
            }
            // Returning this lets callers chain build directly after merging the map.
            return this;
        }


        @Override
        public PayMediaPlayReportLogInfo build() {
            // Builds a fresh object from the current values each time; the builder keeps its
            // state, so later builds repeat earlier values unless changed.
            return new PayMediaPlayReportLogInfo(this);
        }
    }


}
