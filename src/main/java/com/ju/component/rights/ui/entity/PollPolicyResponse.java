package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class PollPolicyResponse implements Serializable {

    /**
     * Read through the LoganSquare type converter of PollPolicyReply (PollPolicyReplyConverter).
     */
    @JsonField
    public PollPolicyReply response;


}
