/*
 * Response envelope holding a result code, a message and an optional payload. The payload carries
 * a string and a list of resource entries. Every class is Serializable, and each has a toString
 * that prints its fields, with nested objects and the list expanded through their own toString.
 */
package com.ju.sysbos.entity.right;

import java.io.Serializable;
import java.util.List;

public class AdRewardUserRightsResp implements Serializable {
    public int resultCode;
    public String msg;
    public AdRewardData data;

    /**
     * The payload in data. resourceInfo may be null or hold null entries after parsing.
     */
    public static class AdRewardData implements Serializable {
        public String additionInfo;

        public List<ResourceInfo> resourceInfo;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("AdRewardData{");
            sb.append("additionInfo='").append(additionInfo).append('\'');
            // A List prints its elements through ResourceInfo.toString, so the whole payload shows
            // up in one string.
            sb.append(", resourceInfo=").append(resourceInfo);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One resource entry. endTime is a long and resourceType an int, and both default to 0 when
     * absent.
     */
    public static class ResourceInfo implements Serializable {
        public String resourceId;
        public int resourceType;
        public String productCode;
        public long endTime;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("ResourceInfo{");
            sb.append("resourceId='").append(resourceId).append('\'');
            sb.append(", resourceType=").append(resourceType);
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append(", endTime=").append(endTime);
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AdRewardUserRightsResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", msg='").append(msg).append('\'');
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
