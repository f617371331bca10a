/*
 * Models one warm-startup timing report with memory, CPU and total-time readings as strings, and
 * flattens it into a string map for the reporting library. A Builder is filled through chained
 * setters or through extraObjMethod, which reads the same keys out of a Map or out of an
 * IConverter's result, and build copies the builder's fields into a new instance. convert layers
 * the fixed event-type and page flags and every non-null reading on top of the superclass map. The
 * fixed overrides give the app key, event code 200002, log stamp 263 and version strings.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 热启动耗时<br/>
 * </p>说明：热启动耗时上报<br/>
 */
public  class WarmStartupLogInfo extends AbsLogInfo {
    /**
     * Readings are String values where null means "absent": convert writes no key for a null
     * field, so an unset reading never shows up in the output at all.
     */
    private String eventtime;//上报时间
    private String mem_low;//是否低内存
    private String scene;//场景
    private String ali_time;//阿里时间
    private String mem_t;//可用内存
    private String mem_fr;//剩余内存
    private String t_total;//耗时
    private String cpu_t;//cpu占用
    private String cpu_a;//cpu平均占用
    private String pss;//pss内存
    private String dalvik;//dalvik内存
    /**
     * Reported under the key "native". The field needs another name because native is a reserved
     * Java word.
     */
    private String nativeJavaKeyword;//native内存
    private String vss;//VSS内存
    private String b_time;//基准时间
    
    /**
     * Reachable only through Builder.build. It copies every field once, so later builder changes
     * leave built instances alone, except for changes made inside the shared extendedMap object.
     */
    private WarmStartupLogInfo(final Builder builder) {
        eventtime = builder.eventtime;
        mem_low = builder.mem_low;
        scene = builder.scene;
        ali_time = builder.ali_time;
        mem_t = builder.mem_t;
        mem_fr = builder.mem_fr;
        t_total = builder.t_total;
        cpu_t = builder.cpu_t;
        cpu_a = builder.cpu_a;
        pss = builder.pss;
        dalvik = builder.dalvik;
        nativeJavaKeyword = builder.nativeJavaKeyword;
        vss = builder.vss;
        b_time = builder.b_time;
        // extendedMap and addition are inherited from AbsLogInfo, which is why this class assigns
        // them without declaring them. The map reference is shared with the builder, not copied.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

	/**
	 * Writes the two fixed flags after super.convert, so they replace any same-named superclass
	 * entries, then adds each reading that is non-null. The same map object that the superclass
	 * returned is changed and returned.
	 */
	@Override
    public final Map<String, String> convert() {
        final Map<String, String> map;
        map = super.convert();
        
        // Always the intToStr form of 4, since getEventTypeAction is final and constant.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo is final and returns false.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        if (null != eventtime) {
            map.put("eventtime", eventtime);
        }
        
        if (null != mem_low) {
            map.put("mem_low", mem_low);
        }
        
        if (null != scene) {
            map.put("scene", scene);
        }
        
        if (null != ali_time) {
            map.put("ali_time", ali_time);
        }
        
        if (null != mem_t) {
            map.put("mem_t", mem_t);
        }
        
        if (null != mem_fr) {
            map.put("mem_fr", mem_fr);
        }
        
        // t_total is the reading this report has in place of the long-message report's msg, cost,
        // thread and priority fields.
        if (null != t_total) {
            map.put("t_total", t_total);
        }
        
        if (null != cpu_t) {
            map.put("cpu_t", cpu_t);
        }
        
        if (null != cpu_a) {
            map.put("cpu_a", cpu_a);
        }
        
        if (null != pss) {
            map.put("pss", pss);
        }
        
        if (null != dalvik) {
            map.put("dalvik", dalvik);
        }
        
        // The field is written under "native", matching the key that extraObjMethod reads back.
        if (null != nativeJavaKeyword) {
            map.put("native", nativeJavaKeyword);
        }
        
        if (null != vss) {
            map.put("vss", vss);
        }
        
        if (null != b_time) {
            map.put("b_time", b_time);
        }
        
        return map;
    }

