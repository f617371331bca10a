/*
 * Holds one push message as a serializable value object whose identity is its messageId alone.
 * Both equals and hashCode use only that id, so two beans with different content but the same id
 * become one entry in a hash set or map. deepCopy builds a separate bean that gets its own
 * MsgStartupInfo instance.
 */
package com.ju.middleware.api.service.message.msgdata;

import android.text.TextUtils;

import com.ju.middleware.api.service.message.msgtype.MsgType;
import com.ju.sysonline.msgserver.msglist.entity.MsgStartupInfo;

import java.io.Serializable;

@Deprecated
public class MsgBusinessBean implements Serializable {

  public String messageId;

  public long messageGeneratedTimeStamp;

  public String customerId;

  public String msgTitle;

  public String msgContent;

  public MsgStartupInfo startupInfo;

  public MsgType msgType;

  public boolean isRead;

  public String msgQualifier;

  public MsgBusinessBean() {
  }

  public MsgBusinessBean(String messageId,
      long messageGeneratedTimeStamp,
      String customerId,
      String msgTitle,
      String msgContent,
      MsgStartupInfo startupInfo,
      MsgType msgType,
      boolean isRead,
      String msgQualifier) {
    this.messageId = messageId;
    this.messageGeneratedTimeStamp = messageGeneratedTimeStamp;
    this.customerId = customerId;
    this.msgTitle = msgTitle;
    this.msgContent = msgContent;
    this.startupInfo = startupInfo;
    this.msgType = msgType;
    this.isRead = isRead;
    this.msgQualifier = msgQualifier;
  }

  @Override
  public int hashCode() {

    // A null messageId hashes to 0, which agrees with equals, where TextUtils.equals treats two
    // null ids as equal.
    return messageId == null ? 0 : messageId.hashCode();
  }

  @Override
  public boolean equals(Object obj) {
        /*
         * 只比较messageId，同一条推送消息只会展示一次
         */
    if (null == obj || !(obj instanceof MsgBusinessBean)) {
      return false;
    }

    if (this == obj) {
      return true;
    }

    MsgBusinessBean rhs = (MsgBusinessBean) obj;

    return TextUtils.equals(this.messageId, rhs.messageId);
  }

  public MsgBusinessBean deepCopy() {
    MsgBusinessBean msgBusinessBean = new MsgBusinessBean();
    msgBusinessBean.messageId = messageId;
    msgBusinessBean.messageGeneratedTimeStamp = messageGeneratedTimeStamp;
    msgBusinessBean.customerId = customerId;
    msgBusinessBean.msgTitle = msgTitle;
    msgBusinessBean.msgContent = msgContent;
    // startupInfo is passed to MsgStartupInfo's constructor instead of being shared by reference;
    // the String fields are shared, which is fine because strings are immutable.
    MsgStartupInfo msgStartupInfo = new MsgStartupInfo(startupInfo);
    msgBusinessBean.startupInfo = msgStartupInfo;
    msgBusinessBean.msgType = msgType;
    msgBusinessBean.isRead = isRead;
    msgBusinessBean.msgQualifier = msgQualifier;
    return msgBusinessBean;
  }

  @Override
  public String toString() {
    // startupInfo is left out, so the output shows only the ids, timestamp, text, type and read
    // state.
    return "MsgBusinessBean{" +
        "messageId='" + messageId + '\'' +
        ", messageGeneratedTimeStamp=" + messageGeneratedTimeStamp +
        ", customerId='" + customerId + '\'' +
        ", msgTitle='" + msgTitle + '\'' +
        ", msgContent='" + msgContent + '\'' +
        ", msgType=" + msgType +
        ", isRead=" + isRead +
        ", msgQualifier='" + msgQualifier + '\'' +
        '}';
  }
}
