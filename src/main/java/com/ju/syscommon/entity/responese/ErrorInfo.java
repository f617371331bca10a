package com.ju.syscommon.entity.responese;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The "error" object of a server reply: its code and its text. Either may be null.
 */
@JsonObject
public class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonField
    public String errorCode;

    @JsonField
    public String errorName;

    @Override
    public String toString() {
        return "ErrorInfo{" + "errorCode='" + errorCode + '\'' + ", errorName='" + errorName + '\'' + '}';
    }
}
