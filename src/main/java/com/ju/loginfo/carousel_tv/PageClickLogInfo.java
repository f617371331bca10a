/*
 * Builds one click event record for a page element and flattens it into a string map for
 * LogReporter's reporting pipeline. A caller fills the nested Builder in one of three ways:
 * chained setters, extraObjMethod (fed a Map or an IConverter), and elementView for the clicked
 * View. build then copies every builder field into a new PageClickLogInfo. convert starts from the
 * map that AbsLogInfo produces, adds fixed event-type entries, then adds one entry for each field
 * that is not null. The View, its id and an extra view map are exposed through IViewNode, and
 * withViewNodeInfo declares that this event carries them.
 */
package com.ju.loginfo.carousel_tv;

import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * Every report field is a boxed type, so null means "never set". convert uses that to leave unset
 * fields out of the map entirely rather than writing a default value.
 */
public class PageClickLogInfo extends AbsLogInfo implements IViewNode {
    /**
     * These fields are written only by the constructor from the Builder and are never changed
     * afterwards in the code shown.
     */
    private Integer algid;//算法id
    private String apiversion;
    private Long categoryid;//分类ID
    private Long channelid;//频道ID
    private Long channelprogramid;//节目ID
    private Integer channeltype;//频道类型
    private String citycode;//城市code
    private String curpageid;//当前页面id
    private String curpagetype;//当前页面类型
    private String customerid;
    private String elementtype;//元素类型
    private Long eventtime;//事件实际发生时间
    private Integer isall;
    private String license;
    private Long mediaid;//媒体id
    private String mediatypecode;
    private Integer mode;//模式
    private String objectid;
    private String objecttype;
    private Integer original;
    private String packagename;//包名
    private String playactionuuid;//播放行为uuid
    private String playendtime;//观看结束时间
    private String playstarttime;//影片开始播放时间
    private String plugininfoversion;//插件版本
    private Integer productid;
    private String provider;
    private String sessionid;//应用会话标示
    private String srcappversioncode;//上一个应用的版本号
    private String srcappversionname;//上一个应用的版本名称
    private Long srcchannelid;//源频道id
    private Integer srccolumnid;
    private String srceventcode;//源事件code
    private Long srcgroupid;
    private Integer srcrowid;//源rowid
    private String srctabid;
    private String subscriberid;
    private String userpkg;//用户包名
    private String vendorid;//厂家ID
    private Long videoid;//节目视频id

    /**
     * The three view fields are final and come from one Builder.elementView call. If that call was
     * never made, all three stay null and the IViewNode getters return null.
     */
    private final View elementView;

    private final String elementId;

    /**
     * The constructor stores the caller's map reference itself, so changes made to that map after
     * build are visible through getExtendViewMap.
     */
    private final Map<String, String> extendViewMap;

    /**
     * Private, so instances come only from Builder.build. Scalar values are captured at build
     * time, so later setter calls on the same builder do not reach an instance that is already
     * built. Map references are the exception: they are shared.
     */
    private PageClickLogInfo(Builder builder) {
        this.algid = builder.algid;
        this.apiversion = builder.apiversion;
        this.categoryid = builder.categoryid;
        this.channelid = builder.channelid;
        this.channelprogramid = builder.channelprogramid;
        this.channeltype = builder.channeltype;
        this.citycode = builder.citycode;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        this.customerid = builder.customerid;
        this.elementtype = builder.elementtype;
        this.eventtime = builder.eventtime;
        this.isall = builder.isall;
        this.license = builder.license;
        this.mediaid = builder.mediaid;
        this.mediatypecode = builder.mediatypecode;
        this.mode = builder.mode;
        this.objectid = builder.objectid;
        this.objecttype = builder.objecttype;
        this.original = builder.original;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.playendtime = builder.playendtime;
        this.playstarttime = builder.playstarttime;
        this.plugininfoversion = builder.plugininfoversion;
        this.productid = builder.productid;
        this.provider = builder.provider;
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
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        this.elementView = builder.elementView;
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;

        // extendedMap and addition are not declared in this class, so they are fields inherited
        // from AbsLogInfo. The builder is the only source that fills them here.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;


    }

