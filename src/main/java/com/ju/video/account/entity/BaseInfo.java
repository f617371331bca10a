package com.ju.video.account.entity;

/**
 * Account data common to every license.
 */
public class BaseInfo {
    public String license; // 牌照商ID

    public BaseInfo(String license) {
        this.license = license;
    }
}
