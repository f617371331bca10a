/*
 * Carries an education learning-plan encourage card: the four IShowInfo values, a small front
 * picture URL, and the plan and rate data objects, all fixed at construction and returned as
 * given.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.sysonline.homepage.entity.DataEduLcInfo;
import com.ju.sysonline.homepage.entity.DataEduRateInfo;

public class EduLearningPlanEncourageViewInfo extends AbstractShowInfo implements IShowInfo {
    private String mTitle;
    private String mVoiceTitle;
    private String mPosterUrl;
    private String mSpecialPosterUrl;
    private String mFrontPicSmall;

    /**
     * Set only in the constructor; with no setters, every field keeps its constructor value for
     * the object's life.
     */
    private DataEduLcInfo mEduLcInfo; // 学习计划信息
    private DataEduRateInfo mEduRateInfo;

    /**
     * Stores each argument as given, with no null checks; callers must pass null for any value
     * they lack.
     */
    public EduLearningPlanEncourageViewInfo(String title, String voiceTitle, String posterUrl, String specialPosterUrl,
                                            String frontPicSmall, DataEduLcInfo eduLcInfo, DataEduRateInfo eduRateInfo) {
        mTitle = title;
        mVoiceTitle = voiceTitle;
        mPosterUrl = posterUrl;
        mSpecialPosterUrl = specialPosterUrl;
        mFrontPicSmall = frontPicSmall;
        mEduLcInfo = eduLcInfo;
        mEduRateInfo = eduRateInfo;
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

    /**
     * Extra image URL beside the interface posters, read only through this getter.
     */
    public String getFrontPicSmall() {
        return mFrontPicSmall;
    }

    public DataEduLcInfo getEduLcInfo() {
        return mEduLcInfo;
    }

    /**
     * Returns the rate object passed in; null if the constructor was given null.
     */
    public DataEduRateInfo getEduRateInfo() {
        return mEduRateInfo;
    }

}
