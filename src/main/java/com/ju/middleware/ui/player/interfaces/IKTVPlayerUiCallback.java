/*
 * Extends the base player UI callback with karaoke events: play state, camera, music and mic
 * volume, pitch, record duration, effect, the original-track and scoring toggles, and recording
 * state.
 */
package com.ju.middleware.ui.player.interfaces;

import com.ju.video.play.model.ErrorInfo;

/**
 * 卡拉OK的Ui回调；
 */
public interface IKTVPlayerUiCallback extends IPlayerUiCallback {

    void onPlayingStateChanged(boolean isPlaying);

    void onCameraDisable();

    void onKTVMusicVolumeChanged(int progress);

    void onKTVMicVolumeChanged(int progress);

    void onKTVPitchChanged(int progress);

    void onKTVRecordDurationChanged(int progress);

    void onKTVEffectChange(int effect);

    void onKTVOriginStateEnable();

    void onKTVOriginStateDisable();

    void onKTVScoreStateEnable();

    void onKTVScoreStateDisable();

    void onKTVCameraStateChanged(boolean isFront);

    void onKTVRecordStatePause();

    void onKTVRecordStateStop();

    void onKTVRecordStateWorking();

    /**
     * Recording state arrives both as separate pause, stop and working calls and as this boolean
     * form, so implementers may receive either.
     */
    void onKTVRecordStateChanged(boolean isWorking);

    void onKTVRecordStateError(ErrorInfo errorInfo);
}
