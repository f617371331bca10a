/*
 * Holds the decoded plan-record response. On top of the parent response type it carries one
 * calorie record and one time-length record. Each record is made of a summary of three strings and
 * three lists of period entries for week, month and year. Both records share the period-entry
 * type, which holds a calorie count and a time length side by side. The objects are plain holders
 * with no checks: the mappers create them through their no-argument constructors, fill them
 * through setters or public fields and read them back through getters.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.List;

public class FitnessPlanRecordResultResp extends BaseRespnose {

    /**
     * Null when the JSON lacks the key or holds a non-object value there; the mapper then also
     * omits it on output.
     */
    private PeriodCalorieRecordBean periodCalorieRecord;

    /**
     * Follows the same null rules as the calorie record: left null when absent or not an object,
     * and omitted from output when null.
     */
    private PeriodTimelengthRecordBean periodTimelengthRecord;

    public PeriodCalorieRecordBean getPeriodCalorieRecord() {
        return periodCalorieRecord;
    }

    public void setPeriodCalorieRecord(PeriodCalorieRecordBean periodCalorieRecord) {
        this.periodCalorieRecord = periodCalorieRecord;
    }

    public PeriodTimelengthRecordBean getPeriodTimelengthRecord() {
        return periodTimelengthRecord;
    }

    public void setPeriodTimelengthRecord(PeriodTimelengthRecordBean periodTimelengthRecord) {
        this.periodTimelengthRecord = periodTimelengthRecord;
    }

    /**
     * Static nested, so the mappers can construct it with new and no outer instance. Its JSON keys
     * match the field names exactly, for example "calorieWeekDatas".
     */
    public static class PeriodCalorieRecordBean implements Serializable{

        private CalorieSummaryBean calorieSummary;

        /**
         * Null when the key is absent or its value is not an array. Otherwise it is a fresh list
         * from the mapper, which may hold null entries for non-object elements.
         */
        private List<PlanRecordCalTimeBean> calorieWeekDatas;

        private List<PlanRecordCalTimeBean> calorieMonthDatas;

        private List<PlanRecordCalTimeBean> calorieYearDatas;

        public CalorieSummaryBean getCalorieSummary() {
            return calorieSummary;
        }

        public void setCalorieSummary(CalorieSummaryBean calorieSummary) {
            this.calorieSummary = calorieSummary;
        }

        public List<PlanRecordCalTimeBean> getCalorieWeekDatas() {
            return calorieWeekDatas;
        }

        public void setCalorieWeekDatas(List<PlanRecordCalTimeBean> calorieWeekDatas) {
            this.calorieWeekDatas = calorieWeekDatas;
        }

        public List<PlanRecordCalTimeBean> getCalorieMonthDatas() {
            return calorieMonthDatas;
        }

        public void setCalorieMonthDatas(List<PlanRecordCalTimeBean> calorieMonthDatas) {
            this.calorieMonthDatas = calorieMonthDatas;
        }

        public List<PlanRecordCalTimeBean> getCalorieYearDatas() {
            return calorieYearDatas;
        }

        public void setCalorieYearDatas(List<PlanRecordCalTimeBean> calorieYearDatas) {
            this.calorieYearDatas = calorieYearDatas;
        }

        /**
         * Has the same three-string shape as the time-length summary, yet is a separate type with
         * its own mapper.
         */
        public static class CalorieSummaryBean implements Serializable{

            private String monthSummary;

            private String weekSummary;

            private String yearSummary;

            public String getMonthSummary() {
                return monthSummary;
            }

            public void setMonthSummary(String monthSummary) {
                this.monthSummary = monthSummary;
            }

            public String getWeekSummary() {
                return weekSummary;
            }

            public void setWeekSummary(String weekSummary) {
                this.weekSummary = weekSummary;
            }

            public String getYearSummary() {
                return yearSummary;
            }

            public void setYearSummary(String yearSummary) {
                this.yearSummary = yearSummary;
            }
        }

    }

    public static class PeriodTimelengthRecordBean implements Serializable{

        /**
         * Filled by the time-length mapper only when the value is an object; other values leave it
         * null.
         */
        private TimelengthSummaryBean timelengthSummary;

        /**
         * Entries are the shared period type, so each element also carries a calorie field next to
         * its time length.
         */
        private List<PlanRecordCalTimeBean> timelengthWeekDatas;

        private List<PlanRecordCalTimeBean> timelengthMonthDatas;

        private List<PlanRecordCalTimeBean> timelengthYearDatas;

        public TimelengthSummaryBean getTimelengthSummary() {
            return timelengthSummary;
        }

        public void setTimelengthSummary(TimelengthSummaryBean timelengthSummary) {
            this.timelengthSummary = timelengthSummary;
        }

        public List<PlanRecordCalTimeBean> getTimelengthWeekDatas() {
            return timelengthWeekDatas;
        }

        public void setTimelengthWeekDatas(List<PlanRecordCalTimeBean> timelengthWeekDatas) {
            this.timelengthWeekDatas = timelengthWeekDatas;
        }

        public List<PlanRecordCalTimeBean> getTimelengthMonthDatas() {
            return timelengthMonthDatas;
        }

        public void setTimelengthMonthDatas(List<PlanRecordCalTimeBean> timelengthMonthDatas) {
            this.timelengthMonthDatas = timelengthMonthDatas;
        }

        public List<PlanRecordCalTimeBean> getTimelengthYearDatas() {
            return timelengthYearDatas;
        }

        public void setTimelengthYearDatas(List<PlanRecordCalTimeBean> timelengthYearDatas) {
            this.timelengthYearDatas = timelengthYearDatas;
        }

        public static class TimelengthSummaryBean implements Serializable{

            private String monthSummary;

            private String weekSummary;

            private String yearSummary;

            public String getMonthSummary() {
                return monthSummary;
            }

            public void setMonthSummary(String monthSummary) {
                this.monthSummary = monthSummary;
            }

            public String getWeekSummary() {
                return weekSummary;
            }

            public void setWeekSummary(String weekSummary) {
                this.weekSummary = weekSummary;
            }

            public String getYearSummary() {
                return yearSummary;
            }

            public void setYearSummary(String yearSummary) {
                this.yearSummary = yearSummary;
            }
        }

    }

    /**
     * Fields are public and read and written directly by its mapper, so a rename must be made in
     * the mapper too.
     */
    public static class PlanRecordCalTimeBean implements Serializable{

        /**
         * Parsed with getValueAsInt and always written; 0 when the key is missing or its value
         * unreadable.
         */
        public int calorie;

        /**
         * Written under the key "isMax"; false when the key is missing.
         */
        public boolean isMax;

        /**
         * Both strings are kept as the received text; the mapper does not interpret them as dates.
         */
        public String recordTime;

        public String recordTimeText;

        public int timelength;

    }


}
