/*
 * Builds the analytics record for a full-screen, auto-rotating picture slot and converts it into
 * the string map that the datareportV2 reporting library sends. Callers fill a Builder through the
 * chained setters, through extraObjMethod from a Map or IConverter, or both, then call build(),
 * which copies every builder field into the immutable-looking log info. convert() starts from the
 * base class map and adds only the fields that were set, so unset values never show up as keys.
 * The fixed getters supply the event's constant metadata, and the IViewNode methods expose the
 * view, ID and extra view map attached with elementView.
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
 * 图片自动轮播全屏运营位
 */
public class PictureFullscreenLogInfo extends AbsLogInfo implements IViewNode {
    //图片自动轮播全屏运营位
    private  String apiversion;//本接口版本
    /**
     * Every payload field is a boxed type so that null can mean "never set"; convert() relies on
     * this to leave such keys out of the map.
     */
    private  String customerid;//客户id
    private  Long eventtime;//事件发生的精确时间,用long保存
    private  String license;//tv的证书唯一标识
    private  Integer mode;//运营位位置下标
    private  String packagename;//当前正在展示应用包名
    private  Long pictid;//点击图片id,资源id
    private  String playactionuuid;//包含4个部分：log产生的时间，进程id，机器的mac地址，自增计数，用于标识一次权益操作
    private  String plugininfoversion;//sdk版本,2位版本号,如1.1
    private  String sessionid;//会话标识,结合时间戳和mac，生成唯一值，毫秒时间戳+mac地址
    private  String srcappversioncode;//权益购买成功后，来源app（上个app，当前app的上个app）的版本号，如：1，2
    private  String srcappversionname;//权益购买成功后，来源app（上个app，当前app的上个app）的版本名，如：1.1
    private  Long srcchannelid;//当前应用关联的频道ID,点播时为点播频道ID
    private  Integer srccolumnid;//列id(影响)
    private  String srceventcode;//如果子应用产生，则为该子应用的包名；否则，为系统事件码
    private  Long srcgroupid;//当前应用关联的栏目ID,点播时为点播栏目ID
    private  Integer srcrowid;//行id(影响)
    private  String srctabid;//栏目id(影响)
    private  String subscriberid;//运营商标识，业务订购的时候需要使用至后台

    /**
     * View-node data handed out through the IViewNode getters; these are never put into the
     * convert() map by this class.
     */
    private final View elementView;
    private final String elementId;
    private final Map<String, String> extendViewMap;

