/*
 * Envelope for an in-app message: a numeric type plus its body, read and written by the generated
 * mapper.
 */
package com.ju.component.rights.ui.receiver;

/**
 * 站内消息的壳消息
 */
public class MessageServiceMsgEntity {
    public int msgType;       //消息类型
    public MessageServiceMsgDataEntity data;         //消息体

    @Override
    public String toString() {
        return "MessageServiceMsgEntity{" +
                "msgType=" + msgType +
                ", data=" + data +
                '}';
    }
}
