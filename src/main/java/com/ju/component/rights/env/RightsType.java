/*
 * Groups integer codes for rights, coupon, refresh and resource kinds into nested holder classes;
 * the outer class is Serializable but holds no state of its own.
 */
package com.ju.component.rights.env;

import java.io.Serializable;

public class RightsType implements Serializable {
    /**
     * Video rights codes run from 0x1001 to 0x1007, a range kept apart from the education group
     * (0x101 to 0x104) and the coupon group (0x2001 to 0x2004), so a single int can tell the three
     * apart.
     */
    public static class RightsVodType {
        public static final int RIGHT_TYPE_CAROUSEL = 0x1001;    //轮播台
        public static final int RIGHT_TYPE_SINGLE_ID = 0x1002; //单剧单视频resourceId
        public static final int RIGHT_TYPE_SINGLE_VIPID = 0x1003;//单剧单视频vipId
        public static final int RIGHT_TYPE_SECOND_VENDER = 0x1004;//二级目录 厂商
        public static final int RIGHT_TYPE_VENDER = 0x1005; //厂商
        public static final int RIGHT_TYPE_VIPID = 0x1006;
        public static final int RIGHT_TYPE_ID = 0x1007; //resourceId
    }

    public static class RightsEduType {
        public static final int RIGHT_TYPE_EDU = 0x101; //教育包
        public static final int RIGHT_TYPE_EDU_SINGLE = 0x102;//单剧
        public static final int RIGHT_TYPE_EDUC = 0x103;
        public static final int RIGHT_TYPE_FITNESS = 0x104;
    }

    public static class RightsCouponType {
        public static final int RIGHT_COUPON_RESOURCEID = 0x2001;    //优惠券类型 resourceId
        public static final int RIGHT_COUPON_SESSION = 0x2002;       //Session
        public static final int RIGHT_COUPON_COMMON = 0x2003;//通用
        public static final int RIGHT_COUPON_VENDORID = 0x2004;//VendorId
    }

    /**
     * Refresh and resource codes are small counters that overlap each other (1 and 2 appear in
     * both), so these values only mean something within their own group.
     */
    public static class RefreshType {
        public static final int TYPE_EDU = 1;
        public static final int TYPE_MY = 2;
    }

    public static class Type {
        public static final int RESOURCE_TYPE_SINGLE = 0;
        public static final int RESOURCE_TYPE_VIP = 1;
        public static final int RESOURCE_TYPE_COMBINE_PLAN = 2;
        public static final int RESOURCE_TYPE_EDU_VIP = 3;
        public static final int RESOURCE_TYPE_CARSOUSE_VIP = 4;
        public static final int RESOURCE_TYPE_CARSOUSE_SINGLE = 5;
    }
}
