/*
 * Collects the fields of one carousel-channel play event and turns them into a string map for the
 * reporting library. Callers fill a Builder in one of two ways: through its chained setters, or by
 * handing extraObjMethod a Map, or an IConverter whose convert result is a Map. build then copies
 * every builder field into a new log object. convert starts from the base-class map, adds the
 * fixed eventtypeaction and iscontainspage entries, then adds one text entry for each non-null
 * field, keyed by the field's name. Null means unset throughout, so when a field is set twice the
 * later call wins.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Each field mirrors the Builder field of the same name and is assigned only in the private
 * constructor; no method in this class changes them afterwards.
 */
public class CarouselChannelPlayLogInfo extends AbsLogInfo {

    /**
     * Numeric fields use wrapper types so that null can mean never set; convert writes the key
     * only when the value is non-null.
     */
    private Integer actiontype;

    private String algid;

    private String carousel_categoryid;

    private String carousel_channelid;

    private String carousel_channeltype;

    private String carousel_subtype;

    private String channelid;

    private String columnid;

    private String component;

    private String curpageid;

    private String curpagetype;

    /**
     * Held as Long and written with Long.toString, so 1500 becomes "1500"; no unit conversion or
     * range check happens anywhere in this class.
     */
    private Long duration;

    private Integer endtype;

    private Integer isall;

    private String isbuy;

    private String ispositive;

    private String issingle;

    private String isvideofee;

    private String mediaid;

    private Integer mediapaytype;

    private String mediatitle;

    private String mediatypecode;

    private Long navid;

    private String original;

    private String paymentid;

    private String playsequenceid;

    private Integer posindex;

    private String previous_recinfo;

    private String productcode;

    private String ptype;

    private String recinfo;

    private String secondvender;

    private String userpkg;

    private String vendorid;

    private String videoid;

    private Integer videoquality;

