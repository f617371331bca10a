/*
 * Event that UserRecordHeader's menu posts on EventBus, carrying an action type and uuid.
 */
package com.ju.component.member.history.topbar;

public class UserRecordBarBus {

    public int type;

    public String uuid;

    public UserRecordBarBus(int type) {
        this.type = type;
    }
}
