/*
 * Wraps one MQTT topic and its payload string and turns the payload into a V2MessageBean.
 * parserMessage never returns null: empty text, text that fails the JSON check and a null parse
 * result all give an empty V2MessageBean.
 */
package com.ju.sdk.message.mqtt.bean;

import android.text.TextUtils;

import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

/**
 * 从MQTT服务器收到并解析出来的消息
 */
public class ReceivedMessage {
    /**
     * TAG
     */
    private static final String TAG = "HiMsgSdk-ReceivedMessage";

    /**
     * Both fields are set once in the constructor and never changed.
     */
    private final String topic;
    private final String message;

    public ReceivedMessage(String topic, String payload) {
        this.topic = topic;
        this.message = payload;
    }

    /**
     * 收到MQTT服务的主题表示
     *
     * @return 主题表示
     */
    public String getTopic() {
        return topic;
    }

    /**
     * 收到MQTT服务的消息字符串
     *
     * @return String 消息字符串
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("ReceivedMessage{");
        sb.append("topic='").append(topic).append('\'');
        sb.append(", message=").append(message);
        sb.append('}');
        return sb.toString();
    }

    /**
     * 将字符串解析为V2MessageBean
     *
     * @return 解析结果，解析失败时返回空的V2MessageBean
     */
    public V2MessageBean parserMessage() {
        // Both an empty payload and one that fails the JSON check end here, with the payload
        // logged as a warning.
        if (TextUtils.isEmpty(message) || !JsonUtil1.isGoodJson(message)) {
            LogUtil.w(TAG, "parserMessage message:", message);
            return new V2MessageBean();
        } else {
            // fromJson can still return null for well-formed JSON, so the result is checked before
            // it is returned.
            V2MessageBean msg = JsonUtil1.fromJson(message, V2MessageBean.class);
            if (msg != null) {
                return msg;
            }
        }
        // Reached only when fromJson returned null.
        return new V2MessageBean();
    }

}