    /**
     * Only reachable through Builder.build(), so the builder is the single way to make an
     * instance. Fields are copied by reference, so the Map objects the caller gave the builder are
     * the same instances held here.
     */
    private PictureFullscreenLogInfo(Builder builder) {
        apiversion = builder.apiversion;
        customerid = builder.customerid;
        eventtime = builder.eventtime;
        license = builder.license;
        mode = builder.mode;
        packagename = builder.packagename;
        pictid = builder.pictid;
        playactionuuid = builder.playactionuuid;
        plugininfoversion = builder.plugininfoversion;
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
        elementView = builder.elementView;
        elementId = builder.elementId;
        extendViewMap = builder.extendViewMap;

        // These two are not declared in this class, so they are inherited fields of AbsLogInfo and
        // are filled here for the base class to use.
        extendedMap = builder.extendedMap;
        addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Entries added below are written after the base map, so a same-named key already put by
        // super.convert() would be replaced by Map.put.
        Map<String, String> map = super.convert();
        // getEventTypeAction() is final and returns 2, so this entry is always the value 2 after
        // LogStringUtils.intToStr.
        map.put("eventtypeaction", LogStringUtils.intToStr(this.getEventTypeAction()));
        // withViewNodeInfo() is final and returns true, so iscontainspage is always "1" for this
        // record.
        map.put("iscontainspage", withViewNodeInfo() ? "1" : "0");
        
        if (this.apiversion != null) {
            map.put("apiversion", this.apiversion);
        }
        if (this.customerid != null) {
            map.put("customerid", this.customerid);
        }
        // Numeric fields are written with toString(); for example a builder given eventtime(1000L)
        // and mode(3) and nothing else adds eventtime "1000" and mode "3", and every other payload
        // key is skipped.
        if (this.eventtime != null) {
            map.put("eventtime", this.eventtime.toString());
        }
        if (this.license != null) {
            map.put("license", this.license);
        }
        if (this.mode != null) {
            map.put("mode", this.mode.toString());
        }
        if (this.packagename != null) {
            map.put("packagename", this.packagename);
        }
        if (this.pictid != null) {
            map.put("pictid", this.pictid.toString());
        }
        if (this.playactionuuid != null) {
            map.put("playactionuuid", this.playactionuuid);
        }
        if (this.plugininfoversion != null) {
            map.put("plugininfoversion", this.plugininfoversion);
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
        return map;
    }

    @Override
    public final int getLogStamp() {
        // Fixed constant for this record type; it is final, so it cannot be changed per instance
        // or by a subclass.
        return 9;
    }

    @Override
    public final String getVersion() {
        // Fixed version string of this record's format, separate from the apiversion and
        // plugininfoversion fields that callers set.
        return "2.11";
    }

    @Override
    public final String getEventCode() {
        // Fixed event code that this record reports under; every instance returns the same string.
        return "279000";
    }

    @Override
    public final int getEventTypeAction() {
        return 2;
    }

    @Override
    public final String getAppKey() {
        // The key comes from the LogReporter singleton, which is given this fixed string, so its
        // result depends on how LogReporter is set up at call time.
        return LogReporter.getInstance().getFinalAppKey("YOUR_APP_KEY");
    }

    @Override
    public final String getAppDevVersion() {
        return "0.0.3";
    }

    /** 是否使用视图元素 */
    @Override
    public final boolean withViewNodeInfo() {
        // Final and constant, so every instance claims view-node data even when elementView was
        // never called and getView() returns null.
        return true;
    }

    /**
     * Returns whatever was passed to Builder.elementView, or null if that was never called.
     */
    @Override
	public View getView() {
		return elementView;
	}

	@Override
	public String getViewId() {
		return elementId;
	}

	@Override
	public Map<String, String> getExtendViewMap() {
		return extendViewMap;
	}

    /**
     * Mutable and not synchronized; one builder is meant to be filled and built on one thread.
     * build() can be called more than once, and each instance reads the builder's values at that
     * moment.
     */
    public static class Builder implements IBuilder<PictureFullscreenLogInfo> {
        private  String apiversion;//本接口版本
        private  String customerid;//客户id
        private  Long eventtime;//事件发生的精确时间,用long保存
        private  String license;//tv的证书唯一标识
        private  Integer mode;//运营位位置下标
        private  String packagename;//当前正在展示应用包名
        private  Long pictid;//点击图片id,资源id
        private  String playactionuuid;//包含4个部分：log产生的时间，进程id，机器的mac地址，自增计数，用于标识一次权益操作
        private  String plugininfoversion;//sdk版本,2位版本号,如1.1
        private  String sessionid;//会话标识,结合时间戳和mac，生成唯一值，毫秒时间戳+mac地址
        private  String srcappversioncode;//权益购买成功后，来源app（上个app，当前app的上个app）的版本号，如：1，2
        private  String srcappversionname;//权益购买成功后，来源app（上个app，当前app的上个app）的版本名，如：1.1
        private  Long srcchannelid;//当前应用关联的频道ID,点播时为点播频道ID
        private  Integer srccolumnid;//列id(影响)
        private  String srceventcode;//如果子应用产生，则为该子应用的包名；否则，为系统事件码
        private  Long srcgroupid;//当前应用关联的栏目ID,点播时为点播栏目ID
        private  Integer srcrowid;//行id(影响)
        private  String srctabid;//栏目id(影响)
        private  String subscriberid;//运营商标识，业务订购的时候需要使用至后台

        /**
         * Set together only through elementView(View, String, Map); there are no single setters
         * for them.
         */
        private View elementView;
        private String elementId;
        private Map<String, String> extendViewMap;

        /**
         * Handed straight to the inherited extendedMap field in the constructor.
         */
        private Map<String, String> extendedMap;

        /**
         * Can be set directly or read from the "addition" key in extraObjMethod.
         */
        private String addition;

        public Builder apiversion(String apiversion) {
            this.apiversion = apiversion;
            return this;
        }

        public Builder customerid(String customerid) {
            this.customerid = customerid;
            return this;
        }

        /**
         * Primitive long and int parameters are boxed on assignment, so once one of these setters
         * runs the field can no longer go back to null. String setters accept null and so can
         * clear a value.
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

        public Builder pictid(long pictid) {
            this.pictid = pictid;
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
         * Stores the reference as given; later changes to the caller's map are visible through the
         * built log info.
         */
        public Builder extendedMap(Map<String, String> extendedMap) {
            this.extendedMap = extendedMap;
            return this;
        }

        public Builder addition(String addition) {
            this.addition = addition;
            return this;
        }

        /** 从 Object 中提取所有能用的字段 */
        public Builder extraObjMethod(Object obj) {
            // A null source leaves the builder unchanged, so chained calls keep working.
            if(obj == null) {
                return this;
            }
            
            // Raw Map is used because the source's key and value types are not known here; the
            // extract helpers read values from it.
            Map map = null;

            // An IConverter counts only if its convert() result is a Map; any other result, like
            // any other object type, leaves map null and the builder unchanged.
            if(obj instanceof IConverter) {
                Object o = ((IConverter) obj).convert();
                if(o instanceof Map) {
                    map = (Map) o;
                }
            } else if(obj instanceof Map) {
                map = (Map) obj;
            }

            // Reached when obj was neither a Map nor an IConverter that yields a Map.
            if(map == null) {
                return this;
            }

            // 从 map 生成 LogInfo
            String apiversion = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "apiversion", this.apiversion);
            // Each key follows the same pattern: the helper gets the label, the map, the key and
            // the builder's current value, and the setter is called only for a non-null result, so
            // a null result never erases a value set earlier. Order matters: calling
            // extraObjMethod after the setters lets map values take part, while setters called
            // afterwards replace what the map supplied.
            if (apiversion != null) {
                apiversion(apiversion);
            }
            String customerid = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "customerid", this.customerid);
            if (customerid != null) {
                customerid(customerid);
            }
            Long eventtime = PictureFullscreenLogInfo.extractLongValueFromMap("PictureFullscreenLogInfo", map, "eventtime", this.eventtime);
            if (eventtime != null) {
                // The boxed Long is unboxed into the long setter; it is non-null here, so unboxing
                // cannot throw.
                eventtime(eventtime);
            }
            String license = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "license", this.license);
            if (license != null) {
                license(license);
            }
            Integer mode = PictureFullscreenLogInfo.extractIntValueFromMap("PictureFullscreenLogInfo", map, "mode", this.mode);
            if (mode != null) {
                // Integer results go through the int setter the same way; the non-null check comes
                // before unboxing.
                mode(mode);
            }
            String packagename = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "packagename", this.packagename);
            if (packagename != null) {
                packagename(packagename);
            }
            Long pictid = PictureFullscreenLogInfo.extractLongValueFromMap("PictureFullscreenLogInfo", map, "pictid", this.pictid);
            if (pictid != null) {
                pictid(pictid);
            }
            String playactionuuid = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "playactionuuid", this.playactionuuid);
            if (playactionuuid != null) {
                playactionuuid(playactionuuid);
            }
            String plugininfoversion = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "plugininfoversion", this.plugininfoversion);
            if (plugininfoversion != null) {
                plugininfoversion(plugininfoversion);
            }
            String sessionid = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "sessionid", this.sessionid);
            if (sessionid != null) {
                sessionid(sessionid);
            }
            String srcappversioncode = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "srcappversioncode", this.srcappversioncode);
            if (srcappversioncode != null) {
                srcappversioncode(srcappversioncode);
            }
            String srcappversionname = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "srcappversionname", this.srcappversionname);
            if (srcappversionname != null) {
                srcappversionname(srcappversionname);
            }
            Long srcchannelid = PictureFullscreenLogInfo.extractLongValueFromMap("PictureFullscreenLogInfo", map, "srcchannelid", this.srcchannelid);
            if (srcchannelid != null) {
                srcchannelid(srcchannelid);
            }
            Integer srccolumnid = PictureFullscreenLogInfo.extractIntValueFromMap("PictureFullscreenLogInfo", map, "srccolumnid", this.srccolumnid);
            if (srccolumnid != null) {
                srccolumnid(srccolumnid);
            }
            String srceventcode = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "srceventcode", this.srceventcode);
            if (srceventcode != null) {
                srceventcode(srceventcode);
            }
            Long srcgroupid = PictureFullscreenLogInfo.extractLongValueFromMap("PictureFullscreenLogInfo", map, "srcgroupid", this.srcgroupid);
            if (srcgroupid != null) {
                srcgroupid(srcgroupid);
            }
            Integer srcrowid = PictureFullscreenLogInfo.extractIntValueFromMap("PictureFullscreenLogInfo", map, "srcrowid", this.srcrowid);
            if (srcrowid != null) {
                srcrowid(srcrowid);
            }
            String srctabid = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "srctabid", this.srctabid);
            if (srctabid != null) {
                srctabid(srctabid);
            }
            String subscriberid = PictureFullscreenLogInfo.extractStringValueFromMap("PictureFullscreenLogInfo", map, "subscriberid", this.subscriberid);
            if (subscriberid != null) {
                subscriberid(subscriberid);
            }
            // addition 以 Builder 的类名作为标签提取
            String addition = PictureFullscreenLogInfo.extractStringValueFromMap(getClass().getSimpleName(), map, "addition", this.addition);
            // The label here comes from getClass().getSimpleName() of the builder, which for this
            // class is "Builder", while every other key above passes the literal
            // "PictureFullscreenLogInfo".
            if (addition != null) {
                addition(addition);
            }

            return this;
        }

        /**
         * 设置当前元素对应的 `View Object`
         * @param elementView View Object
         * @param elementId 当前元素的 ID
         * @param extendViewMap 当前元素的设置的扩展字段Map
         * @return Builder
         */
        public Builder elementView(View elementView, String elementId, Map<String, String> extendViewMap) {
            // The three values are stored by reference with no null checks, and a later call
            // replaces all three together.
            this.elementView = elementView;
            this.elementId = elementId;
            this.extendViewMap = extendViewMap;
            return this;
        }

        @Override
        public PictureFullscreenLogInfo build() {
            // A new instance is made on every call from the builder's current state; the builder
            // itself is not reset.
            return new PictureFullscreenLogInfo(this);
        }
    }
}
