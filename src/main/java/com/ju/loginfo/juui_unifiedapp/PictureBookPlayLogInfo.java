/*
 * Describes one picture-book play report event and flattens it into the string map the reporting
 * library sends. Values reach a Builder through chained setters, or in bulk through
 * extraObjMethod, which reads them from an IConverter's output or from a Map. build then copies
 * all twenty-five event fields, plus extendedMap and addition, into a new instance. Fixed metadata
 * comes from final overrides. convert adds every non-null field to the base map from AbsLogInfo,
 * turning the numeric ones into decimal text, and marks the event as carrying view node info.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 绘本播放事件日志（事件码 204002）
 */
public class PictureBookPlayLogInfo extends AbsLogInfo {
    /**
     * The numeric fields are boxed so that null can mean "never set": Integer here and for goal,
     * mediapaytype and pageindex, Long for duration. convert relies on this to leave the key out,
     * which a primitive default of 0 could not express.
     */
    private Integer actiontype;
    private String algid;
    private String common_params;
    private String component;
    private String curpageid;
    private String curpagetype;
    private Long duration;
    private Integer goal;
    private String isbuy;
    /**
     * isbuy, ispositive, issingle and isvideofee are plain strings and are sent exactly as given;
     * nothing here converts them to or from a boolean.
     */
    private String ispositive;
    private String issingle;
    private String isvideofee;
    private String mediaid;
    private Integer mediapaytype;
    private String mediatitle;
    private String original;
    private Integer pageindex;
    private String previous_recinfo;
    private String productcode;
    private String recinfo;
    private String secondvender;
    private String srcpackagename;
    private String userpkg;
    private String vendorid;
    private String videoid;

