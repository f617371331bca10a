package com.ju.component.rights.ui.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * When logInfo is set, it and every payPlatformInfos element must also be Serializable, or Java
 * serialization of this object throws NotSerializableException.
 */
public class SingleChargePriceInfo implements Serializable {
    // priceTitle	String	是	收银台价格标题
    // pricePurchase	String	是	收银台价格
    // priceDicount	String	是	收银台价格原价
    // vipMark	String	是	VIP标识
    // priceDesc	String	是	收银台价格描述
    // priceId	String	是	收银台价格id
    // discountId	String	是	收银台价格优惠id
    // isShowAliLogo boolean 是  是否显示支付宝logo
    public String priceTitle;
    public String pricePurchase;
    public String priceDicount;
    public String vipMark;
    public String priceDesc;
    public String priceId;
    public String discountId;
    /**
     * Named isShowAliLogo here but showAliLogo in SingleFeeInfo. Code copying between the two
     * classes has to map this field by hand.
     */
    public boolean isShowAliLogo;
    /**
     * The fields from here down are not listed in the table above.
     */
    public String cashReceiverDesc;
    public String resourceId;
    public LogInfo logInfo;
    public String productCode;
    public List<V2PackageResponse.PayPlatformInfo> payPlatformInfos;

    @Override
    public String toString() {
        return "SingleChargePriceInfo{" +
                "priceTitle='" + priceTitle + '\'' +
                ", pricePurchase='" + pricePurchase + '\'' +
                ", priceDicount='" + priceDicount + '\'' +
                ", vipMark='" + vipMark + '\'' +
                ", priceDesc='" + priceDesc + '\'' +
                ", priceId='" + priceId + '\'' +
                ", discountId='" + discountId + '\'' +
                ", isShowAliLogo=" + isShowAliLogo +
                ", cashReceiverDesc='" + cashReceiverDesc + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", logInfo=" + logInfo +
                ", productCode='" + productCode + '\'' +
                ", payPlatformInfos=" + payPlatformInfos +
                '}';
    }
}
