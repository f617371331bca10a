/*
 * A serializable bean holding a shop section's settings: picture URLs, a domain name, a link flag
 * and two ids. The only logic is in the flag getter, which falls back to a constant when no flag
 * was set.
 */
package com.ju.syscommon.entity.systemparm;

import android.text.TextUtils;

import java.io.Serializable;

public class SpInfoShop implements Serializable {

    private String qrBgPictureUrl;
    private String qrCenterPictureUrl;
    private String wxPayDomainName;
    private String antiStealingLinkFlag;
    /**
     * This is an instance field, not static, so it is serialized with the object and printed by
     * toString. The getter returns it as the fallback.
     */
    private final String Final_AntiStealingLinkFlag = "?" + "wsSecret";

    /**
     * A primitive, so an id that is absent or null in the JSON reads as 0.
     */
    private long groupId;
    /**
     * Boxed, so a missing id stays null, as distinct from 0, and the mapper can leave it out.
     */
    private Long categoryListId;

    public String getQrBgPictureUrl() {
        return qrBgPictureUrl;
    }

    public void setQrBgPictureUrl(String qrBgPictureUrl) {
        this.qrBgPictureUrl = qrBgPictureUrl;
    }

    public String getQrCenterPictureUrl() {
        return qrCenterPictureUrl;
    }

    public void setQrCenterPictureUrl(String qrCenterPictureUrl) {
        this.qrCenterPictureUrl = qrCenterPictureUrl;
    }

    public String getWxPayDomainName() {
        return wxPayDomainName;
    }

    public void setWxPayDomainName(String wxPayDomainName) {
        this.wxPayDomainName = wxPayDomainName;
    }

    public String getAntiStealingLinkFlag() {
        // TextUtils.isEmpty is true for both null and "". The getter therefore never returns null
        // or empty text, even though the field may hold either.
        if (TextUtils.isEmpty(antiStealingLinkFlag)) {
            return Final_AntiStealingLinkFlag;
        }
        return antiStealingLinkFlag;
    }

    public void setAntiStealingLinkFlag(String antiStealingLinkFlag) {
        this.antiStealingLinkFlag = antiStealingLinkFlag;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public Long getCategoryListId() {
        return categoryListId;
    }

    public void setCategoryListId(Long categoryListId) {
        this.categoryListId = categoryListId;
    }

    @Override
    public String toString() {
        // Prints the raw flag field, which may be null, rather than the getter's value, and leaves
        // out both picture URLs.
        return "SpInfoShop{" +
                "wxPayDomainName='" + wxPayDomainName + '\'' +
                ", antiStealingLinkFlag='" + antiStealingLinkFlag + '\'' +
                ", groupId=" + groupId +
                ", categoryListId=" + categoryListId +
                ", Final_AntiStealingLinkFlag='" + Final_AntiStealingLinkFlag + '\'' +
                '}';
    }
}
