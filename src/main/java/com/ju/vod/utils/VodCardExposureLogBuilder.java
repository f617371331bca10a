/*
 * Collects the fields of a card exposure log through chained setters and turns them into a
 * CardExposureLog in build(). Most setters pass the value through format(String), so a null or
 * empty value is stored as "-1". setTemplateId and setTemplateTitle instead store null as an empty
 * string. The two-argument setCommon_params and setExtra can store the raw value. Fields are
 * public, so values assigned directly skip this step, and a field never set reaches build() as
 * null. build() passes 23 values to the CardExposureLog constructor and copies the other 17 onto
 * the result.
 */
package com.ju.vod.utils;

import android.text.TextUtils;

import com.ju.middleware.ui.logreport.CardExposureLog;

import java.io.Serializable;

/**
 * Holds only String and boolean fields, so its whole state goes through default Java
 * serialization.
 */
public class VodCardExposureLogBuilder implements Serializable {
    /**
     * 版块id;
     */
    public String navid;
    /**
     * 引入点id;
     */
    public String channelid;
    /**
     * 引入点 requestId(算法中台反馈);
     */
    public String channelrequestid;
    /**
     * 当前页面类型（首页，频道页，兴趣ID,专辑ID等）；
     */
    public String curpagetype;
    /**
     * 当前页面ID（首页，频道页，兴趣ID,专辑ID等）；
     */
    public String curpageid;
    /**
     * 页面曝光次数；
     */
    public String showts;
    /**
     * 父元素类型：页面传p,模块传m；
     */
    public String parenttype;
    /**
     * 父元素ID：若元素为页面，则parentId即为当前页面id；若元素为模块，则parentId为所属页面id；
     */
    public String parentid;
    /**
     * 当前播放器方向（横屏，竖屏）；
     */
    public String screentype;
    /**
     * 子条目所属模块中的行位置；
     */
    public String rowindex;
    /**
     * 子条目所属模块中的列位置；
     */
    public String columnid;
    /**
     * 该元素在模块中实际位置；
     */
    public String posindex;
    /**
     * ComboProductCode（跟商品相关的字段）；
     */
    public String productCode;
    /**
     * 视频类型;
     */
    public String objecttype;
    /**
     * 跳转视频的id;
     */
    public String objectid;
    /**
     * 引用来源;
     */
    public String original;
    /**
     * 算法方案id;
     */
    public String algid;
    /**
     * 每一个算法返回的结构信息;
     */
    public String recInfo;
    /**
     * Template id. Its setter turns only null into an empty string, so this field never holds
     * "-1".
     */
    public String templateId;
    /**
     * Template title, set the same way as templateId: null becomes an empty string.
     */
    public String templateTitle;

    //运维性能日志透传字段
    public String extra;
    /**
     * Passed to the constructor right after extra. Its setter stores it unchanged, and it stays
     * false when never set.
     */
    public boolean extraAsKey;
    public String thirdobjectid;
    /**
     * 来源类型：source-content,自定义内容；source-page,自选页；
     */
    public String sourcetype;
    /**
     * 来源ID：来自自定义内容，则具体内容ID；来自自选页，则具体页面id；
     */
    public String sourceid;
    /**
     * 元素id;
     */
    public String elementid;
    /**
     * 元素类型;
     */
    public String elementtype;
    /**
     * 扩展字段;
     */
    public String extendviewmsg;
    /**
     * Feed入口类型(fromEid);
     */
    public String feed_form;
    /**
     * Feed来源页类型;
     */
    public String feed_curpagetype;
    /**
     * Feed来源页面id;
     */
    public String feed_curpageid;

    /**
     * 一级目录ID
     */
    public String firstlevel_id;
    /**
     * 一级目录类型
     */
    public String firstlevel_type;
    /**
     * 二级目录ID
     */
    public String secondlevel_id;
    /**
     * 二级目录类型
     */
    public String secondlevel_type;
    /**
     * Set through setMtype with the "-1" default, and copied onto the log after construction.
     */
    public String mtype;
    /**
     * 封面图
     */
    public String backgroundurl;
    /**
     * common参数
     */
    public String common_params;
    /**
     * Set with the "-1" default and copied onto the log after construction, not passed to the
     * constructor.
     */
    public String content_params;
    /**
     * Set with the "-1" default and copied onto the log after construction.
     */
    public String subobjectid;


