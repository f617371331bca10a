package com.ju.video.ext.readboy;

/**
 * Answer tally of RdLiveResponderRankStat.userAnswerStatistic; filled by the plugin.
 */
public class RdUserAnswerStatstic {
}
