package com.ju.component.rights.ui.exposure;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 权益卡曝光上报实体
 */
public class RightsCardExposureLog implements Serializable {


    private static final String TAG = "RightsCardExposureLog";

    private static final String SPLITER = "_";
    /**
     * Built once in the constructor from ten fields in a fixed order: parenttype, parentid,
     * curpagetype, curpageid, productcode, qrcodeid, uniqueid, objectid, objecttype, extra. For
     * example, with values 2, p1, null, home, seeu_vip, null, u9, o3, "", x the key is
     * 2_p1_-1_home_seeu_vip__u9_o3_-1_x. Values may contain "_" themselves, so the key is for
     * comparing logs, not for splitting back into fields.
     */
    private String mKey;

    // 来源页面类型 0 = 其他 翻译自jsxkit bridge.js配置
    public String curpagetype;
    // 来源页面id
    public String curpageid;
    // 展示时间戳
    public String showts;
    // 父组件类型 0 = 其他 翻译自jsxkit bridge.js配置
    public String parenttype;
    // 父组件id
    public String parentid;
    // 产品code 如 seeu_vip 翻译自jsxkit bridge.js配置
    public String productcode;
    // 子组件类型 0 = 其他 翻译自jsxkit bridge.js配置
    public String objecttype;
    // 子组件id
    public String objectid;
    // 内容来源  如是 相关推荐(dc_corerecommend)、猜你喜欢(DE_隆重霸权)、概率推荐(DE_隆重推自然)，选中为1，其他为0
    public String original;
    // 如,用于厂家获取对应算法
    public String algid;
    // 用于KC厂家获取下一页的推荐数据
    public String recinfo;
    // 用于神策数据分析
    public String qrcodeid;
    // 用于神策数据分析
    public String uniqueid;
    // 权益元数据集合
    public String common_params;
    // 填内容对应的元素 id
    public String elementid ;
    // 填内容对应的元素类型
    public String elementType;
    // 用于大数据拓展上报
    public Map<String, String> extendViewMap;
    // 包名
    public String userpkg;
    // 权益内容数据集合
    public String content_params;
    // 页面对应展示数据组件 id
    public String thirdcurpageid;
    // 内容的来源 id ,选中内容对应的 id
    public String sourceid;
    // 内容的来源 type,选中内容对应的 type
    public String sourcetype;
    // 子组件 id,有值堆叠组件特有,传递选中分区的 id
    public String subobjectid;
    // 排版类型(龙虎、百宝、品宣)
    public String screentype;
    // 曝光列,从左向右，1 开始
    public String columnid;
    // 子组件类型从上到下，1 开始
    public String rowindex;
    // 子组件类型从上到下，1 开始，承载静态卡片
    public String posindex;
    // 付费类型比如VIP/载体类型
    public String mtype;

    public String backgroundurl;

    public String extracode;
    /**
     * This is the last key segment. A null or empty value becomes "-1". backgroundurl, extracode
     * and the public fields the constructor does not take stay null until assigned.
     */
    public String extra;


    /**
     *
     * @param curpagetype 来源页面类型 0 = 其他 翻译自jsxkit bridge.js配置
     * @param curpageid 来源页面id
     * @param showts 展示时间戳
     * @param parenttype 父组件类型 0 = 其他
     * @param parentid 父组件id
     * @param productcode 产品code 如 seeu_vip
     * @param objecttype 子组件类型 0 = 其他
     * @param objectid 子组件id
     * @param original 内容来源  如是 相关推荐(dc_corerecommend)、猜你喜欢(DE_隆重霸权)、概率推荐(DE_隆重推自然)，选中为1，其他为0
     * @param algid 如,用于厂家获取对应算法
     * @param recinfo 用于KC厂家获取下一页的推荐数据
     * @param qrcodeid 用于神策数据分析
     * @param uniqueid 用于神策数据分析
     * @param common_params 权益元数据集合
     * @param elementid 内容对应的元素 id
     * @param elementType 内容对应的元素类型
     * @param extendViewMap 用于大数据拓展上报
     * @param extra 来源子项id
     * @param userpkg 包名
     * @param content_params 权益内容数据集合
     */
    public RightsCardExposureLog(String curpagetype, String curpageid, String showts, String parenttype, String parentid, String productcode, String objecttype, String objectid,
                                 String original, String algid, String recinfo, String qrcodeid, String uniqueid,String common_params, String elementid, String elementType, Map<String,String> extendViewMap,
                                 String extra ,String userpkg, String content_params) {
        // Key fields other than qrcodeid and uniqueid go through format(str), which turns both
        // null and empty into "-1". The remaining fields keep an empty string, and only null
        // becomes "".
        this.curpagetype = format(curpagetype);
        this.curpageid = format(curpageid);
        this.showts = format(showts);
        this.parenttype = format(parenttype);
        this.parentid = format(parentid);
        this.productcode = format(productcode);
        this.objecttype = format(objecttype);
        this.objectid = format(objectid);
        this.original = format(original, "");
        this.algid = format(algid,"");
        this.recinfo = format(recinfo,"");
        this.qrcodeid = format(qrcodeid,"");
        this.uniqueid = format(uniqueid,"");
        this.common_params = format(common_params,"");
        this.content_params = format(content_params,"");
        this.elementid = format(elementid, "");
        this.elementType = format(elementType, "");
        // The map is kept as passed, may be null, and never affects the key.
        this.extendViewMap = extendViewMap;
        this.extra = format(extra);
        this.userpkg = format(userpkg, "");
        // 由格式化后的字段拼接唯一键
        this.mKey = new StringBuffer(this.parenttype).append(SPLITER)
                .append(this.parentid).append(SPLITER)
                .append(this.curpagetype).append(SPLITER)
                .append(this.curpageid).append(SPLITER)
                .append(this.productcode).append(SPLITER)
                .append(this.qrcodeid).append(SPLITER)
                .append(this.uniqueid).append(SPLITER)
                .append(this.objectid).append(SPLITER)
                .append(this.objecttype).append(SPLITER)
                .append(this.extra).toString();
        LogUtil.d(TAG, "RightsCardExposureLog: mKey = ", mKey);
    }

    /**
     * 判断逻辑: 按 mKey 比较
     */
    @Override
    public boolean equals(Object exposureLog) {
        // Equality depends only on mKey. Logs that differ only in showts, algid, recinfo, params,
        // element fields, userpkg or the map compare equal. Assigning public fields after
        // construction does not change the key.
        if (this == exposureLog) return true;
        if (!(exposureLog instanceof RightsCardExposureLog)) {
            return false;
        }
        RightsCardExposureLog logExposureLog = (RightsCardExposureLog) exposureLog;
        return Objects.equals(mKey, logExposureLog.mKey);
    }
    @Override
    public String toString() {
        return "RightsCardExposureLog{" +
                mKey +
                ", uniqueid" + "=" + uniqueid +
                ", title" + "=" + qrcodeid +
                '}';
    }
    @Override
    public int hashCode() {
        // The hash uses the same single field as equals, so the two stay consistent in hash-based
        // collections.
        return Objects.hash(mKey);
    }

    public String getKey() {
        return mKey;
    }

    /**
     * Both null and "" map to "-1", so an empty value and a missing value look the same in the
     * key.
     */
    public static String format(String str) {
        if(TextUtils.isEmpty(str)) {
            return "-1";
        }
        return str;
    }

    /**
     * Only null is replaced. An empty string is returned unchanged, unlike format(str).
     */
    public static String format(String str, String placeHolderValue) {
        if(str == null) {
            return placeHolderValue;
        }
        return str;
    }
}
