/*
 * Declares the request for marking pushed messages as read, with MsgSaveReadParam as its parameter
 * type and MsgSaveReadResponse as its response type; getUrl ignores its params and always returns
 * one fixed endpoint.
 */
package com.ju.sysonline.msgserver.msgsaveread.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.msgserver.msgsaveread.entity.MsgSaveReadParam;
import com.ju.sysonline.msgserver.msgsaveread.entity.MsgSaveReadResponse;

/**
 * @ClassName MsgSaveReadBean
 * @Description 消息标记已读请求接口
 */
public class MsgSaveReadBean extends AbsGetRequestBean<MsgSaveReadResponse, MsgSaveReadParam> {

    @Override
    protected String getUrl(MsgSaveReadParam params) {
        return "http://msg-notificationcenter.example/pushedmsgcenter/1.0/pushedMsgCenter/markAsRead";
    }
}
