/*
 * Response holding a result code, a message and a nested Data object with one long resourceId.
 * Both classes are Serializable and are mapped to JSON by their own mappers.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 用户resourceid接口返回
 */
@JsonObject
public class UserResourceResp implements Serializable {

    @JsonField
    public Data data;
    @JsonField
    public String msg;
    @JsonField
    public int resultCode;

    @JsonObject
    public static class Data implements Serializable {
        /**
         * resourceId
         */
        @JsonField
        public long resourceId;
    }
}
