/*
 * Holds a category detail response: a list of MasterView items plus a navigation id, a signature
 * server and a total, along with the fields each item carries. The JSON keys for these fields are
 * set in the two mapper classes for this type, since no annotations appear here.
 */
package com.ju.vod.main.detail.ui.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 分类的详情,包括两级
 *
 */
public class NewsCategoryDetailJson implements Serializable {

    public List<MasterView> mMasterViews;

    public String mNavigationId;

    public String mSignatureServer;

    public int mTotal;

    public static class MasterView {

        public int mCategoryId;

        public String mHorizontalImageUrl;

        public String mId;

        public String mIdForRecom;

        public String mImageUrl;

        public LogInfo mLogInfo;

        public String mMediaHorizontalImageUrl;

        public long mMediaId;

        public int mPType;

        public List<PlayWay> mPlayWays;

        public String mSeries;

        public int mTimeLength;

        public String mTitle;

        public long mVideoId;

    }
}
