/*
 * Collects one analytics record's fields through a nested builder and turns them into a flat
 * string map for reporting. A caller either sets each of eighteen optional fields one by one or
 * merges them from a map (or an IConverter producing one) with extraObjMethod, optionally attaches
 * a view, its id and an extra view map, and then calls build(), which copies the builder's state
 * into a new record. The record's convert() starts from the superclass map, adds two derived flags
 * and then every field that was set, each as a string. Fixed identifiers such as the event code,
 * versions and log stamp come from final overrides, so subclasses cannot change what the record is
 * tagged as, and the view accessors let the record act as an IViewNode.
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
 * Every data field is a boxed type, so null means "never set" and convert() leaves that key out
 * entirely rather than writing an empty or zero value.
 */
public class ShortVideoFullScreenLogInfo extends AbsLogInfo implements IViewNode {
    
    /**
     * 埋点接口api版本号
     */
    private String apiversion;
    /**
     * 用户id
     */
    private String customerid;
    /**
     * 生成log的时间戳
     */
    private Long eventtime;
    /**
     * 本次拉流的id
     */
    private String license;
    /**
     * 所属模式:1:登录线上播放，2:登录离线播放，3:未登录线上播放，4:未登录离线播放
     */
    private Integer mode;
    /**
     * 包名
     */
    private String packagename;
    /**
     * 点击播放时随机生成的uuid/离线msid
     */
    private String playactionuuid;
    /**
     * 插件版本号
     */
    private String plugininfoversion;
    /**
     * 本次请求的session Id
     */
    private String sessionid;
    /**
     * 来源应用版本号
     */
    private String srcappversioncode;
    /**
     * 来源应用版本名称
     */
    private String srcappversionname;
    /**
     * 来源栏目ID
     */
    private Long srcchannelid;
    /**
     * 来源位置列
     */
    private Integer srccolumnid;
    /**
     * 来源业务中间代码
     */
    private String srceventcode;
    /**
     * 来源的集合id（例如综艺id，剧集id等）
     */
    private Long srcgroupid;
    /**
     * 来源位置行
     */
    private Integer srcrowid;
    /**
     * 来源tab
     */
    private String srctabid;
    /**
     * 设备id
     */
    private String subscriberid;
    
    
    /**
     * These three come only from Builder.elementView(...) and are null when that method was never
     * called; the map reference is kept as given, so a caller who later changes that map also
     * changes what getExtendViewMap() returns.
     */
    private final View elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Private, so Builder.build() is the only way to create a record; each call copies the
     * builder's current values, and maps are shared by reference rather than copied.
     */
    private ShortVideoFullScreenLogInfo(Builder builder) {
        this.apiversion = builder.apiversion;
        this.customerid = builder.customerid;
        this.eventtime = builder.eventtime;
        this.license = builder.license;
        this.mode = builder.mode;
        this.packagename = builder.packagename;
        this.playactionuuid = builder.playactionuuid;
        this.plugininfoversion = builder.plugininfoversion;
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
        
        this.elementView = builder.elementView;
        this.elementId = builder.elementId;
        this.extendViewMap = builder.extendViewMap;

        // extendedMap and addition are not declared in this class, so these two lines fill state
        // held by the inherited log-info base.
        this.extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // The map returned by super.convert() is added to in place, so it must be mutable; keys
        // put below replace any same-named key the base already wrote.
        Map<String, String> result = super.convert();
        // getEventTypeAction() always returns 2, so this key is always "2"; withViewNodeInfo()
        // always returns true, so the page flag on the next line is always "1".
        result.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        result.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        // Each field is written only when non-null, keeping unset fields out of the map. Numeric
        // fields go through toString(), so mode 3 becomes "3" and srcchannelid 12345L becomes
        // "12345".
        if (apiversion != null) {
            result.put("apiversion", apiversion);
        }
        if (customerid != null) {
            result.put("customerid", customerid);
        }
        if (eventtime != null) {
            result.put("eventtime", eventtime.toString());
        }
        if (license != null) {
            result.put("license", license);
        }
        if (mode != null) {
            result.put("mode", mode.toString());
        }
        if (packagename != null) {
            result.put("packagename", packagename);
        }
        if (playactionuuid != null) {
            result.put("playactionuuid", playactionuuid);
        }
        if (plugininfoversion != null) {
            result.put("plugininfoversion", plugininfoversion);
        }
        if (sessionid != null) {
            result.put("sessionid", sessionid);
        }
        if (srcappversioncode != null) {
            result.put("srcappversioncode", srcappversioncode);
        }
        if (srcappversionname != null) {
            result.put("srcappversionname", srcappversionname);
        }
        // srcchannelid and srcgroupid are Long, while srccolumnid and srcrowid are Integer; all
        // four are written as plain decimal strings with no padding.
        if (srcchannelid != null) {
            result.put("srcchannelid", srcchannelid.toString());
        }
        if (srccolumnid != null) {
            result.put("srccolumnid", srccolumnid.toString());
        }
        if (srceventcode != null) {
            result.put("srceventcode", srceventcode);
        }
        if (srcgroupid != null) {
            result.put("srcgroupid", srcgroupid.toString());
        }
        if (srcrowid != null) {
            result.put("srcrowid", srcrowid.toString());
        }
        if (srctabid != null) {
            result.put("srctabid", srctabid);
        }
        if (subscriberid != null) {
            result.put("subscriberid", subscriberid);
        }
        
        return result;
    }

