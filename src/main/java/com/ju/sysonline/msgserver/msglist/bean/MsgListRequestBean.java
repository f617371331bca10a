/*
 * Describes the message-list GET request: MsgListParam supplies the parameters and MsgListResponse
 * is the result type, at one fixed endpoint.
 */
package com.ju.sysonline.msgserver.msglist.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.msgserver.msglist.entity.MsgListParam;
import com.ju.sysonline.msgserver.msglist.entity.MsgListResponse;

public class MsgListRequestBean extends AbsGetRequestBean<MsgListResponse, MsgListParam> {


    @Override
    protected String getUrl(MsgListParam params) {
        return "http://msg-notificationcenter.example/pushedmsgcenter/1.0/pushedMsgCenter/msgList";
    }
}
