/*
 * Holds a response with a result code, a message, one DataBean and a map from string keys to lists
 * of RenewListBean, along with the two nested bean types. The LoganSquare @JsonObject and
 * @JsonField annotations mark every field the mappers read and write. Serializable lets instances
 * pass through Java serialization. Each class builds equals and hashCode from the static helpers
 * at the bottom.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@JsonObject
public class CableRightInfo implements Serializable {
    @JsonField
    public int resultCode;
    @JsonField
    public String msg;
    @JsonField
    public DataBean data;
    @JsonField
    public ConcurrentHashMap<String ,  List<RenewListBean> > rightMap = new ConcurrentHashMap<String ,  List<RenewListBean>>();


    @JsonObject
    public static class DataBean implements Serializable {
        @JsonField
        public String caid;
        @JsonField
        public int activeStatus;
        @JsonField
        public String regionCode;
        @JsonField
        public String cityCode;
        @JsonField
        public String districtCode;
        @JsonField
        public int activeType;
        @JsonField
        public String cableOperator;
        /**
         * Stays null when the key is absent or its value is not an array.
         */
        @JsonField
        public List<RenewListBean> renewList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "caid='" + caid + '\'' +
                    ", activeStatus=" + activeStatus +
                    ", regionCode='" + regionCode + '\'' +
                    ", cityCode='" + cityCode + '\'' +
                    ", districtCode='" + districtCode + '\'' +
                    ", activeType=" + activeType +
                    ", cableOperator='" + cableOperator + '\'' +
                    ", renewList=" + renewList +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            // Compares every field; renewList equality goes through List.equals and then
            // RenewListBean.equals for each item.
            return activeStatus == dataBean.activeStatus &&
                    activeType == dataBean.activeType &&
                    CableRightInfo.equals(caid, dataBean.caid) &&
                    CableRightInfo.equals(regionCode, dataBean.regionCode) &&
                    CableRightInfo.equals(cityCode, dataBean.cityCode) &&
                    CableRightInfo.equals(districtCode, dataBean.districtCode) &&
                    CableRightInfo.equals(cableOperator, dataBean.cableOperator) &&
                    CableRightInfo.equals(renewList, dataBean.renewList);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal beans share a hash code; the ints are boxed
            // into the varargs array.
            return CableRightInfo.hash(caid, activeStatus, regionCode, cityCode, districtCode, activeType, cableOperator, renewList);
        }
    }

    
    @JsonObject
    public static class RenewListBean implements Serializable {

        @JsonField
        public int resourceId;
        @JsonField
        public int resourceType;
        @JsonField
        public int endTime;
        @JsonField
        public String productCode;

        @Override
        public String toString() {
            return "RenewListBean{" +
                    "resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", endTime=" + endTime +
                    ", productCode='" + productCode + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RenewListBean that = (RenewListBean) o;
            return resourceId == that.resourceId &&
                    resourceType == that.resourceType &&
                    endTime == that.endTime &&
                    CableRightInfo.equals(productCode, that.productCode);
        }

        @Override
        public int hashCode() {
            return CableRightInfo.hash(resourceId, resourceType, endTime, productCode);
        }
    }

    @Override
    public String toString() {
        return "CableRightInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", rightMap=" + rightMap +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CableRightInfo that = (CableRightInfo) o;
        // Only resultCode and data are compared, so two responses that differ just in msg or
        // rightMap are equal. The unqualified call resolves to the static two-argument equals
        // below.
        return resultCode == that.resultCode &&
                equals(data, that.data);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals uses, which keeps the equals/hashCode contract.
        return hash(resultCode, data);
    }

    // Null-safe equality, usable without java.util.Objects
    public static boolean equals(Object o, Object o1) {
        // Two nulls are equal through the identity check; a null first argument with a non-null
        // second returns false without calling equals.
        return o == o1 || o != null && o.equals(o1);
    }

    public static int hash(Object... os) {
        // Arrays.hashCode starts at 1 and computes 31*h plus each element's hash, using 0 for
        // nulls, so order matters: hash(1, null) = 31*(31*1+1)+0 = 992.
        return Arrays.hashCode(os);
    }
}
