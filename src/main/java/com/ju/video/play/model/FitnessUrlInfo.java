/*
 * Mutable bean on top of BaseInfoBean for fitness playback with variable speed. It holds a score,
 * a speed-adjusted duration and position, the real duration and position in seconds, energy
 * counters, accuracy and a few descriptive strings. Setters store values unchanged, except
 * setFitnessPosition, which also overwrites fitnessDuration. reset clears only the score, playback
 * and energy numbers; dbId, accuracy, motionDistance and every string field carry over when the
 * object is reused.
 */
package com.ju.video.play.model;

import com.ju.video.play.model.bean.BaseInfoBean;

/**
 * 健身的变速信息
 */
public class FitnessUrlInfo extends BaseInfoBean {
    private float score; //评分
    /**
     * Speed-adjusted values; fitnessDuration and fitnessPosition below hold the real ones.
     */
    private int duration; //单位,秒.
    private int position; //变速后位置
    private int fitnessDuration; //单位,秒.实际时长
    private int fitnessPosition; //单位,秒.实际位置
    /**
     * 用于记录燃卡改变
     */
    private long dbId;
    private int totalEnergy; //燃卡(总)
    private int costEnergy; //燃卡(已运动)
    private double accuracy;// 达标率
    private String fitnessModeType; //模式类型
    private double motionDistance;  //运动距离
    private String fitnessEnergyConsume; //消耗能量 单位千卡
    private String deviceType; //设备类型
    private String frequency; //频率
    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }


    public int getFitnessPosition() {
        return fitnessPosition;
    }

    /**
     * Also copies the position into fitnessDuration, so call order matters.
     * setFitnessDuration(600) followed by setFitnessPosition(120) leaves both at 120. To keep a
     * distinct duration, set it after the position.
     */
    public void setFitnessPosition(int fitnessPosition) {
        this.fitnessPosition = fitnessPosition;
        this.fitnessDuration = fitnessPosition;
    }
    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }


    /**
     * Only the license goes to BaseInfoBean; the fields declared here start at 0, 0f or null until
     * set.
     */
    public FitnessUrlInfo(String license) {
        super(license);
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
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

    public int getFitnessDuration() {
        return fitnessDuration;
    }

    public void setFitnessDuration(int fitnessDuration) {
        this.fitnessDuration = fitnessDuration;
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

    public String getFitnessEnergyConsume() {
        return fitnessEnergyConsume;
    }

    public void setFitnessEnergyConsume(String fitnessEnergyConsume) {
        this.fitnessEnergyConsume = fitnessEnergyConsume;
    }

    public String getFitnessModeType() {
        return fitnessModeType;
    }

    public void setFitnessModeType(String fitnessModeType) {
        this.fitnessModeType = fitnessModeType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public double getMotionDistance() {
        return motionDistance;
    }

    public void setMotionDistance(double motionDistance) {
        this.motionDistance = motionDistance;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * Runs the base reset first, then zeroes score, the two position/duration pairs and the energy
     * counters. It leaves dbId, accuracy, motionDistance, fitnessModeType, fitnessEnergyConsume,
     * deviceType and frequency as they were.
     */
    @Override
    public void reset() {
        super.reset();
        score = 0f;
        duration = 0;
        position = 0;
        totalEnergy = 0;
        costEnergy = 0;
        fitnessDuration = 0;
        fitnessPosition = 0;
    }

    /**
     * Includes the base fields license, mediaId, infoType, programId and episodeId. It leaves out
     * dbId, motionDistance, fitnessEnergyConsume, deviceType and frequency.
     */
    @Override
    public String toString() {
        return "FitnessUrlInfo{" +
                "score=" + score +
                ", duration=" + duration +
                ", position=" + position +
                ", fitnessDuration=" + fitnessDuration +
                ", fitnessPosition=" + fitnessPosition +
                ", totalEnergy=" + totalEnergy +
                ", costEnergy=" + costEnergy +
                ", accuracy=" + accuracy +
                ", license='" + license + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", infoType='" + infoType + '\'' +
                ", programId='" + programId + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", fitnessModeType='" + fitnessModeType + '\'' +
                '}';
    }
}
