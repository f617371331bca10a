/*
 * Builds one offline-cache failure report and flattens it into a string map for the datareportV2
 * reporting library. Callers fill a Builder with chained setters or through extraObjMethod, which
 * reads values out of a Map or an IConverter result. build then copies the builder's fields into a
 * new instance that has no setters of its own. convert starts from the superclass map and adds the
 * fixed event flags plus each non-null field under a key equal to its field name.
 */
package com.ju.loginfo.juui_exception;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 离线缓存访问
 */
public class OfflineCacheFailLogInfo extends AbsLogInfo {

    /**
     * Like the other overrides below, this returns a fixed value and is final, so a subclass
     * cannot change how this event is identified.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.10";
    }

    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Resolved on every call through the LogReporter singleton, so the result follows whatever
     * state that singleton holds at the time; the literal is only the argument handed to it.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getEventCode() {
        return "099005";
    }

    /**
     * Always false, so convert writes "iscontainspage" as "0" for every instance.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Apk配置信息key
     */
    private String apkkey;

    /**
     * 组件
     */
    private String component;

    private String distributeid;

    /**
     * 异常信息
     */
    private String exceptionmessage;

    /**
     * 媒体id
     */
    private String mediaid;

    /**
     * 媒体类型
     */
    private String mediatypecode;

    /**
     * 操作名
     */
    private String operationname;

    /**
     * 包名
     */
    private String packagename;

    /**
     * 产品代码
     */
    private String productcode;

    private String venderid;

    /**
     * Private, so Builder.build is the only way to create an instance; values are copied as they
     * stand at build time, and later builder calls do not reach an instance already built.
     */
    private OfflineCacheFailLogInfo(final Builder builder) {
        apkkey = builder.apkkey;
        component = builder.component;
        distributeid = builder.distributeid;
        exceptionmessage = builder.exceptionmessage;
        mediaid = builder.mediaid;
        mediatypecode = builder.mediatypecode;
        operationname = builder.operationname;
        packagename = builder.packagename;
        productcode = builder.productcode;
        venderid = builder.venderid;

        // These two fields are not declared in this class, so they are inherited; only the Map
        // reference is copied, so edits to that Map after build are visible to this instance.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final int getLogStamp(){
        return 63;
    }

    @Override
    public final String getVersion() {
        return "0.1";
    }

    @Override
    public final Map<String, String> convert() {
        // Keys put below replace any equal key already returned by super.convert, because Map.put
        // overwrites the old value.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field is written only when non-null, so an unset field leaves its key absent rather
        // than mapped to null. Example: a builder given only mediaid("m1") adds just "mediaid"
        // among these ten field keys.
        if(apkkey != null) {
            map.put("apkkey", apkkey);
        }
        if(component != null) {
            map.put("component", component);
        }
        if(distributeid != null) {
            map.put("distributeid", distributeid);
        }
        if(exceptionmessage != null) {
            map.put("exceptionmessage", exceptionmessage);
        }
        if(mediaid != null) {
            map.put("mediaid", mediaid);
        }
        if(mediatypecode != null) {
            map.put("mediatypecode", mediatypecode);
        }
        if(operationname != null) {
            map.put("operationname", operationname);
        }
        if(packagename != null) {
            map.put("packagename", packagename);
        }
        if(productcode != null) {
            map.put("productcode", productcode);
        }
        if(venderid != null) {
            map.put("venderid", venderid);
        }
        return map;
    }

    /**
     * Stores values until build; every setter returns this for chaining, and a setter called twice
     * keeps only the last value.
     */
    public static class Builder implements IBuilder<OfflineCacheFailLogInfo> {

        private String apkkey;

        private String component;

        private String distributeid;

        private String exceptionmessage;

        private String mediaid;

        private String mediatypecode;

        private String operationname;

        private String packagename;

        private String productcode;

        private String venderid;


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

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatypecode(String mediatypecode) {
            this.mediatypecode = mediatypecode;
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

        public Builder venderid(String venderid) {
            this.venderid = venderid;
            return this;
        }

        private Map<String,String> extendedMap;

        public Builder extendedMap(Map<String,String> map) {
            this.extendedMap = map;
            return this;
        }

        private String addition;

        public Builder addition(String addition){
            this.addition = addition;
            return this;
        }

        /**
         * Accepts a loose object: an IConverter is asked to convert and its result is used only if
         * it is a Map, a plain Map is used directly, and null or anything else returns the builder
         * unchanged. IConverter is tested first, so an object that is both takes the convert path.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) return this;

            Map<String, String> map = null;

            if (obj instanceof IConverter) {
                Object item = ((IConverter)obj).convert();
                if (item instanceof Map) map = (Map) item;
            } else if (obj instanceof Map) {
                map = (Map) obj;
            }

            if (map == null) return this;

            // Each lookup gets the key and the current field value; the field is overwritten only
            // when the lookup returns non-null, so a null result keeps what earlier setters
            // stored.
            String it1 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "apkkey", apkkey);
            if (it1 != null) apkkey(it1);

            String it2 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "component", component);
            if (it2 != null) component(it2);

            String it3 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "distributeid", distributeid);
            if (it3 != null) distributeid(it3);

            String it4 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "exceptionmessage", exceptionmessage);
            if (it4 != null) exceptionmessage(it4);

            String it5 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "mediaid", mediaid);
            if (it5 != null) mediaid(it5);

            String it6 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "mediatypecode", mediatypecode);
            if (it6 != null) mediatypecode(it6);

            String it7 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "operationname", operationname);
            if (it7 != null) operationname(it7);

            String it8 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "packagename", packagename);
            if (it8 != null) packagename(it8);

            String it9 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "productcode", productcode);
            if (it9 != null) productcode(it9);

            String it10 = extractStringValueFromMap("OfflineCacheFailLogInfo", map, "venderid", venderid);
            if (it10 != null) venderid(it10);

            // Unlike the lookups above, this passes getClass().getSimpleName(), which is "Builder"
            // for this nested class, or a subclass's own name, instead of the log class name.
            String it = extractStringValueFromMap(getClass().getSimpleName(), map , "addition", addition);
            if (it != null) {addition(it);}
            return this;
        }

        @Override
        public OfflineCacheFailLogInfo build() {
            // Each call creates a fresh instance, so one builder can produce several reports
            // carrying its current values.
            return new OfflineCacheFailLogInfo(this);
        }
    }
}
