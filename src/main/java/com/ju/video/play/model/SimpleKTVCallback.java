/*
 * Supplies an empty body for every IKTVCallback method here, covering camera, score, original
 * track, mic and music volume, pitch, effect list and selection, recording state and duration, and
 * mic energy events. A listener can extend it and override only the events it handles instead of
 * implementing the whole interface. No state is kept and no method calls into the controller it
 * receives, so the order and frequency of calls have no effect here.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IKTVCallback;
import com.ju.video.play.interfaces.IKTVController;

import java.util.List;

public class SimpleKTVCallback implements IKTVCallback{
    @Override
    public void onCameraDisable() {

    }

    @Override
    public void onKTVCameraStateChanged(IKTVController controller, boolean enable) {

    }

    @Override
    public void onKTVScoreChanged(IKTVController controller, int score, int totalScore) {

    }

    @Override
    public void onKTVScoreStateChanged(IKTVController controller, boolean scoreEnable) {

    }

    @Override
    public void onKTVOriginStateChanged(IKTVController controller, boolean origin) {

    }

    @Override
    public void onKTVMicVolumeChanged(IKTVController controller, int micVolume) {

    }

    @Override
    public void onKTVMusicVolumeChanged(IKTVController controller, int musicVolume) {

    }

    @Override
    public void onKTVPitchChanged(IKTVController controller, int pitch) {

    }

    @Override
    public void onKTVEffectListUpdate(IKTVController controller, List<Effect> effects) {

    }

    @Override
    public void onKTVEffectChanged(IKTVController controller, int beforeEffect, int afterEffect) {

    }

    @Override
    public void onKTVRecordStateChanged(IKTVController controller, int status, ErrorInfo errorInfo) {

    }

    @Override
    public void onKTVRecordDurationChanged(IKTVController controller, int durationSec) {

    }

    /**
     * Receives a float mic energy reading, which this class ignores like every other event.
     */
    @Override
    public void onMicEnergyBack(IKTVController controller, float value) {

    }
}
