/*
 * Holds the fields of a reply that extends BaseJsonReply, with four nested value types. The
 * JsonObjectMapper classes create these with the no-argument constructors and assign the public
 * fields directly by matching JSON names.
 */
package com.ju.component.account.netresponse;

import com.ju.component.account.entity.BaseJsonReply;

import java.util.List;

public class CheckForDelResult extends BaseJsonReply {

    public AcctRes acctRes;

    /**
     * Stays false when the JSON leaves it out or sends null, and hasOrder behaves the same way.
     */
    public boolean allowDel;

    /**
     * Null when the reply has no array under this name and empty when the array is []. Items may
     * be null when an array element was not an object.
     */
    public List<EntrustInfo> entrustInfoList;

    public boolean hasOrder;

    /***orderNum list***/
    public List<OrderNum> orderNums;

    public String str;

    /***提示语***/
    public String tipMsg;

    public List<VipInfo> vipInfoList;


    public static class VipInfo {
        public String productCode;
        public String vipName;
        public String vipDesc;
        public int vipType;
        public int status;
        public String license;

        /**
         * Each nested type needs an accessible no-argument constructor, because its mapper builds
         * instances with new before filling the fields. OrderNum and EntrustInfo rely on the
         * implicit one.
         */
        public VipInfo() {
        }

        @Override
        public String toString() {
            return "VipInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", vipName='" + vipName + '\'' +
                    ", vipDesc='" + vipDesc + '\'' +
                    ", vipType=" + vipType +
                    ", status=" + status +
                    ", license='" + license + '\'' +
                    '}';
        }
    }

    public static class AcctRes {
        public long mobileTime;
        public long pwdTime;

        public AcctRes() {
        }

        @Override
        public String toString() {
            return "AcctRes{" +
                    "mobileTime=" + mobileTime +
                    ", pwdTime=" + pwdTime +
                    '}';
        }
    }

    public static class OrderNum{
        public String orderStatus;
        public String orderNum;
        @Override
        public String toString() {
            return "OrderNum{" +
                    "orderStatus='" + orderStatus + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    '}';
        }
    }

    public static class EntrustInfo{
        public String productCode;
        public String resourceId;
        @Override
        public String toString() {
            return "EntrustInfo{" +
                    "productCode='" + productCode + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    '}';
        }
    }
}
