/*
 * Event value bundling a ControlContent with two flags: whether the local side is the sender and
 * whether the connection succeeded. All three are set once in the constructor, kept in private
 * fields and exposed only through getters, with no setters.
 */
package com.ju.component.hising.entity;

import com.ju.imv2.appprotocol.text.ControlContent;

public class HiSingMQTTMessageEvent {

    private ControlContent mControlContent;
    private boolean mIsSender;
    private boolean mConnectSuccess;

    public HiSingMQTTMessageEvent(ControlContent controlContent, boolean isSender, boolean connectSuccess) {
        mControlContent = controlContent;
        mIsSender = isSender;
        mConnectSuccess = connectSuccess;
    }

    public ControlContent getControlContent() {
        return mControlContent;
    }

    public boolean isSender() {
        return mIsSender;
    }

    public boolean isConnectSuccess() {
        return mConnectSuccess;
    }

    @Override
    public String toString() {
        return "HiSingMQTTMessageEvent{" +
                "mControlContent=" + mControlContent +
                ", mIsSender=" + mIsSender +
                ", mConnectSuccess=" + mConnectSuccess +
                '}';
    }
}
