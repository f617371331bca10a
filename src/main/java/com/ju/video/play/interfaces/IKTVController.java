/*
 * Karaoke controls: set the callback, turn the camera, original track and scoring on or off, pick
 * an effect and pitch, start, pause or stop recording, and set mic and music volume.
 */
package com.ju.video.play.interfaces;

public interface IKTVController
{
    boolean ktvSetCallback(IKTVCallback callback);

    boolean ktvEnableCamera(boolean enable);

    boolean ktvSetEffect(int id);

    boolean ktvSetPitch(int pitch);

    boolean ktvRecordStart();

    boolean ktvRecordPause();

    boolean ktvRecordStop();

    boolean ktvEnableOrigin(boolean enabled);

    boolean ktvSetMicVolume(int volume);

    boolean ktvSetMusicVolume(int volume);

    boolean ktvEnableScore(boolean enabled);

}
