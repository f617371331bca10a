/*
 * Holds a logout VIP response: a result code plus a data block listing VIP entries, each with a
 * product code, a name and a numeric id. The classes hold public fields that the mappers read and
 * fill directly, and all three implement Serializable.
 */
package com.ju.component.account.netresponse;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class LogoutVipResp implements Serializable {
    /**
     * Starts at -1, so a response without resultCode can be told apart from one that sent 0.
     */
    public int resultCode = -1;
    public VipData data;

    @NonNull
    @Override
    public String toString() {
        return "LogoutVipResp{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }

    public static class VipInfo implements Serializable {
        public String productCode;
        public String vipName;
        public int vipId;

        @NonNull
        @Override
        public String toString() {
            return "VipInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", vipName='" + vipName + '\'' +
                    ", vipId='" + vipId + '\'' +
                    '}';
        }
    }

    public static class VipData implements Serializable {
        /**
         * Null when the JSON had no vipInfos array. The list may contain null entries for array
         * elements that were not objects.
         */
        public List<VipInfo> vipInfos;

        @NonNull
        @Override
        public String toString() {
            return "VipData{" +
                    "vipInfos=" + vipInfos +
                    '}';
        }
    }
}
