/*
 * Holds one gift activity reply: result and error codes, gift identifiers, popup text and image,
 * and one optional detail object per kind of gift. Each detail is a plain Serializable holder
 * filled by the JSON mappers. isEduVipGift and isVodVipGift decide whether the education or VOD
 * detail carries usable data, getEduResourceSize and getLotteryUrl read the education and entity
 * details behind null checks, and the toString methods render each level as text.
 */
package com.ju.component.rights.ui.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * All fields are public and mutable; the JSON mappers assign them directly, and for Java
 * serialization to succeed every nested detail must also be Serializable.
 */
public class ActivityGiftInfoReply implements Serializable {

    // 业务执行结果
    public int resultCode = -1;
    // 错误码
    public int errorCode;
    // 错误信息
    public String errorMsg;
    //礼品ID
    public String giftId;
    //礼品类型
    public int giftType;
    /**
     * Carried as text next to giftId; in this class only the JSON mapper and toString touch it.
     */
    public String giftUniqueId;
    //弹窗标题
    public String buyedTitle;
    //弹窗背景图片
    public String buyedBgPic;
    //黄金会员礼包的详情
    public V2PackageResponse.GoldVipInfo goldVipInfo;
    //类型为点播会员的礼包的详情
    public VodVipInfo vodVipInfo;
    //类型为教育会员的礼包的详情
    public EduVipInfo eduVipInfo;
    //实体礼品的礼包详情
    public EntityInfo entityInfo;
    //免费领取详情
    public FreeReceiveInfo freeReceiveInfo;

    /**
     * 判断详情是否属于教育会员
     */
    public boolean isEduVipGift() {
        //是否教育会员
        if (this.giftType != 8)
            return false;
        //判断详情是否为null
        if (this.eduVipInfo == null)
            return false;
        //判断详情是否有教育会员礼包的信息
        if (TextUtils.isEmpty(this.eduVipInfo.priceId) && TextUtils.isEmpty(this.eduVipInfo.buyedGiftPoster)
                && TextUtils.isEmpty(this.eduVipInfo.giftTitle) && !(this.eduVipInfo.resourceList != null && this.eduVipInfo.resourceList.size() > 0))
            return false;
        // Reached when giftType is 8, eduVipInfo exists, and priceId, buyedGiftPoster or giftTitle
        // is non-empty or resourceList has an entry. A detail holding only giftTitle "A" passes,
        // while one with empty strings and an empty list fails; TextUtils.isEmpty treats null and
        // "" alike.
        return true;
    }

    /**
     * 返回教育资源的数量
     */
    public int getEduResourceSize() {
        // Counts list entries, including null ones the mapper may have added, and gives 0 when the
        // detail or its list is absent.
        if (this.eduVipInfo != null && this.eduVipInfo.resourceList != null) {
            return this.eduVipInfo.resourceList.size();
        }
        return 0;
    }

    /**
     * 判断详情是否属于点播会员
     */
    public boolean isVodVipGift() {
        //是否点播会员
        if (this.giftType != 8)
            return false;
        //判断详情是否为null
        if (this.vodVipInfo == null)
            return false;
        //判断详情是否有点播会员礼包的信息
        if (TextUtils.isEmpty(this.vodVipInfo.priceId) && TextUtils.isEmpty(this.vodVipInfo.buyedGiftPoster)
                && TextUtils.isEmpty(this.vodVipInfo.giftTitle) && !(this.vodVipInfo.resourceList != null && this.vodVipInfo.resourceList.size() > 0))
            return false;
        // Same test as isEduVipGift, applied to vodVipInfo with the same giftType 8, so a reply
        // with usable data in both details makes both methods return true.
        return true;
    }

    /**
     * Returns "" only when entityInfo is missing; when entityInfo exists without gotoParams the
     * result is null, so a caller can receive either.
     */
    public String getLotteryUrl() {
        if (entityInfo != null) {
            return entityInfo.gotoParams;
        }
        return "";
    }

