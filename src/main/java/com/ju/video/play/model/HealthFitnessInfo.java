/*
 * Mutable state for gym and dance fitness sessions: score, timing, energy and heat counters,
 * download progress, per-section action stats, course hierarchy ids and an exit flag. Fields are
 * public and also have getters and setters; only setScore alters its input. Constructors differ in
 * whether they call reset: the no-arg and stats constructors do, the license and isExit ones do
 * not. reset clears per-section progress but keeps score, duration, position, energy, the ids,
 * downloading and fitnessModeType.
 */
package com.ju.video.play.model;

import com.ju.video.play.model.bean.BaseInfoBean;

/**
 * 健身房,舞力值信息.
 */
public class HealthFitnessInfo extends BaseInfoBean {
    public float score; //评分
    public int duration; //单位,秒.
    public int position; //单位,秒.
    /**
     * 用于记录燃卡改变
     */
    public int totalEnergy; //燃卡(总)
    public int costEnergy; //燃卡(已运动)
    public boolean isExit; //用于监听用户按下关闭按钮
    public boolean downloading = false;  //视频是否下载中
    public int heat = 0;  //已经燃烧的热量
    public int totalHeat = 0;  //运动的总热量
    public float percent = 0;  //百分比
    public long totalTime = 0; //小节运动总时长
    public long currentTime = 0; //小节当前时长
    public int stars = 0; //动作准确星星数量
    public int actionCount = 0; //应做的动作次数
    public float downloadProgress; //下载进度
    /**
     * 一级目录id
     */
    public String courseId;
    /*一级目录下的二级目录id
     * */
    public String moduleId;
    /*二级目录下的健身小节id
     * */
    public String gymnasticsId;
    /**
     * 错误动作的数据
     */
    public String inCorrectActionsJson;
    /**
     * 模式类型：INTERVAL(间歇模式)，PARTY（派对模式），BASIC（基础模式），EXAM_COURSE（期末考试）
     */
    public String fitnessModeType;

    /**
     * Runs reset, so inCorrectActionsJson starts as "" here, whereas it starts as null from the
     * license and isExit constructors.
     */
    public HealthFitnessInfo() {
        reset();
    }

    /**
     * Skips this class's reset; fields keep their initializers, with 0 counters, downloading false
     * and null strings.
     */
    public HealthFitnessInfo(String license) {
        super(license);
    }

    /**
     * Skips reset as well and sets only the exit flag.
     */
    public HealthFitnessInfo(boolean isExit) {
        this.isExit = isExit;
    }

    /**
     * Builds a section result: it resets, fills in the star and action counts and the
     * incorrect-action data, and forces isExit to true.
     */
    public HealthFitnessInfo(int stars, int actionCount, String inCorrectActionsJson) {
        reset();
        this.stars = stars;
        this.actionCount = actionCount;
        this.inCorrectActionsJson = inCorrectActionsJson;
        isExit = true;
    }

    public float getScore() {
        return score;
    }

    /**
     * Clamps into 0..100: -5 becomes 0, 120 becomes 100, 87.5 is kept. NaN passes through, because
     * both comparisons are false for it.
     */
    public void setScore(float score) {
        if (score < 0) {
            score = 0;
        }
        if (score > 100) {
            score = 100;
        }
        this.score = score;
    }

    public int getTotalEnergy() {
        return totalEnergy;
    }

    public void setTotalEnergy(int totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    public int getCostEnergy() {
        return costEnergy;
    }

    public void setCostEnergy(int costEnergy) {
        this.costEnergy = costEnergy;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Clears exit, heat, percent, timing, stars, action count and download progress, and sets the
     * incorrect-action data to "". It keeps score, duration, position, the energy fields,
     * downloading, the three ids and fitnessModeType.
     */
    @Override
    public void reset() {
        super.reset();
        isExit = false;
        heat = 0;
        totalHeat = 0;
        percent = 0;
        currentTime = 0;
        totalTime = 0;
        stars = 0;
        actionCount = 0;
        downloadProgress = 0;
        inCorrectActionsJson = "";
    }

    public float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * The class has no setter for this flag; it is changed through the public field.
     */
    public boolean isDownloading() {
        return downloading;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getTotalHeat() {
        return totalHeat;
    }

    public void setTotalHeat(int totalHeat) {
        this.totalHeat = totalHeat;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public int getActionCount() {
        return actionCount;
    }

    public void setActionCount(int actionCount) {
        this.actionCount = actionCount;
    }

    public String getInCorrectActionsJson() {
        return inCorrectActionsJson;
    }

    public void setInCorrectActionsJson(String inCorrectActionsJson) {
        this.inCorrectActionsJson = inCorrectActionsJson;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getGymnasticsId() {
        return gymnasticsId;
    }

    public void setGymnasticsId(String gymnasticsId) {
        this.gymnasticsId = gymnasticsId;
    }

    public String getFitnessModeType() {
        return fitnessModeType;
    }

    public void setFitnessModeType(String fitnessModeType) {
        this.fitnessModeType = fitnessModeType;
    }

    /**
     * Leaves out inCorrectActionsJson.
     */
    @Override
    public String toString() {
        return "HealthFitnessInfo{" +
                "isExit=" + isExit +
                ", downloading=" + downloading +
                ", heat=" + heat +
                ", totalHeat=" + totalHeat +
                ", percent=" + percent +
                ", totalTime=" + totalTime +
                ", currentTime=" + currentTime +
                ", stars=" + stars +
                ", actionCount=" + actionCount +
                ", downloadProgress=" + downloadProgress +
                ", courseId='" + courseId + '\'' +
                ", moduleId='" + moduleId + '\'' +
                ", gymnasticsId='" + gymnasticsId + '\'' +
                ", duration=" + duration +
                ", position=" + position +
                ", score=" + score +
                ", totalEnergy=" + totalEnergy +
                ", costEnergy=" + costEnergy +
                ", license='" + license + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", infoType='" + infoType + '\'' +
                ", programId='" + programId + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", fitnessModeType='" + fitnessModeType + '\'' +
                '}';
    }
}
