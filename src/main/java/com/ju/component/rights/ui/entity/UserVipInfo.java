/*
 * Plain serialisable data holders in three levels: UserVipInfo carries a result code, a message
 * and display strings, plus a list of UserVipData records, and each record may carry a list of
 * UserVipImgInfo entries. The companion JSON mappers fill and write the public fields directly
 * under keys that match the field names. Each level's toString renders its fields, and nested
 * lists print through their elements' toString methods.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and mutable, and the mappers set them directly. resultCode starts at -1
 * and stays -1 when the JSON has no resultCode key, but an explicit JSON null sets it to 0.
 */
public class UserVipInfo implements Serializable {

    /**
     * 用户权益返回错误
     */
    public int resultCode = -1;
    /**
     * 用户权益返回错误描述
     */
    public String msg;

    /**
     * 自动续费使用的页面参数
     */
    public String autoPayManagerTitle;
    /**
     * 自动续费使用的页面参数
     */
    public String autoPayManagerUrl;

    /***
     * VIP首页，vip共享对于，显示的Desc信息
     */
    public String vipShowDesc;

    /***
     * VIP首页，权益为 1011 的描述信息
     */
    public String licenseVipDesc1011;

    /***
     * VIP首页，权益为 1015 的描述信息
     */
    public String licenseVipDesc1015;

    /***
     * VIP首页，权益为 1007 的描述信息
     */
    public String licenseVipDesc1007;

    /***
     * VIP首页，电视家Vip 描述信息
     */
    public String liveTvVipDesc;

    /**
     * Null when the key was missing or was not an array. It may contain null entries for
     * non-object elements, and the mapper stores its own ArrayList here.
     */
    public List<UserVipData> data; // 用户权益信息

    /**
     * One entry of a record's vipRightsConfigList. seq and vipRightsConfigId stay 0 when the JSON
     * lacks them.
     */
    public static class UserVipImgInfo implements Serializable {
        public int seq;
        public String minImage;
        public String minImage742;
        public String jumpUrl;
        public long vipRightsConfigId;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("UserVipImgInfo{");
            sb.append("seq=").append(seq);
            sb.append(", minImage='").append(minImage).append('\'');
            sb.append(", minImage742='").append(minImage742).append('\'');
            sb.append(", jumpUrl='").append(jumpUrl).append('\'');
            sb.append(", vipRightsConfigId=").append(vipRightsConfigId);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One record of the data list. isJump is 1 only when the JSON omits the key; an explicit null
     * or non-numeric value sets it to 0.
     */
    public static class UserVipData implements Serializable {
        public String resourceId; // 权益id
        public int resourceType; // 权益类型
        public String resourceName; // 权益名
        public String productCode; // 权益产品编码
        public int license; // 权益线路名
        public String regionCode; // 区域编码
        /**
         * Held as a long and read with getValueAsLong, so values beyond the int range are kept
         * intact.
         */
        public long endTime; // 生效时间戳
        public String entranceVipImage;
        public String entranceVipImage742;
        public String entranceVipUrl;
        public String backgroundImage;
        public String backgroundImage742;
        public int isJump = 1; // 是否可跳转
        public String toastDesc; // Toast 描述
        public String bottomDesc; // VIP共享中描述

        public List<UserVipImgInfo> vipRightsConfigList; // 权益图标集合

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("UserVipData{");
            sb.append("resourceId='").append(resourceId).append('\'');
            sb.append(", resourceType=").append(resourceType);
            sb.append(", resourceName='").append(resourceName).append('\'');
            sb.append(", productCode='").append(productCode).append('\'');
            sb.append(", license=").append(license);
            sb.append(", regionCode='").append(regionCode).append('\'');
            sb.append(", endTime=").append(endTime);
            sb.append(", entranceVipImage='").append(entranceVipImage).append('\'');
            sb.append(", entranceVipImage742='").append(entranceVipImage742).append('\'');
            sb.append(", entranceVipUrl='").append(entranceVipUrl).append('\'');
            sb.append(", backgroundImage='").append(backgroundImage).append('\'');
            sb.append(", backgroundImage742='").append(backgroundImage742).append('\'');
            sb.append(", isJump=").append(isJump);
            sb.append(", toastDesc='").append(toastDesc).append('\'');
            sb.append(", bottomDesc='").append(bottomDesc).append('\'');
            // Printed through List.toString, which calls each entry's toString and shows null
            // entries and a null list as null.
            sb.append(", vipRightsConfigList=").append(vipRightsConfigList);
            sb.append('}');
            return sb.toString();
        }
    }

    @Override
    public String toString() {
        // Concatenates every field. data prints through List.toString and so through each
        // UserVipData.toString, which nests all three levels into one string; null fields print as
        // null.
        return "UserVipInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", autoPayManagerTitle='" + autoPayManagerTitle + '\'' +
                ", autoPayManagerUrl='" + autoPayManagerUrl + '\'' +
                ", vipShowDesc='" + vipShowDesc + '\'' +
                ", licenseVipDesc1011='" + licenseVipDesc1011 + '\'' +
                ", licenseVipDesc1015='" + licenseVipDesc1015 + '\'' +
                ", licenseVipDesc1007='" + licenseVipDesc1007 + '\'' +
                ", liveTvVipDesc='" + liveTvVipDesc + '\'' +
                ", data=" + data +
                '}';
    }
}
