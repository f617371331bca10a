/*
 * Plain data holder for one price option of a package. It keeps display strings for prices, titles
 * and card images, numeric prices and remaining times, flags such as isAuto and payToWasu, and
 * references to allowance, payment platform, coupon and log objects. It has no logic besides
 * toString, which prints every field on one line. All fields are public and stay null, 0 or false
 * until a caller sets them.
 */
package com.ju.component.rights.ui.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: PackagePriceInfo
 * @Description: 价格信息
 */
public class PackagePriceInfo implements Serializable {

    /**
     * Lists and nested objects are printed through their own toString, so the output grows with
     * the size of allowanceInfos and payImgType.
     */
    @Override
    public String toString() {
        return "PackagePriceInfo{" +
                "payImgType=" + payImgType +
                ", priceSid='" + priceSid + '\'' +
                ", packagePurchase='" + packagePurchase + '\'' +
                ", packageDiscount='" + packageDiscount + '\'' +
                ", qrPrice='" + qrPrice + '\'' +
                ", marketPrice='" + marketPrice + '\'' +
                ", oldMarketPrice='" + oldMarketPrice + '\'' +
                ", dailyPrice='" + dailyPrice + '\'' +
                ", priceSubTitle='" + priceSubTitle + '\'' +
                ", packageTitle='" + packageTitle + '\'' +
                ", packageDisplayTitle='" + packageDisplayTitle + '\'' +
                ", packageSubTitle='" + packageSubTitle + '\'' +
                ", packageSubTitleFocus='" + packageSubTitleFocus + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftSubTitle='" + giftSubTitle + '\'' +
                ", cardDescUrl='" + cardDescUrl + '\'' +
                ", cardDescFocusUrl='" + cardDescFocusUrl + '\'' +
                ", cardDescTitle='" + cardDescTitle + '\'' +
                ", giftImgUrl='" + giftImgUrl + '\'' +
                ", cardLeftMark='" + cardLeftMark + '\'' +
                ", cardBgFocus='" + cardBgFocus + '\'' +
                ", cardBgNormal='" + cardBgNormal + '\'' +
                ", cardBgDefault='" + cardBgDefault + '\'' +
                ", allowanceInfos=" + allowanceInfos +
                ", payToWasu=" + payToWasu +
                ", couponAfterPrice='" + couponAfterPrice + '\'' +
                ", priceAfterCoupon=" + priceAfterCoupon +
                ", couponInfo=" + couponInfo +
                ", aliRecommendTitle='" + aliRecommendTitle + '\'' +
                ", showAliLogo=" + showAliLogo +
                ", aliRecommendImage='" + aliRecommendImage + '\'' +
                ", cashReceiverDesc='" + cashReceiverDesc + '\'' +
                ", autoPayRuleBg='" + autoPayRuleBg + '\'' +
                ", floatFocusUrl='" + floatFocusUrl + '\'' +
                ", floatUnSelectedUrl='" + floatUnSelectedUrl + '\'' +
                ", priceId=" + priceId +
                ", pageType=" + pageType +
                ", isAuto=" + isAuto +
                ", sportBuyedFloatUrl='" + sportBuyedFloatUrl + '\'' +
                ", priceResourceId='" + priceResourceId + '\'' +
                ", logInfo=" + logInfo +
                ", showts='" + showts + '\'' +
                ", productCode='" + productCode + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", cardFullBgFocus='" + cardFullBgFocus + '\'' +
                ", cardFullBgNormal='" + cardFullBgNormal + '\'' +
                ", cardFullBgDefault='" + cardFullBgDefault + '\'' +
                ", couponLeftTime=" + couponLeftTime +
                ", couponNoRecLeftTime=" + couponNoRecLeftTime +
                ", actLeftTime=" + actLeftTime +
                ", priceNewSubTitle='" + priceNewSubTitle + '\'' +
                ", cardLeftNewMark='" + cardLeftNewMark + '\'' +
                ", cardLeftNewMarkBgFrom='" + cardLeftNewMarkBgFrom + '\'' +
                ", cardLeftNewMarkBgTo='" + cardLeftNewMarkBgTo + '\'' +
                ", cardLeftNewMarkTextColor='" + cardLeftNewMarkTextColor + '\'' +
                ", couponValueNoRec='" + couponValueNoRec + '\'' +
                ", finalPrice=" + finalPrice +
                ", price=" + price +
                ", renewTime=" + renewTime +
                ", totalFeeType=" + totalFeeType +
                '}';
    }