    /**
     * Private, so instances come only from Builder.build. Every field is copied by plain
     * assignment, including extendedMap and addition into the inherited fields, so a Map given to
     * the builder is shared rather than copied.
     */
    private CarouselChannelPlayLogInfo(Builder builder) {
        this.actiontype = builder.actiontype;
        this.algid = builder.algid;
        this.carousel_categoryid = builder.carousel_categoryid;
        this.carousel_channelid = builder.carousel_channelid;
        this.carousel_channeltype = builder.carousel_channeltype;
        this.carousel_subtype = builder.carousel_subtype;
        this.channelid = builder.channelid;
        this.columnid = builder.columnid;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.duration = builder.duration;
        this.endtype = builder.endtype;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.mediaid = builder.mediaid;
        this.mediapaytype = builder.mediapaytype;
        this.mediatitle = builder.mediatitle;
        this.mediatypecode = builder.mediatypecode;
        this.navid = builder.navid;
        this.original = builder.original;
        this.paymentid = builder.paymentid;
        this.playsequenceid = builder.playsequenceid;
        this.posindex = builder.posindex;
        this.previous_recinfo = builder.previous_recinfo;
        this.productcode = builder.productcode;
        this.ptype = builder.ptype;
        this.recinfo = builder.recinfo;
        this.secondvender = builder.secondvender;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        this.videoquality = builder.videoquality;
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the map the base class produces; each put below replaces any entry with the
        // same key already in it.
        Map<String, String> map = super.convert();
        // Always present: the value of getEventTypeAction, which is fixed at 3 here, turned into
        // text by LogStringUtils.intToStr.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // Always "1" for this class, because withViewNodeInfo is final and returns true.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Each field from here on is written only if non-null, under a key equal to its field
        // name. A field never set leaves its key out of the map instead of sending an empty value.
        // Example: a builder given only duration(1500) and isall(0) yields "duration"->"1500" and
        // "isall"->"0", and no "algid" key.
        if (actiontype != null) {
            map.put("actiontype", actiontype.toString());
        }

        if (algid != null) {
            map.put("algid", algid);
        }

        if (carousel_categoryid != null) {
            map.put("carousel_categoryid", carousel_categoryid);
        }

        if (carousel_channelid != null) {
            map.put("carousel_channelid", carousel_channelid);
        }

        if (carousel_channeltype != null) {
            map.put("carousel_channeltype", carousel_channeltype);
        }

        if (carousel_subtype != null) {
            map.put("carousel_subtype", carousel_subtype);
        }

        if (channelid != null) {
            map.put("channelid", channelid);
        }

        if (columnid != null) {
            map.put("columnid", columnid);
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

        // Wrapper fields go through toString; String fields below are put as they are, so an empty
        // string set on the builder is still sent.
        if (duration != null) {
            map.put("duration", duration.toString());
        }

        if (endtype != null) {
            map.put("endtype", endtype.toString());
        }

        if (isall != null) {
            map.put("isall", isall.toString());
        }

        // The is-prefixed fields are not all one type: isall is an Integer turned into text, while
        // isbuy, ispositive, issingle and isvideofee are Strings sent unchanged.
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

        if (mediapaytype != null) {
            map.put("mediapaytype", mediapaytype.toString());
        }

        if (mediatitle != null) {
            map.put("mediatitle", mediatitle);
        }

        if (mediatypecode != null) {
            map.put("mediatypecode", mediatypecode);
        }

        // navid is a Long, so large ids keep their full value in the text form.
        if (navid != null) {
            map.put("navid", navid.toString());
        }

        if (original != null) {
            map.put("original", original);
        }

        if (paymentid != null) {
            map.put("paymentid", paymentid);
        }

        if (playsequenceid != null) {
            map.put("playsequenceid", playsequenceid);
        }

        if (posindex != null) {
            map.put("posindex", posindex.toString());
        }

        if (previous_recinfo != null) {
            map.put("previous_recinfo", previous_recinfo);
        }

        if (productcode != null) {
            map.put("productcode", productcode);
        }

        if (ptype != null) {
            map.put("ptype", ptype);
        }

        if (recinfo != null) {
            map.put("recinfo", recinfo);
        }

        if (secondvender != null) {
            map.put("secondvender", secondvender);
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

        if (videoquality != null) {
            map.put("videoquality", videoquality.toString());
        }

        // Returns the same map instance that super.convert handed back, now extended with this
        // event's entries.
        return map;
    }

    @Override
    public final String getAppKey() {
        // Passes a literal key string to the LogReporter singleton and returns whatever
        // getFinalAppKey gives back for it.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        // Constant that is the same for every instance; it is kept apart from getVersion, which
        // returns a different string.
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        // Constant event code, the same for every instance of this class.
        return "204006";
    }

    @Override
    public final int getEventTypeAction() {
        // Also feeds the eventtypeaction entry in convert, so changing this value changes that map
        // entry too.
        return 3;
    }

    @Override
    public final int getLogStamp() {
        // Constant log stamp, the same for every instance.
        return 62;
    }

    @Override
    public final String getVersion() {
        // Constant version string, separate from the one returned by getAppDevVersion.
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Controls the iscontainspage entry in convert; because it is final and returns true, that
        // entry is always "1".
        return true;
    }

    /**
     * Mutable accumulator for the log fields plus extendedMap and addition. Every setter returns
     * this for chaining, and build may be called more than once, each call making a new log object
     * from the current values.
     */
    public static class Builder implements IBuilder<CarouselChannelPlayLogInfo> {

        private Integer actiontype;

        private String algid;

        private String carousel_categoryid;

        private String carousel_channelid;

        private String carousel_channeltype;

        private String carousel_subtype;

        private String channelid;

        private String columnid;

        private String component;

        private String curpageid;

        private String curpagetype;

        private Long duration;

        private Integer endtype;

        private Integer isall;

        private String isbuy;

        private String ispositive;

        private String issingle;

        private String isvideofee;

        private String mediaid;

        private Integer mediapaytype;

        private String mediatitle;

        private String mediatypecode;

        private Long navid;

        private String original;

        private String paymentid;

        private String playsequenceid;

        private Integer posindex;

        private String previous_recinfo;

        private String productcode;

        private String ptype;

        private String recinfo;

        private String secondvender;

        private String userpkg;

        private String vendorid;

        private String videoid;

        private Integer videoquality;

        /**
         * Set only through extendedMap(); extraObjMethod never fills it from its input.
         */
        private Map<String, String> extendedMap;

        /**
         * Set by addition() or, in extraObjMethod, from the input map's "addition" key.
         */
        private String addition;

        /**
         * Numeric setters take primitives, so once a numeric field is set the builder cannot reset
         * it to null; the value is boxed when stored.
         */
        public Builder actiontype(final int actionType) {
            this.actiontype = actionType;
            return this;
        }

        /**
         * String setters store the argument as given, so passing null clears an earlier value, and
         * an empty string is kept and later sent by convert.
         */
        public Builder algid(final String algId) {
            this.algid = algId;
            return this;
        }

        public Builder carousel_categoryid(final String carouselCategoryId) {
            this.carousel_categoryid = carouselCategoryId;
            return this;
        }

        public Builder carousel_channelid(final String carouselChannelId) {
            this.carousel_channelid = carouselChannelId;
            return this;
        }

        public Builder carousel_channeltype(final String carouselChannelType) {
            this.carousel_channeltype = carouselChannelType;
            return this;
        }

        public Builder carousel_subtype(final String carouselSubType) {
            this.carousel_subtype = carouselSubType;
            return this;
        }

        public Builder channelid(final String channelId) {
            this.channelid = channelId;
            return this;
        }

        public Builder columnid(final String columnId) {
            this.columnid = columnId;
            return this;
        }

        public Builder component(final String component) {
            this.component = component;
            return this;
        }

        public Builder curpageid(final String curPageId) {
            this.curpageid = curPageId;
            return this;
        }

        public Builder curpagetype(final String curPageType) {
            this.curpagetype = curPageType;
            return this;
        }

        /**
         * Takes a primitive long; the value reaches convert unchanged and is sent as its decimal
         * text.
         */
        public Builder duration(final long duration) {
            this.duration = duration;
            return this;
        }

        public Builder endtype(final int endType) {
            this.endtype = endType;
            return this;
        }

        /**
         * Primitive int: isall cannot be cleared once set, unlike the String flags next to it.
         */
        public Builder isall(final int isAll) {
            this.isall = isAll;
            return this;
        }

        /**
         * Stored as a String, so any text is accepted; nothing here limits it to a fixed set of
         * values.
         */
        public Builder isbuy(final String isBuy) {
            this.isbuy = isBuy;
            return this;
        }

        public Builder ispositive(final String isPositive) {
            this.ispositive = isPositive;
            return this;
        }

        public Builder issingle(final String isSingle) {
            this.issingle = isSingle;
            return this;
        }

        public Builder isvideofee(final String isVideoFee) {
            this.isvideofee = isVideoFee;
            return this;
        }

        public Builder mediaid(final String mediaId) {
            this.mediaid = mediaId;
            return this;
        }

        public Builder mediapaytype(final int mediaPayType) {
            this.mediapaytype = mediaPayType;
            return this;
        }

        public Builder mediatitle(final String mediaTitle) {
            this.mediatitle = mediaTitle;
            return this;
        }

        public Builder mediatypecode(final String mediaTypeCode) {
            this.mediatypecode = mediaTypeCode;
            return this;
        }

        /**
         * Primitive long, so 0 is a real value that convert sends; only a never-set navid is left
         * out.
         */
        public Builder navid(final long navId) {
            this.navid = navId;
            return this;
        }

        public Builder original(final String original) {
            this.original = original;
            return this;
        }

        public Builder paymentid(final String paymentId) {
            this.paymentid = paymentId;
            return this;
        }

        public Builder playsequenceid(final String playSequenceId) {
            this.playsequenceid = playSequenceId;
            return this;
        }

        /**
         * Primitive int; a negative or zero position is stored and sent without a check.
         */
        public Builder posindex(final int posIndex) {
            this.posindex = posIndex;
            return this;
        }

        public Builder previous_recinfo(final String previousRecInfo) {
            this.previous_recinfo = previousRecInfo;
            return this;
        }

        public Builder productcode(final String productCode) {
            this.productcode = productCode;
            return this;
        }

        public Builder ptype(final String pType) {
            this.ptype = pType;
            return this;
        }

        public Builder recinfo(final String recInfo) {
            this.recinfo = recInfo;
            return this;
        }

        public Builder secondvender(final String secondVender) {
            this.secondvender = secondVender;
            return this;
        }

        public Builder userpkg(final String userPkg) {
            this.userpkg = userPkg;
            return this;
        }

        public Builder vendorid(final String vendorId) {
            this.vendorid = vendorId;
            return this;
        }

        public Builder videoid(final String videoId) {
            this.videoid = videoId;
            return this;
        }

        public Builder videoquality(final int videoQuality) {
            this.videoquality = videoQuality;
            return this;
        }

        /**
         * Stored by reference, not copied, so later changes to this Map are visible in objects
         * already built.
         */
        public Builder extendedMap(final Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Plain setter; extraObjMethod also reaches it, after all the named fields.
         */
        public Builder addition(final String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from a loosely typed source. Null returns at once. An IConverter is asked
         * to convert, and its result is used only if it is a Map. A plain Map is used directly.
         * Anything else, including a converter result that is not a Map, leaves the builder
         * unchanged. The IConverter test comes first, so an object that is both a converter and a
         * Map is read through convert.
         */
        public Builder extraObjMethod(final Object object) {
            if (object == null) {
                return this;
            }
            Map<String, String> extraMap = null;
            if (object instanceof IConverter) {
                Object obj = ((IConverter) object).convert();
                if (obj instanceof Map) {
                    // Raw, unchecked cast: nothing here checks that keys and values really are
                    // Strings; reading the entries is left to the extract helpers below.
                    extraMap = (Map) obj;
                }
            } else if (object instanceof Map) {
                extraMap = (Map) object;
            }
            if (extraMap == null) {
                return this;
            }
            // Each extract call gets a tag string, the map, the key name and the builder's current
            // value for that field as its last argument. A non-null result is written back through
            // the matching setter, and a null result leaves the field untouched.
            Integer actiontype = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "actiontype", this.actiontype);

            // The null check matters for numeric fields: actiontype(int) unboxes its argument, so
            // passing a null Integer would throw a NullPointerException.
            if (actiontype != null) {
                actiontype(actiontype);
            }

            String algid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "algid", this.algid);

            if (algid != null) {
                algid(algid);
            }

            String carousel_categoryid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "carousel_categoryid", this.carousel_categoryid);

            if (carousel_categoryid != null) {
                carousel_categoryid(carousel_categoryid);
            }

            String carousel_channelid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "carousel_channelid", this.carousel_channelid);

            if (carousel_channelid != null) {
                carousel_channelid(carousel_channelid);
            }

            String carousel_channeltype = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "carousel_channeltype", this.carousel_channeltype);

            if (carousel_channeltype != null) {
                carousel_channeltype(carousel_channeltype);
            }

            String carousel_subtype = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "carousel_subtype", this.carousel_subtype);

