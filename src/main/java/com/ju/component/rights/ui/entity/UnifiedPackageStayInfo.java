/*
 * Holds one package's retention offer data and the list of retention strategies attached to it, as
 * public fields that the JSON mapper classes read and write directly. Both the outer class and the
 * nested RetainStrategies implement Serializable, so instances can be passed as Java-serialized
 * objects. Each class has a toString that prints every field for logging.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class UnifiedPackageStayInfo implements Serializable{

    /**
     * Starts at -1 instead of 0, and the mapper leaves it at -1 when the key is absent from the
     * JSON; serializing then writes -1 back.
     */
    public int productSaleDetailsID = -1;

    public int productID;

    public int zoneId;

    public String productcode;

    public String retainBgImg;

    public int couponValue;

    public String couponDesc;

    public int pointValue;

    public int consumeValue;

    public String retainHadCoupon710Image;

    public String retainHadCoupon710Desc;

    /**
     * Null when the JSON lacked the key or its value was not an array; after parsing it can
     * contain null entries for array items that were not objects.
     */
    public List<RetainStrategies> retainStrategies;

    @Override
    public String toString() {
        // Strings are quoted with single quotes and a null prints as null; the list prints through
        // its own toString, which calls RetainStrategies.toString for each element.
        return "UnifiedPackageStayInfo{" +
                "productSaleDetailsID=" + productSaleDetailsID +
                ", productID=" + productID +
                ", zoneId=" + zoneId +
                ", productcode='" + productcode + '\'' +
                ", retainBgImg='" + retainBgImg + '\'' +
                ", couponValue=" + couponValue +
                ", couponDesc='" + couponDesc + '\'' +
                ", pointValue=" + pointValue +
                ", consumeValue=" + consumeValue +
                ", retainHadCoupon710Image='" + retainHadCoupon710Image + '\'' +
                ", retainHadCoupon710Desc='" + retainHadCoupon710Desc + '\'' +
                ", retainStrategies=" + retainStrategies +
                '}';
    }

    /**
     * Static nested, so it is created without an outer instance; the mapper builds it with the
     * public no-argument constructor.
     */
    public static class RetainStrategies implements Serializable{

        public int strategySetId;//策略集id

        public int strategyId;//策略id

        public int strategyType;//策略类型(1.洗脑类、2.倒计时消耗卷、3.倒计时消耗卷+拉活券、4.倒计时消耗卷+拉活券+限定商品立减、5.B拉活+倒计时消耗券、6.倒计时立减券、7.立减券、8.倒计时朋友圈免费阅读)

        public String strategySetUserstatus;//策略集用户状态（found/nonexistent/possessed/expired/diff/onsale）

        public String strategyUserstatus;//策略下用户状态（found/nonexistent/possessed/expired/diff/onsale）

        public int price;//原价(单位：人民币『分』)

        public int goodsId;//商品id 替换模版内容:用于替换商品模版内的商品

        public int discountId;//优惠券直使用的优惠券id

        public String retainTitle;//商品名称

        public String exclusivePopUp;//专属弹窗链接

        public String lgpData;//神策log的stage

        public int automaticCloseTime;//自动关闭时间（倒计时挽留弹窗）

        public int showIntervalType;//展示间隔类型 （1- 次数； 2- 时间(毫秒)）

        public int showIntervalValue;//展示间隔

        public int upperLimit;// 最大展示次数

        public boolean isValid;//策略是否生效规则：1、会员用户只生效“流标按钮”或“挽留+引导复购”（按钮的字数较多，挽留的标题字数较少），2、非会员用户只生效“挽留+引导复购”弹窗

        public int pos;// 挽留卡片排序 pos

        public int finalPrice;//折后价(单位：人民币『分』)

        public String priceDescTitle;//立减券描述

        /**
         * Defaults to -1 rather than 0, so a JSON object without logStayType parses to -1.
         */
        public int logStayType = -1;//记录立减商品挽留策略 1：流标按钮 2:挽留弹窗 、3：专属弹窗

        /**
         * Read and written through the StrategyDialogInfo TypeConverter registered with
         * LoganSquare rather than a field-by-field mapper.
         */
        public StrategyDialogInfo strategyDialogInfo;//完善信息model -1,挽留策略

        public boolean isAuto;//-1,挽留策略 立减券专用，true：自动应用，false：自动应用不生效

        public int discountAmount;//-1,挽留策略 优惠券金额

        /**
         * The mapper's parse calls this with new, so it must stay public and take no arguments.
         */
        public RetainStrategies() { }

        @Override
        public String toString() {
            // Fields print in a fixed order that does not follow declaration order; logStayType
            // appears after strategyDialogInfo.
            return "RetainStrategies{" +
                    "strategySetId=" + strategySetId +
                    ", strategyId=" + strategyId +
                    ", strategyType=" + strategyType +
                    ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                    ", strategyUserstatus='" + strategyUserstatus + '\'' +
                    ", price=" + price +
                    ", goodsId=" + goodsId +
                    ", discountId=" + discountId +
                    ", retainTitle='" + retainTitle + '\'' +
                    ", exclusivePopUp='" + exclusivePopUp + '\'' +
                    ", lgpData='" + lgpData + '\'' +
                    ", automaticCloseTime=" + automaticCloseTime +
                    ", showIntervalType=" + showIntervalType +
                    ", showIntervalValue=" + showIntervalValue +
                    ", upperLimit=" + upperLimit +
                    ", isValid=" + isValid +
                    ", pos=" + pos +
                    ", finalPrice=" + finalPrice +
                    ", priceDescTitle='" + priceDescTitle + '\'' +
                    ", strategyDialogInfo=" + strategyDialogInfo +
                    ", logStayType=" + logStayType +
                    ", isAuto=" + isAuto +
                    ", discountAmount=" + discountAmount +
                    '}';
        }
    }
}
