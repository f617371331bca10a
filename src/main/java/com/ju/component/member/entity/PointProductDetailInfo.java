/*
 * Detail record of one point product: stock, user level and purchase limits, point cost,
 * descriptive text and identifiers. Most of these are kept as strings.
 */
package com.ju.component.member.entity;

public class PointProductDetailInfo extends BaseJsonInfo {
    private static final long serialVersionUID = 467003473385835028L;

    public String bannerURL;
    public String currentStock;
    public String address;              //领取地点
    public String levelLimitationName;  //最低用户等级，中文
    public String levelLimitation;
    public String tradeLimitationType;  //限购类型
    public String tradeLimitationValue; //限购值
    public String productDetails;
    public String productHighLightedFeature;
    public String productType;
    public String points;
    public String productName;
    public String pointValue;
    public String productID;
    public String productSaleDetailsID;

    /**
     * Stock state comes as both a text and a numeric code, and the limit status below pairs a code
     * with a description in the same way.
     */
    public String stockState;
    public int stockStateCode;      //库存状态码

    public int limitStatus;       ///<限购状态
    public String limitStatusDesc;   ///<限购状态描述
}
