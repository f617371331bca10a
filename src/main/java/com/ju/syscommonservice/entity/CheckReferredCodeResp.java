/*
 * Result of a referral code check: product and validity details plus an optional error object. The
 * Long fields stay null when the JSON omits them or gives null.
 */
package com.ju.syscommonservice.entity;

import java.io.Serializable;

/**
 * 验证推荐码结果
 */
public class CheckReferredCodeResp implements Serializable {

    public String availableTime;

    public Error error;

    public String expirationTime;

    public String productDesc;

    public String productDetailsURL;

    public String productDetailsURLType;

    public Long productId;

    public String productName;

    public String productPic;

    public Long productSaleDetailsId;

    public Long productType;

    public String resourceId;


    /**
     * Error details of the check; errorCode is 0 when the JSON has no value for it.
     */
    public static class Error implements Serializable {
        public int errorCode;

        public String message;
    }
}
