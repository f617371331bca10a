/*
 * Serializable bean describing the rights a media item carries. It holds three lists of
 * ResourceRightsInfo.ResourceInfo (VOD, EDU and EDU single-point), a has-rights flag, a mark text,
 * two forms of the mark icon, and an int rights type meant to hold one of the RightsType
 * constants. Every accessor reads or writes its field directly, with no checks and no link between
 * fields, so callers must keep them consistent themselves.
 */
package com.ju.middleware.baseapi.rights;

import com.ju.api.resource.ResourceIdBean;
import com.ju.syscommon.entity.ResourceRightsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 媒资权益数据：通用（自定义）.
 *
 */
public class CommonVipInfo implements Serializable {

    /** 当前媒资 VOD 类型权益数据. */
    private List<ResourceRightsInfo.ResourceInfo> vipVod;
    /** 当前媒资 EDU 类型权益数据. */
    private List<ResourceRightsInfo.ResourceInfo> vipEdu;
    /** 当前媒资 EDU 类型权益数据 单点. */
    private List<ResourceRightsInfo.ResourceInfo> vipEduSingle;
    /** 是否存在权益. */
    private boolean isHasRights;
    /** 当前媒资权益标志. */
    private String rightsMark;
    /** 当前媒资权益标志图标（资源id）. */
    private int rightsMarkDrawable;
    /** 当前媒资权益标志图标（资源id）. */
    private ResourceIdBean rightsMarkIdBean;
    /** 当前媒资权益类型. @see RightsType */
    private int rightsType;

    /** 权益类型. */
    public static final class RightsType {

        /** 无效权益. */
        public static final int INVALID = 0;
        /** 权益：已购买. */
        public static final int PURCHASED = 1;
        /** 权益：VIP&付费. */
        public static final int PAY = 2;
        /** 权益：单点. */
        public static final int SINGLE_POINT = 3;
        /** 权益：套餐. */
        public static final int SET_MEAL = 4;
        /** 权益：专区. */
        public static final int SPECIAL_AREA = 5;
    }

    /** 默认序列号. */
    private static final long serialVersionUID = 2230778534212180975L;

    /** 获取当前媒资 VOD 类型权益数据. */
    public List<ResourceRightsInfo.ResourceInfo> getVipVod() {
        return vipVod;
    }

    /** 设置当前媒资 VOD 类型权益数据. */
    public void setVipVod(List<ResourceRightsInfo.ResourceInfo> vipVod) {
        // Stores the caller's list reference as given, so later changes to that list are seen
        // through getVipVod, and null is kept as null.
        this.vipVod = vipVod;
    }

    /** 获取当前媒资 EDU 类型权益数据. */
    public List<ResourceRightsInfo.ResourceInfo> getVipEdu() {
        return vipEdu;
    }

    /** 设置当前媒资 EDU 类型权益数据. */
    public void setVipEdu(List<ResourceRightsInfo.ResourceInfo> vipEdu) {
        this.vipEdu = vipEdu;
    }

    /** 获取当前媒资 EDU 类型单点权益数据. */
    public List<ResourceRightsInfo.ResourceInfo> getVipEduSingle() {
        return vipEduSingle;
    }

    /** 设置当前媒资 EDU 类型单点权益数据. */
    public void setVipEduSingle(List<ResourceRightsInfo.ResourceInfo> vipEduSingle) {
        this.vipEduSingle = vipEduSingle;
    }

    /**
     * 返回是否存在权益.
     */
    public boolean isHasRights() {
        // The flag is not derived from the three lists; it only reflects the last setHasRights
        // call and is false on a new instance.
        return isHasRights;
    }

    /** 设置是否存在权益. */
    public void setHasRights(boolean isHasRights) {
        this.isHasRights = isHasRights;
    }

    /** 获取当前媒资权益标志. */
    public String getRightsMark() {
        return rightsMark;
    }

    /** 设置当前媒资权益标志. */
    public void setRightsMark(String rightsMark) {
        this.rightsMark = rightsMark;
    }

    /** 获取当前媒资权益标志图标（资源id）. */
    public int getRightsMarkDrawable() {
        // Stays 0 unless setRightsMarkDrawable is called.
        return rightsMarkDrawable;
    }

    /** 设置当前媒资权益标志图标（资源id）. */
    public void setRightsMarkDrawable(int rightsMarkDrawable) {
        this.rightsMarkDrawable = rightsMarkDrawable;
    }

    /** 获取当前媒资权益标志图标（资源id）. */
    public ResourceIdBean getRightsMarkIdBean() {
        // Kept apart from rightsMarkDrawable; setting one icon form never updates the other.
        return rightsMarkIdBean;
    }

    /** 设置当前媒资权益标志图标（资源id）. */
    public void setRightsMarkIdBean(ResourceIdBean rightsMarkIdBean) {
        this.rightsMarkIdBean = rightsMarkIdBean;
    }

    /** 获取当前媒资权益类型. @see RightsType */
    public int getRightsType() {
        // A new instance reports 0, which equals RightsType.INVALID.
        return rightsType;
    }

    /** 设置当前媒资权益类型. @param rightsType @see RightsType */
    public void setRightsType(int rightsType) {
        // Any int is accepted; nothing checks it against the RightsType range 0 to 5.
        this.rightsType = rightsType;
    }

    /** 获取序列号. */
    public static long getSerialVersionUID() {
        // Returns the fixed stream id; changing that constant makes earlier serialized instances
        // fail to deserialize.
        return serialVersionUID;
    }
}
