package com.ju.component.common.vip.entity;

/**
 * Row of the VIP package list. The type picks the row's view: 0 a blank spacer, 1 a package tile
 * (VipItemData), 2 a title row (VipSpanData).
 */
public class BaseVipData {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
