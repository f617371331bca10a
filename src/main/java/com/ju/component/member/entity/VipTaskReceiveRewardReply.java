/*
 * Carries the result of receiving a task reward: product and resource identifiers, names,
 * pictures, detail links, availability and expiration times, and an optional error.
 */
package com.ju.component.member.entity;

public class VipTaskReceiveRewardReply extends BaseJsonReply {

    public String availableTime;
    public Error error;
    public String expirationTime;
    public String mobileProductPic;
    public String productDesc;
    public String productDetailsURL;
    public String productDetailsURLType;
    public String productId;
    public String productName;
    public String productPic;
    public String productSaleDetailsId;
    public String productType;
    public String resourceId;

    /**
     * Static nested, so an Error holding a code and message can be created without a reply
     * instance.
     */
    public static class Error {
        public String code;
        public String message;
    }
}
