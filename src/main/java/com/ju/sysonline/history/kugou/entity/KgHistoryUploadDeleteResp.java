/*
 * Models the history upload/delete response as a chain of public-field classes: the response holds
 * Data, Data holds a list of DataThirdRecord, and each record holds a DataThirdExtraInfo. The
 * matching mapper classes fill and read these fields directly. Each toString prints its fields and
 * reaches nested objects through their own toString.
 */
package com.ju.sysonline.history.kugou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 播放历史上传/删除接口响应
 */
public class KgHistoryUploadDeleteResp implements Serializable {
    /**
     * Left at 0 when the JSON has no resultCode.
     */
    public int resultCode;
    public String errMsg;
    public String errorCode;
    public Data data;

    @Override
    public String toString() {
        return "HistoryUploadDeleteResp{" +
                "resultCode=" + resultCode +
                ", errMsg='" + errMsg + '\'' +
                ", errorCode='" + errorCode + '\'' +
                ", data=" + data +
                '}';
    }

    public static class Data implements Serializable {
        public List<DataThirdRecord> records;

        @Override
        public String toString() {
            return "Data{" +
                    "records=" + records +
                    '}';
        }
    }

    public static class DataThirdRecord implements Serializable {
        public DataThirdExtraInfo thirdExtraInfo;

        @Override
        public String toString() {
            return "DataThirdRecord{" +
                    "thirdExtraInfo=" + thirdExtraInfo +
                    '}';
        }
    }

    public static class DataThirdExtraInfo implements Serializable {
        /**
         * 1表示成功
         */
        public static final int OPER_STATUS_OK = 1;

        public String programId;
        /**
         * Compared against OPER_STATUS_OK. The mapper leaves 0 when the key is missing, which is
         * not a success value.
         */
        public int operStatus;

        @Override
        public String toString() {
            return "DataThirdExtraInfo{" +
                    "programId='" + programId + '\'' +
                    ", operStatus=" + operStatus +
                    '}';
        }
    }
}
