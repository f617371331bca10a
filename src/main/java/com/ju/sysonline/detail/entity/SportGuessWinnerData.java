/*
 * Plain holder for two strings that SportGuessWinnerData$$JsonObjectMapper fills and writes;
 * toString quotes both and shows a missing value as 'null'.
 */
package com.ju.sysonline.detail.entity;

import java.io.Serializable;

/**
 * 标题：竞彩赛果
 */
public class SportGuessWinnerData implements Serializable {

    /**
     * Raw text from the JSON; numbers arrive already converted to strings by the mapper.
     */
    private String guessData;
    private String predictionTabText;

    public String getGuessData() {
        return guessData;
    }

    public void setGuessData(String guessData) {
        this.guessData = guessData;
    }

    public String getPredictionTabText() {
        return predictionTabText;
    }

    public void setPredictionTabText(String predictionTabText) {
        this.predictionTabText = predictionTabText;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SportGuessWinnerData{");
        sb.append("guessData='").append(guessData).append('\'');
        sb.append(", predictionTabText='").append(predictionTabText).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
