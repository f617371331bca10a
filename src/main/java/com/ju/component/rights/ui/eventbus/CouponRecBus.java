/*
 * Holds one position value in a public field that any holder of the instance can change.
 */
package com.ju.component.rights.ui.eventbus;

/**
 * 优惠推荐位滚动条信息
 */
public class CouponRecBus {
    public int pos;

    public CouponRecBus(int pos) {
        this.pos = pos;
    }
}
