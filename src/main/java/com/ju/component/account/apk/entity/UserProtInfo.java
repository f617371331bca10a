/*
 * Serializable description of one protocol whose public fields are filled by its mapper; protType
 * and protVersion stay 0 when absent from the JSON.
 */
package com.ju.component.account.apk.entity;

import java.io.Serializable;

/**
 * 用户协议配置信息
 */
public class UserProtInfo implements Serializable {

    /**
     * 协议类型
     */
    public int protType;

    /**
     * 版本id
     */
    public long protVersion;

    /**
     * 协议Url地址
     */
    public String protUrl;

    /**
     * 协议sha校验码
     */
    public String protSha;

    /**
     * Read and written under the key protUrl2, and stays null when absent.
     */
    public String protUrl2;

    /**
     * 协议sha校验码
     */
    public String protSha2;

    @Override
    public String toString() {
        return "UserProtInfo{" + "protType=" + protType + ", protVersion=" + protVersion + ", protUrl='" + protUrl + '\'' + ", protSha='" + protSha + '\'' + ", protUrl2='" + protUrl2 + '\'' + ", protSha2='" + protSha2 + '\'' + '}';
    }
}
