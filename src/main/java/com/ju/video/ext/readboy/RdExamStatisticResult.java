/*
 * Holds the result of one exam question after answering: status, the student's and the correct
 * answer, a review comment, correctness, time used, per-class rankings, and the experience, score
 * and ranking gained.
 */
package com.ju.video.ext.readboy;

import java.util.Arrays;

public class RdExamStatisticResult {
    /**
     * responseNo : 	0
     * responseMsg : ok
     * answer : 	学生答案(需AES解密)
     * comment : 	讲评文本
     * correctAnswer : 	正确答案(需AES解密)
     * correct_status :  	0错 1对
     * elapsed_time : 	答题用时，单位：秒
     * classes : 	班级列表
     * addExperience : 	体验值
     * addScore : 	约盟星积分
     * ranking : 	排位名次
     */

    public int responseNo;
    public String responseMsg;
    /**
     * answer and correctAnswer are stored as received; nothing in this class decodes them.
     */
    public String answer;
    public String comment;
    public String correctAnswer;
    /**
     * An int flag, so a missing status reads as 0.
     */
    public int correctStatus;
    public String elapsedTime;
    /**
     * An array, not a List, so toString wraps it with Arrays.asList to print each RdExamClassRank,
     * and prints "null" when the array is absent.
     */
    public RdExamClassRank[] classes;
    public int addExperience;
    public int addScore;
    public int ranking;

    @Override
    public String toString() {
        return "RdExamStatisticResult{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", answer='" + answer + '\'' +
                ", comment='" + comment + '\'' +
                ", correctAnswer='" + correctAnswer + '\'' +
                ", correct_status=" + correctStatus +
                ", elapsed_time='" + elapsedTime + '\'' +
                ", classes=" + (classes== null ? "null" : Arrays.asList(classes).toString()) +
                ", addExperience=" + addExperience +
                ", addScore=" + addScore +
                ", ranking=" + ranking +
                '}';
    }
}
