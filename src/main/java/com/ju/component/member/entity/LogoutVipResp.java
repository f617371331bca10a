/*
 * Holds a response made of a result code and an optional data object carrying a list of VIP
 * product code and name pairs; the three LoganSquare mappers fill and write these public fields.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 註銷會員
 */
public class LogoutVipResp implements Serializable {
    /**
     * Starts at -1 so a response with no resultCode key can be told apart from one that parsed 0.
     */
    public int resultCode = -1;
    public VipData data;

    @Override
    public String toString() {
        return "LogoutVipResp{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }

    public static class VipData implements Serializable {
        public List<VipInfo> vipInfos;

        @Override
        public String toString() {
            return "VipData{" +
                    "vipInfos=" + vipInfos +
                    '}';
        }
    }

    public static class VipInfo implements Serializable {
        public String productCode;
        public String vipName;

        @Override
        public String toString() {
            return "VipInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", vipName='" + vipName + '\'' +
                    '}';
        }
    }
}
