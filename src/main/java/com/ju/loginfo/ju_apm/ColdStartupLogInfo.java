/*
 * Defines a cold-startup log record that carries sixteen timing, memory and CPU measurements as
 * strings. The record is set through a Builder, either with setters or with extraObjMethod, and
 * build() copies the builder's values into a new instance. convert() merges the base class's map
 * with each non-null measurement under its key. The record has the same fixed version, stamp,
 * event type action and app key as the disk-space record but its own event code. One field is
 * stored under a Java-safe name and mapped to and from the key "native" in both directions.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

public class ColdStartupLogInfo extends AbsLogInfo {
    /**冷启动初始化应用的耗时(ms)*/
    private String t_app;
    /**事件发生时间(yyyy/MM/dd HH:mm:ss)*/
    private String eventtime;
    /**当前内存是否为低内存的标识(boolean)*/
    private String mem_low;
    private String ali_time;
    /**当前手机最大分配给应用的内存(MB)*/
    private String mem_t;
    /**启动速度 冷启动阶段：Application + Activity显示 (从进程阶段到启动成功阶段)(ms)*/
    private String t_f_a;
    /**当前手机剩余可用的内存(MB)*/
    private String mem_fr;
    /**冷启动总耗时(从进程阶段到启动成功阶段) = 启动阶段 + 预启动阶段 + 启动回调耗时(ms)*/
    private String t_total;
    /**App启动渠道*/
    private String launch_code;
    /**cpu当前时间总量(累计时间，分为User Time,System Time...Idle时间)公式为idle/total(ms)*/
    private String cpu_t;
    /**cpu当前可利用时间总量(ms)*/
    private String cpu_a;
    /**App当前使用的物理内存 (MB)*/
    private String pss;
    /**Dalvik内存使用的内存(MB)*/
    private String dalvik;
    /**Native内存使用的内存(MB)*/
    private String nativeJavaKeyword;
    /**当前进程使用的虚拟内存(MB)*/
    private String vss;
    private String b_time;

    /**
     * Private, so instances come only from Builder.build(). Scalar fields are copied at that
     * moment, but extendedMap keeps the builder's map reference, so later changes to that map are
     * visible here.
     */
    private ColdStartupLogInfo(Builder builder) {
        this.t_app = builder.t_app;
        this.eventtime = builder.eventtime;
        this.mem_low = builder.mem_low;
        this.ali_time = builder.ali_time;
        this.mem_t = builder.mem_t;
        this.t_f_a = builder.t_f_a;
        this.mem_fr = builder.mem_fr;
        this.t_total = builder.t_total;
        this.launch_code = builder.launch_code;
        this.cpu_t = builder.cpu_t;
        this.cpu_a = builder.cpu_a;
        this.pss = builder.pss;
        this.dalvik = builder.dalvik;
        this.nativeJavaKeyword = builder.nativeJavaKeyword;
        this.vss = builder.vss;
        this.b_time = builder.b_time;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * For example, if only t_total "850" and nativeJavaKeyword "40" are set, the result holds the
     * base entries, eventtypeaction from LogStringUtils.intToStr(4), iscontainspage "0", t_total
     * "850" and native "40", and no other measurement keys.
     */
    @Override
    public final Map<String, String> convert() {
        // Keys added below replace any same-named key already in the base map.
        Map<String, String> logMap = super.convert();
        logMap.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        logMap.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Null measurements are left out entirely, so consumers must treat a missing key as "not
        // measured", not as zero.
        if (t_app != null) {
            logMap.put("t_app", t_app);
        }

        if (eventtime != null) {
            logMap.put("eventtime", eventtime);
        }

        if (mem_low != null) {
            logMap.put("mem_low", mem_low);
        }

        if (ali_time != null) {
            logMap.put("ali_time", ali_time);
        }

        if (mem_t != null) {
            logMap.put("mem_t", mem_t);
        }

        if (t_f_a != null) {
            logMap.put("t_f_a", t_f_a);
        }

        if (mem_fr != null) {
            logMap.put("mem_fr", mem_fr);
        }

        if (t_total != null) {
            logMap.put("t_total", t_total);
        }

        if (launch_code != null) {
            logMap.put("launch_code", launch_code);
        }

        if (cpu_t != null) {
            logMap.put("cpu_t", cpu_t);
        }

        if (cpu_a != null) {
            logMap.put("cpu_a", cpu_a);
        }

        if (pss != null) {
            logMap.put("pss", pss);
        }

        if (dalvik != null) {
            logMap.put("dalvik", dalvik);
        }

        // "native" is a reserved word in Java and cannot be a field name, so the value is held in
        // nativeJavaKeyword and written out under the key "native".
        if (nativeJavaKeyword != null) {
            logMap.put("native", nativeJavaKeyword);
        }

        if (vss != null) {
            logMap.put("vss", vss);
        }

        if (b_time != null) {
            logMap.put("b_time", b_time);
        }

        return logMap;
    }

    @Override
    public final String getAppKey() {
        // The literal is passed to the LogReporter singleton, which returns the key that is
        // actually used.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.1";
    }

    @Override
    public final String getVersion() {
        return "1.1";
    }

    @Override
    public final int getLogStamp() {
        return 263;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false; // 此埋点没有 viewNode数据
    }

    @Override
    public final String getEventCode() {
        // This event code and the class of the builder's input are the only identity differences
        // from AppDiskSpaceDetectLogInfo; the stamp, versions and event type action match.
        return "200001";
    }

    @Override
    public final int getEventTypeAction() {
        return 4; // 该事件日志的eventtypeaction
    }

    /**
     * The builder is mutable and unsynchronized. Setters chain by returning this and accept null
     * to clear a field. build() can be called repeatedly; every record it returns shares the same
     * extendedMap reference.
     */
    public static class Builder implements IBuilder<ColdStartupLogInfo> {
        private String t_app;
        private String eventtime;
        private String mem_low;
        private String ali_time;
        private String mem_t;
        private String t_f_a;
        private String mem_fr;
        private String t_total;
        private String launch_code;
        private String cpu_t;
        private String cpu_a;
        private String pss;
        private String dalvik;
        private String nativeJavaKeyword;
        private String vss;
        private String b_time;

        private Map<String, String> extendedMap;
        private String addition;


        public Builder t_app(String t_app) {
            this.t_app = t_app;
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

        public Builder ali_time(String ali_time) {
            this.ali_time = ali_time;
            return this;
        }

        public Builder mem_t(String mem_t) {
            this.mem_t = mem_t;
            return this;
        }

        public Builder t_f_a(String t_f_a) {
            this.t_f_a = t_f_a;
            return this;
        }

        public Builder mem_fr(String mem_fr) {
            this.mem_fr = mem_fr;
            return this;
        }

        public Builder t_total(String t_total) {
            this.t_total = t_total;
            return this;
        }

        public Builder launch_code(String launch_code) {
            this.launch_code = launch_code;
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

        public Builder pss(String pss) {
            this.pss = pss;
            return this;
        }

        public Builder dalvik(String dalvik) {
            this.dalvik = dalvik;
            return this;
        }

        /**
         * This setter takes the value that convert() emits under the key "native".
         */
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
         * Accepts a Map or an IConverter whose convert() yields a Map, and ignores null or any
         * other input. Values are looked up field by field in declaration order, each through the
         * same helper call, and extendedMap is never filled from this source.
         */
        public Builder extraObjMethod(Object params) {
            if (params == null) {
                return this;
            }
            Map<String, Object> sourceMap = null;
            if (params instanceof IConverter) {
                Object targetObj = ((IConverter) params).convert();
                if (targetObj instanceof Map) {
                    // Only the object's Map type is checked; its entries are cast unchecked to
                    // String keys and Object values.
                    sourceMap = (Map<String, Object>) targetObj;
                }
            } else if (params instanceof Map) {
                sourceMap = (Map<String, Object>) params;
            }
            if (sourceMap == null) {
                return this;
            }

            // The current value is handed to the helper, and the setter runs only on a non-null
            // result, so a field set earlier survives a lookup that yields null.
            String valueSourceT_app = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "t_app", this.t_app);
            if (valueSourceT_app != null) {
                t_app(valueSourceT_app);
            }

            String valueSourceEventtime = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "eventtime", this.eventtime);
            if (valueSourceEventtime != null) {
                eventtime(valueSourceEventtime);
            }

            String valueSourceMem_low = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "mem_low", this.mem_low);
            if (valueSourceMem_low != null) {
                mem_low(valueSourceMem_low);
            }

            String valueSourceAli_time = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "ali_time", this.ali_time);
            if (valueSourceAli_time != null) {
                ali_time(valueSourceAli_time);
            }

            String valueSourceMem_t = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "mem_t", this.mem_t);
            if (valueSourceMem_t != null) {
                mem_t(valueSourceMem_t);
            }

            String valueSourceT_f_a = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "t_f_a", this.t_f_a);
            if (valueSourceT_f_a != null) {
                t_f_a(valueSourceT_f_a);
            }

            // Despite the variable's name, this reads and sets the mem_fr value.
            String valueSourceMem_if = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "mem_fr", this.mem_fr);
            if (valueSourceMem_if != null) {
                mem_fr(valueSourceMem_if);
            }

            String valueSourceT_total = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "t_total", this.t_total);
            if (valueSourceT_total != null) {
                t_total(valueSourceT_total);
            }

            String valueSourceLaunch_code = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "launch_code", this.launch_code);
            if (valueSourceLaunch_code != null) {
                launch_code(valueSourceLaunch_code);
            }

            String valueSourceCpu_t = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "cpu_t", this.cpu_t);
            if (valueSourceCpu_t != null) {
                cpu_t(valueSourceCpu_t);
            }

            String valueSourceCpu_a = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "cpu_a", this.cpu_a);
            if (valueSourceCpu_a != null) {
                cpu_a(valueSourceCpu_a);
            }

            String valueSourcePss = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "pss", this.pss);
            if (valueSourcePss != null) {
                pss(valueSourcePss);
            }

            String valueSourceDalvik = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "dalvik", this.dalvik);
            if (valueSourceDalvik != null) {
                dalvik(valueSourceDalvik);
            }

            // The lookup uses the map key "native", matching convert(), while the value lands in
            // nativeJavaKeyword.
            String valueSourceNative = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "native", this.nativeJavaKeyword);
            if (valueSourceNative != null) {
                nativeJavaKeyword(valueSourceNative);
            }

            String valueSourceVss = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "vss", this.vss);
            if (valueSourceVss != null) {
                vss(valueSourceVss);
            }

            String valueSourceB_time = extractStringValueFromMap("ColdStartupLogInfo", sourceMap, "b_time", this.b_time);
            if (valueSourceB_time != null) {
                b_time(valueSourceB_time);
            }

            // Here the first argument is getClass().getSimpleName(), which is "Builder" for this
            // nested class, not the literal record name used by the metric lookups.
            String valueSourceAddition = extractStringValueFromMap(getClass().getSimpleName(), sourceMap, "addition", this.addition);
            if (valueSourceAddition != null) {
                addition(valueSourceAddition);
            }
            return this;
        }

        /**
         * Builds a new record from the builder's current values; the builder stays usable
         * afterwards.
         */
        @Override
        public ColdStartupLogInfo build() {
            return new ColdStartupLogInfo(this);
        }
    }
}
