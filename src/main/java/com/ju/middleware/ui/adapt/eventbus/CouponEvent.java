/*
 * Carries one public long id, set by the constructor but still reassignable.
 */
package com.ju.middleware.ui.adapt.eventbus;

//兑换礼物的事件
public class CouponEvent {
    public CouponEvent(long id) {
        this.id = id;
    }

    public long id;
}
