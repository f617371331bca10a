package com.ju.video.play.interfaces;

/**
 * Start and stop are keyed by socketName and playerId, so listeners can match each stop to its
 * start.
 */
public interface IPlayerChangedListener
{
    void onPlayerStarted(String socketName, int playerId);
    void onPlayerStopped(String socketName,int playerId);
}
