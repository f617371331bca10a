package com.ju.middleware.recommend.bean;

import java.io.Serializable;

/**
 * One error of a recommend reply: its code.
 */
public class ErrorList implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
