/*
 * Holds the identity of a calling app and its device as one serializable value. Device type,
 * operator ID, terminal ID, category ID and a device address are given to the constructor.
 * License, package and version data, model, WeChat version, type code and scene mode are filled in
 * later through setters. hasVersionInfo tells callers whether all three version fields are
 * present, and toString renders the private fields for logging.
 */
package com.ju.component.search.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

public class JuAppInfo implements Serializable {
    /**
     * Fixed stream identifier, so serialized instances stay readable while it is unchanged;
     * changing it makes earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8643646073423551616L;

    /** 设备类型 */
    private int appType;

    /** 授权码 */
    private String license;

    /** 包名 */
    private String packageName;

    /** api版本 */
    private String apiVersion;

    /** App版本号  */
    private String appVersionCode;

    /** App版本名*/
    private String appVersionName;

    /** 运营商ID */
    private String subscriberId;

    /** 终端型号ID */
    private String customerId;

    /** 设备型号ID*/
    private String modelId;

    /** 微信版本号*/
    private String  wechatVersionCode;

    private String categoryId;
    /**本机MAC地址*/
    private String devicemsg;

    /**
     * typecode and sceneMode have no constructor argument and stay null until their setters run.
     */
    private String typecode;

    private String sceneMode;

    /**
     * sourceType, sourceId and logInfo are public and written directly, without accessors;
     * toString leaves all three out.
     */
    public String sourceType;

    public String sourceId;

    public LogInfo logInfo;

    /**
     * @param appType       设备类型
     * @param subscriberId  运营商ID
     * @param customerId    终端型号ID
     * @param categoryId    设备类别ID
     * @param localMacAdd   本机MAC地址
     */
    public JuAppInfo(Integer appType, String subscriberId, String customerId, String categoryId, String localMacAdd) {
        // appType arrives as an Integer and is unboxed into the int field, so passing null throws
        // NullPointerException here.
        this.appType = appType;
        this.subscriberId = subscriberId;
        this.customerId = customerId;
		this.categoryId = categoryId;
        // localMacAdd is stored as devicemsg and is later read back through getDeviceMsg.
        this.devicemsg = localMacAdd;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getWechatVersionCode() {
        return wechatVersionCode;
    }

    public void setWechatVersionCode(String wechatVersionCode) {
        this.wechatVersionCode = wechatVersionCode;
    }

    /**
     * True only when packageName, appVersionCode and appVersionName are all non-null and
     * non-empty. TextUtils.isEmpty treats null and "" alike, so packageName "a", code "3" and name
     * "" gives false.
     */
    public boolean hasVersionInfo() {
        return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(appVersionCode) && !TextUtils.isEmpty(appVersionName);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDeviceMsg() {
        return devicemsg;
    }

    public void setDeviceMsg(String devicemsg) {
        this.devicemsg = devicemsg;
    }

    public String getTypecode() {
        return typecode;
    }

    public void setTypecode(String typecode) {
        this.typecode = typecode;
    }

    public String getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = sceneMode;
    }

    @Override
    public String toString() {
        // Lists all fourteen private fields in declaration order, quoting the strings; a null
        // field appears as 'null' inside the quotes.
        String sb = "JuAppInfo{" + "appType=" + appType +
                ", license='" + license + '\'' +
                ", packageName='" + packageName + '\'' +
                ", apiVersion='" + apiVersion + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", subscriberId='" + subscriberId + '\'' +
                ", customerId='" + customerId + '\'' +
                ", modelId='" + modelId + '\'' +
                ", wechatVersionCode='" + wechatVersionCode + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", devicemsg='" + devicemsg + '\'' +
                ", typecode='" + typecode + '\'' +
                ", sceneMode='" + sceneMode + '\'' +
                '}';
        return sb;
    }
}
