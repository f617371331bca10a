package com.ju.sdk.message.mqtt.dao.param.base;

/**
 * Receives state changes, with the new state passed as a string.
 */
public interface IObserver {
    /**
     * @param newState 当前状态
     */
    void onChanged(String newState);
}
