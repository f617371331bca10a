/*
 * Immutable set of init options handed to HiMqttSdk.init. It holds two flags that choose whether
 * the MQTT and HTTP channels are initialized, plus the app key and the signing secret. All four
 * are fixed in the constructor and only read back through getters.
 */
package com.ju.sdk.message.sdk;

/**
 * init配置文件
 */
public class HiImConfig {
    /*
     * 是否需要初始化mqtt通道（默认不需要），true：会初始化
     */
    private boolean needInitConnectSystem;
    /*
     * 是否需要初始化http通道（默认不需要），true：会初始化
     */
    private boolean needInitHttpManager;
    /**
     * REF的appKey
     */
    private String refAppKey;

    /**
     * 生成签名的secret，写入客户端的secret
     */
    private String appSecretForSign;

    /**
     * The needInitMqtt parameter fills needInitConnectSystem. HiImManagerImpl.initSDK(Context,
     * String) passes false for both flags.
     */
    public HiImConfig(boolean needInitMqtt, boolean needInitHttpManager,
                      String refAppKey, String appSecretForSign) {
        super();
        this.needInitConnectSystem = needInitMqtt;
        this.needInitHttpManager = needInitHttpManager;
        this.refAppKey = refAppKey;
        this.appSecretForSign = appSecretForSign;
    }

    /**
     * @return the needInitConnectSystem
     */
    public boolean isNeedInitConnectSystem() {
        return needInitConnectSystem;
    }

    /**
     * @return the needInitHttpManager
     */
    public boolean isNeedInitHttpManager() {
        return needInitHttpManager;
    }

    /**
     * @return the refAppKey
     */
    public String getRefAppKey() {
        return refAppKey;
    }

    /**
     * @return the appSecretForSign
     */
    public String getAppSecretForSign() {
        return appSecretForSign;
    }

    @Override
    public String toString() {
        // The output lists the four fields in declaration order, with the string values in single
        // quotes.
        final StringBuffer sb = new StringBuffer("HiImConfig{");
        sb.append("needInitConnectSystem=").append(needInitConnectSystem);
        sb.append(", needInitHttpManager=").append(needInitHttpManager);
        sb.append(", refAppKey='").append(refAppKey).append('\'');
        sb.append(", appSecretForSign='").append(appSecretForSign).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
