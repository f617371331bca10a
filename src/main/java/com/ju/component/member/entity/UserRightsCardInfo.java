/*
 * Holds the display data for one ordinary card in the rights list: identifiers, texts, images,
 * validity style and jump behaviour. toString builds a one-line text form of it.
 */
package com.ju.component.member.entity;

import com.ju.middleware.app.env.template.ItemBean;

import java.io.Serializable;

/**
 * 我的权益 - 普通类型卡包信息
 */
public class UserRightsCardInfo implements Serializable {
    /**
     * Every field is public and set directly by callers. None is checked or given a default here,
     * so strings start null, numbers 0 and isJump false.
     */
    public String id;                               // 卡包 ID
    public String resourceType;                     // 卡包权益资源类型：默认是 1，表示唯一
    public String productCode;                      // 对应会员套餐 code
    public String logoUrl;                          // 卡包 logo
    public String title;                            // 卡包 title
    public String subTitle;                         // 卡包 副标题
    public String validDesc;                        // 卡包 有效期描述：有效期至 xxxx/xx/xx，或者有效期剩余 xx 天
    public String buyedStatus;                      // 会员卡开通状态
    public String thirdAccount;                     // 第三方返回的手机号码/账号
    public int validType;                           // icon显示区域 1：剩余天数，2：有效期至
    public int viewType;                            // 样式 1：纯色，2：渐变，3：图片
    public String bgUrl;                            // icon
    public ItemBean itemBean;
    public boolean isJump;                          // 是否可以跳转
    public String toastDesc;                        // 不可跳转时的 toast 描述
    public String regionCode;                       // 手机号码区域（86）
    /**
     * A long, yet toString prints it between single quotes like the string fields.
     */
    public long showTs;
    /**
     * This field and the two after it do not appear in the toString output.
     */
    public String vipOfflineScriptImg;
    public String vipOfflineScriptImgOnFocus;
    public int vipOfflineStatus;

    /**
     * Strings are wrapped in single quotes and a null one prints as the word null; itemBean is
     * rendered through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "UserRightsCardInfo{" +
                "id='" + id + "\'" +
                ", resourceType='" + resourceType + "\'" +
                ", productCode='" + productCode + "\'" +
                ", logoUrl='" + logoUrl + "\'" +
                ", title='" + title + "\'" +
                ", subTitle='" + subTitle + "\'" +
                ", validDesc='" + validDesc + "\'" +
                ", buyedStatus='" + buyedStatus + "\'" +
                ", thirdAccount='" + thirdAccount + "\'" +
                ", validType=" + validType +
                ", viewType=" + viewType +
                ", bgUrl='" + bgUrl + "\'" +
                ", itemBean=" + itemBean +
                ", isJump=" + isJump +
                ", toastDesc='" + toastDesc + "\'" +
                ", regionCode='" + regionCode + "\'" +
                ", showTs='" + showTs + "\'" +
                '}';
    }
}
