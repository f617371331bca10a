/*
 * Holds one answer record that Gson maps to and from JSON; each field's @SerializedName key is the
 * same text as the field name. The constructors cover several kinds of answer: plain text, graded
 * text, timed answers with a list of strings, and spoken scoring with per-word scores. Each
 * constructor sets only its own fields and leaves the rest at 0 or null, so a reader must know
 * which kind it holds. Gson reads and writes the fields directly, so accessor names such as
 * getElapsedTime need not match the JSON keys.
 */
package com.ju.video.ext.readboy.rd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerBean implements Serializable {

    @SerializedName(value = "correct_status")
    private int correct_status;

    public int getCorrect_status() {
        return correct_status;
    }

    public void setCorrect_status(int correct_status) {
        this.correct_status = correct_status;
    }

    @SerializedName(value = "exam_resource_id")
    private String exam_resource_id;

    public String getExam_resource_id() {
        return exam_resource_id;
    }

    public void setExam_resource_id(String exam_resource_id) {
        this.exam_resource_id = exam_resource_id;
    }

    @SerializedName(value = "answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * These five scoring fields are set only by the two word-score constructors, by Gson, or by
     * the setters near the end of the class; the other constructors leave them at null or 0.
     */
    @SerializedName(value = "word_scores")
    private List<Words> word_scores;
    @SerializedName(value = "pron")
    private int pron;
    @SerializedName(value = "fluency")
    private int fluency;
    @SerializedName(value = "integrity")
    private int integrity;
    @SerializedName(value = "total_score")
    private int total_score;

    @SerializedName(value = "range")
    private int range;

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    @SerializedName(value = "elapsed_time")
    private int elapsed_time;

    public int getElapsedTime() {
        return elapsed_time;
    }

    public void setElapsedTime(int elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    /**
     * Kept apart from answer: the elapsed-time constructor fills this list and leaves answer null,
     * while the other constructors fill answer and leave this list null.
     */
    @SerializedName(value = "answers")
    private ArrayList<String> answers;

    /**
     * Sets only the id and the answer text, so correct_status stays 0.
     */
    public AnswerBean(String exam_resource_id, String answer) {
        this.exam_resource_id = exam_resource_id;
        this.answer = answer;
    }

    public AnswerBean(String exam_resource_id, int correct_status, String answer) {
        this.correct_status = correct_status;
        this.exam_resource_id = exam_resource_id;
        this.answer = answer;
    }

    /**
     * Only constructor that sets elapsed_time and the answers list; answer stays null. The list is
     * stored by reference, so later changes to the caller's list show here.
     */
    public AnswerBean(String exam_resource_id, int correct_status, int elapsed_time, ArrayList<String> answers) {
        this.correct_status = correct_status;
        this.exam_resource_id = exam_resource_id;
        this.answers = answers;
        this.elapsed_time = elapsed_time;
    }

    public AnswerBean(String exam_resource_id, String answer, List<Words> word_scores, int integrity, int pron, int fluency, int total_score) {
        this.exam_resource_id = exam_resource_id;
        this.answer = answer;
        this.word_scores = word_scores;
        this.integrity = integrity;
        this.pron = pron;
        this.fluency = fluency;
        this.total_score = total_score;
    }

    /**
     * Same as the previous constructor, plus correct_status, which that constructor leaves at 0.
     */
    public AnswerBean(String exam_resource_id, String answer, List<Words> word_scores, int correct_status, int integrity, int pron, int fluency, int total_score) {
        this.exam_resource_id = exam_resource_id;
        this.correct_status = correct_status;
        this.answer = answer;
        this.word_scores = word_scores;
        this.integrity = integrity;
        this.pron = pron;
        this.fluency = fluency;
        this.total_score = total_score;
    }

    public int getFluency() {
        return fluency;
    }

    public int getIntegrity() {
        return integrity;
    }

    public int getPron() {
        return pron;
    }

    public int getTotal_score() {
        return total_score;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public List<Words> getWord_scores() {
        return word_scores;
    }

    /**
     * Setter for the answers list, named as it stands; it stores the given reference without
     * copying it.
     */
    public void setAnswesr(ArrayList<String> answers) {
        this.answers = answers;
    }

    public void setFluency(int fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(int integrity) {
        this.integrity = integrity;
    }

    public void setPron(int pron) {
        this.pron = pron;
    }

    public void setTotal_score(int total_score) {
        this.total_score = total_score;
    }

    public void setWord_scores(List<Words> word_scores) {
        this.word_scores = word_scores;
    }
}