    /**
     * Like most setters here, stores format(value): setNavid(null) and setNavid("") both store
     * "-1", while "12" stays "12". Returns this for chaining.
     */
    public VodCardExposureLogBuilder setNavid(String navid) {
        this.navid = format(navid);
        return this;
    }

    public VodCardExposureLogBuilder setChannelid(String channelid) {
        this.channelid = format(channelid);
        return this;
    }

    public VodCardExposureLogBuilder setChannelrequestid(String channelrequestid) {
        this.channelrequestid = format(channelrequestid);
        return this;
    }

    /**
     * 运维统计的信息，请传JSON格式内容，可透传服务端获取到运维统计日志中
     *
     * @param extra
     * @return
     */
    public VodCardExposureLogBuilder setExtra(String extra) {
        // An empty extra is stored as "-1", not as JSON text; setExtra(extra, false) keeps the
        // value as given.
        this.extra = format(extra);
        return this;
    }

    /**
     * 三方对象id
     *
     * @param thirdobjectid
     * @return
     */
    public VodCardExposureLogBuilder setThirdobjectid(String thirdobjectid) {
        this.thirdobjectid = format(thirdobjectid);
        return this;
    }

    public VodCardExposureLogBuilder setFeed_form(String feed_form) {
        this.feed_form = format(feed_form);
        return this;
    }

    public VodCardExposureLogBuilder setFeed_curpagetype(String feed_curpagetype) {
        this.feed_curpagetype = format(feed_curpagetype);
        return this;
    }

    public VodCardExposureLogBuilder setFeed_curpageid(String feed_curpageid) {
        this.feed_curpageid = format(feed_curpageid);
        return this;
    }

    public VodCardExposureLogBuilder setCurpagetype(String curpagetype) {
        this.curpagetype = format(curpagetype);
        return this;
    }

    public VodCardExposureLogBuilder setCurpageid(String curpageid) {
        this.curpageid = format(curpageid);
        return this;
    }

    public VodCardExposureLogBuilder setShowts(String showts) {
        this.showts = format(showts);
        return this;
    }

    public VodCardExposureLogBuilder setParenttype(String parenttype) {
        this.parenttype = format(parenttype);
        return this;
    }

    public VodCardExposureLogBuilder setParentid(String parentid) {
        this.parentid = format(parentid);
        return this;
    }

    public VodCardExposureLogBuilder setScreentype(String screentype) {
        this.screentype = format(screentype);
        return this;
    }

    /**
     * Not a constructor field; build() copies it onto the log afterwards.
     */
    public VodCardExposureLogBuilder setSubobjectid(String subobjectid) {
        this.subobjectid = format(subobjectid);
        return this;
    }

    public VodCardExposureLogBuilder setRowindex(String rowindex) {
        this.rowindex = format(rowindex);
        return this;
    }

    public VodCardExposureLogBuilder setColumnid(String columnid) {
        this.columnid = format(columnid);
        return this;
    }

    public VodCardExposureLogBuilder setPosindex(String posindex) {
        this.posindex = format(posindex);
        return this;
    }

    public VodCardExposureLogBuilder setProductCode(String productCode) {
        this.productCode = format(productCode);
        return this;
    }

    public VodCardExposureLogBuilder setObjecttype(String objecttype) {
        this.objecttype = format(objecttype);
        return this;
    }

    public VodCardExposureLogBuilder setObjectid(String objectid) {
        this.objectid = format(objectid);
        return this;
    }

    public VodCardExposureLogBuilder setOriginal(String original) {
        this.original = format(original);
        return this;
    }

    public VodCardExposureLogBuilder setAlgid(String algid) {
        this.algid = format(algid);
        return this;
    }

    public VodCardExposureLogBuilder setRecInfo(String recInfo) {
        this.recInfo = format(recInfo);
        return this;
    }

    public VodCardExposureLogBuilder setFirstlevel_id(String firstlevel_id) {
        this.firstlevel_id = format(firstlevel_id);
        return this;
    }

    public VodCardExposureLogBuilder setFirstlevel_type(String firstlevel_type) {
        this.firstlevel_type = format(firstlevel_type);
        return this;
    }

    public VodCardExposureLogBuilder setSecondlevel_id(String secondlevel_id) {
        this.secondlevel_id = format(secondlevel_id);
        return this;
    }

