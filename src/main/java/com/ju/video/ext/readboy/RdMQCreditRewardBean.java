/*
 * One credit reward message: the student's id and name, the praise reason and the points awarded.
 * toString prints all four fields.
 */
package com.ju.video.ext.readboy;

/**
 * Class desc:
 * MQ的积分
 */
public class RdMQCreditRewardBean {
    /**
     * studentId : s1
     * studentName : 学生姓名
     * praiseReason : 表扬理由
     * rewardScore : // 积分数
     */

    public String studentId;
    public String studentName;
    public String praiseReason;
    /**
     * Primitive int, so a missing score reads as 0.
     */
    public int rewardScore;

    @Override
    public String toString() {
        return "RdMQCreditRewardBean{" +
                "studentId='" + studentId + '\'' +
                ", studentName='" + studentName + '\'' +
                ", praiseReason='" + praiseReason + '\'' +
                ", rewardScore=" + rewardScore +
                '}';
    }
}
