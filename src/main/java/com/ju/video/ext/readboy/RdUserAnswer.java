package com.ju.video.ext.readboy;

/**
 * One user answer of RdLiveResponderRankStat.userAnswers; filled by the plugin.
 */
public class RdUserAnswer {
}
