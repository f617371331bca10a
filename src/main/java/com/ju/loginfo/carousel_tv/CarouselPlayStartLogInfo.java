/*
 * Builds one reporting record and turns it into a flat String-to-String map for the datareportV2
 * library. Callers set any subset of fields on the nested Builder, either one by one through the
 * chained setters or in bulk from a Map or IConverter through extraObjMethod, then call build to
 * copy the builder's state into a new instance. The instance's convert method starts from the
 * parent AbsLogInfo map, adds two fixed flags, and then adds one entry for each field that holds a
 * value. The fixed event code, version, action type, log stamp and app key methods label the
 * record for the reporter.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * Instances are immutable from outside, because the only constructor is private and there are no
 * setters, so every value must be chosen on a Builder before build is called.
 */
public class CarouselPlayStartLogInfo extends AbsLogInfo {

    /**
     * All numeric fields use boxed Long or Integer rather than primitives so that null can mean
     * not set. convert relies on this: it writes a key only when its field is non-null, so an
     * unset id is left out instead of being sent as 0.
     */
    private String apiversion;
    private Long categoryid;
    private Long channelid;
    private Integer channeltype;
    private String component;
    private String curpageid;
    private String curpagetype;
    private String customerid;
    private Long eventtime;
    private Integer isall;
    private String isbuy;
    private String ispositive;
    private String issingle;
    private String isvideofee;
    private String license;
    private Integer mediapaytype;
    private Integer mediaplaytype;
    private String mediatitle;
    private Integer mode;
    private String packagename;
    private String playactionuuid;
    private String plugininfoversion;
    private Integer productid;
    private String provider;
    private String secondvender;
    private String sessionid;
    private String srcappversioncode;
    private String srcappversionname;
    private Long srcchannelid;
    private Integer srccolumnid;
    private String srceventcode;
    private Long srcgroupid;
    private Integer srcrowid;
    private String srctabid;
    private String subscriberid;
    private Integer subtype;
    private String vendorid;

