/*
 * Pairs each product category with a string code kept in type and returned by getType.
 */
package com.ju.sysbos.entity.price;

public enum ProductCode {
    /**
     * 超级APP
     */
    SUPERAPP("8"),
    /**
     * 点播
     */
    VOD("1"),
    /**
     * 教育
     */
    EDU("2"),
    /**
     * 购物
     */
    SHOPPING("3"),
    /**
     * 应用
     */
    APP("4"),
    /**
     * 游戏
     */
    GAME("5"),
    /**
     * 轮播桌面
     */
    CAROUSEL("6"),
    /**
     * 直播
     */
    LIVE("7"),
    /**
     * 桌面
     */
    LAUNCHER("8"),
    /**
     * 其他
     */
    OTHER("9"),
    /**
     * 广告
     */
    AD("10"),
    /**
     * 搜索
     */
    SEARCH("11"),
    /**
     * 账户
     */
    ACCOUNT("12"),
    /**
     * 京东
     */
    JD("12"),
    /**
     * 海外用户
     */
    HISING("14"),
    /**
     * BOS回看
     */
    BOS("18"),
    /**
     * 儿童中心
     */
    KID("21"),

    /**
     * 知识付费
     */
    KNOWLEDGE("36"),
    /**
     * 微课
     */
    EDULIVE("45"),
    /**
     * 海外耳听
     */
    HILISTEN("48");
    private String type;

    ProductCode(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Replaces the code on the constant itself. Each enum constant is a single shared instance, so
     * later getType calls everywhere see the new value.
     */
    public void setType(String type) {
        this.type = type;
    }
}
