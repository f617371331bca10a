package com.ju.imv2.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.UUID;

/**
 * 控制消息中的客户端信息：发送方的客户端、所在群组及本条消息的id和时间
 */
public class ClientInfo implements Serializable, Cloneable {

    /**
     * 客户端类型，1为群主（与HiDeviceStatusScene.MemberType.OWNER相同）
     */
    private int clientType;
    private String clientId;            // 客户端id
    private String nickName;            // 客户端昵称
    private long customerId;            // 客户id
    private String groupId;             // 所在群组id
    private String messageId;           // 消息id
    private long timeStamp;             // 消息时间戳（毫秒）

    public ClientInfo() {
    }

    public ClientInfo(int clientType, String clientId, String nickName, long customerId, String groupId) {
        this.clientType = clientType;
        this.clientId = clientId;
        this.nickName = nickName;
        this.customerId = customerId;
        this.groupId = groupId;
    }

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * A copy of this client for one new message: it carries the given time stamp and a new
     * message id, so the stored client itself is never changed.
     */
    public ClientInfo clone(long timeStamp) {
        ClientInfo client;
        try {
            client = (ClientInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            client = new ClientInfo(clientType, clientId, nickName, customerId, groupId);
        }
        client.timeStamp = timeStamp;
        client.messageId = UUID.randomUUID().toString();
        return client;
    }

    /**
     * Reads the client object of a control message. An empty string gives null. Keys that are
     * absent keep their defaults; malformed JSON throws JSONException.
     */
    public static ClientInfo parse(String data) throws JSONException {
        if (data == null || data.length() == 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject(data);
        ClientInfo client = new ClientInfo();
        client.clientType = jsonObject.optInt("clientType");
        client.clientId = jsonObject.optString("clientId", null);
        client.nickName = jsonObject.optString("nickName", null);
        client.customerId = jsonObject.optLong("customerId");
        client.groupId = jsonObject.optString("groupId", null);
        client.messageId = jsonObject.optString("messageId", null);
        client.timeStamp = jsonObject.optLong("timeStamp");
        return client;
    }

    @Override
    public String toString() {
        return "ClientInfo{" +
                "clientType=" + clientType +
                ", clientId='" + clientId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", customerId=" + customerId +
                ", groupId='" + groupId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
