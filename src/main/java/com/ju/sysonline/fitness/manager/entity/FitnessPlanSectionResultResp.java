/*
 * Defines the response body for a fitness plan section result: a base response carrying a calorie
 * block and a duration block, each with two comparison objects. The @JsonObject and @JsonField
 * annotations mark which classes and fields the LoganSquare mappers above read and write. The
 * mappers set values through the getters and setters, except on the comparison class, whose public
 * fields they reach directly. Any object field can be null after parsing, while the int fields
 * fall back to 0.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;

/**
 * Unlisted keys in the JSON are handed to the base response's mapper, so this class only adds the
 * two nested blocks.
 */
@JsonObject
public class FitnessPlanSectionResultResp extends BaseRespnose {


    /**
     * calorieInfo : {"calorie":0,"compareTodayCalorie":{"isAdd":0,"percent":"","tip":""},"compareYesterdayCalorie":{"isAdd":0,"percent":"","tip":""},"calorieSummary":""}
     * timelengthInfo : {"compareTodayTimeLength":{"isAdd":0,"percent":"","tip":""},"compareYesterdayTimeLength":{"isAdd":0,"percent":"","tip":""},"timelength":0,"timelengthPercent":"","timelengthSummary":""}
     */

    @JsonField
    private CalorieInfoBean calorieInfo;
    /**
     * Left null when the key is absent or its value is not a JSON object, and then omitted on
     * serialize.
     */
    @JsonField
    private TimelengthInfoBean timelengthInfo;

    public CalorieInfoBean getCalorieInfo() {
        return calorieInfo;
    }

    /**
     * The parser passes null here when calorieInfo is not a JSON object, so callers must check for
     * null before using it.
     */
    public void setCalorieInfo(CalorieInfoBean calorieInfo) {
        this.calorieInfo = calorieInfo;
    }

    public TimelengthInfoBean getTimelengthInfo() {
        return timelengthInfo;
    }

    public void setTimelengthInfo(TimelengthInfoBean timelengthInfo) {
        this.timelengthInfo = timelengthInfo;
    }

    /**
     * Holds durations and their comparisons. It is Serializable, so it can be passed on its own
     * where Java serialization is needed.
     */
    @JsonObject
    public static class TimelengthInfoBean implements Serializable {
        /**
         * compareTodayTimeLength : {"isAdd":0,"percent":"","tip":""}
         * compareYesterdayTimeLength : {"isAdd":0,"percent":"","tip":""}
         * timelength : 0
         * timelengthPercent :
         * timelengthSummary :
         */
        @JsonField
        private ComparePercentBean compareTodayTimeLength;
        @JsonField
        private ComparePercentBean compareYesterdayTimeLength;
        /**
         * A primitive, so it reads as 0 both when the JSON omits it and when the value cannot be
         * converted to an int.
         */
        @JsonField
        private int timelength;
        /**
         * Kept as text exactly as received rather than parsed into a number.
         */
        @JsonField
        private String timelengthPercent;
        @JsonField
        private String timelengthSummary;


        public String getTimelengthSummary() {
            return timelengthSummary;
        }

        public void setTimelengthSummary(String timelengthSummary) {
            this.timelengthSummary = timelengthSummary;
        }

        public String getTimelengthPercent() {
            return timelengthPercent;
        }

        public void setTimelengthPercent(String timelengthPercent) {
            this.timelengthPercent = timelengthPercent;
        }

        public ComparePercentBean getCompareYesterdayTimeLength() {
            return compareYesterdayTimeLength;
        }

        public void setCompareYesterdayTimeLength(ComparePercentBean compareYesterdayTimeLength) {
            this.compareYesterdayTimeLength = compareYesterdayTimeLength;
        }

        public ComparePercentBean getCompareTodayTimeLength() {
            return compareTodayTimeLength;
        }

        public void setCompareTodayTimeLength(ComparePercentBean compareTodayTimeLength) {
            this.compareTodayTimeLength = compareTodayTimeLength;
        }

        public int getTimelength() {
            return timelength;
        }

        /**
         * Called by the parser with the result of getValueAsInt, so a JSON null arrives here as 0.
         */
        public void setTimelength(int timelength) {
            this.timelength = timelength;
        }
    }

    /**
     * Holds calorie figures and their comparisons to today and yesterday. It follows the same null
     * rules as the duration block: object and string fields may be null, and calorie defaults to
     * 0.
     */
    @JsonObject
    public static class CalorieInfoBean implements Serializable{
        /**
         * calorie : 0
         * compareTodayCalorie : {"isAdd":0,"percent":"","tip":""}
         * compareYesterdayCalorie : {"isAdd":0,"percent":"","tip":""}
         * calorieSummary :
         */
        @JsonField
        private int calorie;
        /**
         * Uses the same comparison type and mapper as the duration block, so a change to
         * ComparePercentBean affects both blocks.
         */
        @JsonField
        private ComparePercentBean compareTodayCalorie;
        @JsonField
        private ComparePercentBean compareYesterdayCalorie;
        /**
         * Null when absent, and then left out on serialize instead of being written as null.
         */
        @JsonField
        private String calorieSummary;

        public ComparePercentBean getCompareYesterdayCalorie() {
            return compareYesterdayCalorie;
        }

        public void setCompareYesterdayCalorie(ComparePercentBean compareYesterdayCalorie) {
            this.compareYesterdayCalorie = compareYesterdayCalorie;
        }

        public ComparePercentBean getCompareTodayCalorie() {
            return compareTodayCalorie;
        }

        public void setCompareTodayCalorie(ComparePercentBean compareTodayCalorie) {
            this.compareTodayCalorie = compareTodayCalorie;
        }

        public int getCalorie() {
            return calorie;
        }

        public void setCalorie(int calorie) {
            this.calorie = calorie;
        }

        public String getCalorieSummary() {
            return calorieSummary;
        }

        public void setCalorieSummary(String calorieSummary) {
            this.calorieSummary = calorieSummary;
        }
    }

    /**
     * The only class here with public fields, which the mappers read and write directly with no
     * accessors. Adding a getter or setter will not change how it is parsed.
     */
    @JsonObject
    public static class ComparePercentBean implements Serializable{
        /**
         * isAdd : 0
         * percent :
         * tip :
         */
        @JsonField
        public int isAdd;
        /**
         * Text, not a number; an empty string survives a round trip, but null is dropped from the
         * output.
         */
        @JsonField
        public String percent;
        /**
         * Null when absent from the JSON, and then not written back out.
         */
        @JsonField
        public String tip;
    }

}
