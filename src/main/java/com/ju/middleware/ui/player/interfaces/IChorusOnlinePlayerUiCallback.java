/*
 * Extends the karaoke UI callbacks with events for online chorus: delay readings, table creation
 * with its stream URL and mic counts, and users joining, leaving or going offline by seat.
 */
package com.ju.middleware.ui.player.interfaces;

/**
 * 在线合唱Ui的相关回调；
 */
public interface IChorusOnlinePlayerUiCallback extends IKTVPlayerUiCallback {

    /**
     * 延时信息更新
     */
    void onDelayInfo(int boxC, int boxE, int appU, int appD, int boxU, int boxD, int boxH, int boxT);

    void onCreateTableSuccess(String liveUrl, int maxMicCount, int micCount);

    void onUserJoinSuccess(int userId, int seatIndex);

    void onUserLeaveTable(int userId);

    void onUserOffline(int userId, int seatIndex);
}
