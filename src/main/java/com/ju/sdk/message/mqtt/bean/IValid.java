package com.ju.sdk.message.mqtt.bean;

/**
 * 功能：参数合法性检测
 */
public interface IValid {

    /**
     * 检测参数合法性
     *
     * @return 合法性
     */
    boolean isValid();

}
