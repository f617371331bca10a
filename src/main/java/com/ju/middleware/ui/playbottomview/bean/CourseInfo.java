/*
 * Holds one course's progress and display data: picture addresses, text messages, day and time
 * counters, and a list of DailyInfo entries. It is a plain Serializable bean with direct getters
 * and setters that check, convert or copy nothing. Its JSON form is read and written by
 * CourseInfo$$JsonObjectMapper through these same accessors, keyed by the field names.
 */
package com.ju.middleware.ui.playbottomview.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes the dailyInfo list and each DailyInfo in it, so
 * those elements must be serializable as well when the list is present.
 */
public class CourseInfo implements Serializable {

    private String bgPic;
    private String mapTitlePic;
    private String mapHeader;
    private String mapBody;
    private String mapTail;
    /**
     * Stays null until set, and the JSON mapper also leaves it null when the key is absent or not
     * an array.
     */
    private ArrayList<DailyInfo> dailyInfo;
    /**
     * Int counters default to 0, and the JSON mapper writes 0 for an unset value, so 0 cannot mean
     * unknown here.
     */
    private int totalTime;
    private int learnDays;
    private int dayDuration;
    private int unlockDays;
    private int nowLearnTo;
    private int yesterdayLearnTo;
    private String lockMsg;
    private String learningDesc;
    private int finishCount;

    public String getBgPic() {
        return bgPic;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public String getMapTitlePic() {
        return mapTitlePic;
    }

    public void setMapTitlePic(String mapTitlePic) {
        this.mapTitlePic = mapTitlePic;
    }

    public String getMapHeader() {
        return mapHeader;
    }

    public void setMapHeader(String mapHeader) {
        this.mapHeader = mapHeader;
    }

    public String getMapBody() {
        return mapBody;
    }

    public void setMapBody(String mapBody) {
        this.mapBody = mapBody;
    }

    public String getMapTail() {
        return mapTail;
    }

    public void setMapTail(String mapTail) {
        this.mapTail = mapTail;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's list.
     */
    public ArrayList<DailyInfo> getDailyInfo() {
        return dailyInfo;
    }

    /**
     * Keeps the given list by reference, and accepts null; the mapper relies on this to store null
     * when no array was sent.
     */
    public void setDailyInfo(ArrayList<DailyInfo> dailyInfo) {
        this.dailyInfo = dailyInfo;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getLearnDays() {
        return learnDays;
    }

    public void setLearnDays(int learnDays) {
        this.learnDays = learnDays;
    }

    public int getDayDuration() {
        return dayDuration;
    }

    public void setDayDuration(int dayDuration) {
        this.dayDuration = dayDuration;
    }

    public String getLockMsg() {
        return lockMsg;
    }

    public void setLockMsg(String lockMsg) {
        this.lockMsg = lockMsg;
    }

    public String getLearningDesc() {
        return learningDesc;
    }

    public void setLearningDesc(String learningDesc) {
        this.learningDesc = learningDesc;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getUnlockDays() {
        return unlockDays;
    }

    public void setUnlockDays(int unlockDays) {
        this.unlockDays = unlockDays;
    }

    public int getNowLearnTo() {
        return nowLearnTo;
    }

    public void setNowLearnTo(int nowLearnTo) {
        this.nowLearnTo = nowLearnTo;
    }

    public int getYesterdayLearnTo() {
        return yesterdayLearnTo;
    }

    public void setYesterdayLearnTo(int yesterdayLearnTo) {
        this.yesterdayLearnTo = yesterdayLearnTo;
    }

    @Override
    public String toString() {
        // Joins fields by string concatenation, so a null string prints as 'null' and dailyInfo
        // prints through the list's own toString.
        return "CourseInfo{" +
                "bgPic='" + bgPic + '\'' +
                ", mapHeader='" + mapHeader + '\'' +
                ", mapBody='" + mapBody + '\'' +
                ", mapTail='" + mapTail + '\'' +
                ", dailyInfo=" + dailyInfo +
                ", totalTime=" + totalTime +
                ", learnDays=" + learnDays +
                ", dayDuration=" + dayDuration +
                ", unlockDays=" + unlockDays +
                ", nowLearnTo=" + nowLearnTo +
                ", yesterdayLearnTo=" + yesterdayLearnTo +
                ", lockMsg='" + lockMsg + '\'' +
                ", learningDesc='" + learningDesc + '\'' +
                ", finishCount=" + finishCount +
                '}';
    }
}
