package com.ju.lib.datacommunication.network.http.address;

/**
 * Identity under which the app asks for its dynamic server addresses (HttpConfig.setDynamicAddress).
 */
public class DynamicAddressParam {
    private final String mAppKey;
    private final String mDeviceId;
    private final String mAppSecret;
    private final String mAppVersion;

    public DynamicAddressParam(String appKey, String deviceId, String appSecret, String appVersion) {
        mAppKey = appKey;
        mDeviceId = deviceId;
        mAppSecret = appSecret;
        mAppVersion = appVersion;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public DynamicAddressParam copyObject() {
        return new DynamicAddressParam(mAppKey, mDeviceId, mAppSecret, mAppVersion);
    }
}
