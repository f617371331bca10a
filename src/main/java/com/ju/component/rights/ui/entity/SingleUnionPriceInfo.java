/*
 * Plain Serializable data holder for one price entry: price amounts and display texts, mostly kept
 * as strings. It also holds flags, a LogInfo payload, a list of payment-platform entries, and two
 * nested types, JumpInfo and MktSettingInfo. The two nested types have their own LoganSquare
 * mappers, which fill their public fields directly. Nothing here validates values. Fields marked
 * as required in their comments are still null or zero unless something sets them.
 */
package com.ju.component.rights.ui.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

public class SingleUnionPriceInfo implements Serializable {

    /**
     * Six string fields that the JumpInfo mapper reads and writes. Numeric codes such as
     * resourceType are kept as text.
     */
    public static class JumpInfo implements Serializable {
        public String typeCode;//(必填) 类型 code 列表, typeCode : resourceType: 1：视频 2：专辑 4：轮播 5：频道；457: 单乐
        public String id;//参数，资源 id （必填）
        public String productCode;//产品 code
        public String resourceType;//资源类型 1：视频 2：专辑 4：轮播 5：频道；457: 单乐
        public String vipCode;//VIP等级code，多个以”,”分割
        public String h5Url;//专属优惠活动H5地址

        @Override
        public String toString() {
            return "JumpInfo{" +
                    "typeCode='" + typeCode + '\'' +
                    ", id='" + id + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", vipCode='" + vipCode + '\'' +
                    ", h5Url='" + h5Url + '\'' +
                    '}';
        }
    }

    /**
     * Variant of the market setting that adds coupon count, name and description. Its mktUrlType
     * starts at -1, unlike the 0 default in SingleUnionInfo's version.
     */
    public static class MktSettingInfo implements Serializable {
        /**
         * -1 marks "not provided" and survives a missing key when parsed, but an explicit JSON
         * null turns it into 0.
         */
        public int mktUrlType = -1;
        public String mktUrl;
        public String mktFocusImg;
        public String mktImg;
        public String userstatus;
        //配置的优惠券数量
        public int couponCount;
        /**
         * Both coupon strings are left out of the JSON output when null.
         */
        public String couponName;
        public String couponDesc;

        @Override
        public String toString() {
            return "MktSettingInfo{" +
                    "mktUrlType=" + mktUrlType +
                    ", mktUrl='" + mktUrl + '\'' +
                    ", mktFocusImg='" + mktFocusImg + '\'' +
                    ", mktImg='" + mktImg + '\'' +
                    ", userstatus='" + userstatus + '\'' +
                    ", couponCount=" + couponCount +
                    ", couponName='" + couponName + '\'' +
                    ", couponDesc='" + couponDesc + '\'' +
                    '}';
        }
    }

    public String priceSid;//价格策略ID（必填）
    /**
     * Price amounts here are strings, so any arithmetic needs parsing and must handle null or
     * non-numeric text.
     */
    public String packagePurchase;//套餐原价
    public String packageDiscount;//套餐优惠价
    public String qrPrice;//二维码价格
    public String qrPurchasePrice;//二维码原价
    public String singlePurchase;//点播原价
    public String singleDiscount;//点播优惠价
    public String title;//标题
    public String goodsSubTitle;//单乐版权包：副标题
    /**
     * Defaults to false when never set.
     */
    public boolean showAliLogo;//是否显示支付宝品牌
    public String autoPayRuleBg;//协议支付背景
    /**
     * An int defaulting to 0, which is not one of the listed scene types, so an unset value stays
     * distinguishable.
     */
    public int goodsSceneType;//（必填） 商品场景类型（1：点播 2：直播 3：回放 4：直播预约 5：套餐 6：自动续费套餐 7:频道）
    public LogInfo logInfo;//（必填）打点数据类型
    public String showts;//（必填）相对showts
    public String productCode;//（必填）产品code 发布协议：需要产品code，查回放/点播：不需要产品code
    public String priceId;//参数，搜索ID（会员定价策略接口priceId） 多个以,分割 发布协议：需要搜索ID，查回放/点播：不需要搜索ID
    /**
     * Null until assigned. Code iterating over it must check for null first.
     */
    public List<V2PackageResponse.PayPlatformInfo> payImgType;//支付平台参数
    public String autoPayRuleDesc;//协议文案
    public String floatFocusUrl;//选中态浮标url（支付宝角标） 值为空不显示
    public String floatUnSelectedUrl;//非选中态浮标url（支付宝角标）
    public String commonParams;//透传给支付后台参数
    /**
     * Unlike the string price fields above, this price is an int and defaults to 0.
     */
    public int purchasePrice;//点播价-单品原价
    public String resourceId;//单品id 合集id
    public String valideTime;//到期时间
    /**
     * Defaults to 0, which is not among the listed layout values.
     */
    public int packageUiType;//1：表示3包合一； 2：单包月包年一体化； 3：竖版-3包合一； 5:只有一个包月包年的时候 采用单栏设计并且推荐
    public String priceDesc;//价格描述
    public String actFocusBgV772;//聚焦态活动背景色（异形按钮背景可用）
    public String actBgV772;//非聚焦态活动背景色（异形按钮背景可用）
    public String actLeftFocusBgV772;//聚焦态x位置活动背景
    public String leftMarkCorner;//角标
    public String discountDesc;//SINGLE_COLUMN_D 单栏规范
    public String aliRecommendTitle;//单乐版权包：大标签标题
    /**
     * Null unless a market setting is supplied.
     */
    public MktSettingInfo mktSettingInfo;
    /**
     * Where the activity button of this price jumps to; null when it has none.
     */
    public JumpInfo jumpInfo;

    @Override
    public String toString() {
        return "SingleUnionPriceInfo{" +
                "payImgType=" + payImgType +
                ", priceSid='" + priceSid + '\'' +
                ", packagePurchase='" + packagePurchase + '\'' +
                ", packageDiscount='" + packageDiscount + '\'' +
                ", qrPrice='" + qrPrice + '\'' +
                ", qrPurchasePrice='" + qrPurchasePrice + '\'' +
                ", singlePurchase='" + singlePurchase + '\'' +
                ", singleDiscount='" + singleDiscount + '\'' +
                ", title='" + title + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                ", aliRecommendTitle='" + aliRecommendTitle + '\'' +
                ", showAliLogo=" + showAliLogo +
                ", autoPayRuleBg='" + autoPayRuleBg + '\'' +
                ", goodsSceneType=" + goodsSceneType +
                ", logInfo=" + logInfo +
                ", showts='" + showts + '\'' +
                ", productCode='" + productCode + '\'' +
                ", priceId='" + priceId + '\'' +
                ", autoPayRuleDesc='" + autoPayRuleDesc + '\'' +
                ", floatFocusUrl='" + floatFocusUrl + '\'' +
                ", floatUnSelectedUrl='" + floatUnSelectedUrl + '\'' +
                ", commonParams='" + commonParams + '\'' +
                ", purchasePrice=" + purchasePrice +
                ", resourceId='" + resourceId + '\'' +
                ", valideTime='" + valideTime + '\'' +
                ", packageUiType=" + packageUiType +
                ", priceDesc='" + priceDesc + '\'' +
                ", actFocusBgV772='" + actFocusBgV772 + '\'' +
                ", actBgV772='" + actBgV772 + '\'' +
                ", actLeftFocusBgV772='" + actLeftFocusBgV772 + '\'' +
                ", leftMarkCorner='" + leftMarkCorner + '\'' +
                ", discountDesc='" + discountDesc + '\'' +
                ", mktSettingInfo=" + mktSettingInfo +
                '}';
    }
}
