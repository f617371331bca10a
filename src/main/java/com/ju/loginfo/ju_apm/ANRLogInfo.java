/*
 * Builds a report record for the datareportV2 library under event code "009001". A caller fills a
 * Builder one setter at a time or in bulk from a map through extraObjMethod, then build() copies
 * the values into a new ANRLogInfo. convert() turns the record into a String map: the AbsLogInfo
 * entries first, then two flags and each field that is not null. The other overrides are final and
 * return fixed metadata, except the app key, which comes from the LogReporter singleton.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * APM ANR埋点
 */

@SuppressWarnings("unused")
public class ANRLogInfo extends AbsLogInfo {

    /**
     * Every string field is optional: null leaves its key out of convert(), while an empty string
     * is still written.
     */
    private String anr_time;//子类

    private String trace;

    private String t_stack;

    private String eventtime;

    private String mem_low;

    private String scene;

    private String confirmed;

    private String ali_time;

    private String mem_t;

    private String mem_fr;

    private String cpu_t;

    private String cpu_a;

    private String foreground;

    private String pss;

    private String dalvik;

    /**
     * Named this way because native is a Java reserved word and cannot be a field name; it travels
     * under the key "native".
     */
    private String nativeJavaKeyword;

    private String vss;

    private String b_time;


    /**
     * Private, so records come only from Builder.build(). The strings are copied once here, so
     * later builder calls do not change this record, but extendedMap is the same map object the
     * caller gave the builder, so later changes to that map stay visible.
     */
    private ANRLogInfo(Builder builder) {
        anr_time = builder.anr_time;
        trace = builder.trace;
        t_stack = builder.t_stack;
        eventtime = builder.eventtime;
        mem_low = builder.mem_low;
        scene = builder.scene;
        confirmed = builder.confirmed;
        ali_time = builder.ali_time;
        mem_t = builder.mem_t;
        mem_fr = builder.mem_fr;
        cpu_t = builder.cpu_t;
        cpu_a = builder.cpu_a;
        foreground = builder.foreground;
        pss = builder.pss;
        dalvik = builder.dalvik;
        nativeJavaKeyword = builder.nativeJavaKeyword;
        vss = builder.vss;
        b_time = builder.b_time;
        // These two targets are not declared in this class; they are inherited from AbsLogInfo.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The superclass map comes first, so the puts below run after it, and any key written here
        // replaces a same-named entry from AbsLogInfo.
        Map<String, String> parmas = super.convert();
        // getEventTypeAction() is final and returns 6, so this entry always holds 6 passed through
        // LogStringUtils.intToStr.
        parmas.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() is final and returns false, so this entry is always "0".
        parmas.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field is added only when non-null; a record built with only trace("x") adds trace
        // and none of the other field keys.
        if(anr_time!=null){
            parmas.put("anr_time",anr_time);//子类
        }
        if(trace!=null){
            parmas.put("trace",trace);
        }
        if(t_stack!=null){
            parmas.put("t_stack",t_stack);
        }
        if(eventtime!=null){
            parmas.put("eventtime",eventtime);
        }
        if(mem_low!=null){
            parmas.put("mem_low",mem_low);
        }
        if(scene!=null){
            parmas.put("scene",scene);
        }
        if(confirmed!=null){
            parmas.put("confirmed",confirmed);
        }
        if(ali_time!=null){
            parmas.put("ali_time",ali_time);
        }
        if(mem_t!=null){
            parmas.put("mem_t",mem_t);
        }
        if(mem_fr!=null){
            parmas.put("mem_fr",mem_fr);
        }
        if(cpu_t!=null){
            parmas.put("cpu_t",cpu_t);
        }
        if(cpu_a!=null){
            parmas.put("cpu_a",cpu_a);
        }
        if(foreground!=null){
            parmas.put("foreground",foreground);
        }
        if(pss!=null){
            parmas.put("pss",pss);
        }
        if(dalvik!=null){
            parmas.put("dalvik",dalvik);
        }
        if(nativeJavaKeyword!=null){
            // Written under "native", the same key extraObjMethod reads this field from, so a map
            // can round-trip through the builder.
            parmas.put("native",nativeJavaKeyword);
        }
        if(vss!=null){
            parmas.put("vss",vss);
        }
        if(b_time!=null){
            parmas.put("b_time",b_time);
        }
        return parmas;
    }

    //是否为埋点添加组件信息
    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    //版本号
    @Override
    public final String getVersion() {
        return "1.1";
    }

