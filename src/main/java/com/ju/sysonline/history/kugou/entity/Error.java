package com.ju.sysonline.history.kugou.entity;

import java.io.Serializable;

/**
 * The "error" object of a kugou cloud reply. code is compared as text with the kugou token error
 * codes.
 */
public class Error implements Serializable {

    public String code;

    @Override
    public String toString() {
        return "Error{" +
                "code='" + code + '\'' +
                '}';
    }
}
