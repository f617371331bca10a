package com.ju.video.ext.readboy.rd;

/**
 * Score of one word of an oral answer (element of AnswerBean.word_scores); filled by the plugin.
 */
public class Words {
}
