/*
 * Listener for the extra features run by IExtraController: the video-skin lifecycle (start, stop,
 * release, error), AI picture changes, applies, updates and errors, extra command results, and
 * buffering start.
 */
package com.ju.video.play.interfaces;

import com.ju.video.play.model.AiPicEffect;
import com.ju.video.play.model.ExtraCommand;

import java.util.List;

public interface IExtraCallback
{
    void onVideoSkinStart(int errorId, String resId);

    void onVideoSkinStop();

    void onVideoSkinRelease();

    void onVideoSkinError(int errorId, String errorMessage, String resId);

    void onAiPictureChange(String number, int errorId);

    /**
     * The controller argument tells the listener which IExtraController produced this ExtraCommand
     * result.
     */
    void onExtralCommandResultUpdated(IExtraController controller, ExtraCommand extraCommand);

    void onAiPicError(String command, int cmd, String msg, int errorId, String errorMessage);

    void onAiPicApply(String command, int cmd, String msg);

    void onAiPicUpdate(List<AiPicEffect> info, int cmd, String msg);

    void onBufferingStart(int what, boolean onStart);
}
