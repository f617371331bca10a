/*
 * Registers an ISoundCallback and asks for a switch to the given Sound.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.Sound;

public interface ISoundController
{
    boolean soundSetCallback(ISoundCallback callback);

    boolean soundSwitch(Sound soundToSwitch);
}
