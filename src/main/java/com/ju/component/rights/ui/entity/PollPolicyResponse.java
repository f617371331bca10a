package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class PollPolicyResponse implements Serializable {

    /**
     * Parsing fails unless a LoganSquare type converter for PollPolicyReply is registered first.
     */
    @JsonField
    public PollPolicyReply response;


}
