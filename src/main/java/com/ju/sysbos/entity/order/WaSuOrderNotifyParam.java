/*
 * Holds the parameters of an order-success notification and checks that the required text fields
 * are filled before the request is used. The JSON mapper reads and writes its public fields.
 * isValid reports the first missing field through setInvalidMsg and otherwise defers to BaseParam.
 */
package com.ju.sysbos.entity.order;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.BaseParam;

/**
 * 订购成功通知参数
 */
@JsonObject
public class WaSuOrderNotifyParam extends BaseParam {

    /**
     * 用户ID
     */
    @JsonField
    public String userId;
    /**
     * 产品包ID
     */
    @JsonField
    public String productId;
    /**
     * 供应商ID
     */
    @JsonField
    public String vender_id;
    /**
     * 资源类型
     */
    @JsonField
    public String resourceType;
    /**
     * 订单id
     */
    @JsonField
    public String orderId;
    /**
     * 价格
     */
    @JsonField
    public int fee;
    /**
     * 开始时间
     */
    @JsonField
    public Long startTime;
    /**
     * 结束时间
     */
    @JsonField
    public Long endTime;
    /**
     * 用户类型，默认2
     */
    @JsonField
    public String userType = "2";

    /**
     * Sets the six required values; startTime and endTime stay null and userType keeps its default
     * of "2".
     */
    public WaSuOrderNotifyParam(String userId, String vender_id, String resourceType, String orderId, String productId,
                                int fee) {
        this.userId = userId;
        this.vender_id = vender_id;
        this.resourceType = resourceType;
        this.orderId = orderId;
        this.productId = productId;
        this.fee = fee;
    }

    /**
     * Used by the JSON mapper, which then fills the fields one by one.
     */
    public WaSuOrderNotifyParam() {

    }

    /**
     * Checks userId, vender_id, resourceType, orderId and productId in that order and stops at the
     * first null or empty one, naming it; fee, the two times and userType are not checked here.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(userId)) {
            setInvalidMsg("userId");
            return false;
        }
        if (TextUtils.isEmpty(vender_id)) {
            setInvalidMsg("vender_id");
            return false;
        }
        if (TextUtils.isEmpty(resourceType)) {
            setInvalidMsg("resourceType");
            return false;
        }
        if (TextUtils.isEmpty(orderId)) {
            setInvalidMsg("orderId");
            return false;
        }
        if (TextUtils.isEmpty(productId)) {
            setInvalidMsg("productId");
            return false;
        }
        return super.isValid();
    }

}
