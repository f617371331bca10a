/*
 * Reply for the VIP card part of the rights list: a result code and message, an auto-pay
 * management title and link, and a list of card entries. Both this class and its nested entry
 * class are filled and written through their public fields by their own JsonObjectMapper classes.
 */
package com.ju.component.member.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的权益 - 会员卡包类型 data 数据结构
 */
public class UserRightsVipInfo implements Serializable {
    /**
     * Starts at -1; a reply without resultCode keeps this value, while one that sent 0 reads 0.
     */
    public int resultCode = -1;
    public String msg;
    public String autoPayManagerTitle;
    public String autoPayManagerUrl;
    /**
     * Null when the JSON had no array for data; entries inside may themselves be null.
     */
    public List<UserRightsVipData> data;

    @Override
    public String toString() {
        // data is printed through List.toString, which calls each entry's toString, so the entries
        // appear inline or as null.
        return "UserRightsVipInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", autoPayManagerTitle='" + autoPayManagerTitle + '\'' +
                ", autoPayManagerUrl='" + autoPayManagerUrl + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static, so its mapper can create entries with new UserRightsVipInfo.UserRightsVipData()
     * without an outer instance.
     */
    public static class UserRightsVipData implements Serializable {
        public String resourceId;                     // 卡包 ID
        public int resourceType;                      // 卡包权益资源类型：默认是 1，表示唯一
        public String resourceName;                   // 卡包 title
        public String productCode;                    // 对应会员套餐 code
        public long endTime;                          // 卡包 结束时间
        public String resourceLogo;                   // 卡包 logo
        public String resourceDesc;                   // 卡包 有效期描述：有效期至 xxxx/xx/xx或者有效期剩余xx天
        public String openStatus;                     // 卡包开通状态
        public String backgroundImage;                 // icon
        /**
         * An entry whose JSON omits isJump keeps this 1, while an explicit JSON null sets 0.
         */
        public int isJump = 1;                        // 是否可以跳转
        public String toastDesc;                      // isJump == 0时，toast描述
        public String regionCode;                     // 手机号码区域（86）

        /**
         * Carried through JSON in both directions, yet left out of toString.
         */
        public int vipOfflineStatus;


        @Override
        public String toString() {
            return "UserRightsVipData{" +
                    "resourceId='" + resourceId + '\'' +
                    ", resourceType=" + resourceType +
                    ", resourceName='" + resourceName + '\'' +
                    ", productCode='" + productCode + '\'' +
                    ", endTime=" + endTime +
                    ", resourceLogo='" + resourceLogo + '\'' +
                    ", resourceDesc='" + resourceDesc + '\'' +
                    ", openStatus='" + openStatus + '\'' +
                    ", backgroundImage='" + backgroundImage + '\'' +
                    ", isJump=" + isJump +
                    ", toastDesc='" + toastDesc + '\'' +
                    ", regionCode='" + regionCode + '\'' +
                    '}';
        }
    }


}
