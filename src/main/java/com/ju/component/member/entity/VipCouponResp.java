/*
 * Outer envelope that keeps a VipCouponReply under response, with a getter, a setter and a text
 * form.
 */
package com.ju.component.member.entity;

import java.io.Serializable;

/**
 * Title:VipCouponResp
 * <p/>
 * 
 */
public class VipCouponResp implements Serializable{

    private VipCouponReply response;

    public VipCouponReply getResponse() {
        return response;
    }

    public void setResponse(VipCouponReply vipCouponReply) {
        this.response = vipCouponReply;
    }

    @Override
    public String toString() {
        // The text starts with the literal label ConsumeRecordResp; append prints a null response
        // as null.
        StringBuilder sb = new StringBuilder("ConsumeRecordResp{");
        sb.append("response=").append(response);
        sb.append('}');
        return sb.toString();
    }
}
