package com.ju.middleware.ui.uitemplate.template;

/**
 * EventBus message posted when a new screening room invite arrives; inviteCount is the number of
 * invites received so far, as text.
 */
public class ScreenRoomInviteMsg {

    public final String inviteCount;

    public ScreenRoomInviteMsg(String inviteCount) {
        this.inviteCount = inviteCount;
    }

    @Override
    public String toString() {
        return "ScreenRoomInviteMsg{inviteCount=" + inviteCount + "}";
    }
}
