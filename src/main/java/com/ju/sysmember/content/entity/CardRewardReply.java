/*
 * Holds the reply to a reward claim as plain public fields that LoganSquare fills and writes
 * through CardRewardReply's mapper; Serializable lets a reply, together with its nested Error, go
 * through Java serialization.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class CardRewardReply implements Serializable {
    
    @JsonField
    public String availableTime;  // 服务使用有效期
    @JsonField
    public Error error;
    @JsonField
    public String errorCode;  // 错误码
    @JsonField
    public String errorDesc;  // 错误描述
    @JsonField
    public String expirationTime;  // 允许领取有效期
    @JsonField
    public String mobileProductPic;  // 手机产品图片地址(长图)
    @JsonField
    public String productDesc;  // 产品描述
    @JsonField
    public String productDetailsURL;  // 产品URL
    @JsonField
    public String productDetailsURLType;  // 产品URL类型
    @JsonField
    public String productId;  // 产品Id
    @JsonField
    public String productName;  // 产品名称
    @JsonField
    public String productPic;  // 产品图片地址(长图)
    @JsonField
    public String productSaleDetailsId;  // 产品销售Id
    @JsonField
    public String productType;  // 产品类型
    @JsonField
    public String resourceId;  // 资源Id
    /**
     * -1 marks a code that was never received; the mapper keeps it only when the field is absent,
     * since a JSON null parses to 0.
     */
    @JsonField
    public int resultCode = -1;  // 响应码


    /**
     * Nested error detail, itself Serializable so that the enclosing reply stays serializable.
     */
    @JsonObject
    public static class Error implements Serializable {
        @JsonField
        public String code;
        @JsonField
        public String message;
    }
}
