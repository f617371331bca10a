/*
 * Paged response holding a list of DataSongInfo records, a startRow string, a total count and a
 * result code.
 */
package com.ju.sysonline.history.kugou.entity;

import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class KgHiSingHistoryListResp  implements Serializable {


    /**
     * Values for resultCode: success is zero and the two failure codes are negative.
     */
    public static class ResultCode {
        //成功
        public static final int SUCCESS = 0;
        //网络异常
        public static final int HTTP_NETWORK_ERROR = -998;
        //其他异常
        public static final int HTTP_OTHER_EXCEPTION = -999;

    }
    /**
     * Defaults to 0, which equals ResultCode.SUCCESS, until something assigns it.
     */
    public int resultCode;
    private  String startRow;
    private  int totalSize;
    private ArrayList<DataSongInfo> records;

    public String getStartRow() {
        return startRow;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this response.
     */
    public ArrayList<DataSongInfo> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<DataSongInfo> records) {
        this.records = records;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
