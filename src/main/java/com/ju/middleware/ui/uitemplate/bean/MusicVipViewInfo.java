/*
 * Holds the data for a music membership card: titles, poster, member status, descriptions, product
 * code, vip ids, a member flag and the texts for opening or renewing a membership. Unlike the
 * other cards, it implements IShowInfo directly without AbstractShowInfo, so it carries only its
 * own fields. The constructor sets the title, voice title and poster; the rest come from setters.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class MusicVipViewInfo implements IShowInfo {
    private String title;
    private String voiceTitle;
    private String posterUrl;
    /**
     * No constructor or setter in this class writes it, so getSpecialPosterUrl returns null unless
     * it is filled some other way.
     */
    private String specialPosterUrl;

    private String status;//会员状态
    private String desc;
    private String openDesc;
    /**
     * Stored as given; nothing in this class checks it against vipId or packageVipId.
     */
    private String productCode;//货品ID
    /**
     * An int here, while packageVipId is a string; the two are stored and returned separately.
     */
    private int vipId;
    private String packageVipId;
    /**
     * Read through isVip() and written through setIsVip().
     */
    private boolean isVip;
    private String openVipText;
    private String renewalText;

    /**
     * Sets title, voiceTitle and posterUrl; the other strings stay null, vipId stays 0 and isVip
     * stays false until they are set.
     */
    public MusicVipViewInfo(String title, String voiceTitle, String posterUrl) {
        this.title = title;
        this.voiceTitle = voiceTitle;
        this.posterUrl = posterUrl;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getVoiceTitle() {
        return voiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOpenDesc() {
        return openDesc;
    }

    public void setOpenDesc(String openDesc) {
        this.openDesc = openDesc;
    }

    public String getPackageVipId() {
        return packageVipId;
    }

    public void setPackageVipId(String packageVipId) {
        this.packageVipId = packageVipId;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getOpenVipText() {
        return openVipText;
    }

    public void setOpenVipText(String openVipText) {
        this.openVipText = openVipText;
    }

    public String getRenewalText() {
        return renewalText;
    }

    public void setRenewalText(String renewalText) {
        this.renewalText = renewalText;
    }

    /**
     * Lists all thirteen fields, quoting the string ones.
     */
    @Override
    public String toString() {
        return "MusicVipViewInfo{" +
                "title='" + title + '\'' +
                ", voiceTitle='" + voiceTitle + '\'' +
                ", posterUrl='" + posterUrl + '\'' +
                ", specialPosterUrl='" + specialPosterUrl + '\'' +
                ", status='" + status + '\'' +
                ", desc='" + desc + '\'' +
                ", openDesc='" + openDesc + '\'' +
                ", productCode='" + productCode + '\'' +
                ", vipId=" + vipId +
                ", packageVipId='" + packageVipId + '\'' +
                ", isVip=" + isVip +
                ", openVipText='" + openVipText + '\'' +
                ", renewalText='" + renewalText + '\'' +
                '}';
    }
}
