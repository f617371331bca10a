/*
 * Normalizes the fields of one exposure record and derives the key that decides when two records
 * count as the same exposure. The constructor fills each field through one of two format
 * overloads. It then joins page type, page id, object id, object type, extra and video id with
 * underscores into mKey. equals and hashCode compare only that key. Fields the constructor does
 * not set, such as columnid or rowindex, stay null.
 */
package com.ju.lib.adhelper.adJuReport2;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 曝光上报数据
 */
public class AdCardExposureLog implements Serializable {

    /**
     * Joins the key parts, so a part that itself contains an underscore can make different field
     * values yield the same key.
     */
    private static final String SPLITER = "_";
    private static final String TAG = "AdCardExposureLog";

    public String backgroundurl;
    public String columnid;
    public String content_params;
    public String extracode;
    public String mtype;
    public String posindex;
    public String rowindex;
    public String screentype;
    public String sourceid;
    public String sourcetype;
    public String subobjectid;
    public String thirdcurpageid;
    public String thirdobjectid;

    /**
     * 前置页面类型
     */
    public String curpagetype;
    /**
     * 前置页面id
     */
    public String curpageid;
    /**
     * 时间戳
     */
    public String showts;
    /**
     * 父组件类型
     */
    public String parenttype;
    /**
     * 父组件id
     */
    public String parentid;
    /**
     * 产品代码
     */
    public String productcode;
    /**
     * 对象类型
     */
    public String objecttype;
    /**
     * 对象id
     */
    public String objectid;
    /**
     * 背书id
     */
    public String original;
    /**
     * 算法id
     */
    public String algid;
    /**
     * 推荐理由
     */
    public String recinfo;
    /**
     * 专题Id
     */
    public String qrcodeid;
    /**
     * 索引id
     */
    public String uniqueid;
    /**
     * 额外的公共参数集
     */
    public String common_params;
    /**
     * 页面元素id
     */
    public String elementid;
    /**
     * 页面元素类型
     */
    public String elementType;

    /**
     * 页面元素扩展参数
     */
    public Map<String, String> extendViewMap;

    /**
     * 附加字段(tag)
     */
    public String extra;

    /**
     * 用户身份标识
     */
    public String userpkg;

    public String videoid;

    private String mKey;

    public AdCardExposureLog(String curpagetype,
                             String curpageid,
                             String showts,
                             String parenttype,
                             String parentid,
                             String productcode,
                             String objecttype,
                             String objectid,
                             String original,
                             String algid,
                             String recinfo,
                             String qrcodeid,
                             String uniqueid,
                             String common_params,
                             String elementid,
                             String elementType,
                             Map<String, String> mapValue,
                             String extra,
                             String userpkg,
                             String videoid) {

        // The one-argument format maps both null and "" to "-1", so an absent page type still
        // gives a non-empty key part.
        this.curpagetype = format(curpagetype);
        this.curpageid = format(curpageid);
        this.showts = format(showts);
        this.parenttype = format(parenttype);
        this.parentid = format(parentid);
        this.productcode = format(productcode);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        // 以下字段为null时给默认值""
        this.original = format(original, "");
        // Here an empty string stays empty rather than becoming "-1", because this overload checks
        // only for null.
        this.algid = format(algid, "");
        this.recinfo = format(recinfo, "");
        this.qrcodeid = format(qrcodeid, "");
        this.uniqueid = format(uniqueid, "");
        this.common_params = format(common_params, "");

        this.elementid = format(elementid, "");
        this.elementType = format(elementType, "");
        // The map is stored by reference, so later changes the caller makes to it show up here; it
        // may be null.
        this.extendViewMap = mapValue;
        // extra becomes "-1" when null or empty, which keeps its key part non-empty.
        this.extra = format(extra);
        this.userpkg = format(userpkg, "");
        // videoid is stored without formatting, so a null video id is appended as the text "null"
        // in the key.
        this.videoid = videoid;

        // Example: page type "home", page id "p1", object id "42", object type "ad", a null extra
        // and a null video id give "home_p1_42_ad_-1_null".
        StringBuffer keySb = new StringBuffer(this.curpagetype)
                .append(SPLITER).append(this.curpageid)
                .append(SPLITER).append(this.objectid)
                .append(SPLITER).append(this.objecttype)
                .append(SPLITER).append(this.extra)
                .append(SPLITER).append(this.videoid);
        mKey = keySb.toString();
        LogUtil.d(TAG, "AdCardExposureLog: mKey = ", mKey);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdCardExposureLog)) return false;
        AdCardExposureLog that = (AdCardExposureLog) o;
        // Only the key is compared, so records that differ in fields such as showts or algid are
        // still equal.
        return Objects.equals(mKey, that.mKey);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("AdCardExposureLog{")
                .append(mKey)
                .append(", uniqueid=").append(uniqueid)
                .append(", title=").append(qrcodeid)
                .append('}');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the key alone, which keeps it consistent with equals.
        return Objects.hash(mKey);
    }

    public String getKey() {
        return mKey;
    }

    public static String format(String s) {
        // Both null and "" become "-1"; any other string, including one made only of spaces, is
        // kept.
        return (TextUtils.isEmpty(s)) ? "-1" : s;
    }

    public static String format(String s, String defaultValue) {
        // Only null is replaced, so "" passes through unchanged.
        return (s == null) ? defaultValue : s;
    }
}
