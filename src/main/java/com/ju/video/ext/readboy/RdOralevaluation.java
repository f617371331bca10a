package com.ju.video.ext.readboy;

import java.util.List;

/**
 * Holds an oral evaluation result: word-level scores and several overall scores.
 */
public class RdOralevaluation {
    /**
     * word_scores : 语音识别评测内容和得分
     * integrity : 完整度
     * pron : 准确度
     * fluency : 流利度
     * total_score : 综合得分
     * range : 评分规则,"100 百分制"
     */

    public List wordScores;
    /**
     * All scores are boxed Integer, so an absent one stays null and prints as "null".
     */
    public Integer integrity;
    public Integer pron;
    public Integer fluency;
    public Integer totalScore;
    public Integer range;

    @Override
    public String toString() {
        return "RdOralevaluation{" +
                "word_scores=" + wordScores +
                ", integrity=" + integrity +
                ", pron=" + pron +
                ", fluency=" + fluency +
                ", total_score=" + totalScore +
                ", range=" + range +
                '}';
    }
}
