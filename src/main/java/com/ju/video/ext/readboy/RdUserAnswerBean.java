package com.ju.video.ext.readboy;

/**
 * One answer of RdLiveAnswerStatistic.answer; filled by the plugin.
 */
public class RdUserAnswerBean {
}
