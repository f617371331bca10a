/*
 * Abstract response wrapper that forwards md5, result code, server signature, error code, error
 * message and timestamp to the BaseRespnose returned by getCoreData. Every getter falls back to a
 * default when that object is null, and every setter then does nothing.
 */
package com.ju.sysonline.showbean;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;

/**
 * response 基类
 */
public abstract  class AbsResponseShowBean implements Serializable {

    private static final String TAG = "AbsResponseShowBean";

    /**
     * Each accessor calls this again rather than caching it, so subclasses may return a different
     * or null object at any time.
     */
    public  abstract BaseRespnose getCoreData();

    public String getMd5() {
        // getCoreData is called twice, for the null check and for the read, so both calls must
        // return the same object.
        return (null != getCoreData()) ? getCoreData().md5 : null;
    }
    public void setMd5(String md5) {
        // With no core data the value is dropped and nothing is thrown.
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().md5 = md5;
    }
    public int getResultCode() {
        // -1 tells the caller there was no core data, as opposed to codes such as 0 or 304 in
        // ResultCode.
        return (null != getCoreData()) ? getCoreData().resultCode : -1;
    }
    public void setResultCode(int resultCode) {
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().resultCode = resultCode;
    }
    public String getSignatureServer() {
        return (null != getCoreData()) ? getCoreData().signatureServer : null;
    }
    public void setSignatureServer(String signatureServer) {
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().signatureServer = signatureServer;
    }
    public int getErrorCode() {
        // Same -1 fallback as getResultCode when there is no core data.
        return (null != getCoreData()) ? getCoreData().errorCode : -1;
    }
    public void setErrorCode(int errorCode) {
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().errorCode = errorCode;
    }
    public String getErrorMsg() {
        return (null != getCoreData()) ? getCoreData().errorMsg : null;
    }
    public void setErrorMsg(String errorMsg) {
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().errorMsg = errorMsg;
    }

    public long getTimestamp() {
        // With no core data the timestamp reads as 0.
        return (null != getCoreData()) ? getCoreData().timestamp : 0;
    }

    public void setTimestamp(long timestamp) {
        if(null == this.getCoreData()){
            return;
        }
        this.getCoreData().timestamp = timestamp;
    }

    /**
     * resultCode的规范
     */
    public static final class ResultCode{
        /** 表明是获取新数据 */
        public static final int GET_NEW_DATA = 0;
        /** 304:当前为最新数据 */
        public static final int CURRENT_DATA_IS_NEWEST = 304;
        /** 重复 */
        public static final int DUPLICATE = 2;
        /** 错误 */
        public static final int ERROR = 1;
    }
}
