package com.ju.video.ext.readboy;

import com.ju.video.ext.readboy.exercise.RdAnswerBean;

import java.util.Arrays;
import java.util.List;

/**
 * Sums up a student's live answers: per-question entries, correct and finished counts, rank,
 * per-question user answers, time spent and score.
 */
public final class RdLiveAnswerStatistic {
    /**
     * answerList : [{"pic_url":"xxxxxx","title":"问题标题","answer":"2","status":"1"}]
     * correctNum : 6
     * finishNum : 8
     * rank : 5
     * answer : [{"questionid":"qid1","answer":4,"status":"0天","checkstatus":"1","likes":"10","useranswerstatus":"1","analysis":"分析"},{"questionid":"qid2","answer":"2,3","status":1,"checkstatus":"1","likes":"10","useranswerstatus":"1"}]
     * finishDuration : 答题时长，单位：秒
     * score : 成绩积分
     */

    public List<RdAnswerBean> answerList;
    public int correctNum;
    public int finishNum;
    public int rank;
    /**
     * An array, so toString wraps it in Arrays.asList and prints "null" when it is absent.
     */
    public RdUserAnswerBean[] answer;
    /**
     * Duration is held as a String, not a number.
     */
    public String finishDuration;
    public int score;

    @Override
    public String toString() {
        return "RdLiveAnswerStatistic{" +
                "answerList=" + answerList +
                ", correctNum=" + correctNum +
                ", finishNum=" + finishNum +
                ", rank=" + rank +
                ", answer=" + (answer== null ? "null" : Arrays.asList(answer).toString()) +
                ", finishDuration='" + finishDuration + '\'' +
                ", score=" + score +
                '}';
    }
}
