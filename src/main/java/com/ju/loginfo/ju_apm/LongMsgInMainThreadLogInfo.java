/*
 * Models one report of a main-thread message whose dispatch took too long, holding memory, CPU,
 * thread and timing readings as strings, and flattens it into a string map for the reporting
 * library. Callers fill a Builder with chained setters, optionally with extraObjMethod, which
 * pulls values out of a Map or out of an IConverter's result, and then call build, which copies
 * every builder field into a new instance. convert starts from the superclass map, adds the fixed
 * event-type and page flags, then adds each non-null reading under its wire key. The fixed
 * overrides tag every report with the same app key, event code, log stamp and version strings.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 主线程消息分发时间超长上报类<br/>
 * </p>说明：主线程消息分发时间超长上报<br/>
 */
public  class LongMsgInMainThreadLogInfo extends AbsLogInfo {
    /**
     * Every reading is kept as an already formatted String, and null means "not reported": convert
     * skips null fields, so the key is left out of the map rather than sent with an empty value.
     */
    private String eventtime;//上报时间
    private String mem_low;//是否低内存
    private String scene;//场景
    private String ali_time;//阿里时间
    private String msg;//消息
    private String mem_t;//可用内存
    private String mem_fr;//剩余内存
    private String cost;//耗费时间
    private String thread_usage;//线程利用率
    private String cpu_t;//cpu占用
    private String cpu_a;//平均cpu占用
    private String foreground;//是否前台
    private String nice;//优先级nice
    private String priority;//线程优先级
    private String pss;//pss内存
    private String dalvik;//dalvik内存
    /**
     * Sent under the wire key "native". native is a reserved Java word and cannot be a field name,
     * so the field carries a different name and the key is mapped by hand in convert and in
     * extraObjMethod.
     */
    private String nativeJavaKeyword;//native内存
    private String vss;//VSS内存
    private String b_time;//基准时间
    
