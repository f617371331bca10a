/*
 * Response body with an array of DataColumns and two strings, welcomeBackBg and welcomeBackWords,
 * added to the fields inherited from BaseRespnose. ResponseEmotionalHint$$JsonObjectMapper fills
 * it from JSON and writes it back.
 */
package com.ju.homepage.mid.entity.thirdjump;

import com.ju.homepage.mid.entity.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.Arrays;

public class ResponseEmotionalHint extends BaseRespnose {

    /**
     * Stays null when the JSON has no array under "columns"; the setter stores the caller's array
     * reference, not a copy.
     */
    private DataColumns[] columns;

    private String welcomeBackBg;

    private String welcomeBackWords;

    public DataColumns[] getColumns() {
        return columns;
    }

    public void setColumns(DataColumns[] columns) {
        this.columns = columns;
    }

    public String getWelcomeBackBg() {
        return welcomeBackBg;
    }

    public void setWelcomeBackBg(String welcomeBackBg) {
        this.welcomeBackBg = welcomeBackBg;
    }

    public String getWelcomeBackWords() {
        return welcomeBackWords;
    }

    public void setWelcomeBackWords(String welcomeBackWords) {
        this.welcomeBackWords = welcomeBackWords;
    }

    @Override
    public String toString() {
        return "ResponseEmotionalHint{" +
                "columns=" + Arrays.toString(columns) +
                ", welcomeBackBg='" + welcomeBackBg + '\'' +
                ", welcomeBackWords='" + welcomeBackWords + '\'' +
                '}';
    }
}
