/*
 * Core playback controls: set a callback and a MediaInfo, then start, pause, seek, stop and
 * release. The interface also covers ratio, volume, speed, slave mode, preload, refresh and
 * login-based ad avoidance for a Stream.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.Stream;

public interface IPlayerController
{
    boolean setCallback(IPlayerCallback callback);

    boolean setMedia(MediaInfo mediaInfo);

    boolean setRatio(int ratioId);

    boolean start();

    boolean pause();

    boolean refresh();

    boolean seek(int seekVal);

    /**
     * Deprecated; use the stop() overload without arguments instead.
     */
    @Deprecated
    boolean stop(boolean isKeep);

    boolean stop();

    boolean setSlaveMode(boolean isSlave);

    boolean setVolume(float volume);

    boolean release();

    boolean setSpeed(int speed);

    boolean preload();

    boolean loginAvoidAD(Stream stream);
}