    /**
     * Only build calls this private constructor. It copies references, so extendedMap is the same
     * map object the builder held. extendedMap and addition go into fields that AbsLogInfo
     * declares.
     */
    private PictureBookPlayLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.algid = builder.algid;
        this.common_params = builder.common_params;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.goal = builder.goal;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.mediaid = builder.mediaid;
        this.mediapaytype = builder.mediapaytype;
        this.mediatitle = builder.mediatitle;
        this.original = builder.original;
        this.pageindex = builder.pageindex;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.recinfo = builder.recinfo;
        this.secondvender = builder.secondvender;
        this.srcpackagename = builder.srcpackagename;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    /**
     * Fixed event identity. Because these methods are final, a subclass cannot change the values.
     */
    @Override
    public final String getEventCode() {
        return "204002";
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
    public final String getAppDevVersion() {
        return "0.0.22";
    }

    /**
     * getFinalAppKey on the LogReporter singleton decides which key is reported, starting from
     * this literal.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    /**
     * convert reports this value as the "eventtypeaction" entry.
     */
    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    /**
     * Makes convert write "1" for iscontainspage.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * 生成 Map 以便于上报
     */
    @Override
    public final Map<String, String> convert() {
        // Keys added below go into the map returned by AbsLogInfo.convert and override any
        // same-named base key.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Integer.toString gives plain decimal text, so an actiontype of 2 becomes "2". A field
        // left null is skipped, so its key never appears.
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
        // Long.toString works the same way, so a duration of 15000 is sent as "15000". The units
        // are whatever the caller supplied, since nothing here converts them.
        if (duration != null) {
            map.put("duration", duration.toString());
        }
        if (goal != null) {
            map.put("goal", goal.toString());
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
        // mediapaytype and pageindex follow the same rule; for example, a pageindex of 3 is sent
        // as "3".
        if (mediapaytype != null) {
            map.put("mediapaytype", mediapaytype.toString());
        }
        if (mediatitle != null) {
            map.put("mediatitle", mediatitle);
        }
        if (original != null) {
            map.put("original", original);
        }
        if (pageindex != null) {
            map.put("pageindex", pageindex.toString());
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
        if (secondvender != null) {
            map.put("secondvender", secondvender);
        }
        if (srcpackagename != null) {
            map.put("srcpackagename", srcpackagename);
        }
        if (userpkg != null) {
            map.put("userpkg", userpkg);
        }
        if (vendorid != null) {
            map.put("vendorid", vendorid);
        }
        if (videoid != null) {
            map.put("videoid", videoid);
        }
        // The returned map holds the base keys, the two fixed keys above, and one entry for each
        // non-null field, up to twenty-five.
        return map;
    }

    /**
     * The builder's fields mirror the event's fields one for one and stay null until a setter or
     * extraObjMethod sets them.
     */
    public static class Builder implements IBuilder<PictureBookPlayLogInfo> {
        private Integer actiontype;
        private String algid;
        private String common_params;
        private String component;
        private String curpageid;
        private String curpagetype;
        private Long duration;
        private Integer goal;
        private String isbuy;
        private String ispositive;
        private String issingle;
        private String isvideofee;
        private String mediaid;
        private Integer mediapaytype;
        private String mediatitle;
        private String original;
        private Integer pageindex;
        private String previous_recinfo;
        private String productcode;
        private String recinfo;
        private String secondvender;
        private String srcpackagename;
        private String userpkg;
        private String vendorid;
        private String videoid;
        /**
         * These two carry over into fields that AbsLogInfo declares, not into any field of this
         * class.
         */
        private Map<String, String> extendedMap;
        private String addition;

        /**
         * The numeric setters take primitives, so once set, a numeric field cannot be reset to
         * null through them. The value is autoboxed into the Integer field.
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
         * Takes a primitive long that is boxed into the Long field; for example, duration(15000)
         * stores 15000L.
         */
        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder goal(int goal) {
            this.goal = goal;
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

        public Builder mediapaytype(int mediapaytype) {
            this.mediapaytype = mediapaytype;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder original(String original) {
            this.original = original;
            return this;
        }

        public Builder pageindex(int pageindex) {
            this.pageindex = pageindex;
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

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder srcpackagename(String srcpackagename) {
            this.srcpackagename = srcpackagename;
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

        public Builder videoid(String videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * Stores the map reference as given, so later changes to that map are seen by the builder
         * and by any instance built from it.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * extraObjMethod can also fill this field, from the "addition" key.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * 从 IConverter 或 Map 中提取字段值填充到 Builder
         */
        public Builder extraObjMethod(Object obj) {
            // A null input leaves every field as it is.
            if (null == obj) {
                return this;
            }
            Map<String, String> map = null;
            // Only a Map result from IConverter.convert is used. Any other result, or an obj that
            // is neither an IConverter nor a Map, ends the method with no change.
            if (obj instanceof IConverter) {
                Object result = ((IConverter) obj).convert();
                if (result instanceof Map) {
                    map = (Map<String, String>) result;
                }
            } else if (obj instanceof Map) {
                map = (Map<String, String>) obj;
            }
            if (null == map) {
                return this;
            }

            // Numeric fields are read with extractIntValueFromMap or extractLongValueFromMap, and
            // string fields with extractStringValueFromMap. Each call gets the current value as
            // its last argument. The null check must come before the setter, because passing a
            // null Integer to the int parameter would throw NullPointerException on unboxing.
            Integer actiontype = extractIntValueFromMap("PictureBookPlayLogInfo", map, "actiontype", this.actiontype);
            if (null != actiontype) {
                actiontype(actiontype);
            }
            String algid = extractStringValueFromMap("PictureBookPlayLogInfo", map, "algid", this.algid);
            if (null != algid) {
                algid(algid);
            }
            String common_params = extractStringValueFromMap("PictureBookPlayLogInfo", map, "common_params", this.common_params);
            if (null != common_params) {
                common_params(common_params);
            }
            String component = extractStringValueFromMap("PictureBookPlayLogInfo", map, "component", this.component);
            if (null != component) {
                component(component);
            }
            String curpageid = extractStringValueFromMap("PictureBookPlayLogInfo", map, "curpageid", this.curpageid);
            if (null != curpageid) {
                curpageid(curpageid);
            }
            String curpagetype = extractStringValueFromMap("PictureBookPlayLogInfo", map, "curpagetype", this.curpagetype);
            if (null != curpagetype) {
                curpagetype(curpagetype);
            }
            // The same pattern with a Long: the null check guards the unboxing into the long
            // parameter of duration.
            Long duration = extractLongValueFromMap("PictureBookPlayLogInfo", map, "duration", this.duration);
            if (null != duration) {
                duration(duration);
            }
            // Each key is looked up on its own and sets only its own field, so the order of these
            // blocks does not change the outcome.
            Integer goal = extractIntValueFromMap("PictureBookPlayLogInfo", map, "goal", this.goal);
            if (null != goal) {
                goal(goal);
            }
            String isbuy = extractStringValueFromMap("PictureBookPlayLogInfo", map, "isbuy", this.isbuy);
            if (null != isbuy) {
                isbuy(isbuy);
            }
            String ispositive = extractStringValueFromMap("PictureBookPlayLogInfo", map, "ispositive", this.ispositive);
            if (null != ispositive) {
                ispositive(ispositive);
            }
            String issingle = extractStringValueFromMap("PictureBookPlayLogInfo", map, "issingle", this.issingle);
            if (null != issingle) {
                issingle(issingle);
            }
            String isvideofee = extractStringValueFromMap("PictureBookPlayLogInfo", map, "isvideofee", this.isvideofee);
            if (null != isvideofee) {
                isvideofee(isvideofee);
            }
            String mediaid = extractStringValueFromMap("PictureBookPlayLogInfo", map, "mediaid", this.mediaid);
            if (null != mediaid) {
                mediaid(mediaid);
            }
            // A null result keeps the value already in the builder rather than clearing it.
            Integer mediapaytype = extractIntValueFromMap("PictureBookPlayLogInfo", map, "mediapaytype", this.mediapaytype);
            if (null != mediapaytype) {
                mediapaytype(mediapaytype);
            }
            String mediatitle = extractStringValueFromMap("PictureBookPlayLogInfo", map, "mediatitle", this.mediatitle);
            if (null != mediatitle) {
                mediatitle(mediatitle);
            }
            String original = extractStringValueFromMap("PictureBookPlayLogInfo", map, "original", this.original);
            if (null != original) {
                original(original);
            }
            Integer pageindex = extractIntValueFromMap("PictureBookPlayLogInfo", map, "pageindex", this.pageindex);
            if (null != pageindex) {
                pageindex(pageindex);
            }
            String previous_recinfo = extractStringValueFromMap("PictureBookPlayLogInfo", map, "previous_recinfo", this.previous_recinfo);
            if (null != previous_recinfo) {
                previous_recinfo(previous_recinfo);
            }
            String productcode = extractStringValueFromMap("PictureBookPlayLogInfo", map, "productcode", this.productcode);
            if (null != productcode) {
                productcode(productcode);
            }
            String recinfo = extractStringValueFromMap("PictureBookPlayLogInfo", map, "recinfo", this.recinfo);
            if (null != recinfo) {
                recinfo(recinfo);
            }
            String secondvender = extractStringValueFromMap("PictureBookPlayLogInfo", map, "secondvender", this.secondvender);
            if (null != secondvender) {
                secondvender(secondvender);
            }
            String srcpackagename = extractStringValueFromMap("PictureBookPlayLogInfo", map, "srcpackagename", this.srcpackagename);
            if (null != srcpackagename) {
                srcpackagename(srcpackagename);
            }
            String userpkg = extractStringValueFromMap("PictureBookPlayLogInfo", map, "userpkg", this.userpkg);
            if (null != userpkg) {
                userpkg(userpkg);
            }
            String vendorid = extractStringValueFromMap("PictureBookPlayLogInfo", map, "vendorid", this.vendorid);
            if (null != vendorid) {
                vendorid(vendorid);
            }
            String videoid = extractStringValueFromMap("PictureBookPlayLogInfo", map, "videoid", this.videoid);
            if (null != videoid) {
                videoid(videoid);
            }

            // The label passed here is the builder's simple class name, "Builder", whereas every
            // field above passes "PictureBookPlayLogInfo".
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), map, "addition", this.addition);
            if (null != addition) {
                addition(addition);
            }
            // Returning this lets the call sit inside a setter chain. Setters called after it
            // overwrite whatever it set.
            return this;
        }

        /**
         * Each call makes a fresh instance. The builder can keep being changed and built again,
         * and only the extendedMap object is shared between the results.
         */
        @Override
        public PictureBookPlayLogInfo build() {
            return new PictureBookPlayLogInfo(this);
        }
    }
}
