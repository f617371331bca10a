/*
 * Serializable response holding result and error codes, an error message, a signature string and
 * an optional nested GoldVipInfo.
 */
package com.ju.sysbos.entity.goldvip;

import java.io.Serializable;

public class GoldVipInfoResp implements Serializable {

    public int errorCode;
    public String errorMsg;
    public GoldVipInfo goldVipInfo;
    public int resultCode;
    public String signatureServer;

    /**
     * A static nested class, so it can be built without an outer instance, as its mapper does.
     */
    public static class GoldVipInfo implements Serializable {
        public String thirdUserHeadImg;
        public String thirdUserNickName;
        public int thirdUserType;
        public String vipGoto;
        public String vipMessage;
        public int vipStatus;
        public int vipType;
    }
}