            if (carousel_subtype != null) {
                carousel_subtype(carousel_subtype);
            }

            String channelid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "channelid", this.channelid);

            if (channelid != null) {
                channelid(channelid);
            }

            String columnid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "columnid", this.columnid);

            if (columnid != null) {
                columnid(columnid);
            }

            String component = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "component", this.component);

            if (component != null) {
                component(component);
            }

            String curpageid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "curpageid", this.curpageid);

            if (curpageid != null) {
                curpageid(curpageid);
            }

            String curpagetype = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "curpagetype", this.curpagetype);

            if (curpagetype != null) {
                curpagetype(curpagetype);
            }

            // Long fields use the long extractor, so the value reaches duration(long) without
            // narrowing to int.
            Long duration = extractLongValueFromMap("CarouselChannelPlayLogInfo", extraMap, "duration", this.duration);

            if (duration != null) {
                duration(duration);
            }

            Integer endtype = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "endtype", this.endtype);

            if (endtype != null) {
                endtype(endtype);
            }

            Integer isall = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "isall", this.isall);

            if (isall != null) {
                isall(isall);
            }

            String isbuy = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "isbuy", this.isbuy);

            if (isbuy != null) {
                isbuy(isbuy);
            }

            String ispositive = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "ispositive", this.ispositive);

            if (ispositive != null) {
                ispositive(ispositive);
            }

            String issingle = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "issingle", this.issingle);

            if (issingle != null) {
                issingle(issingle);
            }

            String isvideofee = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "isvideofee", this.isvideofee);

            if (isvideofee != null) {
                isvideofee(isvideofee);
            }

            String mediaid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "mediaid", this.mediaid);

            if (mediaid != null) {
                mediaid(mediaid);
            }

            Integer mediapaytype = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "mediapaytype", this.mediapaytype);

            if (mediapaytype != null) {
                mediapaytype(mediapaytype);
            }

            String mediatitle = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "mediatitle", this.mediatitle);

            if (mediatitle != null) {
                mediatitle(mediatitle);
            }

            String mediatypecode = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "mediatypecode", this.mediatypecode);

            if (mediatypecode != null) {
                mediatypecode(mediatypecode);
            }

            // navid goes through the long extractor like duration, matching its Long field type.
            Long navid = extractLongValueFromMap("CarouselChannelPlayLogInfo", extraMap, "navid", this.navid);

            if (navid != null) {
                navid(navid);
            }

            String original = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "original", this.original);

            if (original != null) {
                original(original);
            }

            String paymentid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "paymentid", this.paymentid);

            if (paymentid != null) {
                paymentid(paymentid);
            }

            String playsequenceid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "playsequenceid", this.playsequenceid);

            if (playsequenceid != null) {
                playsequenceid(playsequenceid);
            }

            Integer posindex = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "posindex", this.posindex);

            if (posindex != null) {
                posindex(posindex);
            }

            String previous_recinfo = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "previous_recinfo", this.previous_recinfo);

            if (previous_recinfo != null) {
                previous_recinfo(previous_recinfo);
            }

            String productcode = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "productcode", this.productcode);

            if (productcode != null) {
                productcode(productcode);
            }

            String ptype = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "ptype", this.ptype);

            if (ptype != null) {
                ptype(ptype);
            }

            String recinfo = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "recinfo", this.recinfo);

            if (recinfo != null) {
                recinfo(recinfo);
            }

            String secondvender = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "secondvender", this.secondvender);

            if (secondvender != null) {
                secondvender(secondvender);
            }

            String userpkg = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "userpkg", this.userpkg);

            if (userpkg != null) {
                userpkg(userpkg);
            }

            String vendorid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "vendorid", this.vendorid);

            if (vendorid != null) {
                vendorid(vendorid);
            }

            String videoid = extractStringValueFromMap("CarouselChannelPlayLogInfo", extraMap, "videoid", this.videoid);

            if (videoid != null) {
                videoid(videoid);
            }

            Integer videoquality = extractIntValueFromMap("CarouselChannelPlayLogInfo", extraMap, "videoquality", this.videoquality);

            if (videoquality != null) {
                videoquality(videoquality);
            }

            // addition is read from the same map under the key "addition" and applied last, after
            // every named field.
            String addition = extractStringValueFromMap(this.getClass().getSimpleName(), extraMap, "addition", this.addition);

            if (addition != null) {
                addition(addition);
            }

            // Returns this, so the call can sit in a setter chain before build.
            return this;
        }

        @Override
        public CarouselChannelPlayLogInfo build() {
            // Each call makes a fresh object from the current builder state. Later setter calls on
            // the builder do not alter objects already built, except through a shared extendedMap.
            return new CarouselChannelPlayLogInfo(this);
        }
    }
}
