/*
 * Builds one analytics log record for a special-page jump event and turns it into a flat string
 * map for reporting. Callers fill a Builder through chained setters, may merge values from a Map
 * or an IConverter with extraObjMethod, then call build, whose private constructor copies each
 * builder field into the record. The record's final overrides supply the app key, event code,
 * versions, stamp and event type. convert then adds this event's own keys on top of the map
 * produced by AbsLogInfo, leaving out every field that is null.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * log 入參 - 埋點格式 SpecialPageJumpLogInfo
 * 埋點格式版本號 4.5
 */
public class SpecialPageJumpLogInfo extends AbsLogInfo {

    /**
     * Event fields, all optional; a null field means its key is left out of convert's output.
     * posindex and rowindex are boxed Integers so that a never-set index can be told apart from
     * zero.
     */
    private String algid;
    private String backgroundurl;
    private String columnid;
    private String common_params;
    private String component;
    private String content_params;
    private String curpageid;
    private String curpageproductcode;
    private String curpagetype;
    private String extra;
    private String objectid;
    private String objecttype;
    private String original;
    private String parentid;
    private String parenttype;
    private Integer posindex;
    private String previous_recinfo;
    private String productcode;
    private String recinfo;
    private Integer rowindex;
    private String sourceid;
    private String sourcetype;
    private String thirdcurpageid;
    private String thirdobjectid;
    private String userpkg;
    private String videoid;

    /**
     * Private, so records come only from Builder.build. Each field is copied by plain reference
     * assignment: reassigning a builder field later does not change this record, but extendedMap
     * is the very same Map object the builder holds.
     */
    private SpecialPageJumpLogInfo(Builder builder) {
         algid = builder.algid;

         backgroundurl = builder.backgroundurl;

         columnid = builder.columnid;

         common_params = builder.common_params;

         component = builder.component;

         content_params = builder.content_params;

         curpageid = builder.curpageid;

         curpageproductcode = builder.curpageproductcode;

         curpagetype = builder.curpagetype;

         extra = builder.extra;

         objectid = builder.objectid;

         objecttype = builder.objecttype;

         original = builder.original;

         parentid = builder.parentid;

         parenttype = builder.parenttype;

         posindex = builder.posindex;

         previous_recinfo = builder.previous_recinfo;

         productcode = builder.productcode;

         recinfo = builder.recinfo;

         rowindex = builder.rowindex;

         sourceid = builder.sourceid;

         sourcetype = builder.sourcetype;

         thirdcurpageid = builder.thirdcurpageid;

         thirdobjectid = builder.thirdobjectid;

         userpkg = builder.userpkg;

         videoid = builder.videoid;

         // extendedMap and addition are not declared in this class, so they are inherited from
         // AbsLogInfo; they are set here alongside the event's own fields.
         extendedMap = builder.extendedMap;

         addition = builder.addition;

    }

    @Override
    public final String getAppKey() {
        // The literal key is passed through LogReporter's getFinalAppKey on every call, and
        // whatever that returns is reported; the result is not cached in the record.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final int getEventTypeAction() {
        // convert also writes this value as the eventtypeaction entry, so changing it here changes
        // both the override and the output map.
        return 4;
    }

    /**
     * Version, developer version, log stamp and event code are fixed for this event type; every
     * override in this class is final, so a subclass cannot replace them even though the class
     * itself is not final.
     */
    @Override
    public final String getVersion() {
        return "4.5";
    }   
  
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    @Override
    public final int getLogStamp() {
        return 62;
    }

    @Override
    public final String getEventCode() {
        return "290000";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Returning false makes convert write iscontainspage as "0"; true would write "1".
        return false;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map, so any key put below with the same name replaces the
        // base value.
        Map<String, String> map = super.convert();

        // The integer event type is turned into its string form with LogStringUtils.intToStr,
        // because the map holds only strings.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));

        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Each optional field is added only when it is non-null; an empty string is still written,
        // since only null is tested.
        if (algid != null) {
            map.put("algid", algid);
        }


        if (backgroundurl != null) {
            map.put("backgroundurl", backgroundurl);
        }


        if (columnid != null) {
            map.put("columnid", columnid);
        }


        if (common_params != null) {
            map.put("common_params", common_params);
        }


        if (component != null) {
            map.put("component", component);
        }


        if (content_params != null) {
            map.put("content_params", content_params);
        }


        if (curpageid != null) {
            map.put("curpageid", curpageid);
        }


        if (curpageproductcode != null) {
            map.put("curpageproductcode", curpageproductcode);
        }


        if (curpagetype != null) {
            map.put("curpagetype", curpagetype);
        }


        if (extra != null) {
            map.put("extra", extra);
        }


        if (objectid != null) {
            map.put("objectid", objectid);
        }


        if (objecttype != null) {
            map.put("objecttype", objecttype);
        }


        if (original != null) {
            map.put("original", original);
        }


        if (parentid != null) {
            map.put("parentid", parentid);
        }


        if (parenttype != null) {
            map.put("parenttype", parenttype);
        }


        // Integer fields are written with toString, so a posindex of 3 becomes "3"; an unset index
        // is left out rather than written as 0.
        if (posindex != null) {
            map.put("posindex", posindex.toString());
        }


        if (previous_recinfo != null) {
            map.put("previous_recinfo", previous_recinfo);
        }


        if (productcode != null) {
            map.put("productcode", productcode);
        }


        if (recinfo != null) {
            map.put("recinfo", recinfo);
        }


        // Same rule as posindex: a rowindex of 0 set through the builder is written as "0", while
        // a never-set one is omitted.
        if (rowindex != null) {
            map.put("rowindex", rowindex.toString());
        }


        if (sourceid != null) {
            map.put("sourceid", sourceid);
        }


        if (sourcetype != null) {
            map.put("sourcetype", sourcetype);
        }


        if (thirdcurpageid != null) {
            map.put("thirdcurpageid", thirdcurpageid);
        }


        if (thirdobjectid != null) {
            map.put("thirdobjectid", thirdobjectid);
        }


        if (userpkg != null) {
            map.put("userpkg", userpkg);
        }


        if (videoid != null) {
            map.put("videoid", videoid);
        }


        // Returns the same map instance obtained from super.convert, now holding this event's
        // entries as well.
        return map;
    }   
    
