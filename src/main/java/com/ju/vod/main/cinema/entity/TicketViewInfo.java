/*
 * Serializable carrier for one resource's display and pricing details. PayMiddleActivity reads it
 * from the "params_price" intent extra. It uses resourceId, productCode, typeCode, vipId, venderId
 * and buyType to check rights, check coupons and build the detail-page jump.
 */
package com.ju.vod.main.cinema.entity;

import java.io.Serializable;
import java.util.List;

public class TicketViewInfo implements Serializable {

    public String title;//title

    /**
     * Kept as text, but PayMiddleActivity parses it with Long.parseLong for the detail tile, so
     * non-numeric text leaves the tile id unset.
     */
    public String resourceId;//资源id

    public String resourceType;//资源类型

    public String productCode;// productCode

    public String venderId;//厂商id

    public String secondVenderId;//第二版权商

    public String pubdate;//上架时间

    public long price;//绑定的产品包的最低售卖价格

    public String country;//国家

    public long timeLength;//时长

    /**
     * Passed to ContentDetailUtils.isPointPay when PayMiddleActivity decides whether an on-demand
     * coupon can apply.
     */
    public int buyType;//付费类型,是否免费

    public String typeCode;//类型code

    public String vipId;//权益编号

    public String category;//分类

    public String posterUrl;//海报地址

    public List<String> actorList;


    @Override
    public String toString() {
        // Prints every field in declaration order; null strings appear as null and actorList uses
        // List.toString.
        return "TicketViewInfo{" +
                "title='" + title + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", productCode='" + productCode + '\'' +
                ", venderId='" + venderId + '\'' +
                ", secondVenderId='" + secondVenderId + '\'' +
                ", pubdate='" + pubdate + '\'' +
                ", price=" + price +
                ", country='" + country + '\'' +
                ", timeLength=" + timeLength +
                ", buyType=" + buyType +
                ", typeCode='" + typeCode + '\'' +
                ", vipId='" + vipId + '\'' +
                ", category='" + category + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", actorList=" + actorList +
                '}';
    }
}
