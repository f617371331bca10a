/*
 * Holds one smart question push in a live class: the type, preset questions as RdEBagQuestion,
 * real-time question ids, answers as RdAnswerBean entries, submit state, time used, responder,
 * order and status.
 */
package com.ju.video.ext.readboy;

import com.ju.video.ext.readboy.exercise.RdAnswerBean;
import com.ju.video.ext.readboy.exercise.RdEBagQuestion;

import java.util.Arrays;
import java.util.List;

/**
 * 互动消息，智能出题(结构与通用习题库格式相同)
 */
public final class RdNewQuestions {
    /**
     * type : 问题类型，值同通用题库
     * questionPreset : 预置题显示情况
     * questionsRealtime : 实时题题目id
     * answer : 选择/填空/简答/判断/阅读理解模式 的答案
     * answerStatus : 答案状态 0未提交  1已提交
     * elapsed_time : 做题用时
     * responderId : 示例值：s1（表示学生1）
     * order : 题目顺序
     * responseNo : 状态码
     * responseMsg : 状态信息
     *
     *preset_question_resource : {
     *     question_type:"1",//0无1有
     *     id
     *     name
     *     limit_time:
     *     right_queston:
     *     wrong_queston:
     *     questions:
     *  }
     */

    public int type;
    /**
     * A List, so toString prints it directly through each element's toString.
     */
    public List<RdEBagQuestion> questionPreset;
    /**
     * A String array, so toString wraps it with Arrays.asList and prints "null" when it is absent.
     */
    public String[] questionsRealtime;
    public List<RdAnswerBean> answer;
    /**
     * Primitive int, so an absent state reads as 0.
     */
    public int answerStatus;
    /**
     * Time used is kept as a String.
     */
    public String elapsedTime;
    public String responderId;
    public int order;
    public int responseNo;
    public String responseMsg;

    @Override
    public String toString() {
        return "RdNewQuestions{" +
                "type=" + type +
                ", questionPreset=" + questionPreset +
                ", questionsRealtime=" + (questionsRealtime==null ? "null" : Arrays.asList(questionsRealtime).toString()) +
                ", answer=" + answer +
                ", answerStatus=" + answerStatus +
                ", elapsed_time='" + elapsedTime + '\'' +
                ", responderId='" + responderId + '\'' +
                ", order=" + order +
                ", responseNo=" + responseNo +
                ", responseMsg='" + responseMsg + '\'' +
                '}';
    }
}
