/*
 * Data holder for a server response: a result code, a notPlannedTask flag and a nested ResultData
 * with int flags, status texts and a video duration. Both classes are Serializable, and the JSON
 * mappers build them with no-argument constructors and fill them through these setters, so each
 * getter and setter must keep the names the mappers call. No setter checks its argument; values
 * stay exactly as parsed.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

/**
 * 课程百宝箱，记录学习轨迹接口返回bean
 */
public class EduLearningBehaviorResultResp implements Serializable {

    /**
     * Stays 0 when the JSON has no resultCode key, because the mapper then never calls the setter.
     */
    private int resultCode;
    /**
     * Null when the key is absent or its value is not a JSON object.
     */
    private ResultData data;
    /**
     * False when the key is absent or cannot be read as a boolean.
     */
    private boolean notPlannedTask;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public boolean isNotPlannedTask() {
        return notPlannedTask;
    }

    public void setNotPlannedTask(boolean notPlannedTask) {
        this.notPlannedTask = notPlannedTask;
    }

    /**
     * Static, so the mapper can create it with new EduLearningBehaviorResultResp.ResultData()
     * without an outer instance; it implements Serializable itself so that Java serialization of
     * the outer response can include the data field.
     */
    public static class ResultData implements Serializable {
        private int coinIsGrant;//是否可以发送金币任务,1:可以，0:不可以
        private int videoState;//视频课程是否看完了，其中，1:完成 0:未完成
        private int mediaState;//媒体文件是否看完了，其中，1:完成 0:未完成 (段落阅读建议使用此字段)
        private int isFullPage;//全屏次数>=3次时，为1，否则为0
        private int learningType;//课程类型
        private String exchangeStatement;//可否转换文字提示
        private String learningStatement;//学习进度文本info
        private int videoTotalTime;//视频总时长
        private int isTodayPlan;//是否计划内课程,1:是 0:否
        private int isOverRun;//是否超出计划
        private String overrunText;

        /**
         * Int flags use getIsX and setIsX names rather than the isX form, and the mapper calls
         * exactly these names.
         */
        public int getIsTodayPlan() {
            return isTodayPlan;
        }

        public void setIsTodayPlan(int isTodayPlan) {
            this.isTodayPlan = isTodayPlan;
        }

        public String getOverrunText() {
            return overrunText;
        }

        public void setOverrunText(String overrunText) {
            this.overrunText = overrunText;
        }

        public int getLearningType() {
            return learningType;
        }

        public void setLearningType(int learningType) {
            this.learningType = learningType;
        }

        public int getVideoTotalTime() {
            return videoTotalTime;
        }

        public void setVideoTotalTime(int videoTotalTime) {
            this.videoTotalTime = videoTotalTime;
        }

        public int getIsFullPage() {
            return isFullPage;
        }

        public void setIsFullPage(int isFullPage) {
            this.isFullPage = isFullPage;
        }

        public int getMediaState() {
            return mediaState;
        }

        public void setMediaState(int mediaState) {
            this.mediaState = mediaState;
        }

        public int getVideoState() {
            return videoState;
        }

        public void setVideoState(int videoState) {
            this.videoState = videoState;
        }

        public int getCoinIsGrant() {
            return coinIsGrant;
        }

        public void setCoinIsGrant(int coinIsGrant) {
            this.coinIsGrant = coinIsGrant;
        }

        public String getLearningStatement() {
            return learningStatement;
        }

        public void setLearningStatement(String learningStatement) {
            this.learningStatement = learningStatement;
        }

        public String getExchangeStatement() {
            return exchangeStatement;
        }

        public void setExchangeStatement(String exchangeStatement) {
            this.exchangeStatement = exchangeStatement;
        }

        public int getIsOverRun() {
            return isOverRun;
        }

        public void setIsOverRun(int isOverRun) {
            this.isOverRun = isOverRun;
        }
    }
}
