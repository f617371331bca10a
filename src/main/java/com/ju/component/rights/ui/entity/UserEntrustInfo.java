/*
 * Holds a list of entrust records read from JSON, each an EntrustInfo with plain public fields,
 * and gives a non-empty check and readable toString output for both levels.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.Arrays;

public class UserEntrustInfo implements Serializable {

    /**
     * Null when the JSON key was missing or was not an array. Entries may themselves be null where
     * the array held non-object elements.
     */
    public EntrustInfo[] entrustInfoList;

    /**
     * True only when at least one entry exists. Entries are not inspected, so a list holding a
     * single null entry still counts as valid.
     */
    public boolean isValid() {
        if (entrustInfoList == null) {
            return false;
        }
        return entrustInfoList.length > 0;
    }

    public static class EntrustInfo implements Serializable {
        public int planId;
        public String parentTradeNo;
        public int customerId;
        public int subscriberId;
        public int relationFlag;
        public int entrustPkgNo;
        public String packageCode;
        public String resourceId;
        public String productCode;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and show as null when unset; int fields
            // print as plain numbers.
            final StringBuffer sb = new StringBuffer("UserEntrustInfo{");
            sb.append("planId=").append(planId);
            sb.append(", parentTradeNo='").append(parentTradeNo).append('\'');
            sb.append(", customerId=").append(customerId);
            sb.append(", subscriberId=").append(subscriberId);
            sb.append(", relationFlag=").append(relationFlag);
            sb.append(", entrustPkgNo=").append(entrustPkgNo);
            sb.append(", packageCode='").append(packageCode).append('\'');
            sb.append(", resourceId='").append(resourceId).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("UserEntrustInfo{");
        // Arrays.asList is used because an array's own toString shows only its type and identity
        // hash. Each entry prints through EntrustInfo.toString, and a null entry prints as null.
        sb.append("entrustInfoList=").append(entrustInfoList == null ? "null" : Arrays.asList(entrustInfoList).toString());
        sb.append('}');
        return sb.toString();
    }
}
