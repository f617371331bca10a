/*
 * Holds a history list response with a result code, a list of DataTile items, a bp string and an
 * Error value, and gives a readable toString.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class KgHistoryListResp implements Serializable {

    private static final long serialVersionUID = 6391955271654745395L;
    /**
     * Stays 0, which equals ResultCode.SUCCESS, when the JSON lacks this key.
     */
    public int resultCode;
    public List<DataTile> tiles;
    public String bp;
    public Error error;

    @Override
    public String toString() {
        return "KugouHistoryListResp{" +
                "resultCode=" + resultCode +
                ", tiles=" + tiles +
                ", bp='" + bp + '\'' +
                ", error=" + error +
                '}';
    }

    public static class ResultCode {
        public static final int SUCCESS = 0;
        public static final int HTTP_NETWORK_ERROR = -998;
        public static final int HTTP_OTHER_EXCEPTION = -999;
    }
}
