package com.ju.middleware.data.im;

import com.ju.imv2.appprotocol.text.ControlContent;

/**
 * Registered through IMLogicManager.addMessageListener. Group and C2C messages arrive on separate
 * callbacks.
 */
public interface IMLogicMsgListener {

    /**
     * receive msg from group
     * 
     * @param message
     */
    public void onRecvGroupTextMessage(ControlContent message);

    /**
     * receive msg from friend
     * 
     * @param message
     */
    public void onRecvC2CTextMessage(ControlContent message);
}
