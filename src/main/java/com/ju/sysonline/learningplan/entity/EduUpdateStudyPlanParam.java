/*
 * Request parameter for updating a study plan. It carries plan identifiers, schedule settings and
 * video fields on top of BaseParam. The companion mapper reads and writes every field through
 * these getters and setters, so a renamed property keeps its old JSON key unless the mapper
 * changes too. isValid requires three identifiers before BaseParam's own checks run.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class EduUpdateStudyPlanParam extends BaseParam {
    private String mediaId;
    private String typeCode;
    private String productCode;
    private String title;
    private int total;
    private int dayTimes;
    private String learningDays;
    private int averageTime;
    private String dayStartTime;

    private long videoId;
    private String videoTitle;
    private long msId;
    private int series;

    private boolean defaultPlan;

    /**
     * Used by the JSON mapper, which creates an empty instance and then fills it through the
     * setters.
     */
    public EduUpdateStudyPlanParam(){

    }

    /**
     * Sets every field directly and calls BaseParam's no-arg constructor implicitly.
     * KnowledgePackagePayParam's constructor, by contrast, passes the current time in seconds to
     * its superclass.
     */
    public EduUpdateStudyPlanParam(String mediaId, String typeCode, String productCode, String title, int total, int dayTimes, String learningDays, int averageTime, String dayStartTime, long videoId, String videoTitle, long msId, int series, boolean defaultPlan) {
        this.mediaId = mediaId;
        this.typeCode = typeCode;
        this.productCode = productCode;
        this.title = title;
        this.total = total;
        this.dayTimes = dayTimes;
        this.learningDays = learningDays;
        this.averageTime = averageTime;
        this.dayStartTime = dayStartTime;
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.msId = msId;
        this.series = series;
        this.defaultPlan = defaultPlan;
    }

    /**
     * The mapper reads this flag through isDefaultPlan and writes it through setDefaultPlan.
     */
    public boolean isDefaultPlan() {
        return defaultPlan;
    }

    public void setDefaultPlan(boolean defaultPlan) {
        this.defaultPlan = defaultPlan;
    }

    public String getDayStartTime() {
        return dayStartTime;
    }

    public void setDayStartTime(String dayStartTime) {
        this.dayStartTime = dayStartTime;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public long getMsId() {
        return msId;
    }

    public void setMsId(long msId) {
        this.msId = msId;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDayTimes() {
        return dayTimes;
    }

    public void setDayTimes(int dayTimes) {
        this.dayTimes = dayTimes;
    }

    public String getLearningDays() {
        return learningDays;
    }

    public void setLearningDays(String learningDays) {
        this.learningDays = learningDays;
    }

    public int getAverageTime() {
        return averageTime;
    }

    public void setAverageTime(int averageTime) {
        this.averageTime = averageTime;
    }

    /**
     * Checks mediaId, productCode and typeCode in that order. The first empty one has its name
     * recorded with setInvalidMsg and the method returns false, so only one missing field is
     * reported. For example, with mediaId "m1" and productCode "", the message is "productCode"
     * and typeCode is never checked. BaseParam's checks run only when all three are present.
     * Numeric fields such as total or dayTimes are not checked, so 0 passes.
     */
    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" the same; a string of spaces counts as present.
        if (TextUtils.isEmpty(mediaId)) {
            setInvalidMsg("mediaId");
            return false;
        }

        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }

        if (TextUtils.isEmpty(typeCode)) {
            setInvalidMsg("typeCode");
            return false;
        }

        return super.isValid();
    }
}