    public VodCardExposureLogBuilder setSecondlevel_type(String secondlevel_type) {
        this.secondlevel_type = format(secondlevel_type);
        return this;
    }

    public VodCardExposureLogBuilder setTemplateId(String templateId) {
        // Uses format(msg, "") rather than format(msg): null becomes "" and "" stays "".
        this.templateId = format(templateId, "");
        return this;

    }

    public VodCardExposureLogBuilder setTemplateTitle(String templateTitle) {
        this.templateTitle = format(templateTitle, "");
        return this;
    }

    public VodCardExposureLogBuilder setMtype(String mtype) {
        this.mtype = format(mtype);
        return this;
    }

    /**
     * With formatJson true, null or "" becomes "-1". With false the value is stored as given, null
     * included, so setCommon_params("", false) keeps "".
     */
    public VodCardExposureLogBuilder setCommon_params(String common_params, boolean formatJson) {
        if (formatJson) {
            this.common_params = format(common_params);
        } else {
            this.common_params = common_params;
        }
        return this;
    }

    /**
     * Same choice as setCommon_params: false keeps the raw extra, null included, and true applies
     * the "-1" default. Either setExtra overload overwrites what the other stored.
     */
    public VodCardExposureLogBuilder setExtra(String extra, boolean formatJson) {
        if (formatJson) {
            this.extra = format(extra);
        } else {
            this.extra = extra;
        }
        return this;
    }

    public VodCardExposureLogBuilder setBackgroundurl(String backgroundurl) {
        this.backgroundurl = format(backgroundurl);
        return this;
    }

    public VodCardExposureLogBuilder setSourcetype(String sourcetype) {
        this.sourcetype = format(sourcetype);
        return this;
    }

    public VodCardExposureLogBuilder setSourceid(String sourceid) {
        this.sourceid = format(sourceid);
        return this;
    }

    public VodCardExposureLogBuilder setElementid(String elementid) {
        this.elementid = format(elementid);
        return this;
    }

    public VodCardExposureLogBuilder setElementtype(String elementtype) {
        this.elementtype = format(elementtype);
        return this;
    }

    public VodCardExposureLogBuilder setExtendviewmsg(String extendviewmsg) {
        this.extendviewmsg = format(extendviewmsg);
        return this;
    }

    public VodCardExposureLogBuilder setContent_params(String content_params) {
        this.content_params = format(content_params);
        return this;
    }

    /**
     * Stored without any formatting.
     */
    public VodCardExposureLogBuilder setExtraAsKey(boolean extraAsKey){
        this.extraAsKey = extraAsKey;
        return this;
    }

    /**
     * Creates a new CardExposureLog on each call from the builder's current field values; unset
     * fields go in as null.
     */
    public CardExposureLog build() {
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two String fields would still compile but put values into the wrong log fields.
        CardExposureLog log = new CardExposureLog(navid, channelid,channelrequestid, curpagetype, curpageid, showts,
                parenttype, parentid, screentype, rowindex, columnid, posindex, productCode, objecttype, objectid,
                original, algid, recInfo, templateId, templateTitle, extra, extraAsKey, thirdobjectid);
        // These fields are not constructor parameters, so they are assigned on the result after
        // construction.
        log.elementid = elementid;
        log.elementtype = elementtype;
        log.extendviewmsg = extendviewmsg;
        log.common_params = this.common_params;
        log.sourceid = sourceid;
        log.sourcetype = sourcetype;
        log.content_params = content_params;
        log.feed_form = feed_form;
        log.feed_curpagetype = feed_curpagetype;
        log.feed_curpageid = feed_curpageid;
        log.subobjectid = subobjectid;
        log.firstlevel_id = firstlevel_id;
        log.firstlevel_type = firstlevel_type;
        log.secondlevel_id = secondlevel_id;
        log.secondlevel_type = secondlevel_type;
        log.mtype = mtype;
        log.backgroundurl = backgroundurl;
        return log;
    }

    /**
     * Replaces only null with defVal; an empty string comes back unchanged, so format("", "x")
     * returns "".
     */
    public static String format(String msg, String defVal) {
        return msg == null ? defVal : msg;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so both map to "-1". Any other string,
     * including " ", is returned as is.
     */
    public static String format(String msg) {
        return TextUtils.isEmpty(msg) ? "-1" : msg;
    }

}
