package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;

/**
 * Reply of the exercise result request; resultCode stays 0 when the reply has no such field.
 */
public class EduExerciseResultResp implements Serializable {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
