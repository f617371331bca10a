/*
 * Immutable pair of a success flag and an error message, both set only in the constructor and read
 * through getters.
 */
package com.ju.middleware.ui.adapt.eventbus;

public class TailorClickResult {

    public TailorClickResult(boolean result, String errMsg) {
        this.result = result;
        this.errMsg = errMsg;
    }

    public boolean getResult() {
        return result;
    }

    public String getErrMsg() {
        return errMsg;
    }

    private boolean result;

    private String errMsg;
}
