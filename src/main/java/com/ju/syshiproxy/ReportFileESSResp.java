/*
 * Holds the code and message of a file report reply, with a toString that prints both.
 */
package com.ju.syshiproxy;

import java.io.Serializable;

public class ReportFileESSResp implements Serializable {
    public String code;
    public String message;

    @Override
    public String toString() {
        return "ReportFileESSResp{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
