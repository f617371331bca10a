/*
 * Carries the common status fields of a server response: result and error codes, error message,
 * server signature, timestamp and md5. The values can travel three ways: Java serialization, an
 * Android Parcel through CREATOR and the Parcel constructor, and JSON through its LoganSquare
 * mapper. That mapper reaches signatureServer directly because the field has no accessors.
 */
package com.ju.syscommon.entity.responese;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BaseRespnose implements Serializable, Parcelable {
    private static final long serialVersionUID = 6697213139402857441L;

    /**
     * Named values for resultCode; neither this class nor its mapper checks that resultCode holds
     * one of them.
     */
    public static final class ResultCode {
        public final static int GET_NEW_DATA = 0;

        /**
         * 错误
         */
        public final static int ERROR = 1;

        /**
         * 重复请求
         */
        public final static int DUPLICATE = 2;

        public final static int CURRENT_DATA_IS_NEWEST = 304;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    // 服务器返回码
    public int resultCode;

    /**
     * Has no getter or setter, so the JSON mapper and the Parcel code read and write it as a
     * public field.
     */
    public String signatureServer;

    /**
     * 错误码 (服务器返回错误码)
     */
    public int errorCode;

    /**
     * 错误消息(服务器返回错误消息)
     */
    public String errorMsg;

    /**
     * Stays 0 when a JSON response has no timestamp key or the no-argument constructor is used.
     */
    public long timestamp = 0L;
    public String md5;

    @Override
    public String toString() {
        return "BaseRespnose{" + "resultCode=" + resultCode + ", signatureServer='" + signatureServer + '\''
                + ", errorCode=" + errorCode + ", errorMsg='" + errorMsg + '\'' + ", timestamp='" + timestamp + '\''
                + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly. Parcel
        // values carry no names, so swapping two writes of the same type would silently exchange
        // those fields, and mixing an int with a String would misread everything after it.
        dest.writeInt(this.resultCode);
        dest.writeString(this.signatureServer);
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
        dest.writeLong(this.timestamp);
        dest.writeString(this.md5);
    }

    public BaseRespnose() {
    }

    protected BaseRespnose(Parcel in) {
        this.resultCode = in.readInt();
        this.signatureServer = in.readString();
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
        this.timestamp = in.readLong();
        this.md5 = in.readString();
    }

    public static final Parcelable.Creator<BaseRespnose> CREATOR = new Parcelable.Creator<BaseRespnose>() {
        @Override
        public BaseRespnose createFromParcel(Parcel source) {
            return new BaseRespnose(source);
        }

        @Override
        public BaseRespnose[] newArray(int size) {
            return new BaseRespnose[size];
        }
    };
}
