/*
 * Reply body whose data list holds coupon groups, each tagged with a type.
 */
package com.ju.component.member.entity;

import java.util.List;

public class MyCouponInfoResponse extends BaseJsonReply {
    private static final long serialVersionUID = 2125001192097134310L;

    public List<MySingleCouponInfoResponse> data;
}
