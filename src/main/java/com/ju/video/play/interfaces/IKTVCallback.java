/*
 * Listener for karaoke sessions: camera, effect list and choice, pitch, recording state and
 * duration, original track, mic and music volume, and scoring. Every method except onCameraDisable
 * also receives the IKTVController that raised the event.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.Effect;
import com.ju.video.play.model.ErrorInfo;

import java.util.List;

public interface IKTVCallback
{
    /**
     * Six constants numbered 0 to 5, named for causes of an effect change: UI, power, first frame,
     * SDK back, and hard or soft plug-in.
     */
    int KET_EFFECT_CHANGED_TYPE_UI               = 0;
    int KET_EFFECT_CHANGED_TYPE_POWER            = 1;
    int KET_EFFECT_CHANGED_TYPE_FIRST_FRAME      = 2;
    int KET_EFFECT_CHANGED_TYPE_SDK_BACK         = 3;
    int KET_EFFECT_CHANGED_TYPE_HARD_PLUGIN_IN   = 4;
    int KET_EFFECT_CHANGED_TYPE_SOFT_PLUGIN_IN   = 5;

    void onCameraDisable();

    /**
     * This method and onKSwitch and onKAgain have empty default bodies, so an implementer only
     * overrides the ones it needs.
     */
    default void onMicEnergyBack(IKTVController controller, float energy){  }

    void onKTVCameraStateChanged(IKTVController controller, boolean enable);

    void onKTVEffectListUpdate(IKTVController controller, List<Effect> effectRes);

    void onKTVEffectChanged(IKTVController controller, int error, int effectId);

    void onKTVPitchChanged(IKTVController controller, int pitch);

    void onKTVRecordStateChanged(IKTVController controller, int state, ErrorInfo errorInfo);

    void onKTVRecordDurationChanged(IKTVController controller, int duration);

    void onKTVOriginStateChanged(IKTVController controller, boolean enable);

    void onKTVMicVolumeChanged(IKTVController controller, int volume);

    void onKTVMusicVolumeChanged(IKTVController controller, int value);

    void onKTVScoreChanged(IKTVController controller, int total, int score);

    void onKTVScoreStateChanged(IKTVController controller, boolean enable);

    default void onKSwitch(IKTVController controller, int state){ }

    default void onKAgain(IKTVController controller, int state){ }
}
