package com.ju.middleware.baseapi.vip;

import com.ju.api.resource.ResourceIdBean;
import com.ju.sysbos.entity.vipinfo.VipEdu;
import com.ju.sysbos.entity.vipinfo.VipVod;

import java.io.Serializable;

/**
 * 媒资权益数据：通用（自定义）.
 */
public class CommonVipInfo implements Serializable {

    /** 当前媒资 VOD 类型权益数据. */
    private VipVod vipVod;
    /** 当前媒资 EDU 类型权益数据. */
    private VipEdu vipEdu;
    /** 是否存在权益. */
    private boolean isHasRights;
    /** 当前媒资权益标志. */
    private String rightsMark;
    /** 当前媒资权益标志图标（资源id）.
     * 已废弃，请参考 {@link #rightsMarkIdBean} */
    @Deprecated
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
    public VipVod getVipVod() {
        // Returns the stored object itself, not a copy.
        return vipVod;
    }

    /** 设置当前媒资 VOD 类型权益数据. */
    public void setVipVod(VipVod vipVod) {
        // Null is accepted and stored as is.
        this.vipVod = vipVod;
    }

    /** 获取当前媒资 EDU 类型权益数据. */
    public VipEdu getVipEdu() {
        return vipEdu;
    }

    /** 设置当前媒资 EDU 类型权益数据. */
    public void setVipEdu(VipEdu vipEdu) {
        this.vipEdu = vipEdu;
    }

    /**
     * 返回是否存在权益.
     */
    public boolean isHasRights() {
        // Kept independently of rightsType, and nothing here keeps the two consistent.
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

    /** 获取当前媒资权益标志图标（资源id）.
     * 已废弃，请参考 {@link #rightsMarkIdBean} */
    @Deprecated
    public int getRightsMarkDrawable() {
        return rightsMarkDrawable;
    }

    /** 设置当前媒资权益标志图标（资源id）.
     * 已废弃，请参考 {@link #rightsMarkIdBean} */
    @Deprecated
    public void setRightsMarkDrawable(int rightsMarkDrawable) {
        // Setting this does not update rightsMarkIdBean, which is stored separately.
        this.rightsMarkDrawable = rightsMarkDrawable;
    }

    /** 获取当前媒资权益标志图标（资源id）. */
    public ResourceIdBean getRightsMarkIdBean() {
        return rightsMarkIdBean;
    }

    /** 设置当前媒资权益标志图标（资源id）. */
    public void setRightsMarkIdBean(ResourceIdBean rightsMarkIdBean) {
        this.rightsMarkIdBean = rightsMarkIdBean;
    }

    /** 获取当前媒资权益类型. @see RightsType */
    public int getRightsType() {
        return rightsType;
    }

    /** 设置当前媒资权益类型. @param rightsType @see RightsType */
    public void setRightsType(int rightsType) {
        // Any int is accepted; values outside RightsType (0 to 5) are stored unchanged.
        this.rightsType = rightsType;
    }

    /** 获取序列号. */
    public static long getSerialVersionUID() {
        // The value equals the one in the rights package class, but the class names differ, so
        // serialized forms of the two are not interchangeable.
        return serialVersionUID;
    }
}
