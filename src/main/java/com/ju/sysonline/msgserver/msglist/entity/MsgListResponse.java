/*
 * Holds the parsed message list: a list of payload wrappers, each with one text message and
 * optional startup info, plus the result code and the sub-error code.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import java.io.Serializable;
import java.util.List;

public class MsgListResponse implements Serializable {
    public List<PayloadBean> payload;    //消息列表
    public int resultCode;    //消息列表响应码
    public int subErrCode;    //错误码

    /**
     * Maps each of the three known sub-error codes to its fixed description and appends the code.
     * For example, 1004 returns the illegal-parameter text followed by （subErrCode = 1004）, and
     * any other value, 0 included, returns the unknown text.
     */
    public String getSubErrCodeDes() {
        switch (subErrCode) {
            case SubErrCode.CODE_1001:
                return "入参缺失" + "（subErrCode = " + subErrCode + "）";
            case SubErrCode.CODE_1004:
                return "入参非法" + "（subErrCode = " + subErrCode + "）";
            case SubErrCode.CODE_500:
                return "系统内部错误" + "（subErrCode = " + subErrCode + "）";
            default:
                return "unknown subErrCode（subErrCode = " + subErrCode + "）";
        }
    }

    /**
     * 1001：入参缺失 ;1004：入参非法;500：系统内部错误 ;
     */
    interface SubErrCode {
        int CODE_1001 = 1001;
        int CODE_1004 = 1004;
        int CODE_500 = 500;
    }

    public static class PayloadBean implements Serializable {
        /**
         * Null when the payload element had no text object or had a null one.
         */
        public TextBean text;    //文本消息
    }

    public static class TextBean implements Serializable {
        public String businessTag;    //业务标签
        public long messageGeneratedTimeStamp;    //消息发送时间戳
        public String messageId;    //消息ID
        public String msgContent;    //消息内容
        public String msgQualifier;    //消息表述词
        public String msgTitle;    //消息标题
        public int readFlag;    //消息读取状态
        public MsgStartupInfo startupInfo;    //消息附带的启动信息
        public String targetApp;    //目标应用
        public String targetEntityId;    //目标实体标识
    }


}
