package com.ju.sysbos.entity.price;

/**
 * Goods type sent with an order or a pay request. Each constant carries its string code in type.
 */
public enum VipGoodsType {
    /**
     * 点播
     */
    VOD("1");

    private final String type;

    VipGoodsType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
