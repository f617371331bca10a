/*
 * Empty ISoundCallback adapter: the switching, switched and sound-list notifications are all
 * ignored, so a subclass can override only those it handles.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.ISoundCallback;
import com.ju.video.play.interfaces.ISoundController;

import java.util.List;

public class SimpleSoundCallback implements ISoundCallback {

    @Override
    public void onSoundSwitching(ISoundController controller, Sound from) {

    }

    @Override
    public void onSoundSwitched(ISoundController controller, Sound to) {

    }

    @Override
    public void onSoundInfoUpdated(ISoundController controller, List<Sound> sounds) {

    }


}
