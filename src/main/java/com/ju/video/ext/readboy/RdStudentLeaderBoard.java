package com.ju.video.ext.readboy;

/**
 * Student entry of RdLiveResponderRankStat.studentLeaderboard; filled by the plugin.
 */
public class RdStudentLeaderBoard {
}
