package com.ju.sysonline.hilive;

import java.io.Serializable;

/**
 * Common part of a live-detail reply.
 */
public class LiveBaseInfo implements Serializable {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
