package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * Plain Serializable holder for the data behind one strategy dialog entry. The int type field
 * selects the dialog kind from the TYPE_ constants, and the remaining public fields carry prices,
 * ids, display flags, ordering and several user-status strings. toString lists every field in
 * declaration order.
 */
public class StrategyDialogInfo implements Serializable {
    /**
     * The constant values are 0 through 4 but are not declared in numeric order: 4 appears before
     * 2 and 3.
     */
    public static final int TYPE_MARKET = 0;//营销框
    public static final int TYPE_AUTO_CONFIRM = 1;//自动续费确定框
    /**
     * Shares its description with TYPE_PACKAGE_WELFARE, but the two values are 4 and 2, so any
     * check on type has to name both to treat them alike.
     */
    public static final int TYPE_PACKAGE_WELFARE_2 = 4;//右侧会员包购买后的福利
    public static final int TYPE_PACKAGE_WELFARE = 2;//右侧会员包购买后的福利
    public static final int TYPE_COUPON_WELFARE = 3;//右侧优惠券福利
    /**
     * Holds one of the TYPE_ values. Its default of 0 equals TYPE_MARKET, so an instance whose
     * type was never set reads as a market dialog.
     */
    public int type;
    public String marketPrice;//会员包价
    /**
     * marketPrice is a string while salePrice is an int, so comparing the two requires converting
     * one of them.
     */
    public int salePrice;
    public int marketId;
    public String priceId;
    public String title;
    public String priceTitle;
    /**
     * An int defaulting to 0. No unit is defined here.
     */
    public int displayTime;
    public String resourceId;
    public String productCode;
    /**
     * tabPosition and pos both default to 0, the same as a real first position.
     */
    public int tabPosition;
    public String autoPayRuleTxt;//协议文案
    public String userPackages;//是否已经拥有某几个包 1,2 表示已经包含 2,3包   3表示3包
    /**
     * Both display flags default to false, so neither element shows unless set.
     */
    public boolean showAutoPayRule;//协议勾选框是否显示
    public boolean showSaleMode;//促销文案是否显示
    public int pos;//右边排序
    public int count;//营销框，对应营销框优惠券张数
    public String lgpData;//营销框，优惠券的查询id
    /**
     * All the status strings default to null, and each one is set independently of the others.
     */
    public String userstatus;
    public String payUserstatus;
    public String qrcodeid;
    public String packageUserstatus;//检测优惠券领取状态用
    public String autoPayFloatUserstatus;//协议支付浮标显隐
    public String strategySetUserstatus;//优惠策略集合的时候会去判断这个状态
    public String strategySetId;//优惠策略设置ID
    public String strategyId;//优惠策略解析后的ID
    public String strategyUserstatus;//优惠策略的状态用于检测

    /**
     * Included at the end of toString like the other fields.
     */
    public String vipCode;

    @Override
    public String toString() {
        return "StrategyDialogInfo{" +
                "type=" + type +
                ", marketPrice='" + marketPrice + '\'' +
                ", salePrice=" + salePrice +
                ", marketId=" + marketId +
                ", priceId='" + priceId + '\'' +
                ", title='" + title + '\'' +
                ", priceTitle='" + priceTitle + '\'' +
                ", displayTime=" + displayTime +
                ", resourceId='" + resourceId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", tabPosition=" + tabPosition +
                ", autoPayRuleTxt='" + autoPayRuleTxt + '\'' +
                ", userPackages='" + userPackages + '\'' +
                ", showAutoPayRule=" + showAutoPayRule +
                ", showSaleMode=" + showSaleMode +
                ", pos=" + pos +
                ", count=" + count +
                ", lgpData='" + lgpData + '\'' +
                ", userstatus='" + userstatus + '\'' +
                ", payUserstatus='" + payUserstatus + '\'' +
                ", qrcodeid='" + qrcodeid + '\'' +
                ", packageUserstatus='" + packageUserstatus + '\'' +
                ", autoPayFloatUserstatus='" + autoPayFloatUserstatus + '\'' +
                ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                ", strategySetId='" + strategySetId + '\'' +
                ", strategyId='" + strategyId + '\'' +
                ", strategyUserstatus='" + strategyUserstatus + '\'' +
                ", vipCode='" + vipCode + '\'' +
                '}';
    }
}
