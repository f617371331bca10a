/*
 * Collects the fields of one page-creation report event, flattens them into a string map for the
 * data-report library, and exposes the page's View, id and extra view map as a view node. Callers
 * fill a PageCreateLogInfo.Builder through typed setters, through extraObjMethod (a Map, or an
 * IConverter that yields one) and through the pageView or pageActivity helpers, then call build().
 * The private constructor copies every builder field once, and the instance has no setters of its
 * own. convert() starts from the base class map, adds eventtypeaction and iscontainspage, then
 * writes one key per non-null field, with isreturnshow defaulting to "0". The fixed getters return
 * the constants that identify this event.
 */
package com.ju.loginfo.carousel_tv;

import android.app.Activity;
import android.view.View;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.Map;

/**
 * CarouselTV应用--页面创建LogInfo：271000
 */
public class PageCreateLogInfo extends AbsLogInfo implements IViewNode
{
    /**
     * 业务接口版本号(Web端)
     */
    private String apiversion;

    /**
     * Stays null unless the builder sets it; convert then leaves the categoryid key out of the map
     * entirely. The other uncommented boxed fields below follow the same rule.
     */
    private Long categoryid;

    /**
     * 当前直播频道ID
     */
    private Long channelid;

    private Integer channeltype;

    /**
     * 用户所在城市码
     */
    private String citycode;

    /**
     * 当前页面ID
     */
    private String curpageid;

    /**
     * 当前页面类型
     */
    private String curpagetype;

    private String customerid;

    /**
     * 事件时间
     */
    private Long eventtime;

    /**
     * 未设置时上报"0"
     */
    private String isreturnshow;

    private String license;

    private Integer mode;

    private String packagename;

    /**
     * 播放事件关联的播放动作ID
     */
    private String playactionuuid;

    /**
     * 插件版本号
     */
    private String plugininfoversion;

    private Integer productid;

    /**
     * 内容提供商id
     */
    private String provider;

    private String sessionid;

    /**
     * 页面跳转来源apk版本build号
     */
    private String srcappversioncode;

    /**
     * 页面跳转来源apk版本号
     */
    private String srcappversionname;

    private Long srcchannelid;

    /**
     * 页面跳转来源栏位ID
     */
    private Integer srccolumnid;

    /**
     * 页面跳转来源事件Id
     */
    private String srceventcode;

    /**
     * 页面跳转来源分组id
     */
    private Long srcgroupid;

    private Integer srcrowid;

    /**
     * 页面跳转来源TAB栏ID
     */
    private String srctabid;

    /**
     * 用户号码
     */
    private String subscriberid;

    /**
     * 开机用户包ID
     */
    private String userpkg;

    /**
     * 机顶盒厂商
     */
    private String vendorid;


    //页面相关信息
    private View pageView;

    /**
     * Returned by getViewId. Filled only by the builder's pageView or pageActivity helpers, so it
     * is null if neither was called.
     */
    private String pageId;

    /**
     * Extra key/value pairs for the view node, returned as-is by getExtendViewMap.
     */
    private Map<String, String> extendViewMap;


