/*
 * Holds the values recorded for a tab: its position, market and final price, discount flag and
 * amount, daily description and auto-renew state, all printed by toString.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * @ClassName: PackageStayInfo
 * @Description: tab逗留时长实体类
 */
public class PackageStayInfo implements Serializable {

    @Override
    public String toString() {
        return "PackageStayInfo{" +
                "pos=" + pos +
                ", marketPrice='" + marketPrice + '\'' +
                ", hasDiscountPrice=" + hasDiscountPrice +
                ", finalPrice=" + finalPrice +
                ", priceDescTitle='" + priceDescTitle + '\'' +
                ", isAuto=" + isAuto +
                ", discountAmount=" + discountAmount +
                '}';
    }

    public int pos;//选中位置
    public String marketPrice;
    /**
     * Not derived from discountAmount here, so the two are set independently.
     */
    public boolean hasDiscountPrice;
    public int finalPrice;
    public String priceDescTitle; //日均描述
    public boolean isAuto;//自动续费按钮
    public int discountAmount; //优惠金额
}
