/*
 * Carries a reply's numeric code and message; its JSON form is read and written by
 * BaseJsonReply$$JsonObjectMapper.
 */
package com.ju.component.common.shortvideo.bean;

import java.io.Serializable;

public class BaseJsonReply implements Serializable {
    private static final long serialVersionUID = -5179905462438715440L;
    public int code;
    public String message;

    @Override
    public String toString() {
        return "BaseJsonReply{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