    //项目名称
    @Override
    public final String getAppKey() {
        // Resolved by the LogReporter singleton from the literal on every call; nothing is cached
        // here, so the result is whatever that instance returns at the time.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    //SDK版本
    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    //EventCode
    @Override
    public final String getEventCode() {
        return "009001";
    }

    //日志标记
    @Override
    public final int getLogStamp() {
        return 263;
    }

    //事件类型
    @Override
    public final int getEventTypeAction() {
        return 6;
    }

    /**
     * Setters return this for chaining, and a later call for the same field replaces the earlier
     * value; an unset field stays null and is left out of convert().
     */
    public static class Builder implements IBuilder<ANRLogInfo> {

        private String anr_time;//子类

        private String trace;

        private String t_stack;

        private String eventtime;

        private String mem_low;

        private String scene;

        private String confirmed;

        private String ali_time;

        private String mem_t;

        private String mem_fr;

        private String cpu_t;

        private String cpu_a;

        private String foreground;

        private String pss;

        private String dalvik;

        private String nativeJavaKeyword;

        private String vss;

        private String b_time;

        /**
         * Kept by reference and handed to the record as is; no setter here copies it.
         */
        private Map<String, String> extendedMap;

        private String addition;

        public Builder() {

        }

        public Builder anr_time(String anr_time) {
            this.anr_time = anr_time;
            return this;
        }

        public Builder trace(String trace) {
            this.trace = trace;
            return this;
        }

        public Builder t_stack(String t_stack) {
            this.t_stack = t_stack;
            return this;
        }

        public Builder eventtime(String eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder mem_low(String mem_low) {
            this.mem_low = mem_low;
            return this;
        }

        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }

        public Builder confirmed(String confirmed) {
            this.confirmed = confirmed;
            return this;
        }

        public Builder ali_time(String ali_time) {
            this.ali_time = ali_time;
            return this;
        }

        public Builder mem_t(String mem_t) {
            this.mem_t = mem_t;
            return this;
        }

        public Builder mem_fr(String mem_fr) {
            this.mem_fr = mem_fr;
            return this;
        }

        public Builder cpu_t(String cpu_t) {
            this.cpu_t = cpu_t;
            return this;
        }

        public Builder cpu_a(String cpu_a) {
            this.cpu_a = cpu_a;
            return this;
        }

        public Builder foreground(String foreground) {
            this.foreground = foreground;
            return this;
        }

        public Builder pss(String pss) {
            this.pss = pss;
            return this;
        }

        public Builder dalvik(String dalvik) {
            this.dalvik = dalvik;
            return this;
        }

        public Builder nativeJavaKeyword(String nativeJavaKeyword) {
            this.nativeJavaKeyword = nativeJavaKeyword;
            return this;
        }

        public Builder vss(String vss) {
            this.vss = vss;
            return this;
        }

        public Builder b_time(String b_time) {
            this.b_time = b_time;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills many fields at once from obj, which may be a Map or an IConverter whose convert()
         * returns a Map. For null or any other type the builder is left unchanged and still
         * returned, so chains never break.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> extraMap = null;
            // IConverter is checked first, so an object that is both an IConverter and a Map is
            // read only through convert(); if convert() returns a non-Map, the object's own
            // entries are ignored.
            if (obj instanceof IConverter) {
                Object extraObj = ((IConverter) obj).convert();
                if (extraObj instanceof Map) {

                    extraMap = (Map<String, String>) extraObj;
                }
            } else if (obj instanceof Map) {
                extraMap = (Map<String, String>) obj;
            }

            if (extraMap == null) {
                return this;
            }
            String current;

            // Each lookup gets the class tag, the map key and the field's current value. The
            // setter runs only when a non-null string comes back, so a null result keeps the value
            // set before.
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "anr_time", anr_time)) != null) {
                anr_time(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "trace", trace)) != null) {
                trace(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "t_stack", t_stack)) != null) {
                t_stack(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "eventtime", eventtime)) != null) {
                eventtime(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "mem_low", mem_low)) != null) {
                mem_low(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "scene", scene)) != null) {
                scene(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "confirmed", confirmed)) != null) {
                confirmed(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "ali_time", ali_time)) != null) {
                ali_time(current);
            }

            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "mem_t", mem_t)) != null) {
                mem_t(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "mem_fr", mem_fr)) != null) {
                mem_fr(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "cpu_t", cpu_t)) != null) {
                cpu_t(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "cpu_a", cpu_a)) != null) {
                cpu_a(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "foreground", foreground)) != null) {
                foreground(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "pss", pss)) != null) {
                pss(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "dalvik", dalvik)) != null) {
                dalvik(current);
            }
            // The map key is "native", not the Java field name, matching the key convert() writes.
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "native", nativeJavaKeyword)) != null) {
                nativeJavaKeyword(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "vss", vss)) != null) {
                vss(current);
            }
            if ((current = extractStringValueFromMap("ANRLogInfo", extraMap, "b_time", b_time)) != null) {
                b_time(current);
            }

            // Only the named fields and addition are taken from the map; extendedMap is never set
            // by this method.
            if ((current = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition)) != null) {
                addition(current);
            }
            return this;
        }


        @Override
        public ANRLogInfo build() {
            // Each call makes a new record from the current values without resetting the builder,
            // so it can be changed and built again.
            return new ANRLogInfo(this);
        }
    }

}
