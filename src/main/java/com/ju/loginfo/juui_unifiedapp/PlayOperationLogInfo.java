/*
 * Builds one report record for the datareportV2 library and flattens it into a string map. A
 * caller fills a Builder through its chained setters, through extraObjMethod reading a Map or an
 * IConverter's result, or both, and the last write to a field wins. build() copies every builder
 * field into the private constructor, so a record can only be made through the Builder. convert()
 * starts from the superclass map, adds two keys derived from the final getters, and adds one entry
 * for each non-null field under that field's own name, with numbers turned into text by toString.
 * The other final getters return fixed event metadata, and getAppKey resolves its key through the
 * LogReporter singleton.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Extends AbsLogInfo, from which it inherits the base convert() map and the extendedMap and
 * addition fields written by the constructor. Every overriding method here is final, so a subclass
 * cannot change these values.
 */
public class PlayOperationLogInfo extends AbsLogInfo {

    /**
     * Every report field is a boxed type or a String so that null can mean "not set"; convert()
     * leaves out the key of any field that is still null, rather than sending a default such as 0.
     * Several flag-like values such as isbuy and ispositive are Strings and are sent exactly as
     * given, while others such as isdrm are Integers.
     */
    private Integer actiontype;
    private String activeendtype;
    private String algid;
    private String channelid;
    private String columnid;
    private String common_params;
    private String component;
    private String curpageid;
    private String curpagetype;
    /**
     * duration and navid are the only Long fields; they are filled through long setters and reach
     * the map as decimal text, so 1500L becomes "1500".
     */
    private Long duration;
    private Integer endtype;
    private String end_timelength;
    private String extra;
    private String fitnesstype;
    private String isafterexercise;
    private Integer isall;
    private String isbuy;
    private Integer isdrm;
    private Integer isexercise;
    private String ispositive;
    private String issingle;
    private Integer isvertical;
    private String isvideofee;
    private String launch_timelength;
    private String launch_type;
    private String mediaid;
    private Integer mediapaytype;
    private String mediatitle;
    private Integer mediatype;
    private String mediatypecode;
    private String mtype;
    private Long navid;
    private String original;
    private String parentid;
    private String parenttype;
    private String paymentid;
    private String playmode;
    private String playsequenceid;
    private Integer posindex;
    private String previous_recinfo;
    private String productcode;
    private String ptype;
    private String recinfo;
    private String secondvender;
    private String sid;
    private String smallduration;
    private String sourcetype;
    private String srcpackagename;
    private String status;
    private String timelength;
    private String userpkg;
    private String vendorid;
    private String videoid;
    private Integer videoquality;
    private Integer wxpushsrc;

