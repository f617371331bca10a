/*
 * Reports the outcome of one MQTT action: onSuccess receives a message id and onFail receives the
 * causing Throwable.
 */
package com.ju.sdk.message.mqtt.callback;

/**
 * PublishListener
 * 处理单条消息回调
 */
public interface HiMqttActionListener {
    /**
     * PublishListener
     */
    public void onSuccess(String msgId);

    public void onFail(Throwable failException);

}
