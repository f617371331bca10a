/*
 * Holds a training record result made of an int result code, one customization plan and one course
 * record; each nested type is a plain mutable bean. The JSON mappers fill it through its setters,
 * so a nested bean stays null when its key is missing or its value is not an object.
 */
package com.ju.middleware.ui.adapt.fitness;

public class HomeTrainRecordResultBean {

    /**
     * Stays 0 unless the JSON carries resultCode, so a code of 0 cannot be told apart from a
     * missing one.
     */
    private int resultCode;
    /**
     * Null when the source had no customizationPlan object, so callers reading it must check for
     * null.
     */
    private CustomizationPlanBean customizationPlan;
    /**
     * Likewise null when courseRecord is missing or not an object; serialization then leaves the
     * key out.
     */
    private CourseRecordBean courseRecord;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public CustomizationPlanBean getCustomizationPlan() {
        return customizationPlan;
    }

    public void setCustomizationPlan(CustomizationPlanBean customizationPlan) {
        this.customizationPlan = customizationPlan;
    }

    public CourseRecordBean getCourseRecord() {
        return courseRecord;
    }

    public void setCourseRecord(CourseRecordBean courseRecord) {
        this.courseRecord = courseRecord;
    }

    /**
     * All seven fields are strings, the counts included, and each is null until set; the mapper
     * stores numeric JSON values in their text form.
     */
    public static class CustomizationPlanBean {

        private String courseId;
        private String courseName;
        private String exerciseDayCount;
        private String trainedDayCount;
        private String noCoursePlanPic;
        private String coursePlanInProgressPic;
        private String coursePlanFinishPic;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;

        }

        public String getExerciseDayCount() {
            return exerciseDayCount;
        }

        public void setExerciseDayCount(String exerciseDayCount) {
            this.exerciseDayCount = exerciseDayCount;
        }

        public String getTrainedDayCount() {
            return trainedDayCount;
        }

        public void setTrainedDayCount(String trainedDayCount) {
            this.trainedDayCount = trainedDayCount;
        }

        public String getNoCoursePlanPic() {
            return noCoursePlanPic;
        }

        public void setNoCoursePlanPic(String noCoursePlanPic) {
            this.noCoursePlanPic = noCoursePlanPic;
        }

        public String getCoursePlanInProgressPic() {
            return coursePlanInProgressPic;
        }

        public void setCoursePlanInProgressPic(String coursePlanInProgressPic) {
            this.coursePlanInProgressPic = coursePlanInProgressPic;
        }

        public String getCoursePlanFinishPic() {
            return coursePlanFinishPic;
        }

        public void setCoursePlanFinishPic(String coursePlanFinishPic) {
            this.coursePlanFinishPic = coursePlanFinishPic;
        }
    }

    /**
     * Three int totals, each 0 until set; the mapper writes all three even when they are zero.
     */
    public static class CourseRecordBean {

        private int courseCount;
        private int courseMinute;
        private int consumableKcal;

        public int getCourseCount() {
            return courseCount;
        }

        public void setCourseCount(int courseCount) {
            this.courseCount = courseCount;
        }

        public int getCourseMinute() {
            return courseMinute;
        }

        public void setCourseMinute(int courseMinute) {
            this.courseMinute = courseMinute;
        }

        public int getConsumableKcal() {
            return consumableKcal;
        }

        public void setConsumableKcal(int consumableKcal) {
            this.consumableKcal = consumableKcal;
        }
    }
}
