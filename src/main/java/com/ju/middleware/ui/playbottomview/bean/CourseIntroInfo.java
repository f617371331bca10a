/*
 * Holds a background picture string, four int values, a learning status, a description and a list
 * of VideoDetail items. The JSON mapper fills and reads it through these setters and getters.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.ju.sysonline.homepage.entity.VideoInfo;

import java.util.List;

public class CourseIntroInfo
{
    private String bgPic;
    private int totalTime;
    private int learnDays;
    private int dayDuration;
    /**
     * Stored as an int taken from the enum ordinal, which follows declaration order: UNLEARNED 0,
     * LEARNING 1, FINISHED 2. A parse without learnStatus keeps 0, and reordering the constants
     * would change this default.
     */
    private int learnStatus = LearnStatus.UNLEARNED.ordinal();
    private String learningDesc;
    /**
     * Set to null when the JSON value for dailyInfo is not an array.
     */
    private List<VideoInfo.VideoDetail> dailyInfo;

    public CourseIntroInfo()
    {
    }

    public String getBgPic()
    {
        return bgPic;
    }

    public void setBgPic(String bgPic)
    {
        this.bgPic = bgPic;
    }

    public int getTotalTime()
    {
        return totalTime;
    }

    public void setTotalTime(int totalTime)
    {
        this.totalTime = totalTime;
    }

    public int getLearnDays()
    {
        return learnDays;
    }

    public void setLearnDays(int learnDays)
    {
        this.learnDays = learnDays;
    }

    public int getDayDuration()
    {
        return dayDuration;
    }

    public void setDayDuration(int dayDuration)
    {
        this.dayDuration = dayDuration;
    }

    public int getLearnStatus()
    {
        return learnStatus;
    }

    public void setLearnStatus(int learnStatus)
    {
        this.learnStatus = learnStatus;
    }

    public String getLearningDesc()
    {
        return learningDesc;
    }

    public void setLearningDesc(String learningDesc)
    {
        this.learningDesc = learningDesc;
    }

    public List<VideoInfo.VideoDetail> getDailyInfo()
    {
        return dailyInfo;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getDailyInfo.
     */
    public void setDailyInfo(List<VideoInfo.VideoDetail> dailyInfo)
    {
        this.dailyInfo = dailyInfo;
    }

    public enum LearnStatus{
        UNLEARNED,
        LEARNING,
        FINISHED
    }

    @Override
    public String toString()
    {
        return "CourseIntroInfo{" +
                "bgPic='" + bgPic + '\'' +
                ", totalTime=" + totalTime +
                ", learnDays=" + learnDays +
                ", dayDuration=" + dayDuration +
                ", learningDesc='" + learningDesc + '\'' +
                ", dailyInfo=" + dailyInfo +
                '}';
    }
}
