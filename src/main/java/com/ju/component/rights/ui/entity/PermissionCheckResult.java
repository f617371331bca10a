package com.ju.component.rights.ui.entity;

/**
 * Reply of the pay permission check: its result code and message, or an error.
 */
public class PermissionCheckResult extends ChcaDataReply {
    private static final long serialVersionUID = 1L;

    private String resultCode;
    private String resultMsg;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