    /**
     * Uses the same literal as the long-message report. LogReporter's singleton decides the final
     * app key at call time.
     */
    @Override
    final public String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1195107696");
    }

    @Override
    final public String getAppDevVersion() {
        return "0.0.1";
    }

    /**
     * The event code that sets this warm-startup report apart, since every other fixed value
     * matches the long-message report.
     */
    @Override
    final public String getEventCode() {
        return "200002";
    }

    @Override
    final public int getEventTypeAction() {
        return 4;
    }

    /**
     * Log stamp 263, shared with the long-message report.
     */
    @Override
    final public int getLogStamp() {
        return 263;
    }

    @Override
    final public String getVersion() {
        return "1.1";
    }

    @Override
    final public boolean withViewNodeInfo() {
        return false;
    }
    

    /**
     * A chained builder with one field per reading plus the inherited extendedMap and addition.
     * The last write to a field wins, whether it comes from a setter or from extraObjMethod.
     */
    public static class Builder implements IBuilder<WarmStartupLogInfo> {
        private String eventtime;//上报时间
        private String mem_low;//是否低内存
        private String scene;//场景
        private String ali_time;//阿里时间
        private String mem_t;//可用内存
        private String mem_fr;//剩余内存
        private String t_total;//耗时
        private String cpu_t;//cpu占用
        private String cpu_a;//cpu平均占用
        private String pss;//pss内存
        private String dalvik;//dalvik内存
        private String nativeJavaKeyword;//native内存
        private String vss;//VSS内存
        private String b_time;//基准时间
        /**
         * Only the extendedMap setter fills this field. extraObjMethod leaves it alone.
         */
        private Map<String, String> extendedMap;//额外添加的参数
        private String addition;//附加信息
        
        
        
        /**
         * @param eventtime 上报时间
         * @return 此对象，为了方便链式
         */
        public Builder eventtime(String eventtime) {
            // No checks are made. Setting null removes the reading from the eventual output, since
            // convert skips null fields.
            this.eventtime = eventtime;
            return this;
        }
        
        
        /**
         * @param mem_low 是否低内存
         * @return 此对象，为了方便链式
         */
        public Builder mem_low(String mem_low) {
            this.mem_low = mem_low;
            return this;
        }
        
        
        /**
         * @param scene 场景
         * @return 此对象，为了方便链式
         */
        public Builder scene(String scene) {
            this.scene = scene;
            return this;
        }
        
        
        /**
         * @param ali_time 阿里时间
         * @return 此对象，为了方便链式
         */
        public Builder ali_time(String ali_time) {
            this.ali_time = ali_time;
            return this;
        }
        
        
        /**
         * @param mem_t 可用内存
         * @return 此对象，为了方便链式
         */
        public Builder mem_t(String mem_t) {
            this.mem_t = mem_t;
            return this;
        }
        
        
        /**
         * @param mem_fr 剩余内存
         * @return 此对象，为了方便链式
         */
        public Builder mem_fr(String mem_fr) {
            this.mem_fr = mem_fr;
            return this;
        }
        
        
        /**
         * @param t_total 耗时
         * @return 此对象，为了方便链式
         */
        public Builder t_total(String t_total) {
            this.t_total = t_total;
            return this;
        }
        
        
        /**
         * @param cpu_t cpu占用
         * @return 此对象，为了方便链式
         */
        public Builder cpu_t(String cpu_t) {
            this.cpu_t = cpu_t;
            return this;
        }
        
        
        /**
         * @param cpu_a cpu平均占用
         * @return 此对象，为了方便链式
         */
        public Builder cpu_a(String cpu_a) {
            this.cpu_a = cpu_a;
            return this;
        }
        
        
        /**
         * @param pss pss内存
         * @return 此对象，为了方便链式
         */
        public Builder pss(String pss) {
            this.pss = pss;
            return this;
        }
        
        
        /**
         * @param dalvik dalvik内存
         * @return 此对象，为了方便链式
         */
        public Builder dalvik(String dalvik) {
            this.dalvik = dalvik;
            return this;
        }
        
        
        /**
         * @param nativeJavaKeyword native内存
         * @return 此对象，为了方便链式
         */
        public Builder nativeJavaKeyword(String nativeJavaKeyword) {
            this.nativeJavaKeyword = nativeJavaKeyword;
            return this;
        }
        
        
        /**
         * @param vss VSS内存
         * @return 此对象，为了方便链式
         */
        public Builder vss(String vss) {
            this.vss = vss;
            return this;
        }
        
        
        /**
         * @param b_time 基准时间
         * @return 此对象，为了方便链式
         */
        public Builder b_time(String b_time) {
            this.b_time = b_time;
            return this;
        }
        
        
        /**
         * 允许用户额外添加一些参数
         *@param extendedMap 额外添加的一些参数
         * @return 此对象，为了方便链式
         */
        public Builder extendedMap(final Map<String, String> extendedMap){
            // Stored by reference, so the caller's map is the object every built instance ends up
            // holding.
            this.extendedMap = extendedMap;
            return this;
        }
        
        /**
         * @param addition 附加信息
         * @return 此对象，为了方便链式
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }
        
        /**
         * 从IConverter的转换结果或Map中提取字段值<br/>
         * @param transferObject 任意对象
         * @return 此builder, 为了方便链式
         */
        public Builder extraObjMethod(final Object transferObject) {
            // A null source returns the builder untouched.
            if (null == transferObject) return this;
            
            Map<String, String> map = null;
            
            // An IConverter source gives a map only if its convert result is a Map. Any other
            // source that is not a Map gives none, and then no field changes.
            if(transferObject instanceof IConverter) {
                final Object convertResult;
                convertResult = ((IConverter)transferObject).convert();
                if(convertResult instanceof Map) {
                    map = (Map) convertResult;
                }
            }
            else if(transferObject instanceof Map) {
                map = (Map) transferObject;
            }
            
            // 无法得到Map时不做任何修改
            if(null == map) return this;

            String tempValue;
           
                // The current value is passed along with the class name and key, and only a
                // non-null result is written back. A reading already set through a setter stays as
                // it is unless the lookup returns something non-null.
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "eventtime",this.eventtime);
                if(null != tempValue) {
                    this.eventtime(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "mem_low",this.mem_low);
                if(null != tempValue) {
                    this.mem_low(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "scene",this.scene);
                if(null != tempValue) {
                    this.scene(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "ali_time",this.ali_time);
                if(null != tempValue) {
                    this.ali_time(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "mem_t",this.mem_t);
                if(null != tempValue) {
                    this.mem_t(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "mem_fr",this.mem_fr);
                if(null != tempValue) {
                    this.mem_fr(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "t_total",this.t_total);
                if(null != tempValue) {
                    this.t_total(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "cpu_t",this.cpu_t);
                if(null != tempValue) {
                    this.cpu_t(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "cpu_a",this.cpu_a);
                if(null != tempValue) {
                    this.cpu_a(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "pss",this.pss);
                if(null != tempValue) {
                    this.pss(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "dalvik",this.dalvik);
                if(null != tempValue) {
                    this.dalvik(tempValue);
                }
               
                // The reading for nativeJavaKeyword is looked up under "native".
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "native",this.nativeJavaKeyword);
                if(null != tempValue) {
                    this.nativeJavaKeyword(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "vss",this.vss);
                if(null != tempValue) {
                    this.vss(tempValue);
                }
               
                tempValue = extractStringValueFromMap("WarmStartupLogInfo", map, "b_time",this.b_time);
                if(null != tempValue) {
                    this.b_time(tempValue);
                }
               
            // addition comes last and also keeps its current value when the lookup gives null.
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), map, "addition",this.addition);
            if(null != tempValue) {
                this.addition(tempValue);
            }
            
            return this;
        }

	/**
         * @return 以当前参数创建的WarmStartupLogInfo
         */
        @Override
        public WarmStartupLogInfo build() {
            // Every field is optional, so build works at any point and gives an independent
            // instance from the builder's current values.
            return new WarmStartupLogInfo(this);
        }
    }
}