    /**
     * Only build reaches this constructor, so every instance comes from a Builder. Values are
     * copied once here, and later builder calls do not change an instance that was already built.
     */
    private LongMsgInMainThreadLogInfo(final Builder builder) {
        eventtime = builder.eventtime;
        mem_low = builder.mem_low;
        scene = builder.scene;
        ali_time = builder.ali_time;
        msg = builder.msg;
        mem_t = builder.mem_t;
        mem_fr = builder.mem_fr;
        cost = builder.cost;
        thread_usage = builder.thread_usage;
        cpu_t = builder.cpu_t;
        cpu_a = builder.cpu_a;
        foreground = builder.foreground;
        nice = builder.nice;
        priority = builder.priority;
        pss = builder.pss;
        dalvik = builder.dalvik;
        nativeJavaKeyword = builder.nativeJavaKeyword;
        vss = builder.vss;
        b_time = builder.b_time;
        // extendedMap and addition are not declared in this class, so they are inherited from
        // AbsLogInfo. The map reference is assigned as is, so the builder and every instance built
        // from it share that same map object.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

	/**
	 * Builds the report map. The superclass entries come first, then two fixed flags, then one
	 * entry per non-null reading. Because Map.put replaces existing keys, every key written here
	 * wins over a same-named key the superclass map may already hold.
	 */
	@Override
    public final Map<String, String> convert() {
        final Map<String, String> map;
        // The map returned by the superclass is changed in place and returned, so this method
        // relies on super.convert giving back a map that accepts put.
        map = super.convert();
        
        // getEventTypeAction is final and returns 4, so this entry always holds the intToStr form
        // of 4.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns false, so "iscontainspage" is always "0" for this
        // event.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        // Each block below adds an entry only when its field is non-null. A reading that was never
        // set, or was set to null, therefore leaves no key at all in the output.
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
        
        if (null != msg) {
            map.put("msg", msg);
        }
        
        if (null != mem_t) {
            map.put("mem_t", mem_t);
        }
        
        if (null != mem_fr) {
            map.put("mem_fr", mem_fr);
        }
        
        if (null != cost) {
            map.put("cost", cost);
        }
        
        if (null != thread_usage) {
            map.put("thread_usage", thread_usage);
        }
        
        if (null != cpu_t) {
            map.put("cpu_t", cpu_t);
        }
        
        if (null != cpu_a) {
            map.put("cpu_a", cpu_a);
        }
        
        if (null != foreground) {
            map.put("foreground", foreground);
        }
        
        if (null != nice) {
            map.put("nice", nice);
        }
        
        if (null != priority) {
            map.put("priority", priority);
        }
        
        if (null != pss) {
            map.put("pss", pss);
        }
        
        if (null != dalvik) {
            map.put("dalvik", dalvik);
        }
        
        // The field name differs from the key here: nativeJavaKeyword is written as "native", the
        // same key that extraObjMethod reads back.
        if (null != nativeJavaKeyword) {
            map.put("native", nativeJavaKeyword);
        }
        
        if (null != vss) {
            map.put("vss", vss);
        }
        
        if (null != b_time) {
            map.put("b_time", b_time);
        }
        
        // A full report therefore holds the superclass entries plus 2 fixed flags and up to 19
        // readings, one for each non-null field above.
        return map;
    }

    /**
     * The fixed literal is handed to LogReporter's singleton, which returns the app key actually
     * reported, so the result depends on how that reporter is set up at call time.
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
     * This event code is what sets this report apart from the sibling warm-startup report, which
     * uses the same app key, event type, log stamp and version.
     */
    @Override
    final public String getEventCode() {
        return "200006";
    }

    /**
     * Final, so subclasses cannot change it, and convert reads it to fill "eventtypeaction".
     */
    @Override
    final public int getEventTypeAction() {
        return 4;
    }

    /**
     * Fixed log stamp 263, the same value the warm-startup report uses.
     */
    @Override
    final public int getLogStamp() {
        return 263;
    }

    @Override
    final public String getVersion() {
        return "1.1";
    }

    /**
     * Final and constant false, which fixes the "iscontainspage" flag written in convert to "0".
     */
    @Override
    final public boolean withViewNodeInfo() {
        return false;
    }
    

    /**
     * A mutable builder that mirrors every reading plus the inherited extendedMap and addition.
     * Setters and extraObjMethod can be called in any order and the last write to a field wins;
     * build can be called many times, and each call gives an independent snapshot.
     */
    public static class Builder implements IBuilder<LongMsgInMainThreadLogInfo> {
        private String eventtime;//上报时间
        private String mem_low;//是否低内存
        private String scene;//场景
        private String ali_time;//阿里时间
        private String msg;//消息
        private String mem_t;//可用内存
        private String mem_fr;//剩余内存
        private String cost;//耗费时间
        private String thread_usage;//线程利用率
        private String cpu_t;//cpu占用
        private String cpu_a;//平均cpu占用
        private String foreground;//是否前台
        private String nice;//优先级nice
        private String priority;//线程优先级
        private String pss;//pss内存
        private String dalvik;//dalvik内存
        /**
         * Holds the value sent under the "native" key, so it has to be set through
         * nativeJavaKeyword or read from the "native" entry of a source map.
         */
        private String nativeJavaKeyword;//native内存
        private String vss;//VSS内存
        private String b_time;//基准时间
        /**
         * extendedMap is set only through its setter. extraObjMethod never fills it from a source
         * map.
         */
        private Map<String, String> extendedMap;//额外添加的参数
        /**
         * addition is the one inherited field that extraObjMethod also reads from a source map.
         */
        private String addition;//附加信息
        
        
        
        /**
         * @param eventtime 上报时间
         * @return 此对象，为了方便链式
         */
        public Builder eventtime(String eventtime) {
            // Setters store the argument as given with no checks. Passing null clears a value set
            // earlier, which extraObjMethod cannot do because it skips null results.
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
         * @param msg 消息
         * @return 此对象，为了方便链式
         */
        public Builder msg(String msg) {
            this.msg = msg;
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
         * @param cost 耗费时间
         * @return 此对象，为了方便链式
         */
        public Builder cost(String cost) {
            this.cost = cost;
            return this;
        }
        
        
        /**
         * @param thread_usage 线程利用率
         * @return 此对象，为了方便链式
         */
        public Builder thread_usage(String thread_usage) {
            this.thread_usage = thread_usage;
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
         * @param cpu_a 平均cpu占用
         * @return 此对象，为了方便链式
         */
        public Builder cpu_a(String cpu_a) {
            this.cpu_a = cpu_a;
            return this;
        }
        
        
        /**
         * @param foreground 是否前台
         * @return 此对象，为了方便链式
         */
        public Builder foreground(String foreground) {
            this.foreground = foreground;
            return this;
        }
        
        
        /**
         * @param nice 优先级nice
         * @return 此对象，为了方便链式
         */
        public Builder nice(String nice) {
            this.nice = nice;
            return this;
        }
        
        
        /**
         * @param priority 线程优先级
         * @return 此对象，为了方便链式
         */
        public Builder priority(String priority) {
            this.priority = priority;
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
            // The map is stored by reference and reaches built instances the same way, so changing
            // it after this call also changes what those instances hold.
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
            // A null source is a no-op that returns the builder unchanged, so chains such as
            // builder.extraObjMethod(x).build() still work when x is null.
            if (null == transferObject) return this;
            
            Map<String, String> map = null;
            
            // An IConverter is asked for its convert result, and that result is used only if it is
            // a Map. Any other object that is not itself a Map gives no map, and the builder is
            // left as it was.
            if(transferObject instanceof IConverter) {
                final Object convertResult;
                convertResult = ((IConverter)transferObject).convert();
                // The casts to Map are unchecked, so the keys and values are not checked to be
                // Strings here. The value for each key is handled by extractStringValueFromMap.
                if(convertResult instanceof Map) {
                    map = (Map) convertResult;
                }
            }
            else if(transferObject instanceof Map) {
                // A plain Map source is read directly and not copied. It is only read, never
                // changed.
                map = (Map) transferObject;
            }
            
            // 无法得到Map时不做任何修改
            if(null == map) return this;

            String tempValue;
           
                // Each lookup passes the event's class name, the wire key and the builder's
                // current value, and a non-null result replaces the field through its setter. For
                // example, a map with "cost" gives a new cost, while a null result keeps whatever
                // cost was set before.
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "eventtime",this.eventtime);
                if(null != tempValue) {
                    this.eventtime(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "mem_low",this.mem_low);
                if(null != tempValue) {
                    this.mem_low(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "scene",this.scene);
                if(null != tempValue) {
                    this.scene(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "ali_time",this.ali_time);
                if(null != tempValue) {
                    this.ali_time(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "msg",this.msg);
                if(null != tempValue) {
                    this.msg(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "mem_t",this.mem_t);
                if(null != tempValue) {
                    this.mem_t(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "mem_fr",this.mem_fr);
                if(null != tempValue) {
                    this.mem_fr(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "cost",this.cost);
                if(null != tempValue) {
                    this.cost(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "thread_usage",this.thread_usage);
                if(null != tempValue) {
                    this.thread_usage(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "cpu_t",this.cpu_t);
                if(null != tempValue) {
                    this.cpu_t(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "cpu_a",this.cpu_a);
                if(null != tempValue) {
                    this.cpu_a(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "foreground",this.foreground);
                if(null != tempValue) {
                    this.foreground(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "nice",this.nice);
                if(null != tempValue) {
                    this.nice(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "priority",this.priority);
                if(null != tempValue) {
                    this.priority(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "pss",this.pss);
                if(null != tempValue) {
                    this.pss(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "dalvik",this.dalvik);
                if(null != tempValue) {
                    this.dalvik(tempValue);
                }
               
                // The map key is "native", not the field name, to match the key that convert
                // writes.
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "native",this.nativeJavaKeyword);
                if(null != tempValue) {
                    this.nativeJavaKeyword(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "vss",this.vss);
                if(null != tempValue) {
                    this.vss(tempValue);
                }
               
                tempValue = extractStringValueFromMap("LongMsgInMainThreadLogInfo", map, "b_time",this.b_time);
                if(null != tempValue) {
                    this.b_time(tempValue);
                }
               
            // addition is read last, after all the event-specific readings, and follows the same
            // rule: only a non-null result overwrites the current value.
            tempValue = extractStringValueFromMap(getClass().getSimpleName(), map, "addition",this.addition);
            if(null != tempValue) {
                this.addition(tempValue);
            }
            
            // Calling this after explicit setters lets non-null map values overwrite them. Calling
            // setters afterwards overrides the map values instead.
            return this;
        }

	/**
         * @return 以当前参数创建的LongMsgInMainThreadLogInfo
         */
        @Override
        public LongMsgInMainThreadLogInfo build() {
            // Builds a snapshot of the builder's current fields. Nothing is required, so a builder
            // with no setters called gives a report with only the superclass entries and the two
            // fixed flags.
            return new LongMsgInMainThreadLogInfo(this);
        }
    }
}
