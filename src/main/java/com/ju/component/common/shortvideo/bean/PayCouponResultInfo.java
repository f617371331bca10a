/*
 * Wraps a coupon payment reply whose only field, error, holds a code and message.
 */
package com.ju.component.common.shortvideo.bean;

import java.io.Serializable;

public class PayCouponResultInfo implements Serializable {
    public BaseJsonReply error;

    @Override
    public String toString() {
        return "PayCouponResultInfo{" +
                "error=" + error +
                '}';
    }
}
