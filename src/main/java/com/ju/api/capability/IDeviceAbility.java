package com.ju.api.capability;

/**
 * 设备能力: 由宿主按机型配置后通过 BaseLibEvn.setDeviceAbility 注入。
 */
public interface IDeviceAbility {

    /**
     * 是否支持播放加载动画
     */
    boolean supportPlayLoadingAnimator();

    /**
     * 是否为低内存配置的机型
     */
    boolean isLowMemoryConfiguration();

    /**
     * 是否支持语音
     */
    boolean supportVoice();
}
