/*
 * Carries one question set with its answers: preset questions, realtime question strings, oral
 * evaluation items, the AnswerBean list, status, timing, responder, order, and a response number
 * and message. The state lives in plain fields. The final getters and setters store and return the
 * same references, so changing a returned list or array changes this object. The single
 * constructor sets every field except oral_evaluation, which stays null until setOralEvaluation is
 * called, and toString prints every field except oral_evaluation.
 */
package com.ju.video.ext.readboy.rd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NewQuestions implements Serializable{
    private int type;
    private List<OralEvaluation> oral_evaluation;
    private List<EBagQuestion> question_preset;
    private String[] questions_realtime;
    private ArrayList<AnswerBean> answer;
    private int answer_status;
    /**
     * Held as a String here, while AnswerBean keeps its elapsed time as an int.
     */
    private String elapsed_time;
    private String responder_id;
    private int order;
    private int F_responseNo;
    private String F_responseMsg;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null for an object built by the constructor unless setOralEvaluation has run first.
     */
    public final List<OralEvaluation> getOralEvaluation() {
        return oral_evaluation;
    }

    public final void setOralEvaluation(List<OralEvaluation> oral_evaluation) {
        this.oral_evaluation = oral_evaluation;
    }

    public final List<EBagQuestion> getQuestion_preset() {
        return question_preset;
    }

    public final void setQuestion_preset(List<EBagQuestion> question_preset) {
        this.question_preset = question_preset;
    }

    /**
     * Returns the array itself rather than a copy, so writing to its slots changes this object.
     */
    public final String[] getQuestions_realtime() {
        return questions_realtime;
    }

    public final void setQuestions_realtime(String[] questions_realtime) {
        this.questions_realtime = questions_realtime;
    }

    public final ArrayList<AnswerBean> getAnswer() {
        return answer;
    }

    public final void setAnswer(ArrayList<AnswerBean> answer) {
        this.answer = answer;
    }

    public final int getAnswer_status() {
        return answer_status;
    }

    public final void setAnswer_status(int answer_status) {
        this.answer_status = answer_status;
    }

    public final String getElapsed_time() {
        return elapsed_time;
    }

    public final void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public final String getResponder_id() {
        return responder_id;
    }

    public final void setResponder_id(String responder_id) {
        this.responder_id = responder_id;
    }

    public final int getOrder() {
        return order;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final int getF_responseNo() {
        return F_responseNo;
    }

    public final void setF_responseNo(int f_responseNo) {
        this.F_responseNo = f_responseNo;
    }

    public final String getF_responseMsg() {
        return F_responseMsg;
    }

    public final void setF_responseMsg(String f_responseMsg) {
        this.F_responseMsg = f_responseMsg;
    }

    /**
     * Parameters follow the field order with oral_evaluation skipped. No argument is checked, so
     * null lists, arrays and strings are stored as given.
     */
    public NewQuestions(int type, List<EBagQuestion> question_preset, String[] questions_realtime,
                        ArrayList<AnswerBean> answer, int answer_status, String elapsed_time,
                        String responder_id, int order, int f_responseNo, String f_responseMsg) {
        this.type = type;
        this.question_preset = question_preset;
        this.questions_realtime = questions_realtime;
        this.answer = answer;
        this.answer_status = answer_status;
        this.elapsed_time = elapsed_time;
        this.responder_id = responder_id;
        this.order = order;
        this.F_responseNo = f_responseNo;
        this.F_responseMsg = f_responseMsg;
    }

    /**
     * Arrays.toString prints the array's contents, or "null", where plain concatenation would
     * print only its type and hash. Lists print through their own toString, so AnswerBean entries
     * appear in the default Object form because AnswerBean has no toString of its own.
     */
    @Override
    public String toString() {
        return "NewQuestions(type=" + type + ", question_preset=" + question_preset
                + ", questions_realtime=" + Arrays.toString(questions_realtime) + ", answer=" + answer
                + ", answer_status=" + answer_status + ", elapsed_time=" + elapsed_time + ", responder_id="
                + responder_id + ", order=" + order + ", F_responseNo=" + F_responseNo + ", F_responseMsg="
                + F_responseMsg + ')';
    }


}
