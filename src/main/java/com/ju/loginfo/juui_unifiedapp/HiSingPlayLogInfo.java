/*
 * Collects the fields of a singing-playback report and turns them into a flat string map for the
 * data-report library. Callers fill a Builder through chained setters, through extraObjMethod with
 * a Map or IConverter, or both. They then call build, which copies every builder field into an
 * immutable HiSingPlayLogInfo. convert later starts from the base class map and adds two fixed
 * entries plus one entry per field that is not null. The overridden getters supply constant event
 * metadata that convert and the base class read.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

//唱歌播放

public class HiSingPlayLogInfo extends AbsLogInfo {

    /**
     * Each per-event field is a boxed type, so null means the value was never set and convert
     * leaves its key out; a value of zero is still reported.
     */
    private final Integer actiontype;
    private final String algid;
    private final String common_params;
    private final String component;
    private final String curpageid;
    private final String curpagetype;
    private final Long duration;
    private final String extra;
    private final Integer isall;
    private final String isbuy;
    private final String ispositive;
    private final String issingle;
    private final String isvideofee;
    private final String mediaid;
    private final String mediatitle;
    private final Integer micpoweron;
    private final String micstatus;
    private final String mvstatus;
    private final String original;
    private final String parentid;
    private final String parenttype;
    private final String playmode;
    private final String previous_recinfo;
    private final String productcode;
    private final String recinfo;
    private final String recstatus;
    private final String secondvender;
    private final String srcpackagename;
    private final String thirdcustomerid;
    private final String thirdobjectid;
    private final Integer thirdvip;
    private final String userpkg;
    private final String vendorid;
    private final Integer videoquality;

    /**
     * Private, so instances come only from Builder.build; the builder's values are copied by
     * reference at this moment, and later builder changes do not reach this object except through
     * a shared mutable map.
     */
    private HiSingPlayLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.algid = builder.algid;
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.extra = builder.extra;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.mediaid = builder.mediaid;
        this.mediatitle = builder.mediatitle;
        this.micpoweron = builder.micpoweron;
        this.micstatus = builder.micstatus;
        this.mvstatus = builder.mvstatus;
        this.original = builder.original;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.playmode = builder.playmode;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.recstatus = builder.recstatus;
        this.secondvender = builder.secondvender;
        this.srcpackagename = builder.srcpackagename;
        this.thirdcustomerid = builder.thirdcustomerid;
        this.thirdobjectid = builder.thirdobjectid;
        this.thirdvip = builder.thirdvip;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoquality = builder.videoquality;
        // extendedMap and addition are not declared in this class, so they are inherited from
        // AbsLogInfo; the map reference is stored as is, so changes the caller makes to that map
        // after build are still seen by this log.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Each getter from here returns a constant, so every instance of this class reports the same
     * version, event code, action type and stamp whatever the builder held.
     */
    @Override
    public final String getVersion() {
        return "4.5";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * The fixed key string is not returned directly; it goes through the LogReporter singleton, so
     * the final app key depends on how that reporter instance is set up when this method runs.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    /**
     * convert reads this value back through LogStringUtils.intToStr to fill the eventtypeaction
     * entry, so changing it changes that entry in every map.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final String getEventCode() {
        return "204001";
    }

    /**
     * Because this always returns true, convert always writes "1" for iscontainspage.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Mutable and not validated: build may be called with no field set, giving a log whose map
     * holds only the base entries plus eventtypeaction and iscontainspage. The builder can be
     * reused, and each build call takes a snapshot of the current values.
     */
    public static class Builder implements IBuilder<HiSingPlayLogInfo> {

        /**
         * The builder keeps the same boxed types as the log so an unset field stays null; the
         * primitive-typed setters below box their argument, so a field set through them is never
         * null.
         */
        private Integer actiontype;
        private String algid;
        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private Long duration;
        private String extra;
        private Integer isall;
        private String isbuy;
        private String ispositive;
        private String issingle;
        private String isvideofee;
        private String mediaid;
        private String mediatitle;
        private Integer micpoweron;
        private String micstatus;
        private String mvstatus;
        private String original;
        private String parentid;
        private String parenttype;
        private String playmode;
        private String previous_recinfo;
        private String productcode;
        private String recinfo;
        private String recstatus;
        private String secondvender;
        private String srcpackagename;
        private String thirdcustomerid;
        private String thirdobjectid;
        private Integer thirdvip;
        private String userpkg;
        private String vendorid;
        private Integer videoquality;
        /**
         * Extra key/value pairs handed straight to the built log; extraObjMethod never fills this
         * field, so it can be set only through extendedMap.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * Each setter overwrites any earlier value, including one placed by extraObjMethod, so the
         * last call for a field wins.
         */
        public Builder actiontype(int actiontype) {
            this.actiontype = actiontype;
            return this;
        }

        public Builder algid(String algid) {
            this.algid = algid;
            return this;
        }

        public Builder common_params(String common_params) {
            this.common_params = common_params;
            return this;
        }

        public Builder component(String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(String curpageid) {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype) {
            this.curpagetype = curpagetype;
            return this;
        }

        /**
         * Takes a primitive long, so a duration of 0 is stored and reported as "0" rather than
         * left out.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder isall(int isall) {
            this.isall = isall;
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

        public Builder micpoweron(int micpoweron) {
            this.micpoweron = micpoweron;
            return this;
        }

        public Builder micstatus(String micstatus) {
            this.micstatus = micstatus;
            return this;
        }

        public Builder mvstatus(String mvstatus) {
            this.mvstatus = mvstatus;
            return this;
        }

        public Builder original(String original) {
            this.original = original;
            return this;
        }

        public Builder parentid(String parentid) {
            this.parentid = parentid;
            return this;
        }

        public Builder parenttype(String parenttype) {
            this.parenttype = parenttype;
            return this;
        }

        public Builder playmode(String playmode) {
            this.playmode = playmode;
            return this;
        }

        public Builder previous_recinfo(String previous_recinfo) {
            this.previous_recinfo = previous_recinfo;
            return this;
        }

        public Builder productcode(String productcode) {
            this.productcode = productcode;
            return this;
        }

        public Builder recinfo(String recinfo) {
            this.recinfo = recinfo;
            return this;
        }

        public Builder recstatus(String recstatus) {
            this.recstatus = recstatus;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder srcpackagename(String srcpackagename) {
            this.srcpackagename = srcpackagename;
            return this;
        }

        public Builder thirdcustomerid(String thirdcustomerid) {
            this.thirdcustomerid = thirdcustomerid;
            return this;
        }

        public Builder thirdobjectid(String thirdobjectid) {
            this.thirdobjectid = thirdobjectid;
            return this;
        }

        public Builder thirdvip(int thirdvip) {
            this.thirdvip = thirdvip;
            return this;
        }

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoquality(int videoquality) {
            this.videoquality = videoquality;
            return this;
        }

        /**
         * The given map is stored, not copied; passing null clears a map set earlier.
         */
        public Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from a loosely typed object into the builder, one known key at a time, and
         * returns this for chaining. For each key the helper result replaces the field only when
         * it is not null, so keys missing from the input leave earlier setter values untouched.
         */
        @SuppressWarnings("unchecked")
        public Builder extraObjMethod(final Object extraObj) {
            // A null argument is a no-op, so callers may pass an optional object without checking
            // it first.
            if (extraObj == null) {
                return this;
            }

            // Stays null unless the input is a Map or converts to one; any other type of input
            // ends in the early return below.
            Map<String, Object> extraMap = null;
            // An IConverter is asked for its converted form first, and that result is used only if
            // it is a Map; for instance, a converter returning a String leaves extraMap null and
            // the builder unchanged.
            if (extraObj instanceof IConverter) {
                Object o = ((IConverter) extraObj).convert();
                if (o instanceof Map) {
                    extraMap = (Map<String, Object>) o;
                }
            } else if (extraObj instanceof Map) {
                extraMap = (Map<String, Object>) extraObj;
            }

            // Reached when the input was neither a Map nor an IConverter yielding one.
            if (extraMap == null) {
                return this;
            }

            // The tag string, the map, the key and the field's current value all go to the helper;
            // only a non-null result changes the field.
            Integer actiontypeTemp = extractIntValueFromMap("HiSingPlayLogInfo", extraMap, "actiontype", actiontype);
            // The null check comes before the setter because actiontype takes a primitive int, and
            // unboxing a null Integer would throw a NullPointerException.
            if (actiontypeTemp != null) {
                this.actiontype(actiontypeTemp);
            }

            String algidTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "algid", algid);
            if (algidTemp != null) {
                this.algid(algidTemp);
            }

            String common_paramsTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "common_params", common_params);
            if (common_paramsTemp != null) {
                this.common_params(common_paramsTemp);
            }

            String componentTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "component", component);
            if (componentTemp != null) {
                this.component(componentTemp);
            }

            String curpageidTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "curpageid", curpageid);
            if (curpageidTemp != null) {
                this.curpageid(curpageidTemp);
            }

            String curpagetypeTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "curpagetype", curpagetype);
            if (curpagetypeTemp != null) {
                this.curpagetype(curpagetypeTemp);
            }

            // duration is read with the Long helper and the Long setter, unlike the Integer fields
            // above and below it, which use the int helper.
            Long durationTemp = extractLongValueFromMap("HiSingPlayLogInfo", extraMap, "duration", duration);
            if (durationTemp != null) {
                this.duration(durationTemp);
            }

            String extraTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "extra", extra);
            if (extraTemp != null) {
                this.extra(extraTemp);
            }

            Integer isallTemp = extractIntValueFromMap("HiSingPlayLogInfo", extraMap, "isall", isall);
            if (isallTemp != null) {
                this.isall(isallTemp);
            }

            String isbuyTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "isbuy", isbuy);
            if (isbuyTemp != null) {
                this.isbuy(isbuyTemp);
            }

            String ispositiveTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "ispositive", ispositive);
            if (ispositiveTemp != null) {
                this.ispositive(ispositiveTemp);
            }

            String issingleTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "issingle", issingle);
            if (issingleTemp != null) {
                this.issingle(issingleTemp);
            }

            String isvideofeeTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "isvideofee", isvideofee);
            if (isvideofeeTemp != null) {
                this.isvideofee(isvideofeeTemp);
            }

            String mediaidTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "mediaid", mediaid);
            if (mediaidTemp != null) {
                this.mediaid(mediaidTemp);
            }

            String mediatitleTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "mediatitle", mediatitle);
            if (mediatitleTemp != null) {
                this.mediatitle(mediatitleTemp);
            }

            Integer micpoweronTemp = extractIntValueFromMap("HiSingPlayLogInfo", extraMap, "micpoweron", micpoweron);
            if (micpoweronTemp != null) {
                this.micpoweron(micpoweronTemp);
            }

            String micstatusTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "micstatus", micstatus);
            if (micstatusTemp != null) {
                this.micstatus(micstatusTemp);
            }

            String mvstatusTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "mvstatus", mvstatus);
            if (mvstatusTemp != null) {
                this.mvstatus(mvstatusTemp);
            }

            String originalTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "original", original);
            if (originalTemp != null) {
                this.original(originalTemp);
            }

            String parentidTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "parentid", parentid);
            if (parentidTemp != null) {
                this.parentid(parentidTemp);
            }

            String parenttypeTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "parenttype", parenttype);
            if (parenttypeTemp != null) {
                this.parenttype(parenttypeTemp);
            }

            String playmodeTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "playmode", playmode);
            if (playmodeTemp != null) {
                this.playmode(playmodeTemp);
            }

            String previous_recinfoTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "previous_recinfo", previous_recinfo);
            if (previous_recinfoTemp != null) {
                this.previous_recinfo(previous_recinfoTemp);
            }

            String productcodeTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "productcode", productcode);
            if (productcodeTemp != null) {
                this.productcode(productcodeTemp);
            }

            String recinfoTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "recinfo", recinfo);
            if (recinfoTemp != null) {
                this.recinfo(recinfoTemp);
            }

            String recstatusTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "recstatus", recstatus);
            if (recstatusTemp != null) {
                this.recstatus(recstatusTemp);
            }

            String secondvenderTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "secondvender", secondvender);
            if (secondvenderTemp != null) {
                this.secondvender(secondvenderTemp);
            }

            String srcpackagenameTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "srcpackagename", srcpackagename);
            if (srcpackagenameTemp != null) {
                this.srcpackagename(srcpackagenameTemp);
            }

            String thirdcustomeridTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "thirdcustomerid", thirdcustomerid);
            if (thirdcustomeridTemp != null) {
                this.thirdcustomerid(thirdcustomeridTemp);
            }

            String thirdobjectidTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "thirdobjectid", thirdobjectid);
            if (thirdobjectidTemp != null) {
                this.thirdobjectid(thirdobjectidTemp);
            }

            Integer thirdvipTemp = extractIntValueFromMap("HiSingPlayLogInfo", extraMap, "thirdvip", thirdvip);
            if (thirdvipTemp != null) {
                this.thirdvip(thirdvipTemp);
            }

            String userpkgTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "userpkg", userpkg);
            if (userpkgTemp != null) {
                this.userpkg(userpkgTemp);
            }

            String vendoridTemp = extractStringValueFromMap("HiSingPlayLogInfo", extraMap, "vendorid", vendorid);
            if (vendoridTemp != null) {
                this.vendorid(vendoridTemp);
            }

            // videoquality is the last per-event key read from the map; a new field needs its own
            // extraction block here, a field and setter, a constructor copy and a convert entry,
            // or it is dropped at one of those steps.
            Integer videoqualityTemp = extractIntValueFromMap("HiSingPlayLogInfo", extraMap, "videoquality", videoquality);
            if (videoqualityTemp != null) {
                this.videoquality(videoqualityTemp);
            }

            // addition is the only key not passed the literal class name as its first argument;
            // its value, if present, is applied like the other string fields.
            String additionTemp = extractStringValueFromMap(getClass().getSimpleName(), extraMap, "addition", addition);
            if (additionTemp != null) {
                this.addition(additionTemp);
            }

            // Returns the same builder whether zero or all keys matched, so the method can sit
            // anywhere in a setter chain; setters called after it override its values.
            return this;
        }

        /**
         * Creates a new log from the current builder state each time it is called; the builder
         * itself is not reset.
         */
        @Override
        public HiSingPlayLogInfo build() {
            return new HiSingPlayLogInfo(this);
        }
    }

    /**
     * Returns a constant stamp that is not added to the map in this class; any use of it lies
     * outside this file.
     */
    @Override
    public final int getLogStamp() {
        return 62;
    }

    /**
     * Builds the map sent for this event: base entries first, then entries specific to this class,
     * with keys that match the field names exactly. Numeric fields become decimal strings and null
     * fields are left out; for example, actiontype 2 and duration 5000 with all else unset add
     * "actiontype"="2" and "duration"="5000" beside the two fixed entries.
     */
    @Override
    public final Map<String, String> convert() {
        // The base map is taken first and then written to, so any key below that the base map
        // already holds is replaced by this class's value.
        Map<String, String> map = super.convert();
        // Always present, whatever the builder held, because it comes from the constant action
        // type rather than from a field.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Written as a string flag; with withViewNodeInfo fixed to true, this entry is always "1".
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // The same null check guards every field below, so a field the builder never set does not
        // appear as a key at all rather than being sent with an empty or "null" value.
        if (actiontype != null) {
            map.put("actiontype", actiontype.toString());
        }
        if (algid != null) {
            map.put("algid", algid);
        }
        if (common_params != null) {
            map.put("common_params", common_params);
        }
        if (component != null) {
            map.put("component", component);
        }
        if (curpageid != null) {
            map.put("curpageid", curpageid);
        }
        if (curpagetype != null) {
            map.put("curpagetype", curpagetype);
        }
        // Long.toString gives plain decimal digits, for example 5000L becomes "5000", and a
        // negative duration keeps its minus sign.
        if (duration != null) {
            map.put("duration", duration.toString());
        }
        if (extra != null) {
            map.put("extra", extra);
        }
        if (isall != null) {
            map.put("isall", isall.toString());
        }
        if (isbuy != null) {
            map.put("isbuy", isbuy);
        }
        if (ispositive != null) {
            map.put("ispositive", ispositive);
        }
        if (issingle != null) {
            map.put("issingle", issingle);
        }
        if (isvideofee != null) {
            map.put("isvideofee", isvideofee);
        }
        if (mediaid != null) {
            map.put("mediaid", mediaid);
        }
        if (mediatitle != null) {
            map.put("mediatitle", mediatitle);
        }
        if (micpoweron != null) {
            map.put("micpoweron", micpoweron.toString());
        }
        if (micstatus != null) {
            map.put("micstatus", micstatus);
        }
        if (mvstatus != null) {
            map.put("mvstatus", mvstatus);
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
        if (playmode != null) {
            map.put("playmode", playmode);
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
        if (recstatus != null) {
            map.put("recstatus", recstatus);
        }
        if (secondvender != null) {
            map.put("secondvender", secondvender);
        }
        if (srcpackagename != null) {
            map.put("srcpackagename", srcpackagename);
        }
        if (thirdcustomerid != null) {
            map.put("thirdcustomerid", thirdcustomerid);
        }
        if (thirdobjectid != null) {
            map.put("thirdobjectid", thirdobjectid);
        }
        if (thirdvip != null) {
            map.put("thirdvip", thirdvip.toString());
        }
        if (userpkg != null) {
            map.put("userpkg", userpkg);
        }
        if (vendorid != null) {
            map.put("vendorid", vendorid);
        }
        // As with the other Integer fields, toString on 0 gives "0", so a quality set to zero
        // still produces an entry.
        if (videoquality != null) {
            map.put("videoquality", videoquality.toString());
        }
        // The returned map is the one obtained from super.convert with these entries added, so
        // whatever map type the base class creates is what callers receive.
        return map;
    }
}
