/*
 * Pairs one message's type label with its content object.
 */
package com.ju.imv2.entity.request;

public class ImMessageRequestMsgBody {

    /**
     * 消息内容
     */
    public ImMessageRequestMsgContent MsgContent;
    /**
     * 消息类型
     */
    public String                     MsgType;
}
