/*
 * Holds a unit's index, title, description, a first-videos index and two lists, one of VideosInfo
 * and one of VideoDetail. It is set and read only through plain setters and getters.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysonline.homepage.entity.VideoInfo;

import java.util.List;

public class EduUnitInfoBean
{
    private int mUnitIndex;
    private String mUnitDescription;
    private String mUnitTitle;
    private List<VideosInfo> mUnitVideosList;
    private int mFirstVideosIndex;
    private List<VideoInfo.VideoDetail> mUnitVideoDetails;

    public int getUnitIndex()
    {
        return mUnitIndex;
    }

    public void setUnitIndex(int unitIndex)
    {
        this.mUnitIndex = unitIndex;
    }

    public String getUnitDescription()
    {
        return mUnitDescription;
    }

    public void setUnitDescription(String unitDescription)
    {
        this.mUnitDescription = unitDescription;
    }

    public String getUnitTitle()
    {
        return mUnitTitle;
    }

    public void setUnitTitle(String unitTitle)
    {
        this.mUnitTitle = unitTitle;
    }

    public List<VideosInfo> getUnitVideosList()
    {
        return mUnitVideosList;
    }

    public void setUnitVideosList(List<VideosInfo> unitVideosList)
    {
        // Stores the given list reference itself, so changes the caller makes afterwards show
        // through getUnitVideosList.
        this.mUnitVideosList = unitVideosList;
    }

    public int getFirstVideosIndex()
    {
        return mFirstVideosIndex;
    }

    public void setFirstVideosIndex(int firstVideosIndex)
    {
        this.mFirstVideosIndex = firstVideosIndex;
    }

    public List<VideoInfo.VideoDetail> getUnitVideoDetails()
    {
        return mUnitVideoDetails;
    }

    public void setUnitVideoDetails(List<VideoInfo.VideoDetail> unitVideoDetails)
    {
        // Like the other list, this keeps the caller's reference without copying, and null is
        // accepted as is.
        this.mUnitVideoDetails = unitVideoDetails;
    }
}
