package com.ju.middleware.ui.logreport;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * 卡片曝光上报实体
 * The constructors take the report fields positionally, in the order navid, channelid,
 * channelrequestid, curpagetype, curpageid, showts, parenttype, parentid, screentype, rowindex,
 * columnid, posindex, productcode, objecttype, objectid, original, algid, recinfo, templateid,
 * templatetitle, then (by overload) extra, videoid or the override flag and thirdobjectid.
 * Fields that are not passed stay null until assigned.
 */
public class CardExposureLog implements Serializable {

    private static final String TAG = "CardExposureLog";

    private static final String SPLITER = "_";

    /**
     * Built once in the constructor from the formatted identity fields; assigning public fields
     * afterwards does not change it.
     */
    private String mKey;

    // 导航id
    public String navid;
    // 频道id
    public String channelid;
    // 频道请求id
    public String channelrequestid;
    // 来源页面类型
    public String curpagetype;
    // 来源页面id
    public String curpageid;
    // 来源页面产品code
    public String curpageproductcode;
    // 展示时间戳
    public String showts;
    // 父组件类型
    public String parenttype;
    // 父组件id
    public String parentid;
    // 排版类型
    public String screentype;
    // 曝光行
    public String rowindex;
    // 曝光列
    public String columnid;
    // 行内位置
    public String posindex;
    // 厂商标记
    public String productCode;
    // 子组件类型
    public String objecttype;
    // 子组件id
    public String objectid;
    // 内容来源
    public String original;
    // 算法id
    public String algid;
    // 推荐信息
    public String recInfo;
    public String previous_recinfo;
    // 模板id
    public String templateId;
    // 模板标题
    public String templateTitle;
    public String extra;
    public String videoid;
    public boolean overrideI;
    public String thirdobjectid;
    public String thirdcurpageid;
    public String subobjectid;
    public String mtype;
    public String elementid;
    public String elementtype;
    public String content_params;
    public String common_params;
    public String extendviewmsg;
    public String backgroundurl;
    public String userPkg;
    public String sourceid;
    public String sourcetype;
    public String feed_curpageid;
    public String feed_curpagetype;
    public String feed_form;
    public String firstlevel_id;
    public String firstlevel_type;
    public String secondlevel_id;
    public String secondlevel_type;

    /**
     * A static element without page data: element type, paid type and title.
     */
    public CardExposureLog(String elementtype, String mtype, String templateTitle) {
        this.elementtype = format(elementtype);
        this.mtype = format(mtype);
        this.templateTitle = templateTitle == null ? "" : templateTitle;
        this.mKey = new StringBuilder(this.elementtype).append(SPLITER)
                .append(this.mtype).append(SPLITER)
                .append(this.templateTitle).toString();
    }

    public CardExposureLog(String navid, String channelid, String channelrequestid, String curpagetype,
                           String curpageid, String showts, String parenttype, String parentid,
                           String screentype, String rowindex, String columnid, String posindex,
                           String productCode, String objecttype, String objectid, String original,
                           String algid, String recInfo, String templateId, String templateTitle) {
        this.navid = format(navid);
        this.channelid = format(channelid);
        this.channelrequestid = format(channelrequestid);
        this.curpagetype = format(curpagetype);
        this.curpageid = format(curpageid);
        this.showts = format(showts);
        this.parenttype = format(parenttype);
        this.parentid = format(parentid);
        this.screentype = format(screentype);
        this.rowindex = format(rowindex);
        this.columnid = format(columnid);
        this.posindex = format(posindex);
        this.productCode = format(productCode);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.original = format(original);
        this.algid = format(algid);
        this.recInfo = format(recInfo);
        this.templateId = format(templateId);
        this.templateTitle = templateTitle == null ? "" : templateTitle;
        this.extra = "-1";
        buildKey();
    }

    public CardExposureLog(String navid, String channelid, String channelrequestid, String curpagetype,
                           String curpageid, String showts, String parenttype, String parentid,
                           String screentype, String rowindex, String columnid, String posindex,
                           String productCode, String objecttype, String objectid, String original,
                           String algid, String recInfo, String templateId, String templateTitle,
                           String videoid) {
        this(navid, channelid, channelrequestid, curpagetype, curpageid, showts, parenttype, parentid,
                screentype, rowindex, columnid, posindex, productCode, objecttype, objectid, original,
                algid, recInfo, templateId, templateTitle);
        this.videoid = videoid;
    }

    public CardExposureLog(String navid, String channelid, String channelrequestid, String curpagetype,
                           String curpageid, String showts, String parenttype, String parentid,
                           String screentype, String rowindex, String columnid, String posindex,
                           String productCode, String objecttype, String objectid, String original,
                           String algid, String recInfo, String templateId, String templateTitle,
                           String extra, String videoid) {
        this(navid, channelid, channelrequestid, curpagetype, curpageid, showts, parenttype, parentid,
                screentype, rowindex, columnid, posindex, productCode, objecttype, objectid, original,
                algid, recInfo, templateId, templateTitle, videoid);
        this.extra = format(extra);
        buildKey();
    }

    public CardExposureLog(String navid, String channelid, String channelrequestid, String curpagetype,
                           String curpageid, String showts, String parenttype, String parentid,
                           String screentype, String rowindex, String columnid, String posindex,
                           String productCode, String objecttype, String objectid, String original,
                           String algid, String recInfo, String templateId, String templateTitle,
                           String extra, boolean overrideI, String thirdobjectid) {
        this(navid, channelid, channelrequestid, curpagetype, curpageid, showts, parenttype, parentid,
                screentype, rowindex, columnid, posindex, productCode, objecttype, objectid, original,
                algid, recInfo, templateId, templateTitle, extra, null);
        this.overrideI = overrideI;
        this.thirdobjectid = format(thirdobjectid);
    }

    // 由格式化后的字段拼接唯一键
    private void buildKey() {
        this.mKey = new StringBuilder(this.navid).append(SPLITER)
                .append(this.channelid).append(SPLITER)
                .append(this.parenttype).append(SPLITER)
                .append(this.parentid).append(SPLITER)
                .append(this.curpagetype).append(SPLITER)
                .append(this.curpageid).append(SPLITER)
                .append(this.rowindex).append(SPLITER)
                .append(this.columnid).append(SPLITER)
                .append(this.posindex).append(SPLITER)
                .append(this.productCode).append(SPLITER)
                .append(this.objecttype).append(SPLITER)
                .append(this.objectid).append(SPLITER)
                .append(this.extra).toString();
        LogUtil.d(TAG, "CardExposureLog: mKey = ", mKey);
    }

    public String getKey() {
        return mKey;
    }

    /**
     * 判断逻辑: 按 mKey 比较
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardExposureLog)) {
            return false;
        }
        return Objects.equals(mKey, ((CardExposureLog) o).mKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mKey);
    }

    @Override
    public String toString() {
        return "CardExposureLog{" + mKey + ", title=" + templateTitle + '}';
    }

    /**
     * Both null and "" map to "-1", so an empty value and a missing value look the same in the
     * key.
     */
    public static String format(String str) {
        if (TextUtils.isEmpty(str)) {
            return "-1";
        }
        return str;
    }
}