    /**
     * Collects field values through chained setters that each return this; a field left unset
     * stays null and is dropped by convert. The same builder can be built more than once, each
     * build making a new record from its values at that moment.
     */
    public static class Builder implements IBuilder<SpecialPageJumpLogInfo> {

        private String algid;
        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        private String backgroundurl;
        public Builder backgroundurl(String backgroundurl) {
            this.backgroundurl = backgroundurl;
            return this;
        }

        private String columnid;
        public Builder columnid(String columnid) {
            this.columnid = columnid;
            return this;
        }

        private String common_params;
        public Builder common_params(String common_params) {
            this.common_params = common_params;
            return this;
        }

        private String component;
        public Builder component(String component) {
            this.component = component;
            return this;
        }

        private String content_params;
        public Builder content_params(String content_params) {
            this.content_params = content_params;
            return this;
        }

        private String curpageid;
        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        private String curpageproductcode;
        public Builder curpageproductcode(String curpageproductcode) {
            this.curpageproductcode = curpageproductcode;
            return this;
        }

        private String curpagetype;
        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        private String extra;
        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        private String objectid;
        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        private String objecttype;
        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        private String original;
        public Builder original(String original) {
            this.original = original;
            return this;
        }

        private String parentid;
        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        private String parenttype;
        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        private Integer posindex;
        /**
         * Takes a primitive int, so this setter can set posindex but never clear it back to null;
         * autoboxing stores the value as an Integer.
         */
        public Builder posindex(int posindex) {
            this.posindex = posindex;
            return this;
        }

        private String previous_recinfo;
        public Builder previous_recinfo(String previous_recinfo) {
            this.previous_recinfo = previous_recinfo;
            return this;
        }

        private String productcode;
        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        private String recinfo;
        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }

        private Integer rowindex;
        /**
         * Like posindex, this accepts only int, so once set the index cannot be reset to null
         * through the builder.
         */
        public Builder rowindex(int rowindex) {
            this.rowindex = rowindex;
            return this;
        }

        private String sourceid;
        public Builder sourceid(String sourceid) {
            this.sourceid = sourceid;
            return this;
        }

