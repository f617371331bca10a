/*
 * Builds the shared request parameters for search calls, where each setter writes one fixed key
 * into the inherited map through addParamter. String setters add nothing for null or empty input,
 * while the int setters and setKeySearchVersion always add a value. Calling a setter again
 * replaces the earlier value. Equality goes through isEquals, which falls back to equals.
 */
package com.ju.component.common.filterpage.search.unified.business.common;

import com.ju.component.common.filterpage.search.unified.business.base.BaseRequestParam;

/**
 * 封装通要请求数据类
 */
public class CommonRequestParam extends BaseRequestParam {
    /**
     * Sent as searchVersion by setKeySearchVersion, which takes no argument.
     */
    public static final String SEARCH_VERSION = "1.4";
    /**
     * The protected keys serve this class and its subclasses; the public ones also let callers
     * read a value back with getParamter.
     */
    protected static final String KEY_APP_TYPE = "appType";
    protected static final String KEY_DEVICE_TYPE = "deviceType";
    protected static final String KEY_DEVICE_ID = "deviceId";
    protected static final String KEY_ACCESS_TOKEN = "accessToken";
    protected static final String KEY_LICENSE = "license";
    public static final String KEY_API_VERSION = "apiVersion";
    public static final String KEY_APP_VERSION_NAME = "appVersionName";
    protected static final String KEY_APP_VERSION_CODE = "appVersionCode";
    public static final String KEY_WECHAT_VERSION_CODE = "wechatVersionCode";
    public static final String KEY_DEVICE_MSG = "deviceMsg";
    public static final String KEY_SCENE_CODE = "sceneCode";
    public static final String KEY_MODEL_ID = "modelId";
    public static final String KEY_SCENE_MODE = "sceneMode";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_PACKAGE_NAME = "packageName";
    public static final String KEY_SRC_PACKAGE_NAME = "srcPackageName";
    public static final String KEY_SUBSCRIBER_ID = "subscriberId";
    public static final String KEY_SEARCH_VERSION = "searchVersion";
    public static final String KEY_CATEGORY_SELECTED = "categorySelected";
    public static final String KEY_SUPPER_APP = "isSuperApp";
    public static final String KEY_CUSTOMER_ID = "customerId";

    /**
     * The text is stored as given, so the caller chooses how the flag is written.
     */
    public void setKeyIsSupperApp(String isSupper) {
        addParamter(KEY_SUPPER_APP, isSupper);
    }

    public void setKeySessionId(String id) {
        addParamter(KEY_SESSION_ID, id);
    }

    public void setKeyDeviceMsg(String msg) {
        addParamter(KEY_DEVICE_MSG, msg);
    }

    public void setPackageName(String packageName) {
        addParamter(KEY_PACKAGE_NAME, packageName);
    }

    public void setKeySrcPackageName(String srcPackageName) {
        addParamter(KEY_SRC_PACKAGE_NAME, srcPackageName);
    }

    public void setSubscriberId(String subscriberId) {
        addParamter(KEY_SUBSCRIBER_ID, subscriberId);
    }

    /**
     * Always adds searchVersion=1.4.
     */
    public void setKeySearchVersion() {
        addParamter(KEY_SEARCH_VERSION, SEARCH_VERSION);
    }

    public void setKeyCategorySelected(String selected) {
        addParamter(KEY_CATEGORY_SELECTED, selected);
    }

    public void setCustomerId(String id) {
        addParamter(KEY_CUSTOMER_ID, id);
    }

    /**
     * The int is turned into text, for example 3 becomes "3", so this value is never skipped.
     */
    public void setAppType(int appType) {
        addParamter(KEY_APP_TYPE, String.valueOf(appType));
    }

    public void setLicense(String license) {
        addParamter(KEY_LICENSE, license);
    }

    public void setDeviceId(String deviceId) {
        addParamter(KEY_DEVICE_ID, String.valueOf(deviceId));
    }

    public void setAppVersionCode(String appVersionCode) {
        addParamter(KEY_APP_VERSION_CODE, appVersionCode);
    }

    /**
     * Like setAppType, this is always added.
     */
    public void setDeviceType(int deviceType) {
        addParamter(KEY_DEVICE_TYPE, String.valueOf(deviceType));
    }

    public void setAccessToken(String accessToken) {
        addParamter(KEY_ACCESS_TOKEN, accessToken);
    }

    public void setApiVersion(String apiVersion) {
        addParamter(KEY_API_VERSION, apiVersion);
    }

    public void setAppVersionName(String appVersionName) {
        addParamter(KEY_APP_VERSION_NAME, appVersionName);
    }

    public void setWechatVersionCode(String wechatVersionCode) {
        addParamter(KEY_WECHAT_VERSION_CODE, wechatVersionCode);
    }

    public void setModelId(String modelId) {
        addParamter(KEY_MODEL_ID, modelId);
    }

    public void setSceneMode(String sceneMode) {
        addParamter(KEY_SCENE_MODE, sceneMode);
    }

    public void setSceneCode(String sceneCode) {
        addParamter(KEY_SCENE_CODE, sceneCode);
    }

    /**
     * Neither this class nor BaseRequestParam overrides equals, so this compares identity unless a
     * subclass overrides equals.
     */
    @Override
    public boolean isEquals(Object obj) {
        return this.equals(obj);
    }
}
