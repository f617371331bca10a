/*
 * Holds a response made of a result code, a sub-error code, a message and an optional nested
 * RcvData. The names in @JsonField are the JSON keys that the mapper reads and writes.
 */
package com.ju.sysbos.entity.goldvip;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class ThirdPartyRcvResp implements Serializable {

    @JsonField(name = "data")
    public RcvData data;
    @JsonField(name = "msg")
    public String msg;
    /**
     * Primitive ints default to 0 when the key is absent, so an absent code and a code of 0 cannot
     * be told apart after parsing.
     */
    @JsonField(name = "resultCode")
    public int resultCode;
    @JsonField(name = "subErrCode")
    public int subErrCode;

    /**
     * Static, so it can be created without an outer instance, as the mapper does. Serializable, so
     * Java-serializing the outer response also carries data.
     */
    @JsonObject
    public static class RcvData implements Serializable {
        @JsonField(name = "qrcodeDuration")
        public long qrcodeDuration;
        @JsonField(name = "rcvBtmTip")
        public String rcvBtmTip;
        @JsonField(name = "rcvDeadline")
        public long rcvDeadline;
        @JsonField(name = "rcvMethod")
        public String rcvMethod;
        @JsonField(name = "rcvTopTip")
        public String rcvTopTip;
        @JsonField(name = "rcvUrl")
        public String rcvUrl;
        @JsonField(name = "thirdUserBindStatus")
        public int thirdUserBindStatus;
        @JsonField(name = "thirdUserEmail")
        public String thirdUserEmail;
        @JsonField(name = "thirdUserHeadImg")
        public String thirdUserHeadImg;
        @JsonField(name = "thirdUserNickName")
        public String thirdUserNickName;
        @JsonField(name = "thirdUserPhone")
        public String thirdUserPhone;
        @JsonField(name = "thirdUserType")
        public int thirdUserType;
        @JsonField(name = "ykQrcode")
        public String ykQrcode;
    }
}