        private String sourcetype;
        public Builder sourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
            return this;
        }

        private String thirdcurpageid;
        public Builder thirdcurpageid(String thirdcurpageid) {
            this.thirdcurpageid = thirdcurpageid;
            return this;
        }

        private String thirdobjectid;
        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        private String userpkg;
        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        private String videoid;
        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }


        /**
         * Handed to the record by reference in the constructor; extraObjMethod never fills it,
         * only the addition field among the inherited ones.
         */
        private Map<String, String> extendedMap;
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        private String addition;
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges field values out of a loosely typed object. A null object, an IConverter whose
         * convert result is not a Map, or any other non-Map object leaves the builder unchanged.
         * Otherwise each known key is looked up, and whenever the lookup returns non-null the
         * matching setter overwrites the current value; a null lookup keeps the current value, so
         * values from earlier setter calls survive keys the map lacks.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (null == extraObj) {
                return this;
            }

            Map<String, Object> map = null;
            // The IConverter test comes first, so an object that is both an IConverter and a Map
            // is read through its convert result, not as a map.
            if (extraObj instanceof IConverter) {
                Object ret = ((IConverter) extraObj).convert();
                if (ret instanceof Map) {
                    map = (Map<String, Object>) ret;
                }
            } else if (extraObj instanceof Map) {
                // A plain Map is used as it stands; its values are read only through the extract
                // helpers below.
                map = (Map<String, Object>) extraObj;
            }

            if (null == map) {
                return this;
            }



            // Each lookup receives a class tag, the map, the key and the builder's current value
            // for that field; only a non-null result is passed to the setter.
            String extra_algid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "algid", algid);
            if (extra_algid != null) {
                algid(extra_algid);
            }                                                 

            String extra_backgroundurl = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "backgroundurl", backgroundurl);
            if (extra_backgroundurl != null) {
                backgroundurl(extra_backgroundurl);
            }                                                 

            String extra_columnid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "columnid", columnid);
            if (extra_columnid != null) {
                columnid(extra_columnid);
            }                                                 

            String extra_common_params = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "common_params", common_params);
            if (extra_common_params != null) {
                common_params(extra_common_params);
            }                                                 

            String extra_component = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "component", component);
            if (extra_component != null) {
                component(extra_component);
            }                                                 

            String extra_content_params = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "content_params", content_params);
            if (extra_content_params != null) {
                content_params(extra_content_params);
            }                                                 

            String extra_curpageid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "curpageid", curpageid);
            if (extra_curpageid != null) {
                curpageid(extra_curpageid);
            }                                                 

            String extra_curpageproductcode = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "curpageproductcode", curpageproductcode);
            if (extra_curpageproductcode != null) {
                curpageproductcode(extra_curpageproductcode);
            }                                                 

            String extra_curpagetype = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "curpagetype", curpagetype);
            if (extra_curpagetype != null) {
                curpagetype(extra_curpagetype);
            }                                                 

            String extra_extra = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "extra", extra);
            if (extra_extra != null) {
                extra(extra_extra);
            }                                                 

            String extra_objectid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "objectid", objectid);
            if (extra_objectid != null) {
                objectid(extra_objectid);
            }                                                 

            String extra_objecttype = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "objecttype", objecttype);
            if (extra_objecttype != null) {
                objecttype(extra_objecttype);
            }                                                 

            String extra_original = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "original", original);
            if (extra_original != null) {
                original(extra_original);
            }                                                 

            String extra_parentid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "parentid", parentid);
            if (extra_parentid != null) {
                parentid(extra_parentid);
            }                                                 

            String extra_parenttype = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "parenttype", parenttype);
            if (extra_parenttype != null) {
                parenttype(extra_parenttype);
            }                                                 

            // The two index fields use extractIntValueFromMap; the null check before
            // posindex(extra_posindex) is what keeps the Integer-to-int unboxing from throwing a
            // NullPointerException.
            Integer extra_posindex = extractIntValueFromMap("SpecialPageJumpLogInfo", map, "posindex", posindex);
            if (extra_posindex != null) {
                posindex(extra_posindex);
            }                                                 

            String extra_previous_recinfo = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "previous_recinfo", previous_recinfo);
            if (extra_previous_recinfo != null) {
                previous_recinfo(extra_previous_recinfo);
            }                                                 

            String extra_productcode = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "productcode", productcode);
            if (extra_productcode != null) {
                productcode(extra_productcode);
            }                                                 

            String extra_recinfo = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "recinfo", recinfo);
            if (extra_recinfo != null) {
                recinfo(extra_recinfo);
            }                                                 

            Integer extra_rowindex = extractIntValueFromMap("SpecialPageJumpLogInfo", map, "rowindex", rowindex);
            if (extra_rowindex != null) {
                rowindex(extra_rowindex);
            }                                                 

            String extra_sourceid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "sourceid", sourceid);
            if (extra_sourceid != null) {
                sourceid(extra_sourceid);
            }                                                 

            String extra_sourcetype = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "sourcetype", sourcetype);
            if (extra_sourcetype != null) {
                sourcetype(extra_sourcetype);
            }                                                 

            String extra_thirdcurpageid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "thirdcurpageid", thirdcurpageid);
            if (extra_thirdcurpageid != null) {
                thirdcurpageid(extra_thirdcurpageid);
            }                                                 

            String extra_thirdobjectid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "thirdobjectid", thirdobjectid);
            if (extra_thirdobjectid != null) {
                thirdobjectid(extra_thirdobjectid);
            }                                                 

            String extra_userpkg = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "userpkg", userpkg);
            if (extra_userpkg != null) {
                userpkg(extra_userpkg);
            }                                                 

            String extra_videoid = extractStringValueFromMap("SpecialPageJumpLogInfo", map, "videoid", videoid);
            if (extra_videoid != null) {
                videoid(extra_videoid);
            }                                                 



            // Unlike the lookups above, the tag passed here is the runtime simple name of the
            // builder's class, getClass().getSimpleName(), rather than the literal
            // "SpecialPageJumpLogInfo".
            String extra_addition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", addition);
            if (extra_addition != null) {
                addition(extra_addition);
            }

            // Returns this even after merging, so the call can sit in a setter chain before build;
            // setters called after it overwrite what it merged.
            return this;
        }

        @Override
        public SpecialPageJumpLogInfo build() {
            return new SpecialPageJumpLogInfo(this);
        }



    }
}
