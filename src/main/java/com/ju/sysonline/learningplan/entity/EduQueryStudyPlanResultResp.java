/*
 * Holds the result of a study-plan query: three int codes, the learning days as a string array, a
 * day start time string and nested video study info. Its JSON mapper reads and writes every field
 * only through these setters and getters.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

public class EduQueryStudyPlanResultResp implements Serializable {
    private int resultCode;
    private int hasPlan;
    private int dayTimes;
    /**
     * The setter stores and the getter returns the same array reference, so a change made through
     * either one is seen by the other.
     */
    private String[] learningDays;
    private String dayStartTime;
    private EduVideoStudyInfo videoStudyInfo;


    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getHasPlan() {
        return hasPlan;
    }

    public void setHasPlan(int hasPlan) {
        this.hasPlan = hasPlan;
    }

    public int getDayTimes() {
        return dayTimes;
    }

    public void setDayTimes(int dayTimes) {
        this.dayTimes = dayTimes;
    }

    public String[] getLearningDays() {
        return learningDays;
    }

    public void setLearningDays(String[] learningDays) {
        this.learningDays = learningDays;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public EduVideoStudyInfo getVideoStudyInfo() {
        return videoStudyInfo;
    }

    public void setVideoStudyInfo(EduVideoStudyInfo videoStudyInfo) {
        this.videoStudyInfo = videoStudyInfo;
    }
}
