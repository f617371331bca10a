/*
 * The common request fields, kept in public fields that the JSON mapper reads and writes directly.
 * timeStamp is a boxed Long, so it can be null and left out of the JSON. sourceType is a primitive
 * and is 0 unless set.
 */
package com.ju.vod.main.detail.bean;

public class CommonRequest {

    /**
     * version版本号
     */
    public String version;

    public String subscriberId;

    public Long timeStamp;

    public String customerId;

    public int sourceType;

    public String serialNo;

    public String accessToken;

    public String deviceId;

    public String license;

    /**
     * appPackageName 应用包名
     */
    public String appPackageName;

    /**
     * appVersion 应用程序的versionName
     */
    public String appVersion;

    public String languageId;

    public String licenseId;

}
