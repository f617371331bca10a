/*
 * Carries an education learning-space card: the four IShowInfo values plus one education data
 * object, all set in the constructor and returned unchanged.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataEduInfo;

public class EduLearningSpaceViewInfo extends AbstractShowInfo implements IShowInfo {
    private String mTitle;
    private String mVoiceTitle;
    private String mPosterUrl;
    private String mSpecialPosterUrl;

    private DataEduInfo mEduInfo;

    /**
     * No setters exist, so these five values can only be supplied here; null arguments are stored
     * as-is.
     */
    public EduLearningSpaceViewInfo(String title, String voiceTitle, String posterUrl, String specialPosterUrl, DataEduInfo eduInfo) {
        mTitle = title;
        mVoiceTitle = voiceTitle;
        mPosterUrl = posterUrl;
        mSpecialPosterUrl = specialPosterUrl;
        mEduInfo = eduInfo;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getVoiceTitle() {
        return mVoiceTitle;
    }

    @Override
    public String getPosterUrl() {
        return mPosterUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return mSpecialPosterUrl;
    }

    public DataEduInfo getEduInfo() {
        return mEduInfo;
    }
}
