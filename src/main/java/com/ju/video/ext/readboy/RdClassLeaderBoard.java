/*
 * One class's row in a class leaderboard, as listed in RdLiveResponderRankStat.classLeaderboard.
 * toString prints every field.
 */
package com.ju.video.ext.readboy;

public class RdClassLeaderBoard {
    /**
     * classId : cid1
     * className : 名字
     * correctRate : 50%
     * order : 0
     * isUserClass : 0
     * answerCount : 2
     * classIcon : url
     * studenNum : 15
     * avgScore : 10
     */
    public String classId;
    public String className;
    /**
     * Kept as text because the sample value carries a percent sign.
     */
    public String correctRate;
    /**
     * order and isUserClass are primitives and default to 0 when absent.
     */
    public int order;
    public int isUserClass;
    /**
     * The last three counters are boxed Integer, so an absent value stays null and prints as
     * "null" rather than 0.
     */
    public Integer answerCount;
    public String classIcon;
    public Integer studenNum;
    public Integer avgScore;

    @Override
    public String toString() {
        return "RdClassLeaderBoard{" +
                "classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", correctRate='" + correctRate + '\'' +
                ", order=" + order +
                ", isUserClass=" + isUserClass +
                ", answerCount=" + answerCount +
                ", classIcon='" + classIcon + '\'' +
                ", studenNum=" + studenNum +
                ", avgScore=" + avgScore +
                '}';
    }
}
