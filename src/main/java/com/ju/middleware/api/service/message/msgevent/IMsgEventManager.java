/*
 * Click listeners are registered and removed by MsgType, and removal takes only the type.
 * handleMsgClickEvent takes a clicked message, and listeners receive both the type and the
 * message.
 */
package com.ju.middleware.api.service.message.msgevent;

import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;
import com.ju.middleware.api.service.message.msgtype.MsgType;

@Deprecated
public interface IMsgEventManager {

    void registerMsgClicklistener(MsgType msgType, OnMsgClickListener listener);

    void unregisterMsgClicklistener(MsgType msgType);

    void handleMsgClickEvent(MsgBusinessBean msg);

    public interface OnMsgClickListener {

        public String getUniqueTag();

        public void onMsgClick(MsgType msgType, MsgBusinessBean msg);
    }
}