    /**
     * Mirrors the outer fields one for one and adds extendedMap and addition, which the outer
     * constructor stores in fields it inherits. Setters return this so calls can be chained, and
     * the order of calls matters: a later setter or a later extraObjMethod call can overwrite an
     * earlier value for the same field.
     */
    public static class Builder implements IBuilder<CarouselPlayStartLogInfo> {
        private String apiversion;
        private Long categoryid;
        private Long channelid;
        private Integer channeltype;
        private String component;
        private String curpageid;
        private String curpagetype;
        private String customerid;
        private Long eventtime;
        private Integer isall;
        private String isbuy;
        private String ispositive;
        private String issingle;
        private String isvideofee;
        private String license;
        private Integer mediapaytype;
        private Integer mediaplaytype;
        private String mediatitle;
        private Integer mode;
        private String packagename;
        private String playactionuuid;
        private String plugininfoversion;
        private Integer productid;
        private String provider;
        private String secondvender;
        private String sessionid;
        private String srcappversioncode;
        private String srcappversionname;
        private Long srcchannelid;
        private Integer srccolumnid;
        private String srceventcode;
        private Long srcgroupid;
        private Integer srcrowid;
        private String srctabid;
        private String subscriberid;
        private Integer subtype;
        private String vendorid;
        /**
         * Stored by reference and handed as the same object to the built instance, so changing the
         * caller's map after build also changes what that instance holds.
         */
        private Map<String, String> extendedMap;
        private String addition;


        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        /**
         * The numeric setters take primitives, so once a numeric field is set it cannot be cleared
         * back to null through the builder, and autoboxing turns the argument into the boxed
         * field. For example, categoryid(42) stores Long 42.
         */
        public Builder categoryid(long categoryid) {
            this.categoryid = categoryid;
            return this;
        }

        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder channeltype(int channeltype) {
            this.channeltype = channeltype;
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

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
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

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder mediapaytype(int mediapaytype) {
            this.mediapaytype = mediapaytype;
            return this;
        }

        public Builder mediaplaytype(int mediaplaytype) {
            this.mediaplaytype = mediaplaytype;
            return this;
        }

        public Builder mediatitle(String mediatitle) {
            this.mediatitle = mediatitle;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder packagename(String packagename) {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid) {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion) {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productid(int productid) {
            this.productid = productid;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder secondvender(String secondvender) {
            this.secondvender = secondvender;
            return this;
        }

        public Builder sessionid(String sessionid) {
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode) {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname) {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid) {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid) {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode) {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid) {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(int srcrowid) {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid) {
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(String subscriberid) {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder subtype(int subtype) {
            this.subtype = subtype;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        /**
         * This is the only way extendedMap gets a value, because extraObjMethod has no step that
         * reads it from the input map.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        // Fills fields from a Map or an IConverter's converted Map, keeping current values as fallbacks
        public Builder extraObjMethod(Object attrs) {
            // A null input is a no-op, so callers can pass an optional attribute source without
            // checking it first.
            if (attrs == null) {
                return this;
            }
            Map map = null;
            // An IConverter is asked to convert itself first, and only a Map result is used. Any
            // other result type, including null, leaves map null, so the method returns the
            // builder unchanged.
            if (attrs instanceof IConverter) {
                Object obj = ((IConverter) attrs).convert();
                if (obj instanceof Map) {
                    map = (Map) obj;
                }
            } else if (attrs instanceof Map) {
                map = (Map) attrs;
            }
            // Reached when the input is neither a Map nor an IConverter, or when the converter
            // returned something other than a Map.
            if (map == null) {
                return this;
            }
            String str;
            Long longValue;
            Integer intValue;
            // Passed as the first argument to each lookup below. The raw Map type means keys and
            // values are not type-checked here, so the extract helpers receive whatever object the
            // caller stored under each key.
            String className = "CarouselPlayStartLogInfo";
            // Each lookup gets the builder's current value as its last argument, and a non-null
            // result is applied through the normal setter. When the result is null, the field
            // keeps whatever it held. For the numeric fields, the null check also guarantees that
            // unboxing into the primitive setter parameter cannot throw.
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "apiversion", this.apiversion)) != null) {
                apiversion(str);
            }
            // The same pattern is repeated for every field that has a setter, using the key that
            // matches the field name: the Long helper for id and time fields, the Int helper for
            // type and position fields, and the String helper for the rest.
            if ((longValue = CarouselPlayStartLogInfo.extractLongValueFromMap(className, map, "categoryid", this.categoryid)) != null) {
                categoryid(longValue);
            }
            if ((longValue = CarouselPlayStartLogInfo.extractLongValueFromMap(className, map, "channelid", this.channelid)) != null) {
                channelid(longValue);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "channeltype", this.channeltype)) != null) {
                channeltype(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "component", this.component)) != null) {
                component(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "curpageid", this.curpageid)) != null) {
                curpageid(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "curpagetype", this.curpagetype)) != null) {
                curpagetype(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "customerid", this.customerid)) != null) {
                customerid(str);
            }
            if ((longValue = CarouselPlayStartLogInfo.extractLongValueFromMap(className, map, "eventtime", this.eventtime)) != null) {
                eventtime(longValue);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "isall", this.isall)) != null) {
                isall(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "isbuy", this.isbuy)) != null) {
                isbuy(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "ispositive", this.ispositive)) != null) {
                ispositive(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "issingle", this.issingle)) != null) {
                issingle(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "isvideofee", this.isvideofee)) != null) {
                isvideofee(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "license", this.license)) != null) {
                license(str);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "mediapaytype", this.mediapaytype)) != null) {
                mediapaytype(intValue);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "mediaplaytype", this.mediaplaytype)) != null) {
                mediaplaytype(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "mediatitle", this.mediatitle)) != null) {
                mediatitle(str);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "mode", this.mode)) != null) {
                mode(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "packagename", this.packagename)) != null) {
                packagename(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "playactionuuid", this.playactionuuid)) != null) {
                playactionuuid(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "plugininfoversion", this.plugininfoversion)) != null) {
                plugininfoversion(str);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "productid", this.productid)) != null) {
                productid(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "provider", this.provider)) != null) {
                provider(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "secondvender", this.secondvender)) != null) {
                secondvender(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "sessionid", this.sessionid)) != null) {
                sessionid(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "srcappversioncode", this.srcappversioncode)) != null) {
                srcappversioncode(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "srcappversionname", this.srcappversionname)) != null) {
                srcappversionname(str);
            }
            if ((longValue = CarouselPlayStartLogInfo.extractLongValueFromMap(className, map, "srcchannelid", this.srcchannelid)) != null) {
                srcchannelid(longValue);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "srccolumnid", this.srccolumnid)) != null) {
                srccolumnid(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "srceventcode", this.srceventcode)) != null) {
                srceventcode(str);
            }
            if ((longValue = CarouselPlayStartLogInfo.extractLongValueFromMap(className, map, "srcgroupid", this.srcgroupid)) != null) {
                srcgroupid(longValue);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "srcrowid", this.srcrowid)) != null) {
                srcrowid(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "srctabid", this.srctabid)) != null) {
                srctabid(str);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "subscriberid", this.subscriberid)) != null) {
                subscriberid(str);
            }
            if ((intValue = CarouselPlayStartLogInfo.extractIntValueFromMap(className, map, "subtype", this.subtype)) != null) {
                subtype(intValue);
            }
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(className, map, "vendorid", this.vendorid)) != null) {
                vendorid(str);
            }
            // Unlike the lookups above, this one passes getClass().getSimpleName(), which for this
            // nested type is "Builder", as the name argument.
            if ((str = CarouselPlayStartLogInfo.extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition)) != null) {
                addition(str);
            }
            return this;
        }

        @Override
        public CarouselPlayStartLogInfo build() {
            return new CarouselPlayStartLogInfo(this);
        }

    }

    /**
     * Copies every builder field into the instance, so a later change to the builder does not
     * affect an instance already built. The one exception is extendedMap, which is copied by
     * reference.
     */
    private CarouselPlayStartLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.categoryid = builder.categoryid;
        this.channelid = builder.channelid;
        this.channeltype = builder.channeltype;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.ispositive = builder.ispositive;
        this.issingle = builder.issingle;
        this.isvideofee = builder.isvideofee;
        this.license = builder.license;
        this.mediapaytype = builder.mediapaytype;
        this.mediaplaytype = builder.mediaplaytype;
        this.mediatitle = builder.mediatitle;
        this.mode = builder.mode;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
        this.productid = builder.productid;
        this.provider = builder.provider;
        this.secondvender = builder.secondvender;
        this.sessionid = builder.sessionid;
        this.srcappversioncode = builder.srcappversioncode;
        this.srcappversionname = builder.srcappversionname;
        this.srcchannelid = builder.srcchannelid;
        this.srccolumnid = builder.srccolumnid;
        this.srceventcode = builder.srceventcode;
        this.srcgroupid = builder.srcgroupid;
        this.srcrowid = builder.srcrowid;
        this.srctabid = builder.srctabid;
        this.subscriberid = builder.subscriberid;
        this.subtype = builder.subtype;
        this.vendorid = builder.vendorid;
        // extendedMap and addition are not declared in this class, so these assignments set fields
        // inherited from AbsLogInfo.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    @Override
    public final String getEventCode() {
        return "275000";
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    @Override
    public final int getEventTypeAction() {
        return 3;
    }

    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // The action type is converted through LogStringUtils rather than toString because
        // getEventTypeAction returns a primitive int.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // String fields are copied as they are, so an empty string is still written, because only
        // null is filtered out.
        if (apiversion != null) {
            map.put("apiversion", apiversion);
        }
        // Boxed numbers are written in their decimal toString form. For example, categoryid 1024L
        // becomes "1024", and a negative srcrowid of -1 becomes "-1".
        if (categoryid != null) {
            map.put("categoryid", categoryid.toString());
        }
        if (channelid != null) {
            map.put("channelid", channelid.toString());
        }
        if (channeltype != null) {
            map.put("channeltype", channeltype.toString());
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
        if (customerid != null) {
            map.put("customerid", customerid);
        }
        if (eventtime != null) {
            map.put("eventtime", eventtime.toString());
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
        if (license != null) {
            map.put("license", license);
        }
        if (mediapaytype != null) {
            map.put("mediapaytype", mediapaytype.toString());
        }
        if (mediaplaytype != null) {
            map.put("mediaplaytype", mediaplaytype.toString());
        }
        if (mediatitle != null) {
            map.put("mediatitle", mediatitle);
        }
        if (mode != null) {
            map.put("mode", mode.toString());
        }
        if (packagename != null) {
            map.put("packagename", packagename);
        }
        if (playactionuuid != null) {
            map.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null) {
            map.put("plugininfoversion", plugininfoversion);
        }
        if (productid != null) {
            map.put("productid", productid.toString());
        }
        if (provider != null) {
            map.put("provider", provider);
        }
        if (secondvender != null) {
            map.put("secondvender", secondvender);
        }
        if (sessionid != null) {
            map.put("sessionid", sessionid);
        }
        if (srcappversioncode != null) {
            map.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null) {
            map.put("srcappversionname", srcappversionname);
        }
        if (srcchannelid != null) {
            map.put("srcchannelid", srcchannelid.toString());
        }
        if (srccolumnid != null) {
            map.put("srccolumnid", srccolumnid.toString());
        }
        if (srceventcode != null) {
            map.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null) {
            map.put("srcgroupid", srcgroupid.toString());
        }
        if (srcrowid != null) {
            map.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null) {
            map.put("srctabid", srctabid);
        }
        if (subscriberid != null) {
            map.put("subscriberid", subscriberid);
        }
        if (subtype != null) {
            map.put("subtype", subtype.toString());
        }
        if (vendorid != null) {
            map.put("vendorid", vendorid);
        }
        // Returns the map the parent created, now filled in, so the caller receives a new map on
        // each convert call only if super.convert returns a new one.
        return map;
    }

}
