/*
 * Carries the state of an auto-renewing package purchase: plan and vendor, pricing, payment
 * platform, activation status, trade number and a merged order item. It is a plain Serializable
 * holder with no logic. Every getter returns exactly what its setter stored; unset ints read as 0
 * and unset references as null.
 */
package com.ju.middleware.data.bos;

import com.ju.sysbos.old.entity.order.VipCombineMakeOrderItem;

import java.io.Serializable;

public class AutoPayStatusInfo implements Serializable {
    /**
     * Fixed at 1; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String planId;//套餐id
    private int vendorId;//vendor id
    private String relationFlag;//自动续费标识
    /**
     * FeeDetail holds its own VipPrice, so a price can appear both here and inside feeDetail;
     * nothing here keeps the two in step.
     */
    private FeeDetail feeDetail;//套餐价格信息
    private VipPrice vipPrice;//套餐价格信息

    private int payPlatform;//支付平台 第三方，银联
    private int status;//开通状态
    private String outParentTradeNo;//支付流水ID

    /**
     * Java serialization of this object also writes the order item, so its type must be
     * Serializable whenever the field is non-null.
     */
    private VipCombineMakeOrderItem orderItem;//合并订单数据

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getRelationFlag() {
        return relationFlag;
    }

    public void setRelationFlag(String relationFlag) {
        this.relationFlag = relationFlag;
    }

    public FeeDetail getFeeDetail() {
        return feeDetail;
    }

    public void setFeeDetail(FeeDetail feeDetail) {
        this.feeDetail = feeDetail;
    }

    public VipPrice getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(VipPrice vipPrice) {
        this.vipPrice = vipPrice;
    }

    public int getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(int payPlatform) {
        this.payPlatform = payPlatform;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutParentTradeNo() {
        return outParentTradeNo;
    }

    public void setOutParentTradeNo(String outParentTradeNo) {
        this.outParentTradeNo = outParentTradeNo;
    }

    public VipCombineMakeOrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(VipCombineMakeOrderItem orderItem) {
        this.orderItem = orderItem;
    }

}
