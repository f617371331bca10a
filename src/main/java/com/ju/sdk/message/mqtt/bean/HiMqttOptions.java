/*
 * Holds the settings for one MQTT connection: broker address, credentials, keep-alive, session and
 * last-will options and the offline buffer size. Callers fill it through setters and can check
 * isValid before connecting. getLastWillTime pulls a timestamp out of the last-will message, which
 * it expects to be a JSON object.
 */
package com.ju.sdk.message.mqtt.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Mqtt配置
 */

public class HiMqttOptions {
    private String broker; //服务器地址（协议+地址+端口），格式为"protocol://host:port"
    private String clientId; //用户身份认证ID
    private String userName; //认证用户名
    private String password; //密码
    /**
     * The default of 30 passes isValid, which demands a value above 10.
     */
    private int keepAliveInterval = 30; //与服务器通信存活心跳
    private boolean autoRecFlag = false;
    private String lastWillTopic; //遗言
    private String latWillMsg; //遗言内容
    private boolean cleanSession = false;//会话会重置，并在断开连接时将其删除
    private int offlineBufferLen = 1000; // MQTT 离线消息默认缓存条数

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public boolean isAutoRecFlag() {
        return autoRecFlag;
    }

    public void setAutoRecFlag(boolean autoRecFlag) {
        this.autoRecFlag = autoRecFlag;
    }

    public String getLastWillTopic() {
        return lastWillTopic;
    }

    public void setLastWillTopic(String lastWillTopic) {
        this.lastWillTopic = lastWillTopic;
    }

    public String getLatWillMsg() {
        return latWillMsg;
    }

    public void setLatWillMsg(String latWillMsg) {
        this.latWillMsg = latWillMsg;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public int getOfflineBufferLen() {
        return offlineBufferLen;
    }

    public void setOfflineBufferLen(int offlineBufferLen) {
        this.offlineBufferLen = offlineBufferLen;
    }

    /**
     * Requires a non-empty broker, client id, user name and password, and a keep-alive strictly
     * above 10: a value of 10 fails and 11 passes. The last-will topic and message and the boolean
     * flags are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(broker) && !TextUtils.isEmpty(clientId) && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(password) && keepAliveInterval > 10;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("HiMqttOptions{");
        sb.append("broker='").append(broker).append('\'');
        sb.append(", clientId='").append(clientId).append('\'');
        sb.append(", userName='").append(userName).append('\'');
        sb.append(", password='").append(password).append('\'');
        sb.append(", keepAliveInterval=").append(keepAliveInterval);
        sb.append(", autoRecFlag=").append(autoRecFlag);
        sb.append(", lastWillTopic='").append(lastWillTopic).append('\'');
        sb.append(", latWillMsg='").append(latWillMsg).append('\'');
        sb.append(", cleanSession=").append(cleanSession);
        sb.append(", offlineBufferLen=").append(offlineBufferLen);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Returns 0 whenever no usable timestamp exists, so a caller cannot tell a missing value from
     * a real 0.
     */
    public long getLastWillTime() {
        long timeStamp = 0;
        try {
            String wltJson = latWillMsg;
            // Any failure here, such as a message that is not a JSON object or a timestamp that
            // does not parse as a long, is caught and the result stays 0.
            JSONObject lastWillTimeObj = new JSONObject(wltJson);
            // 服务器断开连接的时间
            String timeStampStr = lastWillTimeObj.optString("timestamp", "");
            // optString also turns a numeric value into text, so {"timestamp":12345} and
            // {"timestamp":"12345"} both give 12345; a missing key gives the empty default and
            // leaves 0.
            if (!TextUtils.isEmpty(timeStampStr)) {
                timeStamp = Long.parseLong(timeStampStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
}
