/*
 * Result of an order-success notification: whether it succeeded and a message, read from and
 * written to JSON through its mapper.
 */
package com.ju.sysbos.entity.order;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 订购成功通知返回结果
 */
@JsonObject
public class WaSuOrderNotifyResp implements Serializable {
    /**
     * 是否成功
     */
    @JsonField
    public boolean success;
    /**
     * 提示语
     */
    @JsonField
    public String msg;

    @Override
    public String toString() {
        // msg is printed in quotes and shows as 'null' when unset.
        return "WaSuOrderNotifyResp{" +
                "success=" + success +
                ", msg='" + msg + '\'' +
                '}';
    }
}
