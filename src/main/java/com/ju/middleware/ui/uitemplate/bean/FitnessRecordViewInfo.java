/*
 * Holds a poster URL, a background picture URL and special and focus poster URLs for a card. It
 * exposes the poster and special poster through IShowInfo, while the title and voice title are
 * always null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class FitnessRecordViewInfo implements IShowInfo {
    public String posterUrl;
    /**
     * Set only by the two-argument constructor or by direct assignment; no IShowInfo method
     * returns it.
     */
    public String bgPic;
    private String specialPosterUrl; //专题模板展示的图片
    public String focusPosterUrl;

    public FitnessRecordViewInfo() {
    }

    public FitnessRecordViewInfo(String posterUrl, String bgPic) {
        this.posterUrl = posterUrl;
        this.bgPic = bgPic;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSpecialPosterUrl() {
        return specialPosterUrl;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSpecialPosterUrl(String specialPosterUrl) {
        this.specialPosterUrl = specialPosterUrl;
    }

    public void setFocusPosterUrl(String focusPosterUrl) {
        this.focusPosterUrl = focusPosterUrl;
    }
}
