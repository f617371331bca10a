package com.ju.imv2.entity;

import com.ju.imv2.client.base.IMExceptionCode;
import com.ju.imv2.client.base.ImException;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 消息：消息头（类型、群组、消息id、序号、通知类型、发送方）及消息内容。
 * The content is first the raw text; MessageContentParser replaces it with the parsed IContent.
 */
public class MessageContent implements Serializable {

    private static final String TAG = "MessageContent";

    private int type;                   // 消息类型
    private int msgType;                // 消息内容类型
    private int msgSeq;                 // 消息序号
    private int notifyType;             // 通知类型(0:普通消息，内容需要再解析)
    private int notifySubType;          // 通知子类型
    private String groupId;             // 群组id
    private String msgId;               // 消息id
    private String sendId;              // 发送方id
    private String sendName;            // 发送方名称
    private Serializable content;       // 消息内容

    public MessageContent() {
    }

    public MessageContent(int type, Serializable content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(int msgSeq) {
        this.msgSeq = msgSeq;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getNotifySubType() {
        return notifySubType;
    }

    public void setNotifySubType(int notifySubType) {
        this.notifySubType = notifySubType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public Serializable getContent() {
        return content;
    }

    public void setContent(Serializable content) {
        this.content = content;
    }

    public String toJson() {
        String json = JsonUtil1.toJson(this);
        LogUtil.i(TAG, "toJson() : ", json);
        return json;
    }

    /**
     * The content is kept as text (an object value becomes its JSON text), to be parsed by the
     * content parser. Null input throws PARAMETERS_IS_NULL, and malformed JSON throws ImException
     * with code 1.
     */
    public static MessageContent parse(String data) throws ImException {
        if (data == null) {
            throw new ImException(IMExceptionCode.PARAMETERS_IS_NULL.getCode(), IMExceptionCode.PARAMETERS_IS_NULL.getMsg());
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            MessageContent messageContent = new MessageContent();
            messageContent.type = jsonObject.optInt("type");
            messageContent.msgType = jsonObject.optInt("msgType");
            messageContent.msgSeq = jsonObject.optInt("msgSeq");
            messageContent.notifyType = jsonObject.optInt("notifyType");
            messageContent.notifySubType = jsonObject.optInt("notifySubType");
            messageContent.groupId = jsonObject.optString("groupId", null);
            messageContent.msgId = jsonObject.optString("msgId", null);
            messageContent.sendId = jsonObject.optString("sendId", null);
            messageContent.sendName = jsonObject.optString("sendName", null);
            messageContent.content = jsonObject.has("content") && !jsonObject.isNull("content")
                    ? jsonObject.optString("content") : null;
            return messageContent;
        } catch (JSONException e) {
            LogUtil.i(TAG, "parse JSONException:", e.toString());
            throw new ImException(1, "JSONException : " + e.toString());
        }
    }

    @Override
    public String toString() {
        return "MessageContent{" +
                "type=" + type +
                ", msgType=" + msgType +
                ", msgSeq=" + msgSeq +
                ", notifyType=" + notifyType +
                ", notifySubType=" + notifySubType +
                ", groupId='" + groupId + '\'' +
                ", msgId='" + msgId + '\'' +
                ", sendId='" + sendId + '\'' +
                ", sendName='" + sendName + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * A parsed message content. getType returns its type code.
     */
    public interface IContent {
        int getType();
    }
}
