package com.ju.sdk.message.mqtt.bean;

import java.io.Serializable;

/**
 * IM message as it travels over MQTT, sent and received as JSON (Gson). pushType 3 is a group
 * message; every other value is handled as a one-to-one message.
 */
public class V2MessageBean implements Serializable {

    private String messageId;

    private int msgSeq;

    private int pushType;

    private String businessTag;

    private String channelApp;

    private String identifier;

    private String sender;

    private String targetGroupId;

    private String text;

    private long controlFlag;

    private boolean needSave;

    private long messageGeneratedTimeStamp;

    private long messageExpiredTimeStamp;

    private long messageReceivedTimeStamp;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(int msgSeq) {
        this.msgSeq = msgSeq;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getBusinessTag() {
        return businessTag;
    }

    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }

    public String getChannelApp() {
        return channelApp;
    }

    public void setChannelApp(String channelApp) {
        this.channelApp = channelApp;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getControlFlag() {
        return controlFlag;
    }

    public void setControlFlag(long controlFlag) {
        this.controlFlag = controlFlag;
    }

    public boolean isNeedSave() {
        return needSave;
    }

    public void setNeedSave(boolean needSave) {
        this.needSave = needSave;
    }

    public long getMessageGeneratedTimeStamp() {
        return messageGeneratedTimeStamp;
    }

    public void setMessageGeneratedTimeStamp(long messageGeneratedTimeStamp) {
        this.messageGeneratedTimeStamp = messageGeneratedTimeStamp;
    }

    public long getMessageExpiredTimeStamp() {
        return messageExpiredTimeStamp;
    }

    public void setMessageExpiredTimeStamp(long messageExpiredTimeStamp) {
        this.messageExpiredTimeStamp = messageExpiredTimeStamp;
    }

    public long getMessageReceivedTimeStamp() {
        return messageReceivedTimeStamp;
    }

    public void setMessageReceivedTimeStamp(long messageReceivedTimeStamp) {
        this.messageReceivedTimeStamp = messageReceivedTimeStamp;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("V2MessageBean{");
        sb.append("messageId='").append(messageId).append('\'');
        sb.append(", msgSeq=").append(msgSeq);
        sb.append(", pushType=").append(pushType);
        sb.append(", businessTag='").append(businessTag).append('\'');
        sb.append(", channelApp='").append(channelApp).append('\'');
        sb.append(", identifier='").append(identifier).append('\'');
        sb.append(", sender='").append(sender).append('\'');
        sb.append(", targetGroupId='").append(targetGroupId).append('\'');
        sb.append(", controlFlag=").append(controlFlag);
        sb.append(", needSave=").append(needSave);
        sb.append(", messageGeneratedTimeStamp=").append(messageGeneratedTimeStamp);
        sb.append(", messageExpiredTimeStamp=").append(messageExpiredTimeStamp);
        sb.append(", messageReceivedTimeStamp=").append(messageReceivedTimeStamp);
        sb.append('}');
        return sb.toString();
    }
}
