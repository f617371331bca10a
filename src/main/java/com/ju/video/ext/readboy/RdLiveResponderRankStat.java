/*
 * Holds a live exam leaderboard update: class and student rankings, per-user answers, the
 * student's correct rate, answer statistics, score gained, a group-mode flag, a type code and the
 * responder id.
 */
package com.ju.video.ext.readboy;

import java.util.Arrays;
import java.util.List;

/**
 * 互动消息，响应直播排行榜
 */
public class RdLiveResponderRankStat {
    /**
     * responseNo : 0
     * responseMsg : ok
     * classLeaderboard : 	班级排行
     * studentLeaderboard : 	学生排行
     * userAnswers : 	答题情况
     * correctRate : 	学生正确率，去掉百分号
     * userAnswerStatistic : 	答题统计，答题未结束时是实时统计，答题结束后以服务器统计为准
     * addScore : 	约盟星积分
     * useGroup : 	排行榜是否使用小组，0不使用 1使用
     * type : 	示例值：2=智能直播课
     * responderId : 	连麦者ID
     */

    public int responseNo;
    public String responseMsg;
    /**
     * The leaderboards are Lists and print directly; userAnswers is an array, which toString wraps
     * in Arrays.asList, printing "null" when absent.
     */
    public List<RdClassLeaderBoard> classLeaderboard;
    public List<RdStudentLeaderBoard> studentLeaderboard;
    public RdUserAnswer[] userAnswers;
    /**
     * A float, unlike the text correctRate of RdClassLeaderBoard, so a missing value reads as 0.0.
     */
    public float correctRate;
    public RdUserAnswerStatstic userAnswerStatistic;
    public int addScore;
    /**
     * Primitive int flag, so an absent value reads as 0.
     */
    public int useGroup;
    public int type;
    public String responderId;

    @Override
    public String toString() {
        return "RdLiveResponderRankStat{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", classLeaderboard=" + classLeaderboard +
                ", studentLeaderboard=" + studentLeaderboard +
                ", userAnswers=" + (userAnswers==null ? "null" : Arrays.asList(userAnswers).toString()) +
                ", correctRate=" + correctRate +
                ", userAnswerStatistic=" + userAnswerStatistic +
                ", addScore=" + addScore +
                ", useGroup=" + useGroup +
                ", type=" + type +
                ", responderId='" + responderId + '\'' +
                '}';
    }
}
