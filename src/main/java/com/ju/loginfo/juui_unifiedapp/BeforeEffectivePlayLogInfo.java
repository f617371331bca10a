/*
 * Describes one analytics event: the player was closed after the detail page opened but before
 * effective playback. It is an immutable record made through a nested Builder. Callers set fields
 * one by one on the Builder, or bulk-load them from a Map or IConverter with extraObjMethod. They
 * then call build, which copies every builder field into a new instance. When the event is
 * reported, convert starts from the base class map, adds the event type action and the page flag,
 * then adds each non-null field as a string. The fixed overrides at the end supply the app key,
 * two version strings, event code 204005, log stamp 62 and event type action 3.
 */
package com.ju.loginfo.juui_unifiedapp;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.IConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.IBuilder;
import com.ju.lib.datareportV2.utils.LogStringUtils;

import java.util.Map;

/**
 * 进入详情页至有效播放之间关闭播放器
 * 描述：播放有效播放之间关闭播放器的点击行为
 *
 * 流水号：[62]
 * 事件号：[204005]
 */
 public class BeforeEffectivePlayLogInfo extends AbsLogInfo {

    /* 算法ID字段描述 */
    private String algid;
    /* 频道编号字段描述 */
    private String channelid;
    /* 专栏ID字段描述 */
    private String columnid;
    /* 作用组件字段描述 */
    private String component;
    /* 当前页ID字段描述 */
    private String curpageid;
    /* 当前页类型字段描述 */
    private String curpagetype;
    /* 行为时长字段描述 */
    private Long duration;
    /* 关闭类型字段描述 */
    private Integer endtype;
    /* 拓展字段字段描述 */
    private String extra;
    /* 是全集字段描述 */
    private Integer isall;
    /* 是否购买字段描述 */
    private String isbuy;
    /* 是否DRM字段描述 */
    private Integer isdrm;
    /* 点赞字段描述 */
    private String ispositive;
    /* 是单集字段描述 */
    private String issingle;
    /* 是否竖版字段描述 */
    private Integer isvertical;
    /* 是否收费字段描述 */
    private String isvideofee;
    /**
     * Unlike the fields around them, these two have no description comment. Both are plain strings
     * that convert emits unchanged under keys that keep the underscore.
     */
    private String launch_timelength;
    private String launch_type;
    /* 内容ID字段描述 */
    private String mediaid;
    /* 内容付费类型字段描述 */
    private Integer mediapaytype;
    /* 内容标题字段描述 */
    private String mediatitle;
    /* 内容类型字段描述 */
    private Integer mediatype;
    /* 内容二级类型编号字段描述 */
    private String mediatypecode;
    /* 导航ID字段描述 */
    private Long navid;
    /* 数据原始字段描述 */
    private String original;
    /* 父内容ID字段描述 */
    private String parentid;
    /* 父内容类型字段描述 */
    private String parenttype;
    /* 付费包ID字段描述 */
    private String paymentid;
    /* 播放模式字段描述 */
    private String playmode;
    /* 播放队列字段描述 */
    private String playsequenceid;
    /* 视频集顺序字段描述 */
    private Integer posindex;
    /* 底座产品编码字段描述 */
    private String productcode;
    /* 来源类型字段描述 */
    private String ptype;
    /* 推荐信息字段描述 */
    private String recinfo;
    /* 二级运营商字段描述 */
    private String secondvender;
    /* 来源包名字段描述 */
    private String srcpackagename;
    /* 内容总时长字段描述 */
    private String timelength;
    /* 用户帐号字段描述 */
    private String userpkg;
    /* CP产品标识字段描述 */
    private String vendorid;
    /* 视频键值字段描述 */
    private String videoid;
    /* 视频画质字段描述 */
    private Integer videoquality;
/*-------------------------------私有方法-------------------------------*/

    private BeforeEffectivePlayLogInfo(Builder builder) {
        // The constructor is private, so Builder.build is the only way to create an instance.
        // Every builder value is copied as-is, so anything never set stays null, and convert later
        // leaves that key out.
        this.algid = builder.algid;
        this.channelid = builder.channelid;
        this.columnid = builder.columnid;
        this.component = builder.component;
        this.curpageid = builder.curpageid;
        this.curpagetype = builder.curpagetype;
        // Numeric fields are boxed, so a Long or Integer that is null here means its builder
        // setter was never called. A set value is never null, because the setters take primitives.
        this.duration = builder.duration;
        this.endtype = builder.endtype;
        this.extra = builder.extra;
        this.isall = builder.isall;
        this.isbuy = builder.isbuy;
        this.isdrm = builder.isdrm;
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
        this.navid = builder.navid;
        this.original = builder.original;
        this.parentid = builder.parentid;
        this.parenttype = builder.parenttype;
        this.paymentid = builder.paymentid;
        this.playmode = builder.playmode;
        this.playsequenceid = builder.playsequenceid;
        this.posindex = builder.posindex;
        this.productcode = builder.productcode;
        this.ptype = builder.ptype;
        this.recinfo = builder.recinfo;
        this.secondvender = builder.secondvender;
        this.srcpackagename = builder.srcpackagename;
        this.timelength = builder.timelength;
        this.userpkg = builder.userpkg;
        this.vendorid = builder.vendorid;
        this.videoid = builder.videoid;
        this.videoquality = builder.videoquality;
        // extendedMap and addition are not declared in this class, so they are inherited state.
        // The map reference is assigned, not copied, so later changes to the caller's map are
        // visible through this instance.
        this.extendedMap = builder.extendedMap;
        this.addition = builder.addition;
    }

    @Override
    public final Map<String, String> convert() {
        // Starts from the base class map so the common fields are already present. Each put below
        // replaces any value the base map already holds under the same key.
        Map<String, String> map = super.convert();
        // getEventTypeAction returns 3 in this class, so eventtypeaction is the string form of 3,
        // produced by LogStringUtils.intToStr.
        map.put("eventtypeaction", LogStringUtils.intToStr(getEventTypeAction()));
        // withViewNodeInfo returns true in this class, so iscontainspage is always "1" here. The
        // "0" branch would only be taken if that override changed.
        map.put("iscontainspage", withViewNodeInfo() ?"1" : "0");

        /*-------------Insert key-value Below-------------*/
        if(this.algid != null) {
            // Every field below follows the same rule. A null value means the key is left out
            // entirely, not sent as an empty string. String values go in exactly as stored.
            map.put("algid", this.algid);
        }
        if(this.channelid != null) {
            map.put("channelid", this.channelid);
        }
        if(this.columnid != null) {
            map.put("columnid", this.columnid);
        }
        if(this.component != null) {
            map.put("component", this.component);
        }
        if(this.curpageid != null) {
            map.put("curpageid", this.curpageid);
        }
        if(this.curpagetype != null) {
            map.put("curpagetype", this.curpagetype);
        }
        if(this.duration != null) {
            // Boxed numbers are written with toString. For example, a duration set to 1500 becomes
            // "1500", with no unit conversion or padding.
            map.put("duration", this.duration.toString());
        }
        if(this.endtype != null) {
            map.put("endtype", this.endtype.toString());
        }
        if(this.extra != null) {
            map.put("extra", this.extra);
        }
        if(this.isall != null) {
            // isall is stored as an Integer, so a value of 1 is sent as "1". Fields such as isbuy
            // and issingle are strings and pass through unchanged.
            map.put("isall", this.isall.toString());
        }
        if(this.isbuy != null) {
            map.put("isbuy", this.isbuy);
        }
        if(this.isdrm != null) {
            map.put("isdrm", this.isdrm.toString());
        }
        if(this.ispositive != null) {
            map.put("ispositive", this.ispositive);
        }
        if(this.issingle != null) {
            map.put("issingle", this.issingle);
        }
        if(this.isvertical != null) {
            map.put("isvertical", this.isvertical.toString());
        }
        if(this.isvideofee != null) {
            map.put("isvideofee", this.isvideofee);
        }
        if(this.launch_timelength != null) {
            map.put("launch_timelength", this.launch_timelength);
        }
        if(this.launch_type != null) {
            map.put("launch_type", this.launch_type);
        }
        if(this.mediaid != null) {
            map.put("mediaid", this.mediaid);
        }
        // mediapaytype and mediatype are Integers and are rendered in decimal. Mediatypecode right
        // after is a separate free-form string.
        if(this.mediapaytype != null) {
            map.put("mediapaytype", this.mediapaytype.toString());
        }
        if(this.mediatitle != null) {
            map.put("mediatitle", this.mediatitle);
        }
        if(this.mediatype != null) {
            map.put("mediatype", this.mediatype.toString());
        }
        if(this.mediatypecode != null) {
            map.put("mediatypecode", this.mediatypecode);
        }
        if(this.navid != null) {
            // navid is a Long. A value of 12 is written as "12", without any suffix.
            map.put("navid", this.navid.toString());
        }
        if(this.original != null) {
            map.put("original", this.original);
        }
        if(this.parentid != null) {
            map.put("parentid", this.parentid);
        }
        if(this.parenttype != null) {
            map.put("parenttype", this.parenttype);
        }
        if(this.paymentid != null) {
            map.put("paymentid", this.paymentid);
        }
        if(this.playmode != null) {
            map.put("playmode", this.playmode);
        }
        if(this.playsequenceid != null) {
            map.put("playsequenceid", this.playsequenceid);
        }
        if(this.posindex != null) {
            // posindex is written as the decimal form of its int. Negative values would appear
            // with a leading minus sign, since nothing here checks the range.
            map.put("posindex", this.posindex.toString());
        }
        if(this.productcode != null) {
            map.put("productcode", this.productcode);
        }
        if(this.ptype != null) {
            map.put("ptype", this.ptype);
        }
        if(this.recinfo != null) {
            map.put("recinfo", this.recinfo);
        }
        if(this.secondvender != null) {
            map.put("secondvender", this.secondvender);
        }
        if(this.srcpackagename != null) {
            map.put("srcpackagename", this.srcpackagename);
        }
        if(this.timelength != null) {
            map.put("timelength", this.timelength);
        }
        if(this.userpkg != null) {
            map.put("userpkg", this.userpkg);
        }
        if(this.vendorid != null) {
            map.put("vendorid", this.vendorid);
        }
        if(this.videoid != null) {
            map.put("videoid", this.videoid);
        }
        if(this.videoquality != null) {
            map.put("videoquality", this.videoquality.toString());
        }
        // The map returned is the same one obtained from super.convert, now holding the event keys
        // added above.
        return map;
    }

    /**
    * builder辅助类提供内嵌静态类Builder，其将属性复制到外部类之中，
    *  实现IBuilder接口，完成了链式调用属性设置并创建外部类对象的目的。
    *  通过对象内的变量与其进行一一对应，赋予了其相应的属性值。
    *  当用户需要改变builder的某些属性，直接调用见名知意的属性function，就可以完成。
    */

    public static class Builder implements IBuilder<BeforeEffectivePlayLogInfo> {
        /*-------------Params Below-------------*/
        private String algid;
        private String channelid;
        private String columnid;
        private String component;
        private String curpageid;
        private String curpagetype;
        private Long duration;
        private Integer endtype;
        private String extra;
        private Integer isall;
        private String isbuy;
        private Integer isdrm;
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
        private Long navid;
        private String original;
        private String parentid;
        private String parenttype;
        private String paymentid;
        private String playmode;
        private String playsequenceid;
        private Integer posindex;
        private String productcode;
        private String ptype;
        private String recinfo;
        private String secondvender;
        private String srcpackagename;
        private String timelength;
        private String userpkg;
        private String vendorid;
        private String videoid;
        private Integer videoquality;
        /**
         * Backs the inherited extendedMap of the built object. A builder that never sets it passes
         * null through to the instance.
         */
        private Map<String, String> extendedMap;
        private String addition;


        /**
         * Each setter stores its argument and returns this builder so calls can be chained.
         * Calling the same setter twice keeps only the last value.
         */
        public Builder algid(String val){
            this.algid = val;
            return this;
        }

        public Builder channelid(String val){
            this.channelid = val;
            return this;
        }

        public Builder columnid(String val){
            this.columnid = val;
            return this;
        }

        public Builder component(String val){
            this.component = val;
            return this;
        }

        public Builder curpageid(String val){
            this.curpageid = val;
            return this;
        }

        public Builder curpagetype(String val){
            this.curpagetype = val;
            return this;
        }

        /**
         * Takes a primitive long and autoboxes it. Once duration is set through this setter, it
         * cannot be cleared back to null. The same holds for every int and long setter in this
         * builder.
         */
        public Builder duration(long val){
            this.duration = val;
            return this;
        }

        /**
         * The int parameter means callers holding an Integer are unboxed at the call site. Passing
         * a null Integer there throws before this method runs.
         */
        public Builder endtype(int val) {
            this.endtype = val;
            return this;
        }

        public Builder extra(String val){
            this.extra = val;
            return this;
        }

        /**
         * Same primitive-to-boxed pattern as endtype. isall, isdrm and isvertical are all Integers
         * in the built object.
         */
        public Builder isall(int val) {
            this.isall = val;
            return this;
        }

        public Builder isbuy(String val){
            this.isbuy = val;
            return this;
        }

        public Builder isdrm(int val) {
            this.isdrm = val;
            return this;
        }

        public Builder ispositive(String val){
            this.ispositive = val;
            return this;
        }

        public Builder issingle(String val){
            this.issingle = val;
            return this;
        }

        public Builder isvertical(int val) {
            this.isvertical = val;
            return this;
        }

        public Builder isvideofee(String val){
            this.isvideofee = val;
            return this;
        }

        public Builder launch_timelength(String val){
            this.launch_timelength = val;
            return this;
        }

        public Builder launch_type(String val){
            this.launch_type = val;
            return this;
        }

        public Builder mediaid(String val){
            this.mediaid = val;
            return this;
        }

        public Builder mediapaytype(int val) {
            this.mediapaytype = val;
            return this;
        }

        public Builder mediatitle(String val){
            this.mediatitle = val;
            return this;
        }

        public Builder mediatype(int val) {
            this.mediatype = val;
            return this;
        }

        public Builder mediatypecode(String val){
            this.mediatypecode = val;
            return this;
        }

        public Builder navid(long val){
            this.navid = val;
            return this;
        }

        public Builder original(String val){
            this.original = val;
            return this;
        }

        public Builder parentid(String val){
            this.parentid = val;
            return this;
        }

        public Builder parenttype(String val){
            this.parenttype = val;
            return this;
        }

        public Builder paymentid(String val){
            this.paymentid = val;
            return this;
        }

        public Builder playmode(String val){
            this.playmode = val;
            return this;
        }

        public Builder playsequenceid(String val){
            this.playsequenceid = val;
            return this;
        }

        /**
         * posindex accepts any int. No range check is made here or in convert.
         */
        public Builder posindex(int val) {
            this.posindex = val;
            return this;
        }

        public Builder productcode(String val){
            this.productcode = val;
            return this;
        }

        public Builder ptype(String val){
            this.ptype = val;
            return this;
        }

        public Builder recinfo(String val){
            this.recinfo = val;
            return this;
        }

        public Builder secondvender(String val){
            this.secondvender = val;
            return this;
        }

        public Builder srcpackagename(String val){
            this.srcpackagename = val;
            return this;
        }

        public Builder timelength(String val){
            this.timelength = val;
            return this;
        }

        public Builder userpkg(String val){
            this.userpkg = val;
            return this;
        }

        public Builder vendorid(String val){
            this.vendorid = val;
            return this;
        }

        public Builder videoid(String val){
            this.videoid = val;
            return this;
        }

        public Builder videoquality(int val) {
            this.videoquality = val;
            return this;
        }

        /**
         * Stores the caller's map reference. No defensive copy is made here or in the constructor,
         * so the built record sees later mutations.
         */
        public Builder extendedMap(Map<String, String> val){
            this.extendedMap = val;
            return this;
        }

        public Builder addition(String val){
            this.addition = val;
            return this;
        }

        /**
         * Bulk-loads fields from an arbitrary object. A Map is used directly, and an IConverter is
         * converted first and used only if the result is a Map. Anything else, including null,
         * leaves the builder unchanged and returns it. For each known key, the current builder
         * value is passed to a typed extract helper, and only a non-null result is applied.
         */
        public Builder extraObjMethod(Object extraObj) {
            if (extraObj == null) {
                return this;
            }
            // The table is a raw Map, so entries are not type-checked here. The typed extract
            // helpers below read each entry by key.
            Map table = null;
            if (extraObj instanceof IConverter) {
                // The converter's result is checked with instanceof. A converter that returns a
                // non-Map has the same effect as passing null: nothing is loaded.
                Object temp = ((IConverter) extraObj).convert();
                if(temp instanceof Map) {
                    table = (Map) temp;
                }
            } else if(extraObj instanceof Map){
                table = (Map) extraObj;
            }
            // Covers both an unsupported argument type and a converter result that is not a Map.
            if (table == null) {
                return this;
            }
            // This tag goes to every extract call below except the one for addition.
            final String TAG = "BeforeEffectivePlayLogInfo";

            /*-------------Insert key-value Below-------------*/
            String cachealgid = extractStringValueFromMap(TAG, table, "algid", algid);
            // The helper receives the current algid along with the key. A null result leaves algid
            // untouched; otherwise the value is applied through the regular setter.
            if (cachealgid != null) {
                algid(cachealgid);
            }

            String cachechannelid = extractStringValueFromMap(TAG, table, "channelid", channelid);
            if (cachechannelid != null) {
                channelid(cachechannelid);
            }

            String cachecolumnid = extractStringValueFromMap(TAG, table, "columnid", columnid);
            if (cachecolumnid != null) {
                columnid(cachecolumnid);
            }

            String cachecomponent = extractStringValueFromMap(TAG, table, "component", component);
            if (cachecomponent != null) {
                component(cachecomponent);
            }

            String cachecurpageid = extractStringValueFromMap(TAG, table, "curpageid", curpageid);
            if (cachecurpageid != null) {
                curpageid(cachecurpageid);
            }

            String cachecurpagetype = extractStringValueFromMap(TAG, table, "curpagetype", curpagetype);
            if (cachecurpagetype != null) {
                curpagetype(cachecurpagetype);
            }

            // Numeric fields use the Long and Int extract helpers instead of the String one. The
            // null check is essential here, because duration takes a primitive long. Passing a
            // null Long would throw a NullPointerException on unboxing.
            Long cacheduration = extractLongValueFromMap(TAG, table, "duration", duration);
            if (cacheduration != null) {
                duration(cacheduration);
            }

            // The same unboxing guard protects every int setter, such as endtype, fed from an
            // Integer result.
            Integer cacheendtype = extractIntValueFromMap(TAG, table, "endtype", endtype);
            if (cacheendtype != null) {
                endtype(cacheendtype);
            }

            String cacheextra = extractStringValueFromMap(TAG, table, "extra", extra);
            if (cacheextra != null) {
                extra(cacheextra);
            }

            // isall uses the Int helper, matching its Integer field. Switching it to the String
            // helper would not compile against the int setter.
            Integer cacheisall = extractIntValueFromMap(TAG, table, "isall", isall);
            if (cacheisall != null) {
                isall(cacheisall);
            }

            String cacheisbuy = extractStringValueFromMap(TAG, table, "isbuy", isbuy);
            if (cacheisbuy != null) {
                isbuy(cacheisbuy);
            }

            Integer cacheisdrm = extractIntValueFromMap(TAG, table, "isdrm", isdrm);
            if (cacheisdrm != null) {
                isdrm(cacheisdrm);
            }

            String cacheispositive = extractStringValueFromMap(TAG, table, "ispositive", ispositive);
            if (cacheispositive != null) {
                ispositive(cacheispositive);
            }

            String cacheissingle = extractStringValueFromMap(TAG, table, "issingle", issingle);
            if (cacheissingle != null) {
                issingle(cacheissingle);
            }

            Integer cacheisvertical = extractIntValueFromMap(TAG, table, "isvertical", isvertical);
            if (cacheisvertical != null) {
                isvertical(cacheisvertical);
            }

            String cacheisvideofee = extractStringValueFromMap(TAG, table, "isvideofee", isvideofee);
            if (cacheisvideofee != null) {
                isvideofee(cacheisvideofee);
            }

            // The lookup keys for these two fields keep the underscore form, matching the keys
            // convert writes.
            String cachelaunch_timelength = extractStringValueFromMap(TAG, table, "launch_timelength", launch_timelength);
            if (cachelaunch_timelength != null) {
                launch_timelength(cachelaunch_timelength);
            }

            String cachelaunch_type = extractStringValueFromMap(TAG, table, "launch_type", launch_type);
            if (cachelaunch_type != null) {
                launch_type(cachelaunch_type);
            }

            String cachemediaid = extractStringValueFromMap(TAG, table, "mediaid", mediaid);
            if (cachemediaid != null) {
                mediaid(cachemediaid);
            }

            Integer cachemediapaytype = extractIntValueFromMap(TAG, table, "mediapaytype", mediapaytype);
            if (cachemediapaytype != null) {
                mediapaytype(cachemediapaytype);
            }

            String cachemediatitle = extractStringValueFromMap(TAG, table, "mediatitle", mediatitle);
            if (cachemediatitle != null) {
                mediatitle(cachemediatitle);
            }

            Integer cachemediatype = extractIntValueFromMap(TAG, table, "mediatype", mediatype);
            if (cachemediatype != null) {
                mediatype(cachemediatype);
            }

            String cachemediatypecode = extractStringValueFromMap(TAG, table, "mediatypecode", mediatypecode);
            if (cachemediatypecode != null) {
                mediatypecode(cachemediatypecode);
            }

            Long cachenavid = extractLongValueFromMap(TAG, table, "navid", navid);
            if (cachenavid != null) {
                navid(cachenavid);
            }

            String cacheoriginal = extractStringValueFromMap(TAG, table, "original", original);
            if (cacheoriginal != null) {
                original(cacheoriginal);
            }

            String cacheparentid = extractStringValueFromMap(TAG, table, "parentid", parentid);
            if (cacheparentid != null) {
                parentid(cacheparentid);
            }

            String cacheparenttype = extractStringValueFromMap(TAG, table, "parenttype", parenttype);
            if (cacheparenttype != null) {
                parenttype(cacheparenttype);
            }

            String cachepaymentid = extractStringValueFromMap(TAG, table, "paymentid", paymentid);
            if (cachepaymentid != null) {
                paymentid(cachepaymentid);
            }

            String cacheplaymode = extractStringValueFromMap(TAG, table, "playmode", playmode);
            if (cacheplaymode != null) {
                playmode(cacheplaymode);
            }

            String cacheplaysequenceid = extractStringValueFromMap(TAG, table, "playsequenceid", playsequenceid);
            if (cacheplaysequenceid != null) {
                playsequenceid(cacheplaysequenceid);
            }

            // posindex is guarded the same way, because its setter takes a primitive int.
            Integer cacheposindex = extractIntValueFromMap(TAG, table, "posindex", posindex);
            if (cacheposindex != null) {
                posindex(cacheposindex);
            }

            String cacheproductcode = extractStringValueFromMap(TAG, table, "productcode", productcode);
            if (cacheproductcode != null) {
                productcode(cacheproductcode);
            }

            String cacheptype = extractStringValueFromMap(TAG, table, "ptype", ptype);
            if (cacheptype != null) {
                ptype(cacheptype);
            }

            String cacherecinfo = extractStringValueFromMap(TAG, table, "recinfo", recinfo);
            if (cacherecinfo != null) {
                recinfo(cacherecinfo);
            }

            String cachesecondvender = extractStringValueFromMap(TAG, table, "secondvender", secondvender);
            if (cachesecondvender != null) {
                secondvender(cachesecondvender);
            }

            String cachesrcpackagename = extractStringValueFromMap(TAG, table, "srcpackagename", srcpackagename);
            if (cachesrcpackagename != null) {
                srcpackagename(cachesrcpackagename);
            }

            String cachetimelength = extractStringValueFromMap(TAG, table, "timelength", timelength);
            if (cachetimelength != null) {
                timelength(cachetimelength);
            }

            String cacheuserpkg = extractStringValueFromMap(TAG, table, "userpkg", userpkg);
            if (cacheuserpkg != null) {
                userpkg(cacheuserpkg);
            }

            String cachevendorid = extractStringValueFromMap(TAG, table, "vendorid", vendorid);
            if (cachevendorid != null) {
                vendorid(cachevendorid);
            }

            String cachevideoid = extractStringValueFromMap(TAG, table, "videoid", videoid);
            if (cachevideoid != null) {
                videoid(cachevideoid);
            }

            Integer cachevideoquality = extractIntValueFromMap(TAG, table, "videoquality", videoquality);
            if (cachevideoquality != null) {
                videoquality(cachevideoquality);
            }

            // addition is read with the runtime class's simple name as the tag instead of TAG. For
            // this Builder, that name is "Builder". extendedMap is never read from the table, so
            // it can only be set through its setter.
            String cacheaddition = extractStringValueFromMap(this.getClass().getSimpleName(), table, "addition", addition);
            if (cacheaddition != null) {
                addition(cacheaddition);
            }

            // Returning this lets extraObjMethod sit in the middle of a setter chain. Setters
            // called after it override values taken from the table.
            return this;
        }

        @Override
        public BeforeEffectivePlayLogInfo build(){
            // Creates a new instance from the builder's current values on each call, so one
            // builder can produce several records. All of those records share the same extendedMap
            // reference.
            return new BeforeEffectivePlayLogInfo(this);
        }
     }

/*-------------------------------外部方法-------------------------------*/


    @Override
    public final String getAppKey() {
        // The app key is looked up through the LogReporter singleton on every call, using this
        // class's fixed key, rather than being stored in a field.
        return LogReporter.getInstance().getFinalAppKey("1175082301");
    }

    @Override
    public final String getAppDevVersion() {
        // A fixed string returned on every call. It is independent of getVersion below, and
        // nothing here ties the two together.
        return "0.0.22";
    }

    @Override
    public final String getEventCode() {
        // Matches the event number given in the class javadoc.
        return "204005";
    }

    @Override
    public final int getEventTypeAction() {
        // convert writes this value as eventtypeaction.
        return 3;
    }

    @Override
    public final int getLogStamp() {
        // Matches the serial number 62 given in the class javadoc.
        return 62;
    }

    @Override
    public final String getVersion() {
        // Another fixed string, separate from getAppDevVersion.
        return "4.5";
    }

    @Override
    public final boolean withViewNodeInfo() {
        // Drives the iscontainspage key in convert. Because it returns true, every record of this
        // type reports "1".
        return true;
    }
}
