/*
 * Holds the set-permanent reply with its nested error code, both printable through toString.
 */
package com.ju.syshiproxy.entity;

import java.io.Serializable;

public class SetPermanentResp implements Serializable {

    /**
     * Null when the reply lacks a data object.
     */
    public DataBean data;

    @Override
    public String toString() {
        return "SetPermanentResp{" +
                "data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {

        public int errorCode;

        @Override
        public String toString() {
            return "DataBean{" +
                    "errorCode=" + errorCode +
                    '}';
        }
    }
}
