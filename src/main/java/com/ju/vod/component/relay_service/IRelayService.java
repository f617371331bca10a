package com.ju.vod.component.relay_service;

public interface IRelayService {
    /**
     * 绑定 Relay Service
     */
    void bindRelayService();

    /**
     * 重新绑定 Relay Service
     */
    void reBindRelayService();

    /**
     * 解绑 Relay Service
     */
    void unbindRelayService();

    /**
     * 是否支持接力
     */
    boolean supportRelayService();

    /**
     * 开始接力播放
     */
    void startRelay(String msg, boolean fromVoice, RelayServiceManager.StartRelayCallBack callBack);
}