    /**
     * Private, so instances come only from Builder.build(). Fields are copied one by one, so a
     * field added to Builder but not copied here would stay null and never appear in convert().
     * Values are captured at the moment of build(); later builder changes do not reach this
     * instance, except through the shared extendedMap reference.
     */
    private PlayOperationLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.activeendtype = builder.activeendtype;
        this.algid = builder.algid;
        this.channelid = builder.channelid;
        this.columnid = builder.columnid;
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.endtype = builder.endtype;
        this.end_timelength = builder.end_timelength;
        this.extra = builder.extra;
        this.fitnesstype = builder.fitnesstype;
        this.isafterexercise = builder.isafterexercise;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.isdrm = builder.isdrm;
        this.isexercise = builder.isexercise;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvertical = builder.isvertical;
        this.isvideofee = builder.isvideofee;
        this.launch_timelength = builder.launch_timelength;
        this.launch_type = builder.launch_type;
        this.mediaid = builder.mediaid;
        this.mediapaytype = builder.mediapaytype;
        this.mediatitle = builder.mediatitle;
        this.mediatype = builder.mediatype;
        this.mediatypecode = builder.mediatypecode;
        this.mtype = builder.mtype;
        this.navid = builder.navid;
        this.original = builder.original;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.paymentid = builder.paymentid;
        this.playmode = builder.playmode;
        this.playsequenceid = builder.playsequenceid;
        this.posindex = builder.posindex;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.ptype = builder.ptype;
        this.recinfo = builder.recinfo;
        this.secondvender = builder.secondvender;
        this.sid = builder.sid;
        this.smallduration = builder.smallduration;
        this.sourcetype = builder.sourcetype;
        this.srcpackagename = builder.srcpackagename;
        this.status = builder.status;
        this.timelength = builder.timelength;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        this.videoquality = builder.videoquality;
        this.wxpushsrc = builder.wxpushsrc;
        // The Map reference itself is stored, not a copy, so the builder, this record and whoever
        // passed the map all share one object; changes made to it after build() are seen by this
        // record.
        this.extendedMap = builder.extendedMap;
        // Inherited field taken from the builder's addition, which extraObjMethod can also fill
        // from the "addition" key.
        this.addition = builder.addition;
    }

    /**
     * Final, so subclasses cannot change the key set. Keys written here replace any same-named
     * keys already in the base map, because Map.put overwrites.
     */
    @Override
    public final Map<String, String> convert() {
        // The superclass map is the starting point. It must accept put, since every line below
        // adds to it and this same object is returned.
        Map<String, String> result = super.convert();
        // getEventTypeAction() is 3 for this record, and LogStringUtils.intToStr turns it into the
        // string stored under eventtypeaction.
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo() always returns true here, so iscontainspage is always "1"; the "0"
        // branch is reached only if that getter returns false.
        result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Every block below follows one rule: a null field adds nothing. A record built with only
        // mediaid set yields the base map, the two fixed keys and mediaid. Integer values go
        // through toString, so actiontype 2 is stored as "2".
        if (this.actiontype != null) {
            result.put("actiontype", this.actiontype.toString());
        }
        // String fields are put unchanged. An empty string is not null, so it still produces a key
        // with an empty value.
        if (this.activeendtype != null) {
            result.put("activeendtype", this.activeendtype);
        }
        if (this.algid != null) {
            result.put("algid", this.algid);
        }
        if (this.channelid != null) {
            result.put("channelid", this.channelid);
        }
        if (this.columnid != null) {
            result.put("columnid", this.columnid);
        }
        if (this.common_params != null) {
            result.put("common_params", this.common_params);
        }
        if (this.component != null) {
            result.put("component", this.component);
        }
        if (this.curpageid != null) {
            result.put("curpageid", this.curpageid);
        }
        if (this.curpagetype != null) {
            result.put("curpagetype", this.curpagetype);
        }
        // duration is sent as its plain decimal value with no unit conversion. A value of 0 is
        // still sent, because only null is skipped.
        if (this.duration != null) {
            result.put("duration", this.duration.toString());
        }
        if (this.endtype != null) {
            result.put("endtype", this.endtype.toString());
        }
        if (this.end_timelength != null) {
            result.put("end_timelength", this.end_timelength);
        }
        if (this.extra != null) {
            result.put("extra", this.extra);
        }
        if (this.fitnesstype != null) {
            result.put("fitnesstype", this.fitnesstype);
        }
        if (this.isafterexercise != null) {
            result.put("isafterexercise", this.isafterexercise);
        }
        if (this.isall != null) {
            result.put("isall", this.isall.toString());
        }
        if (this.isbuy != null) {
            result.put("isbuy", this.isbuy);
        }
        if (this.isdrm != null) {
            result.put("isdrm", this.isdrm.toString());
        }
        if (this.isexercise != null) {
            result.put("isexercise", this.isexercise.toString());
        }
        if (this.ispositive != null) {
            result.put("ispositive", this.ispositive);
        }
        if (this.issingle != null) {
            result.put("issingle", this.issingle);
        }
        if (this.isvertical != null) {
            result.put("isvertical", this.isvertical.toString());
        }
        if (this.isvideofee != null) {
            result.put("isvideofee", this.isvideofee);
        }
        if (this.launch_timelength != null) {
            result.put("launch_timelength", this.launch_timelength);
        }
        if (this.launch_type != null) {
            result.put("launch_type", this.launch_type);
        }
        if (this.mediaid != null) {
            result.put("mediaid", this.mediaid);
        }
        if (this.mediapaytype != null) {
            result.put("mediapaytype", this.mediapaytype.toString());
        }
        if (this.mediatitle != null) {
            result.put("mediatitle", this.mediatitle);
        }
        if (this.mediatype != null) {
            result.put("mediatype", this.mediatype.toString());
        }
        if (this.mediatypecode != null) {
            result.put("mediatypecode", this.mediatypecode);
        }
        if (this.mtype != null) {
            result.put("mtype", this.mtype);
        }
        // navid is the second Long; 0L is sent as "0", and only a never-set navid is left out.
        if (this.navid != null) {
            result.put("navid", this.navid.toString());
        }
        if (this.original != null) {
            result.put("original", this.original);
        }
        if (this.parentid != null) {
            result.put("parentid", this.parentid);
        }
        if (this.parenttype != null) {
            result.put("parenttype", this.parenttype);
        }
        if (this.paymentid != null) {
            result.put("paymentid", this.paymentid);
        }
        if (this.playmode != null) {
            result.put("playmode", this.playmode);
        }
        if (this.playsequenceid != null) {
            result.put("playsequenceid", this.playsequenceid);
        }
        if (this.posindex != null) {
            result.put("posindex", this.posindex.toString());
        }
        if (this.previous_recinfo != null) {
            result.put("previous_recinfo", this.previous_recinfo);
        }
        if (this.productcode != null) {
            result.put("productcode", this.productcode);
        }
        if (this.ptype != null) {
            result.put("ptype", this.ptype);
        }
        if (this.recinfo != null) {
            result.put("recinfo", this.recinfo);
        }
        if (this.secondvender != null) {
            result.put("secondvender", this.secondvender);
        }
        if (this.sid != null) {
            result.put("sid", this.sid);
        }
        if (this.smallduration != null) {
            result.put("smallduration", this.smallduration);
        }
        if (this.sourcetype != null) {
            result.put("sourcetype", this.sourcetype);
        }
        if (this.srcpackagename != null) {
            result.put("srcpackagename", this.srcpackagename);
        }
        if (this.status != null) {
            result.put("status", this.status);
        }
        if (this.timelength != null) {
            result.put("timelength", this.timelength);
        }
        if (this.userpkg != null) {
            result.put("userpkg", this.userpkg);
        }
        if (this.vendorid != null) {
            result.put("vendorid", this.vendorid);
        }
        if (this.videoid != null) {
            result.put("videoid", this.videoid);
        }
        if (this.videoquality != null) {
            result.put("videoquality", this.videoquality.toString());
        }
        if (this.wxpushsrc != null) {
            result.put("wxpushsrc", this.wxpushsrc.toString());
        }
        // Returns the same map object super.convert() produced, now carrying the additions above.
        return result;
    }

    /**
     * Looks up the final app key at call time through the LogReporter singleton, passing this
     * class's fixed key string. The result depends on LogReporter's state at that moment, not on
     * any field of this record.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * Fixed value returned for every instance; no field of the record can change it.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * Constant event code shared by every PlayOperationLogInfo, so all records of this type report
     * under the same code whatever their field values.
     */
    @Override
    public final String getEventCode() {
        return "204000";
    }

    /**
     * Constant 3, which is also the number convert() writes under eventtypeaction, so changing it
     * here changes that map entry too.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Fixed log stamp returned for every record of this type.
     */
    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Constant version string, the same for every instance.
     */
    @Override
    public final String getVersion() {
        return "4.5";
    }

    /**
     * Always true, which is what makes convert() write iscontainspage as "1".
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Collects values for one record before build(). It is a plain mutable object with no
     * synchronization, so filling one builder from several threads at once can lose writes.
     */
    public static class Builder implements IBuilder<PlayOperationLogInfo> {
        /**
         * Mirrors the outer class fields one to one with the same boxed types. All start as null,
         * which convert() treats as "leave out".
         */
        private Integer actiontype;
        private String activeendtype;
        private String algid;
        private String channelid;
        private String columnid;
        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private Long duration;
        private Integer endtype;
        private String end_timelength;
        private String extra;
        private String fitnesstype;
        private String isafterexercise;
        private Integer isall;
        private String isbuy;
        private Integer isdrm;
        private Integer isexercise;
        private String ispositive;
        private String issingle;
        private Integer isvertical;
        private String isvideofee;
        private String launch_timelength;
        private String launch_type;
        private String mediaid;
        private Integer mediapaytype;
        private String mediatitle;
        private Integer mediatype;
        private String mediatypecode;
        private String mtype;
        private Long navid;
        private String original;
        private String parentid;
        private String parenttype;
        private String paymentid;
        private String playmode;
        private String playsequenceid;
        private Integer posindex;
        private String previous_recinfo;
        private String productcode;
        private String ptype;
        private String recinfo;
        private String secondvender;
        private String sid;
        private String smallduration;
        private String sourcetype;
        private String srcpackagename;
        private String status;
        private String timelength;
        private String userpkg;
        private String vendorid;
        private String videoid;
        private Integer videoquality;
        private Integer wxpushsrc;

        /**
         * Not filled by extraObjMethod; only the extendedMap setter writes it, and the reference
         * is handed to the record as is.
         */
        private Map<String, String> extendedMap;
        /**
         * Filled either by the addition setter or by the "addition" key in extraObjMethod's input.
         */
        private String addition;

        /* 从IConverter的转换结果或Map中读取字段值，缺少的键保持当前值不变 */
        public Builder extraObjMethod(Object method) {
            // A null argument leaves the builder as it was and still returns it, so chained calls
            // keep working.
            if (method == null) {
                return this;
            }
            // Raw Map type, so keys and values are not checked at compile time; reading each key
            // is left to the extract helpers below.
            Map methodMap = null;
            // An IConverter is asked for its converted form first. Only a Map result is used, so a
            // converter that returns another type or null makes this call change nothing.
            if (method instanceof IConverter) {
                final Object obj = ((IConverter) method).convert();
                if (obj instanceof Map) {
                    methodMap = (Map) obj;
                }
            } else if (method instanceof Map) {
                methodMap = (Map) method;
            }
            // Reached with null for every unsupported input, ending the call without changing any
            // field.
            if (methodMap == null) {
                return this;
            }

            // Each field is read under a key equal to its own name, with a class-name label and
            // the current field value as the last argument. Only a non-null result is applied.
            // This matters for numeric fields: their setters take int or long, so passing a null
            // Integer would throw NullPointerException on unboxing. If the helper returns 5,
            // actiontype(5) stores it; if it returns null, actiontype is left alone.
            Integer actiontypeValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "actiontype", this.actiontype);
            if (actiontypeValue != null) {
                this.actiontype(actiontypeValue);
            }
            // String fields follow the same pattern through extractStringValueFromMap. A returned
            // empty string is non-null, so it does overwrite the earlier value.
            String activeendtypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "activeendtype", this.activeendtype);
            if (activeendtypeValue != null) {
                this.activeendtype(activeendtypeValue);
            }
            String algidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "algid", this.algid);
            if (algidValue != null) {
                this.algid(algidValue);
            }
            String channelidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "channelid", this.channelid);
            if (channelidValue != null) {
                this.channelid(channelidValue);
            }
            String columnidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "columnid", this.columnid);
            if (columnidValue != null) {
                this.columnid(columnidValue);
            }
            String common_paramsValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "common_params", this.common_params);
            if (common_paramsValue != null) {
                this.common_params(common_paramsValue);
            }
            String componentValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "component", this.component);
            if (componentValue != null) {
                this.component(componentValue);
            }
            String curpageidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "curpageid", this.curpageid);
            if (curpageidValue != null) {
                this.curpageid(curpageidValue);
            }
            String curpagetypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "curpagetype", this.curpagetype);
            if (curpagetypeValue != null) {
                this.curpagetype(curpagetypeValue);
            }
            // duration uses the Long helper and the long setter, so the null check again guards
            // the unboxing.
            Long durationValue = extractLongValueFromMap("PlayOperationLogInfo", methodMap, "duration", this.duration);
            if (durationValue != null) {
                this.duration(durationValue);
            }
            Integer endtypeValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "endtype", this.endtype);
            if (endtypeValue != null) {
                this.endtype(endtypeValue);
            }
            String end_timelengthValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "end_timelength", this.end_timelength);
            if (end_timelengthValue != null) {
                this.end_timelength(end_timelengthValue);
            }
            String extraValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "extra", this.extra);
            if (extraValue != null) {
                this.extra(extraValue);
            }
            String fitnesstypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "fitnesstype", this.fitnesstype);
            if (fitnesstypeValue != null) {
                this.fitnesstype(fitnesstypeValue);
            }
            String isafterexerciseValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "isafterexercise", this.isafterexercise);
            if (isafterexerciseValue != null) {
                this.isafterexercise(isafterexerciseValue);
            }
            Integer isallValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "isall", this.isall);
            if (isallValue != null) {
                this.isall(isallValue);
            }
            String isbuyValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "isbuy", this.isbuy);
            if (isbuyValue != null) {
                this.isbuy(isbuyValue);
            }
            Integer isdrmValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "isdrm", this.isdrm);
            if (isdrmValue != null) {
                this.isdrm(isdrmValue);
            }
            Integer isexerciseValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "isexercise", this.isexercise);
            if (isexerciseValue != null) {
                this.isexercise(isexerciseValue);
            }
            String ispositiveValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "ispositive", this.ispositive);
            if (ispositiveValue != null) {
                this.ispositive(ispositiveValue);
            }
            String issingleValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "issingle", this.issingle);
            if (issingleValue != null) {
                this.issingle(issingleValue);
            }
            Integer isverticalValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "isvertical", this.isvertical);
            if (isverticalValue != null) {
                this.isvertical(isverticalValue);
            }
            String isvideofeeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "isvideofee", this.isvideofee);
            if (isvideofeeValue != null) {
                this.isvideofee(isvideofeeValue);
            }
            String launch_timelengthValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "launch_timelength", this.launch_timelength);
            if (launch_timelengthValue != null) {
                this.launch_timelength(launch_timelengthValue);
            }
            String launch_typeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "launch_type", this.launch_type);
            if (launch_typeValue != null) {
                this.launch_type(launch_typeValue);
            }
            String mediaidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "mediaid", this.mediaid);
            if (mediaidValue != null) {
                this.mediaid(mediaidValue);
            }
            Integer mediapaytypeValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "mediapaytype", this.mediapaytype);
            if (mediapaytypeValue != null) {
                this.mediapaytype(mediapaytypeValue);
            }
            String mediatitleValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "mediatitle", this.mediatitle);
            if (mediatitleValue != null) {
                this.mediatitle(mediatitleValue);
            }
            Integer mediatypeValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "mediatype", this.mediatype);
            if (mediatypeValue != null) {
                this.mediatype(mediatypeValue);
            }
            String mediatypecodeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "mediatypecode", this.mediatypecode);
            if (mediatypecodeValue != null) {
                this.mediatypecode(mediatypecodeValue);
            }
            String mtypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "mtype", this.mtype);
            if (mtypeValue != null) {
                this.mtype(mtypeValue);
            }
            // navid is the other field read through extractLongValueFromMap, with the same
            // unboxing guard.
            Long navidValue = extractLongValueFromMap("PlayOperationLogInfo", methodMap, "navid", this.navid);
            if (navidValue != null) {
                this.navid(navidValue);
            }
            String originalValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "original", this.original);
            if (originalValue != null) {
                this.original(originalValue);
            }
            String parentidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "parentid", this.parentid);
            if (parentidValue != null) {
                this.parentid(parentidValue);
            }
            String parenttypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "parenttype", this.parenttype);
            if (parenttypeValue != null) {
                this.parenttype(parenttypeValue);
            }
            String paymentidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "paymentid", this.paymentid);
            if (paymentidValue != null) {
                this.paymentid(paymentidValue);
            }
            String playmodeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "playmode", this.playmode);
            if (playmodeValue != null) {
                this.playmode(playmodeValue);
            }
            String playsequenceidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "playsequenceid", this.playsequenceid);
            if (playsequenceidValue != null) {
                this.playsequenceid(playsequenceidValue);
            }
            Integer posindexValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "posindex", this.posindex);
            if (posindexValue != null) {
                this.posindex(posindexValue);
            }
            String previous_recinfoValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "previous_recinfo", this.previous_recinfo);
            if (previous_recinfoValue != null) {
                this.previous_recinfo(previous_recinfoValue);
            }
            String productcodeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "productcode", this.productcode);
            if (productcodeValue != null) {
                this.productcode(productcodeValue);
            }
            String ptypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "ptype", this.ptype);
            if (ptypeValue != null) {
                this.ptype(ptypeValue);
            }
            String recinfoValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "recinfo", this.recinfo);
            if (recinfoValue != null) {
                this.recinfo(recinfoValue);
            }
            String secondvenderValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "secondvender", this.secondvender);
            if (secondvenderValue != null) {
                this.secondvender(secondvenderValue);
            }
            String sidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "sid", this.sid);
            if (sidValue != null) {
                this.sid(sidValue);
            }
            String smalldurationValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "smallduration", this.smallduration);
            if (smalldurationValue != null) {
                this.smallduration(smalldurationValue);
            }
            String sourcetypeValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "sourcetype", this.sourcetype);
            if (sourcetypeValue != null) {
                this.sourcetype(sourcetypeValue);
            }
            String srcpackagenameValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "srcpackagename", this.srcpackagename);
            if (srcpackagenameValue != null) {
                this.srcpackagename(srcpackagenameValue);
            }
            String statusValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "status", this.status);
            if (statusValue != null) {
                this.status(statusValue);
            }
            String timelengthValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "timelength", this.timelength);
            if (timelengthValue != null) {
                this.timelength(timelengthValue);
            }
            String userpkgValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "userpkg", this.userpkg);
            if (userpkgValue != null) {
                this.userpkg(userpkgValue);
            }
            String vendoridValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "vendorid", this.vendorid);
            if (vendoridValue != null) {
                this.vendorid(vendoridValue);
            }
            String videoidValue = extractStringValueFromMap("PlayOperationLogInfo", methodMap, "videoid", this.videoid);
            if (videoidValue != null) {
                this.videoid(videoidValue);
            }
            Integer videoqualityValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "videoquality", this.videoquality);
            if (videoqualityValue != null) {
                this.videoquality(videoqualityValue);
            }
            // The last report field. Each read touches only its own field, so the order of these
            // reads does not affect the result.
            Integer wxpushsrcValue = extractIntValueFromMap("PlayOperationLogInfo", methodMap, "wxpushsrc", this.wxpushsrc);
            if (wxpushsrcValue != null) {
                this.wxpushsrc(wxpushsrcValue);
            }

            // Unlike the report fields, addition passes this.getClass().getSimpleName() as its
            // label. For this nested class that is "Builder", not "PlayOperationLogInfo".
            String additionValue = extractStringValueFromMap(this.getClass().getSimpleName(), methodMap, "addition", this.addition);
            if (additionValue != null) {
                this.addition(additionValue);
            }
            // Returns the same builder so setters can follow. A setter called after this overrides
            // what was read from the map. Calling extraObjMethod later overrides earlier setters
            // for each field where its helper returns a value.
            return this;
        }

        /**
         * Creates a new record on every call from the builder's current values, so one builder can
         * produce several records, all sharing the same extendedMap object.
         */
        @Override
        public PlayOperationLogInfo build() {
            return new PlayOperationLogInfo(this);
        }

        /**
         * Takes a primitive int, so once called, actiontype is never null again and always appears
         * in convert(). No method clears it back to null, because extraObjMethod only applies
         * non-null values.
         */
        public Builder actiontype(int value) {
            this.actiontype = value;
            return this;
        }

        /**
         * String setters accept null, which clears a value set earlier and drops the key from
         * convert().
         */
        public Builder activeendtype(String value) {
            this.activeendtype = value;
            return this;
        }

        public Builder algid(String value) {
            this.algid = value;
            return this;
        }

        public Builder channelid(String value) {
            this.channelid = value;
            return this;
        }

        public Builder columnid(String value) {
            this.columnid = value;
            return this;
        }

        public Builder common_params(String value) {
            this.common_params = value;
            return this;
        }

        public Builder component(String value) {
            this.component = value;
            return this;
        }

        public Builder curpageid(String value) {
            this.curpageid = value;
            return this;
        }

        public Builder curpagetype(String value) {
            this.curpagetype = value;
            return this;
        }

        /**
         * Takes a primitive long and autoboxes it into the Long field. 0 is a real value here and
         * is sent as "0".
         */
        public Builder duration(long value) {
            this.duration = value;
            return this;
        }

        public Builder endtype(int value) {
            this.endtype = value;
            return this;
        }

        public Builder end_timelength(String value) {
            this.end_timelength = value;
            return this;
        }

        public Builder extra(String value) {
            this.extra = value;
            return this;
        }

        public Builder fitnesstype(String value) {
            this.fitnesstype = value;
            return this;
        }

        public Builder isafterexercise(String value) {
            this.isafterexercise = value;
            return this;
        }

        public Builder isall(int value) {
            this.isall = value;
            return this;
        }

        public Builder isbuy(String value) {
            this.isbuy = value;
            return this;
        }

        public Builder isdrm(int value) {
            this.isdrm = value;
            return this;
        }

        public Builder isexercise(int value) {
            this.isexercise = value;
            return this;
        }

        public Builder ispositive(String value) {
            this.ispositive = value;
            return this;
        }

        public Builder issingle(String value) {
            this.issingle = value;
            return this;
        }

        public Builder isvertical(int value) {
            this.isvertical = value;
            return this;
        }

        public Builder isvideofee(String value) {
            this.isvideofee = value;
            return this;
        }

        public Builder launch_timelength(String value) {
            this.launch_timelength = value;
            return this;
        }

        public Builder launch_type(String value) {
            this.launch_type = value;
            return this;
        }

        public Builder mediaid(String value) {
            this.mediaid = value;
            return this;
        }

        public Builder mediapaytype(int value) {
            this.mediapaytype = value;
            return this;
        }

        public Builder mediatitle(String value) {
            this.mediatitle = value;
            return this;
        }

        public Builder mediatype(int value) {
            this.mediatype = value;
            return this;
        }

        public Builder mediatypecode(String value) {
            this.mediatypecode = value;
            return this;
        }

        public Builder mtype(String value) {
            this.mtype = value;
            return this;
        }

        /**
         * Same long handling as duration; once set, navid has no way back to null.
         */
        public Builder navid(long value) {
            this.navid = value;
            return this;
        }

        public Builder original(String value) {
            this.original = value;
            return this;
        }

        public Builder parentid(String value) {
            this.parentid = value;
            return this;
        }

        public Builder parenttype(String value) {
            this.parenttype = value;
            return this;
        }

        public Builder paymentid(String value) {
            this.paymentid = value;
            return this;
        }

        public Builder playmode(String value) {
            this.playmode = value;
            return this;
        }

        public Builder playsequenceid(String value) {
            this.playsequenceid = value;
            return this;
        }

        public Builder posindex(int value) {
            this.posindex = value;
            return this;
        }

        public Builder previous_recinfo(String value) {
            this.previous_recinfo = value;
            return this;
        }

        public Builder productcode(String value) {
            this.productcode = value;
            return this;
        }

        public Builder ptype(String value) {
            this.ptype = value;
            return this;
        }

        public Builder recinfo(String value) {
            this.recinfo = value;
            return this;
        }

        public Builder secondvender(String value) {
            this.secondvender = value;
            return this;
        }

        public Builder sid(String value) {
            this.sid = value;
            return this;
        }

        public Builder smallduration(String value) {
            this.smallduration = value;
            return this;
        }

        public Builder sourcetype(String value) {
            this.sourcetype = value;
            return this;
        }

        public Builder srcpackagename(String value) {
            this.srcpackagename = value;
            return this;
        }

        public Builder status(String value) {
            this.status = value;
            return this;
        }

        public Builder timelength(String value) {
            this.timelength = value;
            return this;
        }

        public Builder userpkg(String value) {
            this.userpkg = value;
            return this;
        }

        public Builder vendorid(String value) {
            this.vendorid = value;
            return this;
        }

        public Builder videoid(String value) {
            this.videoid = value;
            return this;
        }

        public Builder videoquality(int value) {
            this.videoquality = value;
            return this;
        }

        /**
         * Last of the report setters; like the other int setters it autoboxes, so wxpushsrc
         * appears in every record built after the call.
         */
        public Builder wxpushsrc(int value) {
            this.wxpushsrc = value;
            return this;
        }

        /**
         * Stores the caller's map reference without copying. null is accepted and passed on to the
         * record as null.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Also written by extraObjMethod when its helper returns a non-null value for the
         * "addition" key; whichever of the two runs last wins.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }
    }
}
