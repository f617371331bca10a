/*
 * Carries an education learning-statistics card with title, voice title, poster URL and an
 * anonymous front picture URL, held in final fields set once in the constructor.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;

public class EduLearningStatisticsViewInfo extends AbstractShowInfo implements IShowInfo {
    private final String mTitle;
    private final String mVoiceTitle;
    private final String mPosterUrl;
    private final String mFrontPicAnonymous;

    public EduLearningStatisticsViewInfo(String title, String voiceTitle, String posterUrl, String frontPicAnonymous) {
        mTitle = title;
        mVoiceTitle = voiceTitle;
        mPosterUrl = posterUrl;
        mFrontPicAnonymous = frontPicAnonymous;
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

    public String getFrontPicAnonymous() {
        return mFrontPicAnonymous;
    }

    /**
     * Always null, since the constructor takes no special poster argument.
     */
    @Override
    public String getSpecialPosterUrl() {
        return null;
    }
}
