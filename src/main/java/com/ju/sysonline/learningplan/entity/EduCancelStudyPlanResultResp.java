/*
 * Carries the outcome of a cancel-study-plan request: an integer result code and two display
 * texts. Its JSON mapper fills them through the setters, and the class implements Serializable.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

public class EduCancelStudyPlanResultResp implements Serializable {
    /**
     * Stays 0 when the reply lacks the field or holds a non-numeric value.
     */
    private int resultCode;
    private String learningTimeText;
    private String studyCoinText;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getLearningTimeText() {
        return learningTimeText;
    }

    public void setLearningTimeText(String learningTimeText) {
        this.learningTimeText = learningTimeText;
    }

    public String getStudyCoinText() {
        return studyCoinText;
    }

    public void setStudyCoinText(String studyCoinText) {
        this.studyCoinText = studyCoinText;
    }
}
