/*
 * Holds a response made of a result code and a LearningPlanInfo with a plan total, a plan status,
 * a custom-plan flag and a list of VideoStatus entries, each giving a video ID, a play time and a
 * task status. All three levels are Serializable, and the nested ones are static classes that the
 * JSON mappers build with no-argument constructors and fill through these setters.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 获取当前正在学视频列表接口返回bean
 */
public class EduLearningPlanResultResp implements Serializable {

    private int resultCode;
    /**
     * Null when the response carries no learningPlanInfo object.
     */
    private LearningPlanInfo learningPlanInfo;

    public int getResultCode(){
        return resultCode;
    }
    public void setResultCode(int resultCode){
        this.resultCode = resultCode;
    }
    public LearningPlanInfo getLearningPlanInfo(){
        return learningPlanInfo;
    }
    public void setLearningPlanInfo(LearningPlanInfo learningPlanInfo){
        this.learningPlanInfo = learningPlanInfo;
    }

     public static class LearningPlanInfo implements Serializable{
        private long totalPlans;//总任务数
        private int planStatus;
        /**
         * The setter stores the caller's list itself, without copying, and that list may be null
         * or hold null entries left by parsing.
         */
        private List<LearningPlanInfo.VideoStatus> videoList;
        private boolean hasCustomPlan;//true|false是否有自定义学习计划

        public long getTotalPlans(){
           return totalPlans;
        }
        public void setTotalPlans(long totalPlans){
           this.totalPlans = totalPlans;
        }
         public int getPlanStatus(){
            return planStatus;
         }
         public void setPlanStatus(int planStatus){
            this.planStatus = planStatus;
         }
         public List<LearningPlanInfo.VideoStatus> getVideoList(){
            return videoList;
         }
         public void setVideoList(List<LearningPlanInfo.VideoStatus> videoList){
            this.videoList = videoList;
         }
         public boolean isHasCustomPlan(){
            return hasCustomPlan;
         }
         public void setHasCustomPlan(boolean hasCustomPlan){
            this.hasCustomPlan = hasCustomPlan;
         }

         /**
          * Nested inside LearningPlanInfo, so code outside this file names it
          * EduLearningPlanResultResp.LearningPlanInfo.VideoStatus.
          */
         public static class VideoStatus implements Serializable{
             /**
              * Read and written as a long by the mapper, so IDs wider than an int keep their
              * value.
              */
             private long videoId;
             private int playTime;
             private int taskStatus;//该视频作为计划课程的状态：0:未学习 1:学习中 2:已完成
             public long getVideoId(){
                return videoId;
             }
             public void setVideoId(long videoId){
                this.videoId = videoId;
             }
             public int getPlayTime(){
                 return playTime;
             }
             public void setPlayTime(int playTime){
                 this.playTime = playTime;
             }
             public int getTaskStatus() {
                 return taskStatus;
             }

             public void setTaskStatus(int taskStatus) {
                 this.taskStatus = taskStatus;
             }

         }
    }
}
