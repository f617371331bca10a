/*
 * Receives the list of Sound tracks and switch progress: onSoundSwitching while a change is under
 * way and onSoundSwitched once it succeeds.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.Sound;

import java.util.List;

public interface ISoundCallback
{
    void onSoundInfoUpdated(ISoundController controller, List<Sound> streamInfo);

    /*
        切换成功
     */
    void onSoundSwitched(ISoundController controller, Sound curSound);

    /*
        切换中
     */
    void onSoundSwitching(ISoundController controller, Sound curSound);
}
