/*
 * Registers an IMsgReceiver together with the MsgType list it listens for, and unregisters it by
 * the receiver alone. Messages reach receivers through onReceiveMsg.
 */
package com.ju.middleware.api.service.message.msgdispatch;

import com.ju.middleware.api.service.message.msgdata.MsgBusinessBean;
import com.ju.middleware.api.service.message.msgtype.MsgType;

import java.util.List;

@Deprecated
public interface IMsgDispatcher {

    void registerMsgReceiver( IMsgReceiver msgReceiver, List<MsgType> msgTypeList);

    void unregisterMsgReceiver(IMsgReceiver msgReceiver);

    boolean isPushAvailable();

    public interface IMsgReceiver {

        void onReceiveMsg(MsgBusinessBean msg);
    }
}