    @Override
    public String toString() {
        // StringBuffer prints null fields as the text null, and nested details use their own
        // toString, so the whole tree comes out on one line.
        final StringBuffer sb = new StringBuffer("ActivityGiftInfoReply{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", errorCode=").append(errorCode);
        sb.append(", errorMsg='").append(errorMsg).append("'");
        sb.append(", giftId='").append(giftId).append("'");
        sb.append(", giftType=").append(giftType);
        sb.append(", giftUniqueId='").append(giftUniqueId).append("'");
        sb.append(", buyedTitle='").append(buyedTitle).append("'");
        sb.append(", buyedBgPic='").append(buyedBgPic).append("'");
        sb.append(", goldVipInfo=").append(goldVipInfo);
        sb.append(", vodVipInfo=").append(vodVipInfo);
        sb.append(", eduVipInfo=").append(eduVipInfo);
        sb.append(", entityInfo=").append(entityInfo);
        sb.append(", freeReceiveInfo=").append(freeReceiveInfo);
        sb.append('}');
        return sb.toString();
    }

    /**
     * price starts at -1 here, unlike the 0 default in EduVipInfo and EntityInfo.
     */
    public static class VodVipInfo implements Serializable {
        //礼品优惠价格
        public int price = -1;
        //礼品对应的价格id
        public String priceId;
        //已购买该点播会员礼包的用户需要展示的图片
        public String buyedGiftPoster;
        //礼品的标题
        public String giftTitle;
        //资源列表
        public List<Resource> resourceList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("VodVipInfo{");
            sb.append("price=").append(price);
            sb.append(", priceId='").append(priceId).append("'");
            sb.append(", buyedGiftPoster='").append(buyedGiftPoster).append("'");
            sb.append(", giftTitle='").append(giftTitle).append("'");
            sb.append(", resourceList=").append(resourceList);
            sb.append('}');
            return sb.toString();
        }
    }


    /**
     * Same shape as VodVipInfo; its mapper and isEduVipGift read it.
     */
    public static class EduVipInfo implements Serializable {
        //礼品优惠价格
        public int price;
        //礼品对应的价格id
        public String priceId;
        //已购买该教育会员礼包的用户需要展示的图片
        public String buyedGiftPoster;
        //礼品的标题
        public String giftTitle;
        //资源列表
        public List<Resource> resourceList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("EduVipInfo{");
            sb.append("giftTitle='").append(giftTitle).append("'");
            sb.append(", price=").append(price);
            sb.append(", priceId='").append(priceId).append("'");
            sb.append(", buyedGiftPoster='").append(buyedGiftPoster).append("'");
            sb.append(", resourceList=").append(resourceList);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Adds gotoParams to the VodVipInfo shape; getLotteryUrl returns that value.
     */
    public static class EntityInfo implements Serializable {
        //礼品优惠价格
        public int price;
        //礼品对应的价格id
        public String priceId;
        //已购买该礼包的用户需要展示的图片
        public String buyedGiftPoster;
        //礼品的标题
        public String giftTitle;
        //跳转参数
        public String gotoParams;
        //资源列表
        public List<Resource> resourceList;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("EntityInfo{");
            sb.append("giftTitle='").append(giftTitle).append("'");
            sb.append(", price=").append(price);
            sb.append(", priceId='").append(priceId).append("'");
            sb.append(", buyedGiftPoster='").append(buyedGiftPoster).append("'");
            sb.append(", resourceList=").append(resourceList);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One entry of the resourceList in each detail type; both ids default to 0.
     */
    public static class Resource implements Serializable {
        //资源ID
        public int resourceId;
        //资源类型
        public int resourceType;
        //资源标题
        public String title;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("Resource{");
            sb.append("resourceId=").append(resourceId);
            sb.append(", resourceType=").append(resourceType);
            sb.append(", title='").append(title).append("'");
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Holds only compile-time constants, so
     * ActivityGiftInfoReply.FreeReceiveType.EFFECTIVE_IMMEDIATELY can be read without an instance
     * of either class, even though the class is not static.
     */
    public class FreeReceiveType {
        // 次月生效
        public static final int EFFECTIVE_NEXT_MONTH = 9999;
        // 立即生效
        public static final int EFFECTIVE_IMMEDIATELY = 10003;
    }

    /**
     * Its mapper always writes freeReceiveType, so an unset type appears as 0, which matches
     * neither FreeReceiveType constant.
     */
    public static class FreeReceiveInfo implements Serializable {
        //领取生效时间提示
        public String freeReceiveTimeMsg;
        //领取类型,见FreeReceiveType
        public int freeReceiveType;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("FreeReceiveInfo{");
            sb.append("freeReceiveType=").append(freeReceiveType);
            sb.append(", freeReceiveTimeMsg='").append(freeReceiveTimeMsg).append("'");
            sb.append('}');
            return sb.toString();
        }
    }
}