    /**
     * Copies each builder field by reference, so the View and both maps are shared with the
     * builder; changing those maps after build() also changes what this instance returns. Because
     * the builder is only read here, one builder can produce several instances.
     */
    private PageCreateLogInfo(Builder builder)
    {
        apiversion = builder.apiversion;
        categoryid = builder.categoryid;
        channelid = builder.channelid;
        channeltype = builder.channeltype;
        citycode = builder.citycode;
        curpageid = builder.curpageid;
        curpagetype = builder.curpagetype;
        customerid = builder.customerid;
        eventtime = builder.eventtime;
        isreturnshow = builder.isreturnshow;
        license = builder.license;
        mode = builder.mode;
        packagename = builder.packagename;
        playactionuuid = builder.playactionuuid;
        plugininfoversion = builder.plugininfoversion;
        productid = builder.productid;
        provider = builder.provider;
        sessionid = builder.sessionid;
        srcappversioncode = builder.srcappversioncode;
        srcappversionname = builder.srcappversionname;
        srcchannelid = builder.srcchannelid;
        srccolumnid = builder.srccolumnid;
        srceventcode = builder.srceventcode;
        srcgroupid = builder.srcgroupid;
        srcrowid = builder.srcrowid;
        srctabid = builder.srctabid;
        subscriberid = builder.subscriberid;
        userpkg = builder.userpkg;
        vendorid = builder.vendorid;

        //页面相关参数
        pageView = builder.pageView;
        pageId = builder.pageId;
        extendViewMap = builder.extendViewMap;

        // extendedMap and addition are not declared in this class, so these assignments fill
        // inherited fields from the builder values of the same name.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    // Begin of IViewNode implement

    @Override
    public View getView()
    {
        // Returns the View stored by the builder, for pageActivity that is the activity's window
        // decor view; may be null if no page helper was used.
        return pageView;
    }

    /**
     * Returns either the explicit page id or an activity's simple class name, depending on which
     * builder helper filled it.
     */
    @Override
    public String getViewId()
    {
        return pageId;
    }

    /**
     * Returns the stored map itself rather than a copy, so callers see later changes made through
     * the builder's map.
     */
    @Override
    public Map<String, String> getExtendViewMap()
    {
        return extendViewMap;
    }

    // End of IViewNode implement

    @Override
    public final String getAppKey()
    {
        //CarouselTV应用, App Key
        return LogReporter.getInstance().getFinalAppKey("APP_KEY_PLACEHOLDER");
    }

    /**
     * The fixed values below identify this event; convert reads only getEventTypeAction and
     * withViewNodeInfo directly.
     */
    @Override
    public final String getAppDevVersion()
    {
        return "0.0.3";
    }

    @Override
    public final String getEventCode()
    {
        return "271000";
    }

    /**
     * convert also writes this value under eventtypeaction, so changing it changes both the getter
     * and the reported map.
     */
    @Override
    public final int getEventTypeAction()
    {
        return 0;
    }


    @Override
    public final int getLogStamp()
    {
        return 9;
    }

    @Override
    public final String getVersion()
    {
        return "2.11";
    }

    /**
     * Always true, so convert always writes iscontainspage as "1".
     */
    @Override
    public final boolean withViewNodeInfo()
    {
        return true;
    }


    @Override
    public final Map<String, String> convert()
    {
        // Builds on the base class map rather than a new one; any key put below with a name
        // already present there is replaced, because Map.put overwrites.
        Map<String, String> map = super.convert();
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");

        // Every optional field follows the same rule: its key is written only when the field is
        // non-null, so an unset field is absent from the map rather than sent as empty. Boxed
        // numbers go through toString, e.g. categoryid 42L becomes "42".
        if (apiversion != null)
        {
            map.put("apiversion", apiversion);
        }

        if (categoryid != null)
        {
            map.put("categoryid", categoryid.toString());
        }

        if (channelid != null)
        {
            map.put("channelid", channelid.toString());
        }

        if (channeltype != null)
        {
            map.put("channeltype", channeltype.toString());
        }

        if (citycode != null)
        {
            map.put("citycode", citycode);
        }

        if (curpageid != null)
        {
            map.put("curpageid", curpageid);
        }

        if (curpagetype != null)
        {
            map.put("curpagetype", curpagetype);
        }

        if (customerid != null)
        {
            map.put("customerid", customerid);
        }

        if (eventtime != null)
        {
            map.put("eventtime", eventtime.toString());
        }

        // The one field with a default. For example, an unset isreturnshow is reported as "0",
        // while "1" set through the builder is reported as "1".
        map.put("isreturnshow", isreturnshow != null ? isreturnshow.toString() : "0");

        if (license != null)
        {
            map.put("license", license);
        }

        if (mode != null)
        {
            map.put("mode", mode.toString());
        }

        if (packagename != null)
        {
            map.put("packagename", packagename);
        }

        if (playactionuuid != null)
        {
            map.put("playactionuuid", playactionuuid);
        }

        if (plugininfoversion != null)
        {
            map.put("plugininfoversion", plugininfoversion);
        }

        if (productid != null)
        {
            map.put("productid", productid.toString());
        }

        if (provider != null)
        {
            map.put("provider", provider);
        }

        if (sessionid != null)
        {
            map.put("sessionid", sessionid);
        }

        if (srcappversioncode != null)
        {
            map.put("srcappversioncode", srcappversioncode);
        }

        if (srcappversionname != null)
        {
            map.put("srcappversionname", srcappversionname);
        }

        if (srcchannelid != null)
        {
            map.put("srcchannelid", srcchannelid.toString());
        }

        if (srccolumnid != null)
        {
            map.put("srccolumnid", srccolumnid.toString());
        }

        if (srceventcode != null)
        {
            map.put("srceventcode", srceventcode);
        }

        if (srcgroupid != null)
        {
            map.put("srcgroupid", srcgroupid.toString());
        }

        if (srcrowid != null)
        {
            map.put("srcrowid", srcrowid.toString());
        }

        if (srctabid != null)
        {
            map.put("srctabid", srctabid);
        }

        if (subscriberid != null)
        {
            map.put("subscriberid", subscriberid);
        }

        if (userpkg != null)
        {
            map.put("userpkg", userpkg);
        }

        if (vendorid != null)
        {
            map.put("vendorid", vendorid);
        }

        return map;
    }

    /**
     * Holds a nullable copy of every event field plus the page view data. The numeric setters take
     * primitives, so once a number is set it cannot be put back to null; only never setting it
     * keeps its key out of convert's map.
     */
    public static class Builder implements IBuilder<PageCreateLogInfo>
    {
        private String apiversion;
        private Long categoryid;
        private Long channelid;
        private Integer channeltype;
        private String citycode;
        private String curpageid;
        private String curpagetype;
        private String customerid;
        private Long eventtime;
        private String isreturnshow;
        private String license;
        private Integer mode;
        private String packagename;
        private String playactionuuid;
        private String plugininfoversion;
        private Integer productid;
        private String provider;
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
        private String userpkg;
        private String vendorid;
        /**
         * Copied by build() into the inherited addition field and set from extraObjMethod under
         * the key "addition".
         */
        private String addition;

        /**
         * Copied by build() into the inherited extendedMap field. The builder keeps no copy of its
         * own; it stores the caller's map.
         */
        private Map<String, String> extendedMap;

        //页面相关信息
        private View pageView;

        private String pageId;

        private Map<String, String> extendViewMap;


        /**
         * Each setter stores its argument, replacing any earlier value, and returns this so that
         * calls can be chained.
         */
        public Builder apiversion(String apiversion)
        {
            this.apiversion = apiversion;
            return this;
        }

        /**
         * The long argument is boxed into Long, so categoryid(0) still sends "0"; the same holds
         * for every numeric setter.
         */
        public Builder categoryid(long categoryid)
        {
            this.categoryid = categoryid;
            return this;
        }

        public Builder channelid(long channelid)
        {
            this.channelid = channelid;
            return this;
        }

        public Builder channeltype(int channeltype)
        {
            this.channeltype = channeltype;
            return this;
        }

        public Builder citycode(String citycode)
        {
            this.citycode = citycode;
            return this;
        }

        public Builder curpageid(String curpageid)
        {
            this.curpageid = curpageid;
            return this;
        }

        public Builder curpagetype(String curpagetype)
        {
            this.curpagetype = curpagetype;
            return this;
        }

        public Builder customerid(String customerid)
        {
            this.customerid = customerid;
            return this;
        }

        public Builder eventtime(long eventtime)
        {
            this.eventtime = eventtime;
            return this;
        }

        /**
         * Stored as given. A null here leaves the field null, which convert reports as "0".
         */
        public Builder isreturnshow(String isreturnshow)
        {
            this.isreturnshow = isreturnshow;
            return this;
        }

        public Builder license(String license)
        {
            this.license = license;
            return this;
        }

        public Builder mode(int mode)
        {
            this.mode = mode;
            return this;
        }

        public Builder packagename(String packagename)
        {
            this.packagename = packagename;
            return this;
        }

        public Builder playactionuuid(String playactionuuid)
        {
            this.playactionuuid = playactionuuid;
            return this;
        }

        public Builder plugininfoversion(String plugininfoversion)
        {
            this.plugininfoversion = plugininfoversion;
            return this;
        }

        public Builder productid(int productid)
        {
            this.productid = productid;
            return this;
        }

        public Builder provider(String provider)
        {
            this.provider = provider;
            return this;
        }

        public Builder sessionid(String sessionid)
        {
            this.sessionid = sessionid;
            return this;
        }

        public Builder srcappversioncode(String srcappversioncode)
        {
            this.srcappversioncode = srcappversioncode;
            return this;
        }

        public Builder srcappversionname(String srcappversionname)
        {
            this.srcappversionname = srcappversionname;
            return this;
        }

        public Builder srcchannelid(long srcchannelid)
        {
            this.srcchannelid = srcchannelid;
            return this;
        }

        public Builder srccolumnid(int srccolumnid)
        {
            this.srccolumnid = srccolumnid;
            return this;
        }

        public Builder srceventcode(String srceventcode)
        {
            this.srceventcode = srceventcode;
            return this;
        }

        public Builder srcgroupid(long srcgroupid)
        {
            this.srcgroupid = srcgroupid;
            return this;
        }

        public Builder srcrowid(int srcrowid)
        {
            this.srcrowid = srcrowid;
            return this;
        }

        public Builder srctabid(String srctabid)
        {
            this.srctabid = srctabid;
            return this;
        }

        public Builder subscriberid(String subscriberid)
        {
            this.subscriberid = subscriberid;
            return this;
        }

        public Builder userpkg(String userpkg)
        {
            this.userpkg = userpkg;
            return this;
        }

        public Builder vendorid(String vendorid)
        {
            this.vendorid = vendorid;
            return this;
        }

        /**
         * Stores the caller's map itself; entries the caller adds later are still seen by any
         * instance built from this builder.
         */
        public Builder extendedMap(Map<String, String> map)
        {
            this.extendedMap = map;
            return this;
        }

        public Builder addition(String addition)
        {
            this.addition = addition;
            return this;
        }

        /**
         * Fills fields from a loose value map in one call. A null argument, an IConverter whose
         * convert() result is not a Map, and any other type all return the builder unchanged.
         */
        public Builder extraObjMethod(Object object)
        {
            if (object == null)
            {
                return this;
            }

            // Raw Map because the incoming value types are unknown; the extract helpers receive it
            // untyped.
            Map valueMap = null;

            if (object instanceof IConverter)
            {
                Object obj = ((IConverter) object).convert();
                if (obj instanceof Map)
                {
                    valueMap = (Map) obj;
                }
            }
            else if (object instanceof Map)
            {
                valueMap = (Map) object;
            }

            // No usable map was found, so no field is touched and no key lookup happens.
            if (valueMap == null)
            {
                return this;
            }

            String value;
            Long longValue;
            Integer intValue;

            // For each field the extract helper gets a tag, the map, the key and the builder's
            // current value. Only a non-null result reaches the setter, so a null result never
            // clears a value already set.
            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "apiversion", this.apiversion);
            if (value != null)
            {
                apiversion(value);
            }

            // Null check before calling categoryid(long) is required: passing a null Long into the
            // primitive parameter would throw a NullPointerException during unboxing. The same
            // reason applies to every Long and Integer field below.
            longValue = PageCreateLogInfo.extractLongValueFromMap("PageCreateLogInfo", valueMap, "categoryid", this.categoryid);
            if (longValue != null)
            {
                categoryid(longValue);
            }

            longValue = PageCreateLogInfo.extractLongValueFromMap("PageCreateLogInfo", valueMap, "channelid", this.channelid);
            if (longValue != null)
            {
                channelid(longValue);
            }

            intValue = PageCreateLogInfo.extractIntValueFromMap("PageCreateLogInfo", valueMap, "channeltype", this.channeltype);
            if (intValue != null)
            {
                channeltype(intValue);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "citycode", this.citycode);
            if (value != null)
            {
                citycode(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "curpageid", this.curpageid);
            if (value != null)
            {
                curpageid(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "curpagetype", this.curpagetype);
            if (value != null)
            {
                curpagetype(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "customerid", this.customerid);
            if (value != null)
            {
                customerid(value);
            }

            longValue = PageCreateLogInfo.extractLongValueFromMap("PageCreateLogInfo", valueMap, "eventtime", this.eventtime);
            if (longValue != null)
            {
                eventtime(longValue);
            }

            // Read as a string like the other text fields. Staying null here still produces "0" at
            // convert time.
            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "isreturnshow", this.isreturnshow);
            if (value != null)
            {
                isreturnshow(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "license", this.license);
            if (value != null)
            {
                license(value);
            }

            intValue = PageCreateLogInfo.extractIntValueFromMap("PageCreateLogInfo", valueMap, "mode", this.mode);
            if (intValue != null)
            {
                mode(intValue);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "packagename", this.packagename);
            if (value != null)
            {
                packagename(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "playactionuuid", this.playactionuuid);
            if (value != null)
            {
                playactionuuid(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "plugininfoversion", this.plugininfoversion);
            if (value != null)
            {
                plugininfoversion(value);
            }

            intValue = PageCreateLogInfo.extractIntValueFromMap("PageCreateLogInfo", valueMap, "productid", this.productid);
            if (intValue != null)
            {
                productid(intValue);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "provider", this.provider);
            if (value != null)
            {
                provider(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "sessionid", this.sessionid);
            if (value != null)
            {
                sessionid(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "srcappversioncode", this.srcappversioncode);
            if (value != null)
            {
                srcappversioncode(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "srcappversionname", this.srcappversionname);
            if (value != null)
            {
                srcappversionname(value);
            }

            longValue = PageCreateLogInfo.extractLongValueFromMap("PageCreateLogInfo", valueMap, "srcchannelid", this.srcchannelid);
            if (longValue != null)
            {
                srcchannelid(longValue);
            }

            intValue = PageCreateLogInfo.extractIntValueFromMap("PageCreateLogInfo", valueMap, "srccolumnid", this.srccolumnid);
            if (intValue != null)
            {
                srccolumnid(intValue);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "srceventcode", this.srceventcode);
            if (value != null)
            {
                srceventcode(value);
            }

            longValue = PageCreateLogInfo.extractLongValueFromMap("PageCreateLogInfo", valueMap, "srcgroupid", this.srcgroupid);
            if (longValue != null)
            {
                srcgroupid(longValue);
            }

            intValue = PageCreateLogInfo.extractIntValueFromMap("PageCreateLogInfo", valueMap, "srcrowid", this.srcrowid);
            if (intValue != null)
            {
                srcrowid(intValue);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "srctabid", this.srctabid);
            if (value != null)
            {
                srctabid(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "subscriberid", this.subscriberid);
            if (value != null)
            {
                subscriberid(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "userpkg", this.userpkg);
            if (value != null)
            {
                userpkg(value);
            }

            value = PageCreateLogInfo.extractStringValueFromMap("PageCreateLogInfo", valueMap, "vendorid", this.vendorid);
            if (value != null)
            {
                vendorid(value);
            }


            // Unlike the fields above, addition passes this builder's own simple class name as the
            // first argument instead of the literal "PageCreateLogInfo".
            value = PageCreateLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), valueMap, "addition", this.addition);
            if (value != null)
            {
                addition(value);
            }

            // Fields whose keys were absent or unreadable keep whatever the builder held before
            // the call.
            return this;
        }

        /**
         * Each call creates a new instance from the current builder state. The builder stays
         * usable afterwards, and its maps and View are shared with every instance built from it.
         */
        @Override
        public PageCreateLogInfo build()
        {
            return new PageCreateLogInfo(this);
        }

        /**
         * Each argument is applied on its own and only when present, so a null view, empty id or
         * empty map keeps the earlier value. For example, pageView(null, "home", map) changes only
         * the id and the map.
         */
        public Builder pageView(View view, String pageId, Map<String, String> extendViewMap)
        {
            if (view != null)
            {
                pageView = view;
            }

            if (!NullUtils.isEmpty(pageId))
            {
                this.pageId = pageId;
            }

            if (!NullUtils.isMapEmpty(extendViewMap))
            {
                this.extendViewMap = extendViewMap;
            }
            return this;
        }

        /**
         * Uses the activity's top-level decor view as the page view and the activity's simple
         * class name as the id, e.g. an activity class named PlayerActivity gives
         * "PlayerActivity".
         */
        public Builder pageActivity(Activity activity, Map<String, String> extendViewMap)
        {
            if (activity != null)
            {
                pageView = activity.getWindow().getDecorView();
                pageId = activity.getClass().getSimpleName();

                // An empty or null map keeps any map set earlier, as in pageView.
                if (!NullUtils.isMapEmpty(extendViewMap))
                {
                    this.extendViewMap = extendViewMap;
                }
            }
            return this;
        }


        /**
         * An explicit pageId wins; null or an empty string falls back to the activity's simple
         * class name.
         */
        public Builder pageActivity(Activity activity, String pageId, Map<String, String> extendViewMap)
        {
            if (activity != null)
            {
                pageView = activity.getWindow().getDecorView();
                if (pageId == null || pageId.length() == 0)
                {
                    this.pageId = activity.getClass().getSimpleName();
                }
                else
                {
                    this.pageId = pageId;
                }
                // Unlike the other helpers, the map is assigned without an emptiness check, so
                // passing null here clears a map set earlier.
                this.extendViewMap = extendViewMap;
            }
            return this;
        }

    }
}
