/*
 * Holds the outcome of an SVIP check: a resultCode with matcheds and errorMsg strings, plus
 * constants for the success, network and failure codes.
 */
package com.ju.component.rights.entity;

import java.io.Serializable;

public class SVIPResult implements Serializable{

    //成功
    public static final int ERROR_CODE_SUCCESS = 0;
    //网络异常
    public static final int ERROR_CODE_NETWORK = -999;
    //判定失败
    public static final int ERROR_CODE_FAIL = 1;

    /**
     * Defaults to 0, which is ERROR_CODE_SUCCESS, so an instance nobody has set reports success.
     */
    public int resultCode;
    public String matcheds;
    public String errorMsg;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SVIPResult{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", matcheds='").append(matcheds).append('\'');
        sb.append(", errorMsg='").append(errorMsg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
