/*
 * Response holding DataColumns entries and the background and text of a welcome-back page, with
 * fields reached through getters and setters that the JSON mapper calls.
 */
package com.ju.sysonline.homepage.entity.response;

import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.sysonline.homepage.entity.DataColumns;

import java.util.Arrays;

public class EmotionalHintResponse extends BaseRespnose {

    /**
     * Null when the JSON lacked the key or gave a value that was not an array; may hold null slots
     * for null array elements.
     */
    private DataColumns[] columns;
    /**
     * 看一下欢迎继续页背景的图片url地址
     */
    private String welcomeBackBg;

    /**
     * 看一下欢迎继续页的文字描述
     */
    private String welcomeBackWords;

    public DataColumns[] getColumns() {
        return columns;
    }

    /**
     * Stores the given array reference as is, so later changes to that array show through
     * getColumns.
     */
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

    /**
     * Prints only the three fields declared here, with no superclass text appended.
     */
    @Override
    public String toString() {
        return "ResponseEmotionalHint{" +
                "columns=" + Arrays.toString(columns) +
                ", welcomeBackBg='" + welcomeBackBg + '\'' +
                ", welcomeBackWords='" + welcomeBackWords + '\'' +
                '}';
    }
}
