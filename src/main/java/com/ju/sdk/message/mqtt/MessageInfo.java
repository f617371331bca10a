/*
 * Carries one message's routing, display, timing and dispatch attributes as private mutable
 * fields, each reached only through its own getter and setter, with no validation, copying or
 * cross-field logic. Several fields start with non-null values (messageId and businessTag "-1",
 * the two target IDs "", channelType "HUB", dispatchAction -1); every other field starts as null,
 * zero or false. Nothing is synchronized, so an instance shared between threads needs outside
 * coordination, and toString prints every instance field for logging.
 */
package com.ju.sdk.message.mqtt;

import java.io.Serializable;

//
// 消息包装类。
//
public class MessageInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets a stream written with a different field set still deserialize.
     * Because field initializers do not run during deserialization, any field missing from the
     * stream comes back as null, zero or false, not as the defaults declared below.
     */
    private static final long serialVersionUID = -7404051436931648781L;

    /**
     * Stored as given; nothing in this class checks its format or relates it to channel or
     * channelType.
     */
    private String identifier;

    private String channel;

    /**
     * 来源平台ID
     */
    private int provideId;

    /**
     * key and msgSeq are independent longs; this class neither ties them together nor enforces
     * uniqueness, so equal values on two instances are accepted.
     */
    private long key;

    private long msgSeq;

    /**
     * Title and content accept null or empty text unchanged; toString then prints them as 'null'
     * or ''.
     */
    private String msgTitle;

    private String msgContent;

    /**
     * msgType, msgProperty and readFlag are plain ints with no allowed range enforced here, so any
     * value, negative ones included, is stored as is.
     */
    private int msgType;

    private int msgProperty;

    private int readFlag;

    /**
     * receiveTime and messageReceivedTimeStamp are separate fields with separate setters; no code
     * here keeps them equal, so a caller that sets one leaves the other at 0.
     */
    private long receiveTime;

    private String msgLayout;

    /**
     * 消息启动类型
     */
    private String startSilo;
    /**
     * 优先级
     */
    private int priorityLevel;

    /**
     * 操作类型
     */
    private int operationType;

    /**
     * 消息编号
     */
    private String messageId = "-1";


    /**
     * 业务标识
     */
    private String businessTag = "-1";

    /**
     * 消息创建时间戳
     */
    private long messageGeneratedTimeStamp;

    /**
     * 消息发送时间戳
     */
    private long messageSendTimeStamp;

    /**
     * 消息过期时间戳
     */
    private long messageExpiredTimeStamp;

    /**
     * 目标设备ID
     */
    private String mTargetDeviceId = "";

    /**
     * 目标用户ID
     */
    private String mTargetCustomerId = "";

    /**
     * 消息抵达时间戳
     */
    private long messageReceivedTimeStamp;

    /**
     * A stored flag only; no code in this class compares messageExpiredTimeStamp with a clock, so
     * the flag stays false until setOverDue is called, whatever the timestamps hold.
     */
    private boolean isOverDue; //是否过期

    private String sender;

    private String channelApp;

    private String targetGroupId;

    private String excludeCustomerId;

    /**
     * Kept as a String rather than a boolean, so any text passes through unchanged and readers
     * must interpret it themselves.
     */
    private String onlineUserOnly;

    private String popupTitle;

    private String popupBody;

    /**
     * New instances report "HUB" until setChannelType replaces it; the setter also accepts null.
     */
    private String channelType = "HUB";

    /**
     * Starts at -1 rather than the int default 0, so an instance whose setter was never called
     * reads -1 here.
     */
    private int dispatchAction = -1;

    /**
     * 返回分发策略
     *
     * @return 分发策略
     */
    public int getDispatchAction() {
        // Returns the stored value directly; a freshly constructed instance gives -1.
        return dispatchAction;
    }

    /**
     * 设置分发策略
     *
     * @param dispatchAction 分发策略
     */
    public void setDispatchAction(int dispatchAction) {
        this.dispatchAction = dispatchAction;
    }

    /**
     * 返回消息通道类型
     *
     * @return 返回消息通道类型
     */
    public String getChannelType() {
        return channelType;
    }

    /**
     * 设置消息通道类型
     */
    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    /**
     * 返回消息目标平台Topic
     *
     * @return 返回消息目标平台
     */
    public String getIdentifier() {
        // Returns null until setIdentifier is called, since the field has no initializer.
        return identifier;
    }

    /**
     * 设置消息目标平台Topic
     *
     * @param identifier Topic名称
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * 获取消息通道
     *
     * @return 返回消息通道
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 设置消息通道
     *
     * @param channel 消息通道
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 获取消息内容
     *
     * @return 返回消息内容
     */
    public String getMsgContent() {
        return msgContent;
    }

    /**
     * 设置消息内容
     *
     * @param msgContent 消息内容
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * 返回消息属性
     *
     * @return 返回消息属性
     */
    public int getMsgProperty() {
        return msgProperty;
    }

    /**
     * 设置消息属性
     *
     * @param msgProperty 消息属性
     */
    public void setMsgProperty(int msgProperty) {
        this.msgProperty = msgProperty;
    }

    /**
     * 获取消息序号
     *
     * @return 返回消息序号
     */
    public long getMsgSeq() {
        return msgSeq;
    }

    /**
     * 设置消息序号
     *
     * @param msgSeq 消息序号
     */
    public void setMsgSeq(long msgSeq) {
        this.msgSeq = msgSeq;
    }

    /**
     * 获取消息主题
     *
     * @return 返回消息主题
     */
    public String getMsgTitle() {
        return msgTitle;
    }

    /**
     * 设置消息主题
     *
     * @param msgTitle 消息主题
     */
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * 获取消息类型
     *
     * @return 返回消息类型
     */
    public int getMsgType() {
        return msgType;
    }

    /**
     * 设置消息类型
     *
     * @param msgType 消息类型
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * 获取来源平台ID
     *
     * @return 来源平台ID
     */
    public int getProvideId() {
        return provideId;
    }

    /**
     * 设置来源平台ID
     *
     * @param provideId 来源平台ID
     */
    public void setProvideId(int provideId) {
        this.provideId = provideId;
    }

    /**
     * 获取消息键值
     *
     * @return 消息键值
     */
    public long getKey() {
        return key;
    }

    /**
     * 设置消息键值
     *
     * @param key 消息键值
     */
    public void setKey(long key) {
        this.key = key;
    }

    /**
     * 获取消息读取标志
     *
     * @return 消息读取标志
     */
    public int getReadFlag() {
        return readFlag;
    }

    /**
     * 设置消息读取标志
     *
     * @param readFlag 消息读取标志
     */
    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    /**
     * 获取消息接收时间
     *
     * @return 消息接收时间
     */
    public long getReceiveTime() {
        return receiveTime;
    }

    /**
     * 设置消息接收时间
     *
     * @param receiveTime 消息接收时间
     */
    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    /**
     * 获取消息布局
     * @return 消息布局
     */
    public String getMsgLayout() {
        return msgLayout;
    }

    /**
     * 设置消息布局
     * @param msgLayout 消息布局
     */
    public void setMsgLayout(String msgLayout) {
        this.msgLayout = msgLayout;
    }

    /**
     * 获取消息启动源
     */
    public String getStartSilo() {
        return startSilo;
    }

    /**
     * 设置消息启动源
     */
    public void setStartSilo(String startSilo) {
        this.startSilo = startSilo;
    }

    /**
     * 获取消息优先级
     */
    public int getPriorityLevel() {
        return priorityLevel;
    }

    /**
     * 设置消息优先级
     */
    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    /**
     * 获取操作类型
     */
    public int getOperationType() {
        return operationType;
    }

    /**
     * 设置操作类型
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    /**
     * 获取消息ID
     */
    public String getMessageId() {
        // Returns "-1" until set, so callers comparing against null will not detect an unset ID on
        // a newly constructed instance.
        return messageId;
    }

    /**
     * 设置消息ID
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }


    /**
     * 获取业务标志
     */
    public String getBusinessTag() {
        // Like messageId, returns "-1" until set on a constructed instance, but null on one
        // deserialized from a stream that lacked this field.
        return businessTag;
    }


    /**
     * 设置业务标志
     */
    public void setBusinessTag(String businessTag) {
        this.businessTag = businessTag;
    }


    /**
     * 获取消息创建时间戳
     */
    public long getMessageGeneratedTimeStamp() {
        return messageGeneratedTimeStamp;
    }

    /**
     * 设置消息创建时间戳
     */
    public void setMessageGeneratedTimeStamp(long messageGeneratedTimeStamp) {
        this.messageGeneratedTimeStamp = messageGeneratedTimeStamp;
    }


    /**
     * 获取消息发送时间戳
     */
    public long getMessageSendTimeStamp() {
        return messageSendTimeStamp;
    }


    /**
     * 设置消息发送时间戳
     */
    public void setMessageSendTimeStamp(long messageSendTimeStamp) {
        this.messageSendTimeStamp = messageSendTimeStamp;
    }

    /**
     * 获取过期时间
     */
    public long getMessageExpiredTimeStamp() {
        // Only stored and returned; the class never uses it to derive isOverDue or anything else.
        return messageExpiredTimeStamp;
    }

    /**
     * 设置过期时间
     */
    public void setMessageExpiredTimeStamp(long messageExpiredTimeStamp) {
        this.messageExpiredTimeStamp = messageExpiredTimeStamp;
    }

    /**
     * 获取目标设备ID
     */
    public String getmTargetDeviceId() {
        // Returns "" rather than null until set, so a TextUtils.isEmpty style check treats an
        // unset target and an empty one alike.
        return mTargetDeviceId;
    }

    /**
     * 设置目标设备ID
     */
    public void setmTargetDeviceId(String mDeviceId) {
        // Stores the argument as is; passing null replaces the "" default with null.
        this.mTargetDeviceId = mDeviceId;
    }

    /**
     * 获取目标用户ID
     */
    public String getmTargetCustomerId() {
        return mTargetCustomerId;
    }

    /**
     * 设置目标用户ID
     */
    public void setmTargetCustomerId(String mCustomerId) {
        // Same rule as the device ID setter: null is stored as null, overriding the "" default.
        this.mTargetCustomerId = mCustomerId;
    }

    /**
     * 获取消息抵达时间戳
     */
    public long getMessageReceivedTimeStamp() {
        return messageReceivedTimeStamp;
    }

    /**
     * 设置消息抵达时间戳
     */
    public void setMessageReceivedTimeStamp(long messageReceivedTimeStamp) {
        this.messageReceivedTimeStamp = messageReceivedTimeStamp;
    }

    /**
     * 是否过期
     */
    public boolean isOverDue() {
        return isOverDue;
    }

    /**
     * 消息是否过期
     */
    public void setOverDue(boolean overDue) {
        // Overwrites the flag unconditionally; the expiry timestamp is not consulted or updated.
        isOverDue = overDue;
    }

    /**
     * sender, channelApp, targetGroupId, excludeCustomerId, onlineUserOnly, popupTitle and
     * popupBody have no initializers, so these getters return null until their setters run.
     */
    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getChannelApp() {
        return channelApp;
    }

    public void setChannelApp(String channelApp) {
        this.channelApp = channelApp;
    }

    public String getTargetGroupId() {
        return targetGroupId;
    }

    public void setTargetGroupId(String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public String getExcludeCustomerId() {
        return excludeCustomerId;
    }

    public void setExcludeCustomerId(String excludeCustomerId) {
        this.excludeCustomerId = excludeCustomerId;
    }

    public String getOnlineUserOnly() {
        return onlineUserOnly;
    }

    public void setOnlineUserOnly(String onlineUserOnly) {
        this.onlineUserOnly = onlineUserOnly;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupBody() {
        return popupBody;
    }

    public void setPopupBody(String popupBody) {
        this.popupBody = popupBody;
    }

    /**
     * Prints msgContent, popupTitle and popupBody in full with no truncation, so long bodies make
     * long log lines; serialVersionUID is static and is not included.
     */
    @Override
    public String toString() {
        // Fields appear in an order different from their declarations; strings are wrapped in
        // single quotes and numbers are not, so a new instance prints msgSeq=0, msgTitle='null',
        // channelType='HUB', dispatchAction=-1 and isOverDue=false.
        return "MessageInfo{" +
                "msgSeq=" + msgSeq +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", msgType=" + msgType +
                ", msgProperty=" + msgProperty +
                ", channel='" + channel + '\'' +
                ", provideId=" + provideId +
                ", operationType=" + operationType +
                ", priorityLevel=" + priorityLevel +
                ", key=" + key +
                ", readFlag=" + readFlag +
                ", receiveTime=" + receiveTime +
                ", msgLayout='" + msgLayout + '\'' +
                ", startSilo='" + startSilo + '\'' +
                ", messageId='" + messageId + '\'' +
                ", businessTag='" + businessTag + '\'' +
                ", messageGeneratedTimeStamp=" + messageGeneratedTimeStamp +
                ", messageSendTimeStamp=" + messageSendTimeStamp +
                ", messageReceivedTimeStamp=" + messageReceivedTimeStamp +
                ", mTargetDeviceId='" + mTargetDeviceId + '\'' +
                ", mTargetCustomerId='" + mTargetCustomerId + '\'' +
                ", identifier='" + identifier + '\'' +
                ", sender='" + sender + '\'' +
                ", channelApp='" + channelApp + '\'' +
                ", targetGroupId='" + targetGroupId + '\'' +
                ", excludeCustomerId='" + excludeCustomerId + '\'' +
                ", onlineUserOnly='" + onlineUserOnly + '\'' +
                ", popupTitle='" + popupTitle + '\'' +
                ", popupBody='" + popupBody + '\'' +
                ", channelType='" + channelType + '\'' +
                ", dispatchAction=" + dispatchAction +
                ", messageExpiredTimeStamp=" + messageExpiredTimeStamp +
                ", isOverDue=" + isOverDue +
                '}';
    }
}
