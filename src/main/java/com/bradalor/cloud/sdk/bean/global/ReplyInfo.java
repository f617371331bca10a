package com.bradalor.cloud.sdk.bean.global;

import java.io.Serializable;

/**
 * A cloud reply: reply is its resultCode (0 success), error is set when it failed.
 */
public class ReplyInfo implements Serializable {
    private static final long serialVersionUID = -3560451282467331937L;

    private int reply;
    private ErrorInfo error;

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public ErrorInfo getError() {
        return error;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{reply=" + reply + ", error=" + error + "}";
    }
}
