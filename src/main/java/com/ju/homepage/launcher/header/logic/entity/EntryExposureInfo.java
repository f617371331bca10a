/*
 * Holds the VIP entry prompt data read from the entry exposure response: texts, jump type and
 * parameters, focused and unfocused display content, user status and an error list. Values arrive
 * through the setters, as EntryExposureInfo$$JsonObjectMapper does when parsing. A new instance
 * has every reference field null and entryExposureGotoType 0. HeadHotSearchModule returns such an
 * instance when its request fails.
 */
package com.ju.homepage.launcher.header.logic.entity;

import java.io.Serializable;
import java.util.List;

public class EntryExposureInfo implements Serializable {
    /**
     * Filled from the JSON "error" array; null when the key is absent or its value is not an
     * array.
     */
    private List<ErrorList> error;

    private String entryExposureGotoParams;//跳转路由值

    /**
     * 0 when the response leaves the key out or its value cannot be read as an int.
     */
    private int entryExposureGotoType;//跳转协议

    private String entryExposureDesc;//提示文案

    private String vipScriptsDesc;

    /**
     * Read from and written to the JSON key "userstatus".
     */
    private String userStatus;//用户状态
    private String entryExposureFocusImg; // 聚焦时的展示内容
    private String entryExposureFocusBackImg; // 失焦时展示的内容
    private String entryExposureWillExpireDesc;// 即将到期的文案

    public String getEntryExposureGotoParams() {
        return entryExposureGotoParams;
    }

    public void setEntryExposureGotoParams(String entryExposureGotoParams) {
        this.entryExposureGotoParams = entryExposureGotoParams;
    }

    public int getEntryExposureGotoType() {
        return entryExposureGotoType;
    }

    public void setEntryExposureGotoType(int entryExposureGotoType) {
        this.entryExposureGotoType = entryExposureGotoType;
    }

    public String getEntryExposureDesc() {
        return entryExposureDesc;
    }

    public void setEntryExposureDesc(String entryExposureDesc) {
        this.entryExposureDesc = entryExposureDesc;
    }

    public List<ErrorList> getError() {
        return error;
    }

    public void setError(List<ErrorList> error) {
        this.error = error;
    }

    public String getVipScriptsDesc() {
        return vipScriptsDesc;
    }

    public void setVipScriptsDesc(String vipScriptsDesc) {
        this.vipScriptsDesc = vipScriptsDesc;
    }

    /**
     * userStatus is not included in this text.
     */
    @Override
    public String toString() {
        return "EntryExposureInfo{" +
                "error=" + error +
                ", entryExposureGotoParams='" + entryExposureGotoParams + '\'' +
                ", entryExposureGotoType=" + entryExposureGotoType +
                ", entryExposureDesc='" + entryExposureDesc + '\'' +
                ", vipScriptsDesc='" + vipScriptsDesc + '\'' +
                ", entryExposureFocusImg='" + entryExposureFocusImg + '\'' +
                ", entryExposureFocusBackImg='" + entryExposureFocusBackImg + '\'' +
                ", entryExposureWillExpireDesc='" + entryExposureWillExpireDesc + '\'' +
                '}';
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getEntryExposureFocusImg() {
        return entryExposureFocusImg;
    }

    public void setEntryExposureFocusImg(String entryExposureFocusImg) {
        this.entryExposureFocusImg = entryExposureFocusImg;
    }

    public String getEntryExposureFocusBackImg() {
        return entryExposureFocusBackImg;
    }

    public void setEntryExposureFocusBackImg(String entryExposureFocusBackImg) {
        this.entryExposureFocusBackImg = entryExposureFocusBackImg;
    }

    public String getEntryExposureWillExpireDesc() {
        return entryExposureWillExpireDesc;
    }

    public void setEntryExposureWillExpireDesc(String entryExposureWillExpireDesc) {
        this.entryExposureWillExpireDesc = entryExposureWillExpireDesc;
    }
}
