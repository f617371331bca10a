/*
 * Holds the reply to an answer upload: status, the stored answer, question order, time used and
 * correctness flag. It is a smaller relative of RdExamStatisticResult, with no rankings or
 * rewards.
 */
package com.ju.video.ext.readboy;

public class RdExamUploadResult {
    /**
     * responseNo : 	0
     * responseMsg : ok
     * answer : 	学生答案(需AES解密)
     * order : 	题目顺序
     * elapsed_time : 	答题用时，单位：秒
     * correct_status : 	0错 1对
     */

    public int responseNo;
    public String responseMsg;
    public String answer;
    public int order;
    /**
     * Elapsed time is a String here, so it must be parsed before any arithmetic.
     */
    public String elapsedTime;
    public int correctStatus;

    @Override
    public String toString() {
        return "RdExamUploadResult{" +
                "responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                ", answer='" + answer + '\'' +
                ", order=" + order +
                ", elapsed_time='" + elapsedTime + '\'' +
                ", correct_status=" + correctStatus +
                '}';
    }
}
