/*
 * Holds an error's code, message and status. Within this package the simple name Error means this
 * class, not java.lang.Error.
 */
package com.ju.sysbos.entity.order;

import java.io.Serializable;

public class Error implements Serializable {
    public int code;
    public String message;
    public String status;

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", message='" + message + '\'' +
                    ", status='" + status + '\'' +
                '}';
    }
}
