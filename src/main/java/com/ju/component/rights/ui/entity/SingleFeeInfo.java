/*
 * Holds the price and display data for one fee offer: single-card, package and union prices and
 * titles, VIP flags, pay-platform images, QR parameters and log data.
 * SingleFeeInfo$$JsonObjectMapper reads and writes these public fields directly, each under a JSON
 * key with the same name. Prices are kept as strings, exactly as received. A field that the JSON
 * does not set keeps its Java default, except type, which starts at 1.
 */
package com.ju.component.rights.ui.entity;

import com.ju.component.rights.entity.QRParamsInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

public class SingleFeeInfo implements Serializable {
    /**
     * Stays 1 when the JSON has no type key; a present but unreadable value becomes 0.
     */
    public int type = 1;
    public String packagePurchase; // 年卡价格
    public String packageDiscount; // 年卡标价
    public String unionPrice; // 连包价格
    public String unionSubTitle; // 联包标题

    public String singlePurchase; // 单卡价格
    public String singleDiscount; // 单卡标价

    public String packageName; // 年卡产品名称
    public String packageSubName; // 年卡产品描述
    public String singleName; // 单卡产品名称
    public String singleCardTitle; // 单卡标题
    public String singleCardSubTitle; // 副标题
    public String availDays; // 临时产品有效期
    public String availDaysTxt;
    public String singlePic; // 单卡图标
    public boolean isVip; // 是否为vip
    public String showts;
    public String productCode; // 产品code
    public boolean isPackagePay; // 是否为年卡支付方式
    /**
     * A list of PayPlatformInfo read from a JSON array under the key payImgType. It is null when
     * that key is absent or its value is not an array.
     */
    public List<V2PackageResponse.PayPlatformInfo> payImgType;

    /**
     * Read and written through a LoganSquare TypeConverter rather than a JsonMapper.
     */
    public QRParamsInfo qrInfo;
    public String resourceType;
    public String orderExtendParams;
    public String superVipMarkTip;//分期VIP专属vipMark

    public String superVipHeaderDesc;//分期VIP专属资费详情中间的描述文本
    public String aliRecommendTitle;

    // 是否显示支付宝logo 展示支付宝官方二维码时显示
    public boolean showAliLogo;
    // 推荐项角标底图
    public String autoPayRuleBg;
    public String cashReceiverDesc;
    // 推荐项左上角角标
    public String leftTopCornerPic;
    // 自动续费下面这条
    public String autoFloatBg;
    /**
     * A nested object read by the LogInfo mapper, and left out of the JSON output when null.
     */
    public LogInfo logInfo;

    @Override
    public String toString() {
        // Lists all 32 fields; the list and the nested objects print through their own toString.
        return "SingleFeeInfo{" +
                "type=" + type +
                ", packagePurchase='" + packagePurchase + '\'' +
                ", packageDiscount='" + packageDiscount + '\'' +
                ", unionPrice='" + unionPrice + '\'' +
                ", unionSubTitle='" + unionSubTitle + '\'' +
                ", singlePurchase='" + singlePurchase + '\'' +
                ", singleDiscount='" + singleDiscount + '\'' +
                ", packageName='" + packageName + '\'' +
                ", packageSubName='" + packageSubName + '\'' +
                ", singleName='" + singleName + '\'' +
                ", singleCardTitle='" + singleCardTitle + '\'' +
                ", singleCardSubTitle='" + singleCardSubTitle + '\'' +
                ", availDays='" + availDays + '\'' +
                ", availDaysTxt='" + availDaysTxt + '\'' +
                ", singlePic='" + singlePic + '\'' +
                ", isVip=" + isVip +
                ", payImgType=" + payImgType +
                ", qrInfo=" + qrInfo +
                ", resourceType='" + resourceType + '\'' +
                ", orderExtendParams='" + orderExtendParams + '\'' +
                ", superVipMarkTip='" + superVipMarkTip + '\'' +
                ", superVipHeaderDesc='" + superVipHeaderDesc + '\'' +
                ", aliRecommendTitle='" + aliRecommendTitle + '\'' +
                ", showAliLogo=" + showAliLogo +
                ", autoPayRuleBg='" + autoPayRuleBg + '\'' +
                ", cashReceiverDesc='" + cashReceiverDesc + '\'' +
                ", leftTopCornerPic='" + leftTopCornerPic + '\'' +
                ", autoFloatBg='" + autoFloatBg + '\'' +
                ", logInfo=" + logInfo +
                ", showts='" + showts + '\'' +
                ", productCode='" + productCode + '\'' +
                ", isPackagePay=" + isPackagePay +
                '}';
    }
}
