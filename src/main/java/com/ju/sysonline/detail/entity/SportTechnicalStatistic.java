package com.ju.sysonline.detail.entity;

import java.io.Serializable;

/**
 * 一项技术统计：主客队的数值
 */
public class SportTechnicalStatistic implements Serializable {
    /**
     * 统计项名称
     */
    private String name;
    /**
     * 主队数值
     */
    private int homeData;
    /**
     * 客队数值
     */
    private int guestData;
    /**
     * 1为数值，2为百分比
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHomeData() {
        return homeData;
    }

    public void setHomeData(int homeData) {
        this.homeData = homeData;
    }

    public int getGuestData() {
        return guestData;
    }

    public void setGuestData(int guestData) {
        this.guestData = guestData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SportTechnicalStatistic{name=" + name + ", homeData=" + homeData + ", guestData=" + guestData + ", type=" + type + "}";
    }
}
