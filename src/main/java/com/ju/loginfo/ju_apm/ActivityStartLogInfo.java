/*
 * Builds a report record for the datareportV2 library under event code "200003". It follows the
 * same pattern as ANRLogInfo, with the same log stamp 263, but a smaller field set that includes
 * cost. Values enter a Builder one by one or in bulk from a map through extraObjMethod, build()
 * copies them into a new record, and convert() adds the non-null ones to the AbsLogInfo map. The
 * other final overrides fix the metadata; the app key is looked up through the LogReporter
 * singleton.
 */
package com.ju.loginfo.ju_apm;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

@SuppressWarnings("unused")
public class ActivityStartLogInfo extends AbsLogInfo {

    /**
     * Each field is optional: null drops its key from convert(), while an empty string is still
     * sent.
     */
    private String eventtime;

    private String mem_low;

    private String scene;

    private String ali_time;

    private String mem_t;

    private String mem_fr;

    private String cost;

    private String cpu_t;

    private String cpu_a;

    private String pss;

    private String dalvik;

    /**
     * native is a Java reserved word, so the field takes this name but is read and written under
     * the key "native".
     */
    private String nativeJavaKeyword;

    private String vss;

    private String b_time;

    /**
     * Private, so instances come only from Builder.build(). The strings are fixed here, but
     * extendedMap is the caller's own map object, so later changes to it show in this record.
     */
    private ActivityStartLogInfo(Builder builder) {
        eventtime = builder.eventtime;
        mem_low = builder.mem_low;
        scene = builder.scene;
        ali_time = builder.ali_time;
        mem_t = builder.mem_t;
        mem_fr = builder.mem_fr;
        cost = builder.cost;
        cpu_t = builder.cpu_t;
        cpu_a = builder.cpu_a;
        pss = builder.pss;
        dalvik = builder.dalvik;
        nativeJavaKeyword = builder.nativeJavaKeyword;
        vss = builder.vss;
        b_time = builder.b_time;
        // Inherited from AbsLogInfo, not declared in this class.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The superclass map is filled first; a put below with the same key as an AbsLogInfo entry
        // replaces it.
        Map<String, String> parmas = super.convert();
        // getEventTypeAction() is final and returns 4, so this entry always carries 4 through
        // LogStringUtils.intToStr.
        parmas.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "0", because withViewNodeInfo() is final and returns false.
        parmas.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Only non-null fields are added; for example, a record built with cost("120") and nothing
        // else adds only cost beyond the three entries above.
        if (eventtime != null) {
            parmas.put("eventtime", eventtime);
        }
        if (mem_low != null) {
            parmas.put("mem_low", mem_low);
        }
        if (scene != null) {
            parmas.put("scene", scene);
        }
        if (ali_time != null) {
            parmas.put("ali_time", ali_time);
        }
        if (mem_t != null) {
            parmas.put("mem_t", mem_t);
        }
        if (mem_fr != null) {
            parmas.put("mem_fr", mem_fr);
        }
        if (cost != null) {
            parmas.put("cost", cost);
        }
        if (cpu_t != null) {
            parmas.put("cpu_t", cpu_t);
        }
        if (cpu_a != null) {
            parmas.put("cpu_a", cpu_a);
        }
        if (pss != null) {
            parmas.put("pss", pss);
        }
        if (dalvik != null) {
            parmas.put("dalvik", dalvik);
        }
        if (nativeJavaKeyword != null) {
            // The key is "native", the same one extraObjMethod reads from.
            parmas.put("native", nativeJavaKeyword);
        }
        if (vss != null) {
            parmas.put("vss", vss);
        }
        if (b_time != null) {
            parmas.put("b_time", b_time);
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
        // Asks the LogReporter singleton on each call, with no caching here, so the key reflects
        // that instance at call time.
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
        return "200003";
    }

    //日志标记
    @Override
    public final int getLogStamp() {
        return 263;
    }

    //事件类型
    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    /**
     * Chained setters each return this, and repeating a setter replaces the earlier value; fields
     * never set stay null.
     */
    public static class Builder implements IBuilder<ActivityStartLogInfo> {

        private String eventtime;

        private String mem_low;

        private String scene;

        private String ali_time;

        private String mem_t;

        private String mem_fr;

        private String cost;

        private String cpu_t;

        private String cpu_a;

        private String pss;

        private String dalvik;

        private String nativeJavaKeyword;

        private String vss;

        private String b_time;

        /**
         * Passed to the record by reference, not copied.
         */
        private Map<String, String> extendedMap;

        private String addition;

        public Builder() {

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

        public Builder cost(String cost) {
            this.cost = cost;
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
         * Accepts a Map directly or an IConverter whose convert() returns a Map; null, any other
         * type, or a converter that returns a non-Map leaves every field as it was.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }

            Map<String, String> extraMap = null;
            // The IConverter check comes first, so an object that is both kinds is read only
            // through convert(), never as a Map itself.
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

            // The current value is passed along with the key, and the setter runs only on a
            // non-null result, so fields missing from the result keep their earlier values.
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "eventtime", eventtime)) != null) {
                eventtime(current);
            }

            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "mem_low", mem_low)) != null) {
                mem_low(current);
            }

            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "scene", scene)) != null) {
                scene(current);
            }


            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "ali_time", ali_time)) != null) {
                ali_time(current);
            }

            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "mem_t", mem_t)) != null) {
                mem_t(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "mem_fr", mem_fr)) != null) {
                mem_fr(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "cost", cost)) != null) {
                cost(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "cpu_t", cpu_t)) != null) {
                cpu_t(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "cpu_a", cpu_a)) != null) {
                cpu_a(current);
            }

            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "pss", pss)) != null) {
                pss(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "dalvik", dalvik)) != null) {
                dalvik(current);
            }
            // Looked up under "native" to match the key convert() writes.
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "native", nativeJavaKeyword)) != null) {
                nativeJavaKeyword(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "vss", vss)) != null) {
                vss(current);
            }
            if ((current = extractStringValueFromMap("ActivityStartLogInfo", extraMap, "b_time", b_time)) != null) {
                b_time(current);
            }

            // Besides the named fields, only addition is filled from the map; extendedMap stays as
            // set by its own setter.
            if ((current = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition)) != null) {
                addition(current);
            }
            return this;
        }


        @Override
        public ActivityStartLogInfo build() {
            // Builds a fresh record from the current values each time; the builder keeps its state
            // for reuse.
            return new ActivityStartLogInfo(this);
        }
    }

}
