/*
 * Contract for the playback seek bar: showing and hiding it, stepping the seek in a direction, and
 * applying voice and touch seek input.
 */
package com.ju.component.publicbusiness.detail.service;

public interface ISeekBarService {
    boolean showView(boolean isReset);

    void hideView();
    /**
     * Overload whose flag asks the hide to check whether the position needs resetting.
     */
    void hideView(boolean isCheckNeedResetPos);

    boolean isViewShow();

    void resetSeekBar();

    void startSeek(int direction);

    /**
     * 检查语音seek操作是否可以弹窗
     * @param type
     */
    void checkSeekView(long cmdKeyCode, int type, int isPause);

    /**
     * 语音进度调整
     *
     * @param voiceProgress
     */
    boolean onVoiceSeekTo(int voiceProgress);

    boolean canViewBeShown();

    void handleTouchSeekKeyUp();
}
