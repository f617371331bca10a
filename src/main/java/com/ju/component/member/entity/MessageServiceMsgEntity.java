/*
 * Holds an int msgType and a String phone as JSON fields. toString prints both, showing a null
 * phone as the text null.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class MessageServiceMsgEntity {
    @JsonField public int msgType;
    @JsonField public String phone;

    @Override
    public String toString() {
        return "MessageServiceMsgEntity{" +
                "msgType=" + msgType +
                ", phone=" + phone +
                '}';
    }
}
