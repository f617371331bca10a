/*
 * Holds the data for one student answer event in a small-class interactive lesson and turns it
 * into a flat string map for reporting. Callers fill the nested Builder through its setters,
 * through extraObjMethod from a map or IConverter, or both, and then call build(). The constructor
 * copies the builder's values into the record. convert() then layers this event's non-null fields
 * over the base map from AbsLogInfo and adds two fixed keys. The remaining overrides return
 * constants that are the same for every instance, and getEventTypeAction and withViewNodeInfo also
 * feed convert().
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 小班课-学生端-作答
 **/
public class EduInteractiveClassroomAnswersLogInfo extends AbsLogInfo {
    /**
     * 当前页面ID
     */
    private String curpageid;
    /**
     * 用户所用包名
     */
    private String userpkg;
    /**
     * 产品线编码
     */
    private String productcode;
    /**
     * 供应商id
     */
    private String vendorid;
    /**
     * 视频id
     */
    private String videoid;
    /**
     * 组件名
     */
    private String component;
    /**
     * 媒资id
     */
    private String mediaid;
    /**
     * 当前页面类型
     */
    private String curpagetype;
    /**
     * 事件结果
     */
    private String eventresult;
    /**
     * 媒资类型
     */
    private Integer mediatype;
    /**
     * 题目索引
     */
    private String exerciseindex;

    /**
     * Takes every value from the builder. extendedMap and addition are not declared in this class,
     * so they are fields inherited from AbsLogInfo. The extendedMap assignment shares the caller's
     * map reference, so later edits to that map are visible to this record.
     */
    private EduInteractiveClassroomAnswersLogInfo(Builder builder) {
        curpageid = builder.curpageid;
        userpkg = builder.userpkg;
        productcode = builder.productcode;
        vendorid = builder.vendorid;
        videoid = builder.videoid;
        component = builder.component;
        mediaid = builder.mediaid;
        curpagetype = builder.curpagetype;
        eventresult = builder.eventresult;
        mediatype = builder.mediatype;
        exerciseindex = builder.exerciseindex;
        this.extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the map the base class builds and writes this event's keys into it. A key
        // set here replaces an entry of the same name that super.convert() already put in.
        Map<String, String> result = super.convert();
        // The value is the string that LogStringUtils.intToStr makes from getEventTypeAction(),
        // which is 4 for this class.
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() returns false here, so every record of this class reports "0" for
        // this key.
        result.put("iscontainspage", withViewNodeInfo()?"1":"0");
        // Each optional field is written only when it was set. An unset field leaves no key at
        // all, rather than an empty value or the text "null".
        if (curpageid != null) {
            result.put("curpageid", curpageid);
        }
        if (userpkg != null) {
            result.put("userpkg", userpkg);
        }
        if (productcode != null) {
            result.put("productcode", productcode);
        }
        if (vendorid != null) {
            result.put("vendorid", vendorid);
        }
        if (videoid != null) {
            result.put("videoid", videoid);
        }
        if (component != null) {
            result.put("component", component);
        }
        if (mediaid != null) {
            result.put("mediaid", mediaid);
        }
        if (curpagetype != null) {
            result.put("curpagetype", curpagetype);
        }
        if (eventresult != null) {
            result.put("eventresult", eventresult);
        }
        // mediatype is boxed and stays null until the builder sets it. For example,
        // builder.mediatype(3) ends up here as the string "3".
        if (mediatype != null) {
            result.put("mediatype", mediatype.toString());
        }
        if (exerciseindex != null) {
            result.put("exerciseindex", exerciseindex);
        }
        return result;
    }

    @Override
    public final String getAppKey() {
        // The constant is passed through the LogReporter singleton, so the reported key is
        // whatever getFinalAppKey returns for it, not necessarily the literal itself.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        return "206009";
    }

    /**
     * These getters return fixed values for every instance. This one also drives the
     * eventtypeaction entry written in convert().
     */
    @Override
    public final int getEventTypeAction() {
        return 4;
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        return false;
    }