    /**
     * Java serialization of this class also writes allowanceInfos, payImgType, couponInfo and
     * logInfo, so any non-null value there must be of a Serializable type or writeObject throws
     * NotSerializableException.
     */
    public List<AllowanceInfo> allowanceInfos;
    /**
     * 支持的支付方式
     */
    public List<V2PackageResponse.PayPlatformInfo> payImgType;
    /**
     * The string prices that follow, such as qrPrice, marketPrice, oldMarketPrice and dailyPrice,
     * are display text. Nothing in this class parses them or keeps them in step with the int
     * fields priceAfterCoupon, finalPrice and price.
     */
    public String priceSid;
    /**
     * 套餐购买类型
     */
    public String packagePurchase;
    /**
     * 套餐折扣
     */
    public String packageDiscount;
    /**
     * 二维码价格
     */
    public String qrPrice;
    /**
     * 优惠后的价钱
     */
    public String marketPrice;
    /**
     * 原价，非优惠金额
     */
    public String oldMarketPrice;
    /**
     * 每日金额
     */
    public String dailyPrice;
    /**
     * 价格描述信息（旧）
     */
    public String priceSubTitle;
    /**
     * 套餐标题
     */
    public String packageTitle;
    /**
     * 展示的套餐标题
     */
    public String packageDisplayTitle;
    /**
     * 套餐头描述
     */
    public String packageSubTitle;
    /**
     * 套餐头描述聚焦
     */
    public String packageSubTitleFocus;
    /**
     * 礼包标题
     */
    public String giftTitle;
    /**
     * 礼包副标题
     */
    public String giftSubTitle;
    /**
     * 卡描述图片
     */
    public String cardDescUrl;
    /**
     * 卡描述图片(聚焦)
     */
    public String cardDescFocusUrl;
    /**
     * 卡描述标题
     */
    public String cardDescTitle;
    /**
     * 礼包:图片链接
     */
    public String giftImgUrl;
    /**
     * 卡左描述
     */
    public String cardLeftMark;
    /**
     * 卡背景聚焦
     */
    public String cardBgFocus;
    /**
     * 卡背景平常
     */
    public String cardBgNormal;
    /**
     * 卡背景默认
     */
    public String cardBgDefault;

    public boolean payToWasu;//是否使用华数支付

    public String couponAfterPrice;//使用卡券之后的价格显示
    /**
     * Holds a number while couponAfterPrice holds text; the two are set separately, and nothing
     * here derives one from the other.
     */
    public int priceAfterCoupon; //使用卡券之后的价格

    /**
     * A nested type from V2PackageResponse, like the elements of payImgType; toString prints it
     * through its own toString, and a null prints as "null".
     */
    public V2PackageResponse.ActivityInfo couponInfo;

    public String aliRecommendTitle;//支付宝支付顶头文案

    public boolean showAliLogo;//支付宝支付优惠文案图标显示

    public String aliRecommendImage;//支付宝支付优惠文案bg

    public String cashReceiverDesc;


    public String autoPayRuleBg;

    public String floatFocusUrl;

    public String floatUnSelectedUrl;

    public int priceId;

    public int pageType;

    /**
     * A boolean, so an unset value prints as isAuto=false, the same as an explicit false.
     */
    public boolean isAuto;//是否自动续费

    public String sportBuyedFloatUrl;//体育已购买 聚焦效果图片

    public String priceResourceId;

    /**
     * Printed in toString through LogInfo's own toString.
     */
    public LogInfo logInfo;//埋点信息

    public String showts;

    public String productCode;

    public String bannerUrl;

    public String cardFullBgFocus;

    public String cardFullBgNormal; //全背景

    public String cardFullBgDefault; //全背景

    /**
     * couponLeftTime, couponNoRecLeftTime and actLeftTime are longs with no unit fixed here, and
     * they read 0 when never set.
     */
    public long couponLeftTime; //卡券剩余时间

    public long couponNoRecLeftTime;

    public long actLeftTime;

    public String priceNewSubTitle; //新的描述信息

    public String cardLeftNewMark;//新左mark

    public String cardLeftNewMarkBgFrom;//新左mark渐变色from

    public String cardLeftNewMarkBgTo;//新左mark渐变色to

    public String cardLeftNewMarkTextColor;//新左mark的字color

    public String couponValueNoRec;

    /**
     * finalPrice, price, renewTime and totalFeeType default to 0 and are printed unquoted, so a
     * log line shows finalPrice=0 for a field that was never set.
     */
    public int finalPrice;

    public int price;

    public int renewTime;

    public int totalFeeType;
}