    /**
     * Returns the view supplied to Builder.elementView(...), or null if it was never supplied.
     */
    @Override
    public View getView() {
        return elementView;
    }

    @Override
    public String getViewId() {
        return elementId;
    }

    /**
     * Returns the same map instance given to the builder, not a copy.
     */
    @Override
    public Map<String, String> getExtendViewMap() {
        return extendViewMap;
    }

    /**
     * The fixed key string is passed to the LogReporter singleton's getFinalAppKey, and whatever
     * that returns is used, so the reporter can substitute a different final key.
     */
    @Override
    public final String getAppKey() {
        return LogReporter.getInstance().getFinalAppKey("1120130979");
    }

    /**
     * This and the following final constants identify the record type; changing any of them
     * changes how every record from this class is tagged.
     */
    @Override
    public final String getEventCode() {
        return "278000";
    }

    @Override
    public final String getVersion() {
        return "2.11";
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }
    
    /**
     * Fixed at true, which is why convert() always writes "1" for the page flag.
     */
    @Override
    public final boolean withViewNodeInfo() {
        return true;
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
     * Setters overwrite the stored value and return the same builder, so the last call for a field
     * wins, and build() may be called several times, each producing a new record from the
     * builder's state at that moment.
     */
    public static class Builder implements IBuilder<ShortVideoFullScreenLogInfo> {
        
        
        /**
         * 埋点接口api版本号
         */
        private String apiversion;
        /**
         * 用户id
         */
        private String customerid;
        /**
         * 生成log的时间戳
         */
        private Long eventtime;
        /**
         * 本次拉流的id
         */
        private String license;
        /**
         * 所属模式:1:登录线上播放，2:登录离线播放，3:未登录线上播放，4:未登录离线播放
         */
        private Integer mode;
        /**
         * 包名
         */
        private String packagename;
        /**
         * 点击播放时随机生成的uuid/离线msid
         */
        private String playactionuuid;
        /**
         * 插件版本号
         */
        private String plugininfoversion;
        /**
         * 本次请求的session Id
         */
        private String sessionid;
        /**
         * 来源应用版本号
         */
        private String srcappversioncode;
        /**
         * 来源应用版本名称
         */
        private String srcappversionname;
        /**
         * 来源栏目ID
         */
        private Long srcchannelid;
        /**
         * 来源位置列
         */
        private Integer srccolumnid;
        /**
         * 来源业务中间代码
         */
        private String srceventcode;
        /**
         * 来源的集合id（例如综艺id，剧集id等）
         */
        private Long srcgroupid;
        /**
         * 来源位置行
         */
        private Integer srcrowid;
        /**
         * 来源tab
         */
        private String srctabid;
        /**
         * 设备id
         */
        private String subscriberid;
        
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        /**
         * The parameter is a primitive long that is autoboxed, so once set, this setter cannot put
         * the field back to null; mode, srcchannelid, srccolumnid, srcgroupid and srcrowid work
         * the same way.
         */
        public Builder eventtime(long eventtime) {
            this.eventtime = eventtime;
            return this;
        }

        public Builder license(String license) {
            this.license = license;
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

        
        /**
         * Passed straight through to the inherited extendedMap by the record's constructor.
         */
        private Map<String, String> extendedMap;

        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        /**
         * Passed straight through to the inherited addition field; extraObjMethod can also fill it
         * from an "addition" key.
         */
        private String addition;

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /**
         * Merges values from a loosely typed source into this builder. A null source, or one that
         * is neither an IConverter nor a Map, changes nothing. IConverter is tested first, so an
         * object that is both is read through its convert() result, and that result is used only
         * if it is itself a Map. Every recognised key is then read with the typed extract helpers,
         * and a field is changed only when its helper returns non-null.
         */
        public Builder extraObjMethod(Object info) {
            if (info == null) {
                return this;
            }
            Map infoObj = null;
            if(info instanceof IConverter) {
                Object object = ((IConverter) info).convert();
                if (object instanceof Map) {
                    infoObj = (Map) object;
                }
            } else if(info instanceof Map) {
                infoObj = (Map) info;
            }
            if(infoObj == null){
                return this;
            }
            // The three temporaries are reused for every key according to its type: temp for
            // String fields, tempLong for Long fields and tempInt for Integer fields.
            String temp;
            Long tempLong;
            Integer tempInt;
            // The literal class name is passed as the first argument, the field's current builder
            // value as the last; a null result leaves apiversion exactly as it was.
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "apiversion", apiversion);
            if(temp != null) {
                apiversion(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "customerid", customerid);
            if(temp != null) {
                customerid(temp);
            }
            // tempLong is known to be non-null here, so auto-unboxing it into eventtime(long)
            // cannot throw.
            tempLong = ShortVideoFullScreenLogInfo.extractLongValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "eventtime", eventtime);
            if(tempLong != null) {
                eventtime(tempLong);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "license", license);
            if(temp != null) {
                license(temp);
            }
            // Same pattern for an Integer field: a non-null tempInt is unboxed into mode(int).
            tempInt = ShortVideoFullScreenLogInfo.extractIntValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "mode", mode);
            if(tempInt != null) {
                mode(tempInt);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "packagename", packagename);
            if(temp != null) {
                packagename(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "playactionuuid", playactionuuid);
            if(temp != null) {
                playactionuuid(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "plugininfoversion", plugininfoversion);
            if(temp != null) {
                plugininfoversion(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "sessionid", sessionid);
            if(temp != null) {
                sessionid(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srcappversioncode", srcappversioncode);
            if(temp != null) {
                srcappversioncode(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srcappversionname", srcappversionname);
            if(temp != null) {
                srcappversionname(temp);
            }
            tempLong = ShortVideoFullScreenLogInfo.extractLongValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srcchannelid", srcchannelid);
            if(tempLong != null) {
                srcchannelid(tempLong);
            }
            tempInt = ShortVideoFullScreenLogInfo.extractIntValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srccolumnid", srccolumnid);
            if(tempInt != null) {
                srccolumnid(tempInt);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srceventcode", srceventcode);
            if(temp != null) {
                srceventcode(temp);
            }
            tempLong = ShortVideoFullScreenLogInfo.extractLongValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srcgroupid", srcgroupid);
            if(tempLong != null) {
                srcgroupid(tempLong);
            }
            tempInt = ShortVideoFullScreenLogInfo.extractIntValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srcrowid", srcrowid);
            if(tempInt != null) {
                srcrowid(tempInt);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "srctabid", srctabid);
            if(temp != null) {
                srctabid(temp);
            }
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap("ShortVideoFullScreenLogInfo", infoObj, "subscriberid", subscriberid);
            if(temp != null) {
                subscriberid(temp);
            }

            // Unlike the calls above, the first argument here comes from
            // getClass().getSimpleName() on the builder, which gives "Builder" rather than the
            // outer class name passed for the other keys.
            temp = ShortVideoFullScreenLogInfo.extractStringValueFromMap(this.getClass().getSimpleName(), infoObj, "addition", addition);
            if (temp != null) {
                addition(temp);
            }

            return this;
        }

        @Override
        public ShortVideoFullScreenLogInfo build() {
            return new ShortVideoFullScreenLogInfo(this);
        }

        /**
         * Sets all three view values together, so passing null for any of them clears only that
         * one, and each call replaces all three values set earlier.
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }
    }
}
