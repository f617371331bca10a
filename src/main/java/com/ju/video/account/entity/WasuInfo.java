package com.ju.video.account.entity;

/**
 * Login data for the "HUASHU" license.
 */
public class WasuInfo {
    public int loginType; // 登录类型

    @Override
    public String toString() {
        return "WasuInfo{" +
                "loginType=" + loginType +
                '}';
    }
}
