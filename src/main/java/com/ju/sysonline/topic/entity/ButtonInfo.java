/*
 * Holds what one button shows and does: two texts, a toast message, text for users who are not
 * logged in, a VIP-only flag, a package id and a nested LinkInfo target.
 * ButtonInfo$$JsonObjectMapper fills it through the setters.
 */
package com.ju.sysonline.topic.entity;

import java.io.Serializable;

/**
 * Java serialization writes the linkInfo field too, so a non-null LinkInfo that is not
 * Serializable makes serialization of a ButtonInfo fail.
 */
public class ButtonInfo implements Serializable{

    private String buttonText;//按钮文字

    private String buttonTextSecond;//按钮文字2

    private String toastInfo;//领取toast

    /**
     * The setter accepts any int, so values other than 0 and 1 are not rejected here.
     */
    private int isVipBtn;//vip才能领取云校券：0：否，1：是

    private LinkInfo linkInfo;//按钮跳转linkInfo

    private String guestWords;//未登录展示的文字

    private long educPackageId;//口令包id

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonTextSecond() {
        return buttonTextSecond;
    }

    public void setButtonTextSecond(String buttonTextSecond) {
        this.buttonTextSecond = buttonTextSecond;
    }

    public String getToastInfo() {
        return toastInfo;
    }

    public void setToastInfo(String toastInfo) {
        this.toastInfo = toastInfo;
    }

    public int getIsVipBtn() {
        return isVipBtn;
    }

    public void setIsVipBtn(int isVipBtn) {
        this.isVipBtn = isVipBtn;
    }

    public LinkInfo getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfo linkInfo) {
        this.linkInfo = linkInfo;
    }

    public String getGuestWords() {
        return guestWords;
    }

    public void setGuestWords(String guestWords) {
        this.guestWords = guestWords;
    }

    public long getEducPackageId() {
        return educPackageId;
    }

    public void setEducPackageId(long educPackageId) {
        this.educPackageId = educPackageId;
    }
}