    /**
     * Mirrors the record's fields, and all of them start null. build() may be called with nothing
     * set, giving a record whose convert() holds only the base entries plus the two fixed keys.
     */
    public static class Builder implements IBuilder<EduInteractiveClassroomAnswersLogInfo> {
        private String curpageid;
        private String userpkg;
        private String productcode;
        private String vendorid;
        private String videoid;
        private String component;
        private String mediaid;
        private String curpagetype;
        private String eventresult;
        private Integer mediatype;
        private String exerciseindex;
        private Map<String,String> extendedMap;
        private String addition;

        public Builder() {
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder mediaid(String mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder eventresult(String eventresult) {
            this.eventresult = eventresult;
            return this;
        }

        /**
         * Accepts a primitive int and boxes it into the field. Once set, mediatype cannot be put
         * back to null through this method.
         */
        public Builder mediatype(int mediatype) {
            this.mediatype = mediatype;
            return this;
        }

        public Builder exerciseindex(String exerciseindex) {
            this.exerciseindex = exerciseindex;
            return this;
        }

        public Builder extendedMap(Map<String, String> extendedMap){
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills builder fields from a loosely typed source. A null argument, or one that yields no
         * Map, returns the builder unchanged, so the call can sit in a chain without checks.
         */
        public  Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map<String, Object> map = null;
            // IConverter is tested first. An object that is both an IConverter and a Map is read
            // only through its convert() result, and a result that is not a Map makes the whole
            // call a no-op.
            if (obj instanceof IConverter) {
                final Object result = ((IConverter) obj).convert();
                if (result instanceof Map) {
                    map = (Map<String, Object>) result;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, Object>) obj;
            }
            if (map == null) {
                return this;
            }
            // Each key is looked up with the field's current value passed as the last argument.
            // The field is replaced only when the result is non-null, so a null result never
            // clears a value set earlier.
            String tmpCurpageid = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "curpageid", this.curpageid);
            if (tmpCurpageid != null) {
                this.curpageid(tmpCurpageid);
            }
            String tmpUserpkg = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "userpkg", this.userpkg);
            if (tmpUserpkg != null) {
                this.userpkg(tmpUserpkg);
            }
            String tmpProductcode = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "productcode", this.productcode);
            if (tmpProductcode != null) {
                this.productcode(tmpProductcode);
            }
            String tmpVendorid = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "vendorid", this.vendorid);
            if (tmpVendorid != null) {
                this.vendorid(tmpVendorid);
            }
            String tmpVideoid = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "videoid", this.videoid);
            if (tmpVideoid != null) {
                this.videoid(tmpVideoid);
            }
            String tmpComponent = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "component", this.component);
            if (tmpComponent != null) {
                this.component(tmpComponent);
            }
            String tmpMediaid = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "mediaid", this.mediaid);
            if (tmpMediaid != null) {
                this.mediaid(tmpMediaid);
            }
            String tmpCurpagetype = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "curpagetype", this.curpagetype);
            if (tmpCurpagetype != null) {
                this.curpagetype(tmpCurpagetype);
            }
            String tmpEventresult = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "eventresult", this.eventresult);
            if (tmpEventresult != null) {
                this.eventresult(tmpEventresult);
            }
            // Integer lookup. The null check comes before the call to the int setter, so unboxing
            // cannot fail here.
            Integer tmpMediatype = extractIntValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "mediatype", this.mediatype);
            if (tmpMediatype != null) {
                this.mediatype(tmpMediatype);
            }
            String tmpExerciseindex = extractStringValueFromMap("EduInteractiveClassroomAnswersLogInfo", map, "exerciseindex", this.exerciseindex);
            if (tmpExerciseindex != null) {
                this.exerciseindex(tmpExerciseindex);
            }
            // addition is extracted last and lands in the field later copied into the inherited
            // addition of the record.
            String tmpAddition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (tmpAddition != null) {
                this.addition(tmpAddition);
            }
            return this;
        }


        @Override
        public EduInteractiveClassroomAnswersLogInfo build() {
            return new EduInteractiveClassroomAnswersLogInfo(this);
        }
    }
}