    /**
     * This and the next getters return fixed constants. Each is final, so a subclass cannot change
     * the versions, event code, stamp or action this record reports.
     */
    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    /**
     * The key is not cached. Every call asks the LogReporter singleton to resolve a final key,
     * passing this class's fixed default as the argument.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    @Override
    public final String getEventCode() {
        return "270000";
    }

    @Override
    public final int getLogStamp() {
        return 9;
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    /**
     * Builds the flat string map for reporting. Base-class entries come first, then two fixed
     * entries, then one entry for each non-null field. Numbers are written with toString and
     * strings as they are. A field that was never set produces no key at all, not the text "null".
     */
    @Override
    public final Map<String, String> convert() {
        // Taking the base map first means any key written below replaces a base entry with the
        // same name.
        Map<String, String> map = super.convert();
        // The action constant (2 from getEventTypeAction) is turned into text by LogStringUtils
        // rather than by toString.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo is final and returns true, so this entry is always "1" for this class.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        // Example: after builder.algid(7) the map gets "algid" -> "7". If algid was never set, the
        // key is absent.
        if (this.algid != null) {
            map.put("algid", this.algid.toString());
        }
        // Only null is tested for strings, so an empty apiversion is still written as an empty
        // value.
        if (this.apiversion != null) {
            map.put("apiversion", this.apiversion);
        }
        if (this.categoryid != null) {
            map.put("categoryid", this.categoryid.toString());
        }
        if (this.channelid != null) {
            map.put("channelid", this.channelid.toString());
        }
        if (this.channelprogramid != null) {
            map.put("channelprogramid", this.channelprogramid.toString());
        }
        if (this.channeltype != null) {
            map.put("channeltype", this.channeltype.toString());
        }
        if (this.citycode != null) {
            map.put("citycode", this.citycode);
        }
        if (this.curpageid != null) {
            map.put("curpageid", this.curpageid);
        }
        if (this.curpagetype != null) {
            map.put("curpagetype", this.curpagetype);
        }
        if (this.customerid != null) {
            map.put("customerid", this.customerid);
        }
        if (this.elementtype != null) {
            map.put("elementtype", this.elementtype);
        }
        // eventtime is a Long, so a value such as 12345L is written as the decimal text "12345".
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime.toString());
        }
        if (this.isall != null) {
            map.put("isall", this.isall.toString());
        }
        if (this.license != null) {
            map.put("license", this.license);
        }
        if (this.mediaid != null) {
            map.put("mediaid", this.mediaid.toString());
        }
        if (this.mediatypecode != null) {
            map.put("mediatypecode", this.mediatypecode);
        }
        if (this.mode != null) {
            map.put("mode", this.mode.toString());
        }
        if (this.objectid != null) {
            map.put("objectid", this.objectid);
        }
        if (this.objecttype != null) {
            map.put("objecttype", this.objecttype);
        }
        if (this.original != null) {
            map.put("original", this.original.toString());
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        // The play fields below are stored as Strings and copied unchanged. The map holds whatever
        // format the caller supplied.
        if (this.playactionuuid != null) {
            map.put("playactionuuid", this.playactionuuid);
        }
        if (this.playendtime != null) {
            map.put("playendtime", this.playendtime);
        }
        if (this.playstarttime != null) {
            map.put("playstarttime", this.playstarttime);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
        }
        if (this.productid != null) {
            map.put("productid", this.productid.toString());
        }
        if (this.provider != null) {
            map.put("provider", this.provider);
        }
        if (this.sessionid != null) {
            map.put("sessionid", this.sessionid);
        }
        if (this.srcappversioncode != null) {
            map.put("srcappversioncode", this.srcappversioncode);
        }
        if (this.srcappversionname != null) {
            map.put("srcappversionname", this.srcappversionname);
        }
        // The src* numeric ids follow the same rule: boxed value, toString, and skipped when null.
        if (this.srcchannelid != null) {
            map.put("srcchannelid", this.srcchannelid.toString());
        }
        if (this.srccolumnid != null) {
            map.put("srccolumnid", this.srccolumnid.toString());
        }
        if (this.srceventcode != null) {
            map.put("srceventcode", this.srceventcode);
        }
        if (this.srcgroupid != null) {
            map.put("srcgroupid", this.srcgroupid.toString());
        }
        if (this.srcrowid != null) {
            map.put("srcrowid", this.srcrowid.toString());
        }
        if (this.srctabid != null) {
            map.put("srctabid", this.srctabid);
        }
        if (this.subscriberid != null) {
            map.put("subscriberid", this.subscriberid);
        }
        if (this.userpkg != null) {
            map.put("userpkg", this.userpkg);
        }
        if (this.vendorid != null) {
            map.put("vendorid", this.vendorid);
        }
        // videoid is the last field; the map is returned with all non-null fields added.
        if (this.videoid != null) {
            map.put("videoid", this.videoid.toString());
        }
        return map;
    }

    /**
     * Final and constant true. This fixes "iscontainspage" to "1" and marks every instance as
     * carrying view node data.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
    }

    /**
     * Returns the View given to Builder.elementView, or null if that method was never called.
     */
    @Override
    public View getView() {
        return this.elementView;
    }

    /**
     * Returns the elementId passed alongside the View in Builder.elementView.
     */
    @Override
    public String getViewId() {
        return this.elementId;
    }

    /**
     * Returns the same map object the caller handed to the builder, not a copy made here.
     */
    @Override
    public Map<String, String> getExtendViewMap() {
        return this.extendViewMap;
    }

    /**
     * Collects values through chaining and produces instances on build. The same builder can call
     * build repeatedly; each call creates a new instance from the builder's current state.
     */
    public static class Builder implements IBuilder<PageClickLogInfo> {
        /**
         * These mirror the record's fields and start as null. Only setters, extraObjMethod or
         * elementView fill them.
         */
        private Integer algid;//算法id
        private String apiversion;
        private Long categoryid;//分类ID
        private Long channelid;//频道ID
        private Long channelprogramid;//节目ID
        private Integer channeltype;//频道类型
        private String citycode;//城市code
        private String curpageid;//当前页面id
        private String curpagetype;//当前页面类型
        private String customerid;
        private String elementtype;//元素类型
        private Long eventtime;//事件实际发生时间
        private Integer isall;
        private String license;
        private Long mediaid;//媒体id
        private String mediatypecode;
        private Integer mode;//模式
        private String objectid;
        private String objecttype;
        private Integer original;
        private String packagename;//包名
        private String playactionuuid;//播放行为uuid
        private String playendtime;//观看结束时间
        private String playstarttime;//影片开始播放时间
        private String plugininfoversion;//插件版本
        private Integer productid;
        private String provider;
        private String sessionid;//应用会话标示
        private String srcappversioncode;//上一个应用的版本号
        private String srcappversionname;//上一个应用的版本名称
        private Long srcchannelid;//源频道id
        private Integer srccolumnid;
        private String srceventcode;//源事件code
        private Long srcgroupid;
        private Integer srcrowid;//源rowid
        private String srctabid;
        private String subscriberid;
        private String userpkg;//用户包名
        private String vendorid;//厂家ID
        private Long videoid;//节目视频id


        /**
         * The three view values are set together, only through elementView.
         */
        private View elementView;

        private String elementId;

        private Map<String, String> extendViewMap;


        /**
         * Both values end up in the inherited AbsLogInfo fields of the built record.
         */
        private Map<String, String> extendedMap;

        private String addition;

        /**
         * Numeric setters take primitives and box them. Once a numeric field is set, these setters
         * cannot reset it to null; a later call only replaces the value.
         */
        public Builder algid(int algid) {
            this.algid = algid;
            return this;
        }

        /**
         * String setters accept null, which clears a value set earlier so that convert omits the
         * key again.
         */
        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder categoryid(long categoryid) {
            this.categoryid = categoryid;
            return this;
        }

        public Builder channelid(long channelid) {
            this.channelid = channelid;
            return this;
        }

        public Builder channelprogramid(long channelprogramid) {
            this.channelprogramid = channelprogramid;
            return this;
        }

        public Builder channeltype(int channeltype) {
            this.channeltype = channeltype;
            return this;
        }

        public Builder citycode(String citycode) {
            this.citycode = citycode;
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

        public Builder elementtype(String elementtype) {
            this.elementtype = elementtype;
            return this;
        }

        /**
         * eventtime takes a primitive long, so any caller value is boxed and reported as decimal
         * text.
         */
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder isall(int isall) {
            this.isall = isall;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
            return this;
        }

        public Builder mediaid(long mediaid) {
            this.mediaid = mediaid;
            return this;
        }

        public Builder mediatypecode(String mediatypecode) {
            this.mediatypecode = mediatypecode;
            return this;
        }

        public Builder mode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder objectid(String objectid) {
            this.objectid = objectid;
            return this;
        }

        public Builder objecttype(String objecttype) {
            this.objecttype = objecttype;
            return this;
        }

        public Builder original(int original) {
            this.original = original;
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

        public Builder playendtime(String playendtime) {
            this.playendtime = playendtime;
            return this;
        }

        public Builder playstarttime(String playstarttime) {
            this.playstarttime = playstarttime;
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

        public Builder userpkg(String userpkg) {
            this.userpkg = userpkg;
            return this;
        }

        public Builder vendorid(String vendorid) {
            this.vendorid = vendorid;
            return this;
        }

        public Builder videoid(long videoid) {
            this.videoid = videoid;
            return this;
        }

        /**
         * Stored by reference and handed to the built record unchanged.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * addition can also be filled from the "addition" key of a map passed to extraObjMethod.
         */
        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a loosely typed source. A null argument, an object that is neither a
         * Map nor an IConverter, and an IConverter whose convert result is not a Map all leave the
         * builder unchanged and return it. Otherwise every known key is tried, in field order.
         */
        public Builder extraObjMethod(Object obj) {
            if (obj == null) {
                return this;
            }
            Map map = null;
            // IConverter is checked first. An object that is both an IConverter and a Map is read
            // through its convert result, not as a map.
            if (obj instanceof IConverter) {
                Object convert = ((IConverter) obj).convert();
                if (convert instanceof Map) {
                    // The raw Map type lets any key and value types through. The extract helpers
                    // below receive the values exactly as found in the map.
                    map = (Map) convert;
                }
            } else if (obj instanceof Map) {
                map = (Map) obj;
            }
            if (map == null) {
                return this;
            }
            // This tag is passed to each extract helper together with the map, the key and the
            // field's current value.
            String tag = "PageClickLogInfo";
            // Each key goes through the same two steps. The helper is called with the current
            // field value as its last argument. A non-null result is then applied through the
            // matching setter. Example: if the helper returns 3 for "algid", algid(3) stores it.
            // If it returns null, algid keeps whatever it held before.
            Integer tmpalgid = extractIntValueFromMap(tag, map, "algid", this.algid);
            // The null test must stay because algid(int) unboxes its argument; passing a null
            // Integer would throw NullPointerException.
            if (tmpalgid != null) {
                this.algid(tmpalgid);
            }
            String tmpapiversion = extractStringValueFromMap(tag, map, "apiversion", this.apiversion);
            if (tmpapiversion != null) {
                this.apiversion(tmpapiversion);
            }
            // Long-typed fields go through extractLongValueFromMap and are then unboxed into the
            // long setters, under the same null guard.
            Long tmpcategoryid = extractLongValueFromMap(tag, map, "categoryid", this.categoryid);
            if (tmpcategoryid != null) {
                this.categoryid(tmpcategoryid);
            }
            Long tmpchannelid = extractLongValueFromMap(tag, map, "channelid", this.channelid);
            if (tmpchannelid != null) {
                this.channelid(tmpchannelid);
            }
            Long tmpchannelprogramid = extractLongValueFromMap(tag, map, "channelprogramid", this.channelprogramid);
            if (tmpchannelprogramid != null) {
                this.channelprogramid(tmpchannelprogramid);
            }
            Integer tmpchanneltype = extractIntValueFromMap(tag, map, "channeltype", this.channeltype);
            if (tmpchanneltype != null) {
                this.channeltype(tmpchanneltype);
            }
            // String fields are also guarded against null, so this path never clears a String
            // field even though the String setters would accept null.
            String tmpcitycode = extractStringValueFromMap(tag, map, "citycode", this.citycode);
            if (tmpcitycode != null) {
                this.citycode(tmpcitycode);
            }
            String tmpcurpageid = extractStringValueFromMap(tag, map, "curpageid", this.curpageid);
            if (tmpcurpageid != null) {
                this.curpageid(tmpcurpageid);
            }
            String tmpcurpagetype = extractStringValueFromMap(tag, map, "curpagetype", this.curpagetype);
            if (tmpcurpagetype != null) {
                this.curpagetype(tmpcurpagetype);
            }
            String tmpcustomerid = extractStringValueFromMap(tag, map, "customerid", this.customerid);
            if (tmpcustomerid != null) {
                this.customerid(tmpcustomerid);
            }
            String tmpelementtype = extractStringValueFromMap(tag, map, "elementtype", this.elementtype);
            if (tmpelementtype != null) {
                this.elementtype(tmpelementtype);
            }
            // eventtime is read like the other Long fields. The map key name matches the key
            // convert later writes.
            Long tmpeventtime = extractLongValueFromMap(tag, map, "eventtime", this.eventtime);
            if (tmpeventtime != null) {
                this.eventtime(tmpeventtime);
            }
            Integer tmpisall = extractIntValueFromMap(tag, map, "isall", this.isall);
            if (tmpisall != null) {
                this.isall(tmpisall);
            }
            String tmplicense = extractStringValueFromMap(tag, map, "license", this.license);
            if (tmplicense != null) {
                this.license(tmplicense);
            }
            Long tmpmediaid = extractLongValueFromMap(tag, map, "mediaid", this.mediaid);
            if (tmpmediaid != null) {
                this.mediaid(tmpmediaid);
            }
            String tmpmediatypecode = extractStringValueFromMap(tag, map, "mediatypecode", this.mediatypecode);
            if (tmpmediatypecode != null) {
                this.mediatypecode(tmpmediatypecode);
            }
            Integer tmpmode = extractIntValueFromMap(tag, map, "mode", this.mode);
            if (tmpmode != null) {
                this.mode(tmpmode);
            }
            String tmpobjectid = extractStringValueFromMap(tag, map, "objectid", this.objectid);
            if (tmpobjectid != null) {
                this.objectid(tmpobjectid);
            }
            String tmpobjecttype = extractStringValueFromMap(tag, map, "objecttype", this.objecttype);
            if (tmpobjecttype != null) {
                this.objecttype(tmpobjecttype);
            }
            Integer tmporiginal = extractIntValueFromMap(tag, map, "original", this.original);
            if (tmporiginal != null) {
                this.original(tmporiginal);
            }
            String tmppackagename = extractStringValueFromMap(tag, map, "packagename", this.packagename);
            if (tmppackagename != null) {
                this.packagename(tmppackagename);
            }
            String tmpplayactionuuid = extractStringValueFromMap(tag, map, "playactionuuid", this.playactionuuid);
            if (tmpplayactionuuid != null) {
                this.playactionuuid(tmpplayactionuuid);
            }
            String tmpplayendtime = extractStringValueFromMap(tag, map, "playendtime", this.playendtime);
            if (tmpplayendtime != null) {
                this.playendtime(tmpplayendtime);
            }
            String tmpplaystarttime = extractStringValueFromMap(tag, map, "playstarttime", this.playstarttime);
            if (tmpplaystarttime != null) {
                this.playstarttime(tmpplaystarttime);
            }
            String tmpplugininfoversion = extractStringValueFromMap(tag, map, "plugininfoversion", this.plugininfoversion);
            if (tmpplugininfoversion != null) {
                this.plugininfoversion(tmpplugininfoversion);
            }
            Integer tmpproductid = extractIntValueFromMap(tag, map, "productid", this.productid);
            if (tmpproductid != null) {
                this.productid(tmpproductid);
            }
            String tmpprovider = extractStringValueFromMap(tag, map, "provider", this.provider);
            if (tmpprovider != null) {
                this.provider(tmpprovider);
            }
            String tmpsessionid = extractStringValueFromMap(tag, map, "sessionid", this.sessionid);
            if (tmpsessionid != null) {
                this.sessionid(tmpsessionid);
            }
            String tmpsrcappversioncode = extractStringValueFromMap(tag, map, "srcappversioncode", this.srcappversioncode);
            if (tmpsrcappversioncode != null) {
                this.srcappversioncode(tmpsrcappversioncode);
            }
            String tmpsrcappversionname = extractStringValueFromMap(tag, map, "srcappversionname", this.srcappversionname);
            if (tmpsrcappversionname != null) {
                this.srcappversionname(tmpsrcappversionname);
            }
            // The src* keys are read with the same helper type that matches each field: Long,
            // Integer or String.
            Long tmpsrcchannelid = extractLongValueFromMap(tag, map, "srcchannelid", this.srcchannelid);
            if (tmpsrcchannelid != null) {
                this.srcchannelid(tmpsrcchannelid);
            }
            Integer tmpsrccolumnid = extractIntValueFromMap(tag, map, "srccolumnid", this.srccolumnid);
            if (tmpsrccolumnid != null) {
                this.srccolumnid(tmpsrccolumnid);
            }
            String tmpsrceventcode = extractStringValueFromMap(tag, map, "srceventcode", this.srceventcode);
            if (tmpsrceventcode != null) {
                this.srceventcode(tmpsrceventcode);
            }
            Long tmpsrcgroupid = extractLongValueFromMap(tag, map, "srcgroupid", this.srcgroupid);
            if (tmpsrcgroupid != null) {
                this.srcgroupid(tmpsrcgroupid);
            }
            Integer tmpsrcrowid = extractIntValueFromMap(tag, map, "srcrowid", this.srcrowid);
            if (tmpsrcrowid != null) {
                this.srcrowid(tmpsrcrowid);
            }
            String tmpsrctabid = extractStringValueFromMap(tag, map, "srctabid", this.srctabid);
            if (tmpsrctabid != null) {
                this.srctabid(tmpsrctabid);
            }
            String tmpsubscriberid = extractStringValueFromMap(tag, map, "subscriberid", this.subscriberid);
            if (tmpsubscriberid != null) {
                this.subscriberid(tmpsubscriberid);
            }
            String tmpuserpkg = extractStringValueFromMap(tag, map, "userpkg", this.userpkg);
            if (tmpuserpkg != null) {
                this.userpkg(tmpuserpkg);
            }
            String tmpvendorid = extractStringValueFromMap(tag, map, "vendorid", this.vendorid);
            if (tmpvendorid != null) {
                this.vendorid(tmpvendorid);
            }
            // videoid is the last report field read from the map. Only addition is handled after
            // it.
            Long tmpvideoid = extractLongValueFromMap(tag, map, "videoid", this.videoid);
            if (tmpvideoid != null) {
                this.videoid(tmpvideoid);
            }

            // Unlike the fields above, addition is read with the runtime class's simple name as
            // the tag, which is "Builder" unless the builder is subclassed.
            String tmpaddition = extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            if (tmpaddition != null) {
                this.addition(tmpaddition);
            }
            // Returns the same builder so calls can keep chaining after the map has been applied.
            return this;
        }

        /**
         * Creates a new record from the builder's current state. There is no check that any field
         * was set, so a bare build produces a record whose convert adds only the base and fixed
         * entries.
         */
        @Override
        public PageClickLogInfo build() {
            return new PageClickLogInfo(this);
        }


        /**
         * Sets the View, its id and the extra view map in one call. Calling it again replaces all
         * three, including with nulls.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }

}
