package com.ju.imv2.entity.request;

import java.util.List;

/**
 * Group message callback body. Each field name matches the JSON key that its mapper reads and
 * writes.
 */
public class ImMessageRequestContent {

    /**
     * Instantiates a new Im message request content.
     */
    public ImMessageRequestContent() {

    }

    /**
     * Instantiates a new Im message request content.
     *
     * @param CallbackCommand the call back command {@link String}.
     * @param From_Account    the from account {@link String}.
     * @param GroupId         the group id {@link String}.
     * @param MsgBody         the msg body {@link List}.
     * @param Type            the type {@link String}.
     * @param MsgSeq          the msg seq.
     * @param MsgTime         the msg time.
     */
    public ImMessageRequestContent(String CallbackCommand, String From_Account, String GroupId, List<ImMessageRequestMsgBody> MsgBody, String Type, int MsgSeq, long MsgTime) {
        // Every argument replaces its field's default, so passing null for CallbackCommand or Type
        // leaves it null and the mapper then omits it.
        this.CallbackCommand = CallbackCommand;
        this.From_Account = From_Account;
        this.GroupId = GroupId;
        this.MsgBody = MsgBody;
        this.Type = Type;
        this.MsgSeq = MsgSeq;
        this.MsgTime = MsgTime;
    }

    /**
     * 回调命令
     */
    public String CallbackCommand = "Group.CallbackAfterSendMsg";
    /**
     * 群 ID
     */
    public String GroupId;
    /**
     * 顺序 ID
     */
    public int MsgSeq;
    /**
     * 发送方账号
     */
    public String From_Account;
    /**
     * 消息数组
     */
    public List<ImMessageRequestMsgBody> MsgBody;
    /**
     * 群类型
     */
    public String Type    = "AVChatRoom";

    /**
     * 消息时间戳
     */
    public long    MsgTime;




}
